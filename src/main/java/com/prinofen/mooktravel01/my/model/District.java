package com.prinofen.mooktravel01.my.model;

/**
 * A district a city's spots can be filtered by.
 */
public class District {
    private String d_id;
    private String d_chname;

    public String getD_id() {
        return d_id;
    }

    public void setD_id(String d_id) {
        this.d_id = d_id;
    }

    public String getD_chname() {
        return d_chname;
    }

    public void setD_chname(String d_chname) {
        this.d_chname = d_chname;
    }
}
