package com.prinofen.mooktravel01.detail.model.theme;

/**
 * A picture with its text in the picture-and-text form of a special ("pic_info" items).
 */
public class PicInfo {
    private String pic_url;
    private String contents;

    public String getPic_url() {
        return pic_url;
    }

    public String getContents() {
        return contents;
    }
}
