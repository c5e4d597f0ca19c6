package com.prinofen.mooktravel01.detail.model.spot;

/**
 * A blogger's article about a spot or place ("articles" items, or "article" of spotDetail).
 */
public class Master {
    private String id;
    private String title;
    private String url;
    private String date;
    private String image;

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * "yyyy-MM-dd HH:mm:ss"; the spot page shows the part before the space.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getImage() {
        return image;
    }
}
