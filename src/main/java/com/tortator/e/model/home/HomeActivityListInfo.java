/*
 * One home activity entry: an image url and the url it links to.
 */
package com.tortator.e.model.home;

public class HomeActivityListInfo {
    public String image_url;
    public String url;
}
