/*
 * Static helper that shows a one-button alert after a verification code is sent. Its message is
 * built from two string resources with the phone number between them, and the button only cancels
 * the dialog.
 */
package com.tortator.e.module.login;

import android.app.Activity;
import android.content.DialogInterface;

import com.tortator.e.R;
import com.tortator.e.uiwidget.MYAlertDialog;

public class MYRegisterDialog {


    public static void showLoginVerifyAlert(final Activity context, String phonenum) {
        final MYAlertDialog builder = new MYAlertDialog(context, R.string.faverify);
        builder.setMessage(context.getString(R.string.detiverify) + phonenum + context.getString(R.string.zhuyi));
        builder.setSingleButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.cancel();

            }
        });
        builder.show();

    }
}
