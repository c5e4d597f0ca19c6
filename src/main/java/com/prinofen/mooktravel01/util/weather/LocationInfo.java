/*
 * Parcelable bundle of place data: country, county or city, area, full address, a device Location
 * and a weather place name, filled through setters and carried between Android components.
 * writeToParcel and the Parcel constructor must keep the same field order, since fields are read
 * back by position.
 */
package com.prinofen.mooktravel01.util.weather;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

public class LocationInfo implements Parcelable {
    private String counties; //縣市
    private String area; //地區
    private String address; //完整地址
    private Location myLocation; //我的位置
    private String weatherLocationName; //天氣地點名稱
    private String country;


    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getWeatherLocationName() {
        return weatherLocationName;
    }

    public void setWeatherLocationName(String weatherLocationName) {
        this.weatherLocationName = weatherLocationName;
    }

    public Location getMyLocation() {
        return myLocation;
    }

    public void setMyLocation(Location myLocation) {
        this.myLocation = myLocation;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCounties() {
        return counties;
    }

    /**
     * Removes every 市 and 縣 from the county name, so 台北市 becomes 台北 and 新竹縣 becomes 新竹; null stays
     * null.
     */
    public String getSpecgetCounties() {
        return counties!=null?counties.replaceAll("市", "").replaceAll("縣", ""):counties;
    }

    public void setCounties(String counties) {
        this.counties = counties;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public LocationInfo() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.counties);
        dest.writeString(this.area);
        dest.writeString(this.address);
        // The Location is nested as a Parcelable and may be null; flags pass through unchanged.
        dest.writeParcelable(this.myLocation, flags);
        dest.writeString(this.weatherLocationName);
        dest.writeString(this.country);
    }

    protected LocationInfo(Parcel in) {
        this.counties = in.readString();
        this.area = in.readString();
        this.address = in.readString();
        // Location's class loader is needed to rebuild the nested Parcelable.
        this.myLocation = in.readParcelable(Location.class.getClassLoader());
        this.weatherLocationName = in.readString();
        this.country = in.readString();
    }

    /**
     * Used by the Android runtime to recreate instances and arrays from a Parcel.
     */
    public static final Creator<LocationInfo> CREATOR = new Creator<LocationInfo>() {
        @Override
        public LocationInfo createFromParcel(Parcel source) {
            return new LocationInfo(source);
        }

        @Override
        public LocationInfo[] newArray(int size) {
            return new LocationInfo[size];
        }
    };
}
