/*
 * Mutable holder for winner form input. Each field starts null and stays null until its setter is
 * called.
 */
package com.prinofen.mooktravel01.lottery.model;

/**
 * What a winner fills in on the winner form; id is the winner id of the lottery.
 */
public class UserInfo {
    /**
     * id is not typed by the winner; it carries the lottery's winner id.
     */
    private String id;
    private String name;
    private String address;
    private String tel;
    private String email;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
