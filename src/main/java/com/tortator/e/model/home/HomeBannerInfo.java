/*
 * A home banner, whose image is its preview field, per getImageUrl.
 */
package com.tortator.e.model.home;

public class HomeBannerInfo {
    public String title;
    public String preview;
    public String url;
    public String topicId;

    public String getImageUrl() {
        return preview;
    }
}
