/*
 * Backend answer holding one page of hot products in data.
 */
package com.tortator.e.dto;

import com.tortator.e.model.home.MYProductInfo;

import java.util.ArrayList;

public class HotProductListDTO extends BaseDTO {
    public ArrayList<MYProductInfo> data;
}
