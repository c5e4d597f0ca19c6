/*
 * Plain data holder for one country record: eight String fields, each with a getter that returns
 * it and a setter that stores the given value unchanged, with no validation, defaults or derived
 * values.
 */
package com.prinofen.mooktravel01.my.model;

/**
 * No constructor is declared, so the implicit no-argument one is used and every field starts as
 * null until a caller fills it through its setter.
 */
public class Country {
    private String co_id;
    private String co_continent;
    private String co_chname;
    private String co_enname;
    private String co_ogname;
    private String co_code;
    private String co_intro;
    private String serial;

    public String getCo_id() {
        return co_id;
    }

    public void setCo_id(String co_id) {
        this.co_id = co_id;
    }

    public String getCo_continent() {
        return co_continent;
    }

    public void setCo_continent(String co_continent) {
        this.co_continent = co_continent;
    }

    public String getCo_chname() {
        return co_chname;
    }

    public void setCo_chname(String co_chname) {
        this.co_chname = co_chname;
    }

    public String getCo_enname() {
        return co_enname;
    }

    public void setCo_enname(String co_enname) {
        this.co_enname = co_enname;
    }

    public String getCo_ogname() {
        return co_ogname;
    }

    public void setCo_ogname(String co_ogname) {
        this.co_ogname = co_ogname;
    }

    public String getCo_code() {
        return co_code;
    }

    public void setCo_code(String co_code) {
        this.co_code = co_code;
    }

    public String getCo_intro() {
        return co_intro;
    }

    public void setCo_intro(String co_intro) {
        this.co_intro = co_intro;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }
}
