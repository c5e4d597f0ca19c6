/*
 * Represents one spot in a theme as strings plus two distance values, and exposes it to the
 * PointInfo base type through the getLatitude, getLongitude and getTitle overrides. Those
 * overrides work on each call: latitude and longitude are parsed from their strings, and the title
 * is s_chname. The class also acts as a Comparator that orders spots by the Float distance field.
 * writeToParcel and the Parcel constructor move the twelve fields declared here in one shared
 * order.
 */
package com.prinofen.mooktravel01.detail.model.theme;

import android.os.Parcel;
import android.os.Parcelable;

import com.sylezo.complextoolkit.util.map.PointInfo;

import java.util.Comparator;

public class Spot extends PointInfo implements Parcelable, Comparator<Spot> {

    private String s_id;
    private String s_code;
    private String s_chname;
    private String s_latitude;
    private String s_keycode;
    private String s_longitude;
    private String isAD;
    private String si_file;
    private String pic_url;
    /**
     * distance, a nullable Float, and s_distance, a String, are separate values; setting one never
     * updates the other.
     */
    private Float distance;
    private String s_distance;

    public String getParent_title() {
        return parent_title;
    }

    public void setParent_title(String parent_title) {
        this.parent_title = parent_title;
    }

    private String parent_title;

    /**
     * Parses on every call. A null s_latitude throws NullPointerException and non-numeric text
     * throws NumberFormatException, while "25.03" gives 25.03.
     */
    @Override
    public double getLatitude() {
        return Double.parseDouble(getS_latitude());
    }

    @Override
    public double getLongitude() {
        return Double.parseDouble(getS_longitude());
    }

    @Override
    public String getTitle() {
        return getS_chname();
    }

    /**
     * Returns a double parsed from the s_distance string, not the Float distance field, and throws
     * the same exceptions as getLatitude on null or non-numeric text.
     */
    public double getS_distance() {
        return Double.parseDouble(s_distance);
    }

    public void setS_distance(String s_distance) {
        this.s_distance = s_distance;
    }

    public Float getDistance() {
        return distance;
    }

    public void setDistance(Float distance) {
        this.distance = distance;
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

    public String getS_keycode() {
        return s_keycode;
    }

    public void setS_keycode(String s_keycode) {
        this.s_keycode = s_keycode;
    }

    public String getS_longitude() {
        return s_longitude;
    }

    public void setS_longitude(String s_longitude) {
        this.s_longitude = s_longitude;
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

    public Spot() {

    }

    /**
     * Uses only the two arguments and never this instance, so any Spot can serve as the
     * comparator, for example in Collections.sort(list, someSpot). Distances 1.2 and 3.5 give a
     * negative result, which puts the nearer spot first. A null distance on either side throws
     * NullPointerException.
     */
    @Override
    public int compare(Spot lhs, Spot rhs) {
        return lhs.distance.compareTo(rhs.distance);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.s_id);
        dest.writeString(this.s_code);
        dest.writeString(this.s_chname);
        dest.writeString(this.s_latitude);
        dest.writeString(this.s_keycode);
        dest.writeString(this.s_longitude);
        dest.writeString(this.isAD);
        dest.writeString(this.si_file);
        dest.writeString(this.pic_url);
        // distance is written with writeValue because it is a nullable Float; writeValue tags the
        // type, so a null survives the round trip.
        dest.writeValue(this.distance);
        dest.writeString(this.s_distance);
        dest.writeString(this.parent_title);
    }

    protected Spot(Parcel in) {
        this.s_id = in.readString();
        this.s_code = in.readString();
        this.s_chname = in.readString();
        this.s_latitude = in.readString();
        this.s_keycode = in.readString();
        this.s_longitude = in.readString();
        this.isAD = in.readString();
        this.si_file = in.readString();
        this.pic_url = in.readString();
        // readValue returns Object, hence the cast, and a null that was written reads back as
        // null. The order of reads must match writeToParcel.
        this.distance = (Float) in.readValue(Float.class.getClassLoader());
        this.s_distance = in.readString();
        this.parent_title = in.readString();
    }

    public static final Parcelable.Creator<Spot> CREATOR = new Parcelable.Creator<Spot>() {
        @Override
        public Spot createFromParcel(Parcel source) {
            return new Spot(source);
        }

        @Override
        public Spot[] newArray(int size) {
            return new Spot[size];
        }
    };
}
