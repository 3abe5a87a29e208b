/*
 * Pads every cell of the grid by the same amount on all four sides.
 */
package com.tortator.e.module.hometab;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mia.commons.utils.UIUtils;

/**
 * Even gaps around the cells of the two-column grid.
 */
public class HomeListDecoration extends RecyclerView.ItemDecoration {
    private final int mHalfGap;

    public HomeListDecoration(Context context) {
        mHalfGap = UIUtils.dp2px(4);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each cell adds the half gap on every side, so two neighbours end up two half gaps apart
        // while the list edges get one.
        outRect.set(mHalfGap, mHalfGap, mHalfGap, mHalfGap);
    }
}
