package com.tortator.e.api;

import android.content.Context;

import com.google.gson.Gson;
import com.tortator.e.MYApplication;
import com.tortator.e.model.UserInfo;

/**
 * Keeps the logged-in user in the preferences, so that it outlives the process.
 */
public class CurrentUserApi {
    public static void setCurrentUser(UserInfo userInfo) {
        MYApplication.getInstance().getSharedPreferences("current_user", Context.MODE_PRIVATE).edit()
                .putString("user", new Gson().toJson(userInfo)).apply();
    }
}
