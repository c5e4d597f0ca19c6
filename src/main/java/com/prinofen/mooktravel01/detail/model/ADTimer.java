package com.prinofen.mooktravel01.detail.model;

/**
 * Full-screen ad of a country. duration is in seconds; time ("yyyy-MM-dd HH:mm:ss") is set by the
 * country page to the next time the ad may show, and the timers are kept in SnappyDB.
 */
public class ADTimer {
    private String id;
    private String time;
    private String duration;
    private String pic_url;
    private String link;
    private String banner_title;

    public String getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDuration() {
        return duration;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getLink() {
        return link;
    }

    public String getBanner_title() {
        return banner_title;
    }
}
