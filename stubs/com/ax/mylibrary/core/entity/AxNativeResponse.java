package com.ax.mylibrary.core.entity;

import android.view.ViewGroup;

import com.ax.mylibrary.core.listener.AxNativeADEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native-ad SDK's ad (not rebuilt): a title and a description, no image, no
 * tracking.
 */
public class AxNativeResponse {
    private final String mTitle;
    private final String mDesc;

    public AxNativeResponse(String title, String desc) {
        mTitle = title;
        mDesc = desc;
    }

    public List<String> getImageUrl() {
        return new ArrayList<>();
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDesc() {
        return mDesc;
    }

    /** The real SDK tracks the container; the stand-in has nothing to track. */
    public void setAxNativeADEventListener(ViewGroup container, AxNativeADEventListener listener) {
    }
}
