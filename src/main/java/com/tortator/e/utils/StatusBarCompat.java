package com.tortator.e.utils;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

public class StatusBarCompat {
    /**
     * Where the window draws under a translucent status bar, pads the top navigation by the
     * status bar's height.
     */
    public static void adjustTopNavigationHeight(Activity activity, View header) {
        if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == 0) {
            return;
        }
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        header.setPadding(header.getPaddingLeft(), header.getPaddingTop() + height, header.getPaddingRight(), header.getPaddingBottom());
    }
}
