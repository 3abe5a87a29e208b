/*
 * Horizontal row view built in code, an image followed by a name, filled by setData from a
 * product.
 */
package com.tortator.e.module.hometab;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.utils.UIUtils;
import com.tortator.e.model.home.MYProductInfo;

/**
 * A row of the hot list: a product's image and name.
 */
public class HomeHotProductItemView extends LinearLayout {
    protected final SimpleDraweeView mImageView;
    /**
     * Protected so HomeImageItemView can restyle and fill the same two views.
     */
    protected final TextView mNameView;

    public HomeHotProductItemView(Context context) {
        super(context);
        // Full width; the height wraps the 100 by 100 image and the name.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mImageView = new SimpleDraweeView(context);
        addView(mImageView, UIUtils.dp2px(100), UIUtils.dp2px(100));
        mNameView = new TextView(context);
        // Padding of 8 is in raw pixels, not run through dp2px like the image size.
        mNameView.setPadding(8, 8, 8, 8);
        addView(mNameView);
    }

    public void setData(MYProductInfo item) {
        mImageView.setImageURI(item.image);
        mNameView.setText(item.name);
    }
}
