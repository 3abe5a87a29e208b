package com.mia.commons.utils;

import android.content.Context;

/**
 * Small replacement for the mia commons UIUtils (no registry serves it). init is called once by
 * the application.
 */
public class UIUtils {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /** The id resource of the application with this name, or 0. */
    public static int getIdByName(String name) {
        return sContext.getResources().getIdentifier(name, "id", sContext.getPackageName());
    }

    public static int dp2px(float dp) {
        return Math.round(dp * sContext.getResources().getDisplayMetrics().density);
    }
}
