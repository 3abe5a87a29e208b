package com.tortator.e.dto;

import com.tortator.e.model.home.HomeBannerInfo;

import java.util.ArrayList;

public class ZHomeBannerInfoDTO extends BaseDTO {
    /** The banners first, then the promote column entries. */
    public ArrayList<ArrayList<HomeBannerInfo>> list;
}
