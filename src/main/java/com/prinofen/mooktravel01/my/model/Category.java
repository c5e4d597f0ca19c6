package com.prinofen.mooktravel01.my.model;

/**
 * A spot category a city's spots can be filtered by.
 */
public class Category {
    private String c_code;
    private String c_name;

    public String getC_code() {
        return c_code;
    }

    public void setC_code(String c_code) {
        this.c_code = c_code;
    }

    public String getC_name() {
        return c_name;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }
}
