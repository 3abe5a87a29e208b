/*
 * Requests one page of home activity entries by posting the page number to /home/activity_list;
 * the answer arrives as a HomeActivityListDTO.
 */
package com.tortator.e.api;

import com.tortator.e.dto.HomeActivityListDTO;
import com.tortator.e.network.HttpClient;
import com.tortator.e.network.HttpDelegate;

public class HomeActivityListApi {
    public static void getActivityList(int page, HttpDelegate<HomeActivityListDTO> delegate) {
        HttpClient.post("/home/activity_list", HomeActivityListDTO.class, delegate, "page", page);
    }
}
