/*
 * Posts a mobile number to /login/send_verify; only the answer's status code and message come
 * back, as a BaseDTO.
 */
package com.tortator.e.api;

import com.tortator.e.dto.BaseDTO;
import com.tortator.e.network.HttpClient;
import com.tortator.e.network.HttpDelegate;

public class LoginSendVerifyApi {
    public static void getLoginVerify(String mobile, HttpDelegate<BaseDTO> delegate) {
        HttpClient.post("/login/send_verify", BaseDTO.class, delegate, "mobile", mobile);
    }
}
