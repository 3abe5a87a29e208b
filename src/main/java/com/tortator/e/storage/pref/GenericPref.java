/*
 * Reads and writes the last login account in the "generic" preferences file.
 */
package com.tortator.e.storage.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.tortator.e.MYApplication;

public class GenericPref {
    private static final String KEY_LATEST_LOGIN_ACCOUNT = "latest_login_account";

    private static SharedPreferences getPref() {
        return MYApplication.getInstance().getSharedPreferences("generic", Context.MODE_PRIVATE);
    }

    public static String getLatestLoginAccount() {
        // Null until an account has been saved.
        return getPref().getString(KEY_LATEST_LOGIN_ACCOUNT, null);
    }

    public static void saveLatestLoginAccount(String account) {
        // apply updates memory at once, so a following get sees the value, and writes to disk in
        // the background.
        getPref().edit().putString(KEY_LATEST_LOGIN_ACCOUNT, account).apply();
    }
}
