/*
 * Backend answer whose list holds one page of home tab items.
 */
package com.tortator.e.dto;

import com.tortator.e.model.home.ZItemInfo;

import java.util.ArrayList;

public class ZHomeList2DTO extends BaseDTO {
    public ArrayList<ZItemInfo> list;
}
