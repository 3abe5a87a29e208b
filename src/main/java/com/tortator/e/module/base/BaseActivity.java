/*
 * Base screen offering an optional title bar lookup and one reusable progress dialog.
 */
package com.tortator.e.module.base;

import android.app.Activity;
import android.app.ProgressDialog;

import com.tortator.e.R;
import com.tortator.e.uiwidget.CommonHeader;

public class BaseActivity extends Activity {
    /** The title bar, for layouts that hold one as common_header. */
    protected CommonHeader mHeader;
    private ProgressDialog mProgressDialog;

    public void initTitleBar() {
        // Call after setContentView; until then, and in layouts without common_header, mHeader
        // stays null.
        mHeader = findViewById(R.id.common_header);
    }

    public void showProgressLoading() {
        // Created on first use and kept, so repeated calls show the same dialog; dismissing before
        // any show does nothing.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.show();
    }

    public void dismissProgressLoading() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
}
