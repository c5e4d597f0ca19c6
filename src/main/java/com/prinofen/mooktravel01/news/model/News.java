package com.prinofen.mooktravel01.news.model;

/**
 * A general news article; it opens its url as a web page.
 */
public class News {
    private String title;
    private String url;
    private String image;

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
