package com.tortator.e.model.home;

/**
 * A product of a list, or, when mAdData is set, an ad slot between the products.
 */
public class MYProductInfo {
    public String id;
    public String name;
    public String image;
    public transient Object mAdData;
}
