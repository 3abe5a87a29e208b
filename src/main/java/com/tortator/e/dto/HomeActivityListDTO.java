/*
 * Backend answer holding the home activity entries in data.
 */
package com.tortator.e.dto;

import com.tortator.e.model.home.HomeActivityListInfo;

import java.util.ArrayList;

public class HomeActivityListDTO extends BaseDTO {
    public ArrayList<HomeActivityListInfo> data;
}
