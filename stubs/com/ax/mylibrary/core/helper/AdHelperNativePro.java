package com.ax.mylibrary.core.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ax.mylibrary.core.entity.AxNativeResponse;
import com.ax.mylibrary.core.listener.NativeListener;

/**
 * Stand-in for the native-ad SDK (not rebuilt): answers each request 100 ms later on the main
 * thread, as an SDK does over the network, with one ad, or, after a test's own setFailAll(true),
 * fails every provider.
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

    public void getNative(final NativeListener listener) {
        listener.onAdStartRequest(PROVIDER);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (sFailAll) {
                    listener.onAdFailed(PROVIDER, "no ad");
                    listener.onAdFailedAll();
                } else {
                    sAdCount++;
                    listener.onAdLoaded(PROVIDER, new AxNativeResponse("广告 " + sAdCount, "推广内容"));
                }
            }
        }, 100);
    }
}
