/*
 * Status code and message that every backend JSON answer carries.
 */
package com.tortator.e.dto;

public class BaseDTO {
    public int code;
    public String msg;
}
