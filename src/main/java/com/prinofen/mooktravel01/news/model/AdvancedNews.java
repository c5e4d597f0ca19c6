package com.prinofen.mooktravel01.news.model;

/**
 * An advanced news article ("articles" items), also a service of the others tab ("ServiceList"
 * items); it opens its url as a web page.
 */
public class AdvancedNews {
    private String id;
    private String title;
    private String url;
    private String image;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }
}
