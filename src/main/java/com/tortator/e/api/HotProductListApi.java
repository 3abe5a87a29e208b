/*
 * Requests one page of the hot list by posting the page number to /home/hot_list; the answer
 * arrives as a HotProductListDTO.
 */
package com.tortator.e.api;

import com.tortator.e.dto.HotProductListDTO;
import com.tortator.e.network.HttpClient;
import com.tortator.e.network.HttpDelegate;

public class HotProductListApi {
    public static void getHotProductList(int page, HttpDelegate<HotProductListDTO> delegate) {
        HttpClient.post("/home/hot_list", HotProductListDTO.class, delegate, "page", page);
    }
}
