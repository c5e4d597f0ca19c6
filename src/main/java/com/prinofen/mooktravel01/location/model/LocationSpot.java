/*
 * Holds one spot record as ten string fields, presents it as a map point by overriding the title
 * and coordinate getters of PointInfo, and makes it Parcelable. The title is the s_chname value,
 * and latitude and longitude are parsed from their strings each time they are read. The parcel
 * carries only the ten fields declared here, written and read in one fixed order. Unlike ADSpot it
 * has no type or range field, so the two parcel layouts cannot be mixed.
 */
package com.prinofen.mooktravel01.location.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.sylezo.complextoolkit.util.map.PointInfo;

public class LocationSpot extends PointInfo implements Parcelable {

    private String s_id;

    private String s_code;

    private String s_chname;

    private String s_latitude;

    private String s_longitude;

    private String s_keycode;

    private String isAD;

    private String si_file;

    private String pic_url;

    private String s_distance;

    @Override
    public String getTitle() {
        return getS_chname();
    }

    @Override
    public double getLatitude() {
        // Parses on every call: "25.03" gives 25.03, a null string throws NullPointerException and
        // non-numeric text throws NumberFormatException, so the coordinates must be set before the
        // point is used.
        return Double.parseDouble(getS_latitude());
    }

    @Override
    public double getLongitude() {
        return Double.parseDouble(getS_longitude());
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor field by field; only these ten fields go
        // into the parcel.
        dest.writeString(this.s_id);
        dest.writeString(this.s_code);
        dest.writeString(this.s_chname);
        dest.writeString(this.s_latitude);
        dest.writeString(this.s_longitude);
        dest.writeString(this.s_keycode);
        dest.writeString(this.isAD);
        dest.writeString(this.si_file);
        dest.writeString(this.pic_url);
        dest.writeString(this.s_distance);
    }

    public LocationSpot() {
    }

    /**
     * Sets only the ten fields declared here, in the order writeToParcel wrote them.
     */
    protected LocationSpot(Parcel in) {
        this.s_id = in.readString();
        this.s_code = in.readString();
        this.s_chname = in.readString();
        this.s_latitude = in.readString();
        this.s_longitude = in.readString();
        this.s_keycode = in.readString();
        this.isAD = in.readString();
        this.si_file = in.readString();
        this.pic_url = in.readString();
        this.s_distance = in.readString();
    }

    public static final Parcelable.Creator<LocationSpot> CREATOR = new Parcelable.Creator<LocationSpot>() {
        @Override
        public LocationSpot createFromParcel(Parcel source) {
            // Called by the framework when unpacking a LocationSpot; it hands the parcel to the
            // protected constructor.
            return new LocationSpot(source);
        }

        @Override
        public LocationSpot[] newArray(int size) {
            return new LocationSpot[size];
        }
    };
}
