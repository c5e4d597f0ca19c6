/*
 * Holds one location record as thirteen strings and makes it Parcelable. The fields are ids,
 * country, area, city and district values, coordinates, a distance and the *_chname names. The
 * accessors only read and assign fields, with no checks. writeToParcel and the Parcel constructor
 * move all thirteen values in one fixed order, and CREATOR links that constructor to the Android
 * framework.
 */
package com.prinofen.mooktravel01.theme.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SelfLocation implements Parcelable {

    private String s_id;
    private String s_country;
    private String s_area;
    private String s_city;
    private String s_district;
    /**
     * Latitude and longitude stay as text. Nothing here parses or range-checks them, so code that
     * turns them into doubles must handle null or malformed values.
     */
    private String s_latitude;
    private String s_longitude;
    private String s_chname;
    /**
     * The distance is also kept as the raw string it was set to, with no unit or numeric check.
     */
    private String s_distance;
    private String co_chname;
    private String a_chname;
    private String ci_chname;
    private String d_chname;

    /**
     * Setters accept null. writeString and readString carry a null through the parcel as null, so
     * a restored object matches the original field for field.
     */
    public String getS_id() {
        return s_id;
    }

    public void setS_id(String s_id) {
        this.s_id = s_id;
    }

    public String getS_country() {
        return s_country;
    }

    public void setS_country(String s_country) {
        this.s_country = s_country;
    }

    public String getS_area() {
        return s_area;
    }

    public void setS_area(String s_area) {
        this.s_area = s_area;
    }

    public String getS_city() {
        return s_city;
    }

    public void setS_city(String s_city) {
        this.s_city = s_city;
    }

    public String getS_district() {
        return s_district;
    }

    public void setS_district(String s_district) {
        this.s_district = s_district;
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

    public String getS_chname() {
        return s_chname;
    }

    public void setS_chname(String s_chname) {
        this.s_chname = s_chname;
    }

    public String getS_distance() {
        return s_distance;
    }

    public void setS_distance(String s_distance) {
        this.s_distance = s_distance;
    }

    public String getCo_chname() {
        return co_chname;
    }

    public void setCo_chname(String co_chname) {
        this.co_chname = co_chname;
    }

    public String getA_chname() {
        return a_chname;
    }

    public void setA_chname(String a_chname) {
        this.a_chname = a_chname;
    }

    public String getCi_chname() {
        return ci_chname;
    }

    public void setCi_chname(String ci_chname) {
        this.ci_chname = ci_chname;
    }

    public String getD_chname() {
        return d_chname;
    }

    public void setD_chname(String d_chname) {
        this.d_chname = d_chname;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.s_id);
        dest.writeString(this.s_country);
        dest.writeString(this.s_area);
        dest.writeString(this.s_city);
        dest.writeString(this.s_district);
        dest.writeString(this.s_latitude);
        dest.writeString(this.s_longitude);
        dest.writeString(this.s_chname);
        dest.writeString(this.s_distance);
        dest.writeString(this.co_chname);
        dest.writeString(this.a_chname);
        dest.writeString(this.ci_chname);
        dest.writeString(this.d_chname);
    }

    /**
     * The empty constructor creates a record whose fields are all null, to be filled through the
     * setters.
     */
    public SelfLocation() {
    }

    /**
     * Reads must follow the write order exactly. If the writes of s_area and s_latitude were
     * swapped, the area name would land in s_latitude with no error raised.
     */
    protected SelfLocation(Parcel in) {
        this.s_id = in.readString();
        this.s_country = in.readString();
        this.s_area = in.readString();
        this.s_city = in.readString();
        this.s_district = in.readString();
        this.s_latitude = in.readString();
        this.s_longitude = in.readString();
        this.s_chname = in.readString();
        this.s_distance = in.readString();
        this.co_chname = in.readString();
        this.a_chname = in.readString();
        this.ci_chname = in.readString();
        this.d_chname = in.readString();
    }

    /**
     * Android finds this static field by name when unparcelling; createFromParcel delegates to the
     * protected constructor.
     */
    public static final Parcelable.Creator<SelfLocation> CREATOR = new Parcelable.Creator<SelfLocation>() {
        @Override
        public SelfLocation createFromParcel(Parcel source) {
            return new SelfLocation(source);
        }

        @Override
        public SelfLocation[] newArray(int size) {
            return new SelfLocation[size];
        }
    };
}
