/*
 * Holds one ad detail record. Gson fills it from the JSON keys named in each @SerializedName:
 * seven strings plus a list of Spot entries. The Parcelable code lets Android pass the record
 * between components. writeToParcel and the Parcel constructor must handle the fields in the same
 * order, and CREATOR joins the two.
 */
package com.prinofen.mooktravel01.theme.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.prinofen.mooktravel01.detail.model.theme.Spot;

import java.util.List;

public class ADDetail implements Parcelable{
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    /**
     * The height arrives and is kept as a string; nothing here parses it, so a caller that needs a
     * number must convert it and handle null or bad text.
     */
    @SerializedName("html_height")
    private String htmlHeight;
    @SerializedName("html")
    private String html;
    @SerializedName("html_url")
    private String htmlUrl;
    @SerializedName("adSpotID")
    private String adSpotID;
    /**
     * Stays null when the JSON has no "adSpotID_info" key, so callers must check it before
     * looping.
     */
    @SerializedName("adSpotID_info")
    private List<Spot> adSpotIDInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHtmlHeight() {
        return htmlHeight;
    }

    public void setHtmlHeight(String htmlHeight) {
        this.htmlHeight = htmlHeight;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public String getAdSpotID() {
        return adSpotID;
    }

    public void setAdSpotID(String adSpotID) {
        this.adSpotID = adSpotID;
    }

    public List<Spot> getAdSpotIDInfo() {
        return adSpotIDInfo;
    }

    public void setAdSpotIDInfo(List<Spot> adSpotIDInfo) {
        this.adSpotIDInfo = adSpotIDInfo;
    }


    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.htmlHeight);
        dest.writeString(this.html);
        dest.writeString(this.htmlUrl);
        dest.writeString(this.adSpotID);
        // writeTypedList writes a null list as a marker, so createTypedArrayList gives back null
        // rather than an empty list.
        dest.writeTypedList(this.adSpotIDInfo);
    }

    /**
     * The no-argument constructor lets Gson and other callers build an empty record to fill.
     */
    public ADDetail() {
    }

    protected ADDetail(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.htmlHeight = in.readString();
        this.html = in.readString();
        this.htmlUrl = in.readString();
        this.adSpotID = in.readString();
        // Each element is rebuilt through Spot.CREATOR, so Spot itself must be Parcelable.
        this.adSpotIDInfo = in.createTypedArrayList(Spot.CREATOR);
    }

    /**
     * Android finds this static field by name to rebuild ADDetail objects; newArray sizes arrays
     * when ADDetail values travel in typed lists.
     */
    public static final Parcelable.Creator<ADDetail> CREATOR = new Parcelable.Creator<ADDetail>() {
        @Override
        public ADDetail createFromParcel(Parcel source) {
            return new ADDetail(source);
        }

        @Override
        public ADDetail[] newArray(int size) {
            return new ADDetail[size];
        }
    };
}
