/*
 * Swaps between a centered progress bar and a separate content view. The content view is only
 * referenced, not added as a child, so it can sit anywhere in the layout; setContentView must be
 * called before showLoading or showContent, which set both views' visibility.
 */
package com.tortator.e.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Shows a progress bar in place of its content view while a page loads.
 */
public class MYPageLoadingView extends FrameLayout {
    public interface OnErrorRefreshClickListener {
        void onErrorRefreshClick();
    }

    private final ProgressBar mLoadingView;
    private View mContentView;
    private OnErrorRefreshClickListener mOnErrorRefreshClickListener;

    public MYPageLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLoadingView = new ProgressBar(context);
        // The progress bar starts visible, so a new view shows loading until showContent.
        addView(mLoadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setContentView(View contentView) {
        mContentView = contentView;
    }

    public void setOnErrorRefreshClickListener(OnErrorRefreshClickListener listener) {
        mOnErrorRefreshClickListener = listener;
    }

    public void showLoading() {
        mLoadingView.setVisibility(VISIBLE);
        mContentView.setVisibility(GONE);
    }

    public void showContent() {
        mLoadingView.setVisibility(GONE);
        mContentView.setVisibility(VISIBLE);
    }
}
