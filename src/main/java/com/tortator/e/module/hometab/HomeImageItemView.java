/*
 * Grid cell that stacks a square image above a name, filled either from a product or from its
 * native ad.
 */
package com.tortator.e.module.hometab;

import android.content.Context;

import com.ax.mylibrary.core.entity.AxNativeResponse;
import com.tortator.e.model.home.ZItemInfo;

import java.util.List;

/**
 * A cell of the home tab grid: a product, or the native ad that mAdData holds.
 */
public class HomeImageItemView extends HomeHotProductItemView {
    public HomeImageItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        mImageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Ratio 1 makes the height equal the full cell width.
        mImageView.setAspectRatio(1f);
    }

    /**
     * An overload, not an override: a call through a MYProductInfo reference runs the parent
     * version and ignores mAdData.
     */
    public void setData(ZItemInfo item) {
        if (item.mAdData == null) {
            super.setData(item);
            return;
        }
        // mAdData must hold an AxNativeResponse; only its first image is shown, none when the list
        // is null or empty.
        AxNativeResponse ad = (AxNativeResponse) item.mAdData;
        List<String> imageUrls = ad.getImageUrl();
        mImageView.setImageURI(imageUrls == null || imageUrls.isEmpty() ? null : imageUrls.get(0));
        mNameView.setText(ad.getTitle());
    }
}
