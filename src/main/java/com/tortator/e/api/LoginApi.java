/*
 * Logs in by posting the mobile number and code to /login/login; the answer carries the user in a
 * UserInfoDTO.
 */
package com.tortator.e.api;

import com.tortator.e.dto.UserInfoDTO;
import com.tortator.e.network.HttpClient;
import com.tortator.e.network.HttpDelegate;

public class LoginApi {
    public static void getLogin(String mobile, String code, HttpDelegate<UserInfoDTO> delegate) {
        HttpClient.post("/login/login", UserInfoDTO.class, delegate, "mobile", mobile, "code", code);
    }
}
