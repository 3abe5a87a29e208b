/*
 * Posts an empty form to /home/banner and hands the parsed ZHomeBannerInfoDTO, or a failure, to
 * the delegate.
 */
package com.tortator.e.api;

import com.tortator.e.dto.ZHomeBannerInfoDTO;
import com.tortator.e.network.HttpClient;
import com.tortator.e.network.HttpDelegate;

public class HomeBannerInfoApi {
    public static void getZHomeBannerInfo(HttpDelegate<ZHomeBannerInfoDTO> delegate) {
        HttpClient.post("/home/banner", ZHomeBannerInfoDTO.class, delegate);
    }
}
