/*
 * AlertDialog that takes its title from a string resource and fills only the positive button.
 */
package com.tortator.e.uiwidget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * An alert with a title and one button.
 */
public class MYAlertDialog extends AlertDialog {
    public MYAlertDialog(Context context, int titleResId) {
        super(context);
        setTitle(titleResId);
    }

    public void setSingleButton(String text, DialogInterface.OnClickListener listener) {
        // Setting it again replaces the earlier positive button.
        setButton(BUTTON_POSITIVE, text, listener);
    }
}
