package com.prinofen.mooktravel01.location.model;

/**
 * Ad banner ("AD_BANNER" items): a picture that opens its link.
 */
public class ADBanner {
    private String id;
    private String banner_title;
    private String link;
    private String pic_url;

    public String getId() {
        return id;
    }

    public String getBanner_title() {
        return banner_title;
    }

    public String getLink() {
        return link;
    }

    public String getPic_url() {
        return pic_url;
    }
}
