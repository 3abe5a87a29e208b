/*
 * Loads the url and title extras that UiNavigation puts in, with JavaScript enabled.
 */
package com.tortator.e.module.web;

import android.os.Bundle;
import android.webkit.WebView;

import com.tortator.e.R;
import com.tortator.e.module.base.BaseActivity;
import com.tortator.e.utils.UiNavigation;

/**
 * Shows a page under its title.
 */
public class WebViewActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_activity);
        // Must follow setContentView, since common_header is looked up in the inflated layout; a
        // null title extra leaves the title empty.
        initTitleBar();
        mHeader.getTitleTextView().setText(getIntent().getStringExtra(UiNavigation.EXTRA_TITLE));
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra(UiNavigation.EXTRA_URL));
    }
}
