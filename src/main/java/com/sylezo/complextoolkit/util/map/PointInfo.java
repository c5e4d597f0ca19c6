/*
 * Plain holder for one map point, set and read through getters and setters with no logic of its
 * own.
 */
package com.sylezo.complextoolkit.util.map;

/**
 * 地圖上的一個點：經緯度、標題與內容
 */
public class PointInfo {
    /**
     * Degrees as doubles; nothing here checks the -90 to 90 or -180 to 180 range.
     */
    private double latitude;
    private double longitude;
    private String title;
    private String content;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
