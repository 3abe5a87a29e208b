/*
 * Shows short toasts through the application context, so no activity is needed; the network error
 * text comes from resources.
 */
package com.tortator.e.utils;

import android.widget.Toast;

import com.tortator.e.MYApplication;
import com.tortator.e.R;

public class MYUtils {
    public static void showToastMessage(String message) {
        Toast.makeText(MYApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showNetworkErrorToast() {
        showToastMessage(MYApplication.getInstance().getString(R.string.network_error));
    }
}
