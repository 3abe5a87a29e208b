/*
 * Starts the app's screens and hands them their arguments. The EXTRA keys are shared with
 * WebViewActivity and ProductListActivity, which read the intents back through them.
 */
package com.tortator.e.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tortator.e.module.hometab.ProductListActivity;
import com.tortator.e.module.web.WebViewActivity;

public class UiNavigation {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_TOPIC_ID = "topicId";

    public static void startWebViewActivity(Context context, String url) {
        // The title extra is null here, which leaves the web screen's title empty.
        startWebViewActivity(context, url, null);
    }

    public static void startWebViewActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    /** The products of a topic, in the home tab list for that id. */
    public static void startProductListActivity(Context context, String topicId) {
        Intent intent = new Intent(context, ProductListActivity.class);
        intent.putExtra(EXTRA_TOPIC_ID, topicId);
        context.startActivity(intent);
    }

    /** http(s) opens in the web view screen, any other scheme as a VIEW intent. */
    public static void startActivityWithUri(Context context, String url) {
        String scheme = Uri.parse(url).getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            startWebViewActivity(context, url);
        } else {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
