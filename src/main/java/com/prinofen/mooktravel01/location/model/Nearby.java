/*
 * Holds one nearby place as eleven string fields and presents it as a map point. The PointInfo
 * getters return s_chname as the title, s_subtitle as the content, and latitude and longitude
 * parsed from their strings. Unlike the other spot models it carries a subtitle and does not
 * implement Parcelable.
 */
package com.prinofen.mooktravel01.location.model;

import com.sylezo.complextoolkit.util.map.PointInfo;

public class Nearby extends PointInfo {

    private String s_id;
    private String s_code;
    private String s_chname;
    private String s_subtitle;
    private String s_latitude;
    private String s_longitude;
    private String s_keycode;
    private String isAD;
    private String si_file;
    private String pic_url;
    private String s_distance;



    @Override
    public double getLatitude() {
        // Parsed anew on each call, so a null or non-numeric s_latitude throws; for "24.15" the
        // result is 24.15.
        return Double.parseDouble(getS_latitude());
    }

    @Override
    public double getLongitude() {
        // Same rule as latitude: s_longitude must hold a decimal number, such as "120.68" giving
        // 120.68.
        return Double.parseDouble(getS_longitude());
    }

    @Override
    public String getTitle() {
        return getS_chname();
    }

    @Override
    public String getContent() {
        // Supplies the subtitle as the point's content text; it is null if s_subtitle was never
        // set.
        return getS_subtitle();
    }

    public String getS_id() {
        return s_id;
    }

    public void setS_id(String s_id) {
        this.s_id = s_id;
    }

    public String getS_code() {
        return s_code;
    }

    public void setS_code(String s_code) {
        this.s_code = s_code;
    }

    public String getS_chname() {
        return s_chname;
    }

    public void setS_chname(String s_chname) {
        this.s_chname = s_chname;
    }

    public String getS_subtitle() {
        return s_subtitle;
    }

    public void setS_subtitle(String s_subtitle) {
        this.s_subtitle = s_subtitle;
    }

    public String getS_latitude() {
        return s_latitude;
    }

    public void setS_latitude(String s_latitude) {
        this.s_latitude = s_latitude;
    }

    public String getS_longitude() {
        return s_longitude;
    }

    public void setS_longitude(String s_longitude) {
        this.s_longitude = s_longitude;
    }

    public String getS_keycode() {
        return s_keycode;
    }

    public void setS_keycode(String s_keycode) {
        this.s_keycode = s_keycode;
    }

    public String getIsAD() {
        return isAD;
    }

    public void setIsAD(String isAD) {
        this.isAD = isAD;
    }

    public String getSi_file() {
        return si_file;
    }

    public void setSi_file(String si_file) {
        this.si_file = si_file;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getS_distance() {
        return s_distance;
    }

    public void setS_distance(String s_distance) {
        this.s_distance = s_distance;
    }
}
