/*
 * Adds a fixed bottom offset under every hot list row, the last one included, and nothing on the
 * other sides.
 */
package com.tortator.e.module.hometab;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mia.commons.utils.UIUtils;

/**
 * A gap below each row of the hot list.
 */
public class HomeHotListDecoration extends RecyclerView.ItemDecoration {
    private final int mGap;

    public HomeHotListDecoration(Context context) {
        // Computed once from 10 through UIUtils.dp2px and reused for every row.
        mGap = UIUtils.dp2px(10);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, mGap);
    }
}
