package com.ax.mylibrary.core.helper;

import android.app.Activity;

import com.ax.mylibrary.core.entity.AxNativeResponse;
import com.ax.mylibrary.core.listener.NativeListener;

/**
 * Stand-in for the native-ad SDK (not rebuilt): answers each request at once with one ad, or,
 * after a test's own setFailAll(true), fails every provider.
 */
public class AdHelperNativePro {
    private static final String PROVIDER = "stand-in";
    private static boolean sFailAll;
    private static int sAdCount;

    public static void setFailAll(boolean failAll) {
        sFailAll = failAll;
    }

    public AdHelperNativePro(Activity activity) {
    }

    public void getNative(NativeListener listener) {
        listener.onAdStartRequest(PROVIDER);
        if (sFailAll) {
            listener.onAdFailed(PROVIDER, "no ad");
            listener.onAdFailedAll();
        } else {
            sAdCount++;
            listener.onAdLoaded(PROVIDER, new AxNativeResponse("广告 " + sAdCount, "推广内容"));
        }
    }
}
