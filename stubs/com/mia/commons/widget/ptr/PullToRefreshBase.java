package com.mia.commons.widget.ptr;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Small replacement for the mia commons pull-to-refresh base (no registry serves it), on
 * androidx's SwipeRefreshLayout: a pull down from the top reports a refresh.
 */
public class PullToRefreshBase extends SwipeRefreshLayout {
    public interface OnRefreshListener {
        void onRefresh(PullToRefreshBase refreshView);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPtrEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh(PullToRefreshBase.this);
            }
        });
    }

    public void refreshComplete() {
        setRefreshing(false);
    }
}
