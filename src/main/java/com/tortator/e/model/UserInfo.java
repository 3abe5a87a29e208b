/*
 * The user's id, mobile number and nickname, under the backend's field names.
 */
package com.tortator.e.model;

public class UserInfo {
    public String id;
    public String mobile;
    public String nickname;
}
