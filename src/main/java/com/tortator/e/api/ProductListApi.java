/*
 * Fetches one page of home tab items for the given category ids from /home/tab_list, parsed as a
 * ZHomeList2DTO.
 */
package com.tortator.e.api;

import com.tortator.e.dto.ZHomeList2DTO;
import com.tortator.e.network.HttpClient;
import com.tortator.e.network.HttpDelegate;

public class ProductListApi {
    public static void getTabHomeList(String cids, int page, HttpDelegate<ZHomeList2DTO> delegate) {
        HttpClient.post("/home/tab_list", ZHomeList2DTO.class, delegate, "cids", cids, "page", page);
    }
}
