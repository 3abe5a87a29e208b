package com.ax.mylibrary.core.listener;

import com.qq.e.comm.util.AdError;

/** Stand-in for the native-ad SDK's ad event listener (not rebuilt). */
public interface AxNativeADEventListener {
    void onADExposed();

    void onADClicked();

    void onADError(AdError adError);

    void onADStatusChanged();
}
