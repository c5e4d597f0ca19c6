package com.prinofen.mooktravel01.theme.model;

/**
 * A play (special) in the paged top and latest list.
 */
public class SpecList {
    private String title;
    private String pic_url;

    public String getTitle() {
        return title;
    }

    public String getPic_url() {
        return pic_url;
    }
}
