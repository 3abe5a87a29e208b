/*
 * Login answer, with the logged-in user's record in data.
 */
package com.tortator.e.dto;

import com.tortator.e.model.UserInfo;

public class UserInfoDTO extends BaseDTO {
    public UserInfo data;
}
