/*
 * FrameLayout holding a single centered title TextView, exposed so screens can set its text.
 */
package com.tortator.e.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The title bar of a screen.
 */
public class CommonHeader extends FrameLayout {
    private final TextView mTitleTextView;

    public CommonHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitleTextView = new TextView(context);
        // Size 18 is in sp, the default unit of setTextSize, so it follows the user's font scale.
        mTitleTextView.setTextSize(18);
        addView(mTitleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }
}
