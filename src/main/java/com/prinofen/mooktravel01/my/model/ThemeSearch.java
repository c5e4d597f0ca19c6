package com.prinofen.mooktravel01.my.model;

/**
 * A play (special) in a result list ("SpecList" items); id is numeric text.
 */
public class ThemeSearch {
    private String id;
    private String title;
    private String pic_url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic_url() {
        return pic_url;
    }
}
