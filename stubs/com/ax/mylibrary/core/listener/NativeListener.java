package com.ax.mylibrary.core.listener;

import com.ax.mylibrary.core.entity.AxNativeResponse;

/** Stand-in for the native-ad SDK's request listener (not rebuilt). */
public interface NativeListener {
    void onAdStartRequest(String providerType);

    void onAdFailed(String providerType, String msg);

    void onAdLoaded(String providerType, AxNativeResponse response);

    void onAdFailedAll();
}
