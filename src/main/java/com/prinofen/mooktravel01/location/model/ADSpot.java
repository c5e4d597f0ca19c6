/*
 * Holds one spot record as twelve string fields, each with a getter and setter, and lets it travel
 * between Android components inside a Parcel. writeToParcel writes every field as a string in one
 * fixed order. The Parcel constructor reads them back in that same order, and CREATOR is the hook
 * the framework calls to run that constructor. Coordinates, range and distance stay as strings;
 * nothing here parses or checks them.
 */
package com.prinofen.mooktravel01.location.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ADSpot implements Parcelable {

    private String s_id;

    private String s_code;

    private String s_chname;

    private String s_latitude;

    private String s_longitude;

    private String s_keycode;

    private String isAD;

    private String type;

    private String s_range;

    private String si_file;

    private String pic_url;
    private String s_distance;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getS_range() {
        return s_range;
    }

    public void setS_range(String s_range) {
        this.s_range = s_range;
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

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in the Parcel constructor. A field added, removed
        // or moved in one place must change the same way in the other, or every later field is
        // read into the wrong slot.
        dest.writeString(this.s_id);
        dest.writeString(this.s_code);
        dest.writeString(this.s_chname);
        dest.writeString(this.s_latitude);
        dest.writeString(this.s_longitude);
        dest.writeString(this.s_keycode);
        dest.writeString(this.isAD);
        dest.writeString(this.type);
        dest.writeString(this.s_range);
        dest.writeString(this.si_file);
        dest.writeString(this.pic_url);
        dest.writeString(this.s_distance);
    }

    public void setS_distance(String s_distance) {
        this.s_distance = s_distance;
    }

    /**
     * Leaves every field null; writeString accepts null and readString gives null back, so such a
     * spot survives a round trip unchanged.
     */
    public ADSpot() {
    }

    /**
     * Reads the twelve strings in the order writeToParcel wrote them; it is reached through
     * CREATOR when a parcel is unpacked.
     */
    protected ADSpot(Parcel in) {
        this.s_id = in.readString();
        this.s_code = in.readString();
        this.s_chname = in.readString();
        this.s_latitude = in.readString();
        this.s_longitude = in.readString();
        this.s_keycode = in.readString();
        this.isAD = in.readString();
        this.type = in.readString();
        this.s_range = in.readString();
        this.si_file = in.readString();
        this.pic_url = in.readString();
        this.s_distance = in.readString();
    }

    public static final Parcelable.Creator<ADSpot> CREATOR = new Parcelable.Creator<ADSpot>() {
        @Override
        public ADSpot createFromParcel(Parcel source) {
            return new ADSpot(source);
        }

        @Override
        public ADSpot[] newArray(int size) {
            // Gives an array of nulls of the requested size, which the framework fills when it
            // unpacks a typed array of spots.
            return new ADSpot[size];
        }
    };
}
