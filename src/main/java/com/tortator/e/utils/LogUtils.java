/*
 * Sends debug messages to the Android log under the tag tortator.
 */
package com.tortator.e.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "tortator";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
