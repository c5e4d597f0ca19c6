/*
 * Holds seven string fields for one picture entry and lets Android pass it between components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two must stay in step. The
 * public no-arg constructor leaves every field null, and writeString and readString carry a null
 * through unchanged.
 */
package com.prinofen.mooktravel01.detail.model.spot;

import android.os.Parcel;
import android.os.Parcelable;

public class PicList implements Parcelable {

    private String si_id;
    private String si_file;
    private String pic_url;
    private String is_front;
    private String si_copyright;
    private String si_name;
    private String si_contents;

    public String getSi_id() {
        return si_id;
    }

    public void setSi_id(String si_id) {
        this.si_id = si_id;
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

    public String getIs_front() {
        return is_front;
    }

    public void setIs_front(String is_front) {
        this.is_front = is_front;
    }

    public String getSi_copyright() {
        return si_copyright;
    }

    public void setSi_copyright(String si_copyright) {
        this.si_copyright = si_copyright;
    }

    public String getSi_name() {
        return si_name;
    }

    public void setSi_name(String si_name) {
        this.si_name = si_name;
    }

    public String getSi_contents() {
        return si_contents;
    }

    public void setSi_contents(String si_contents) {
        this.si_contents = si_contents;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel carries no field names, so this order is the format: si_id, si_file, pic_url,
        // is_front, si_copyright, si_name, si_contents. Adding, removing or reordering a field
        // means making the same change in the Parcel constructor, or every later field is read
        // into the wrong slot.
        dest.writeString(this.si_id);
        dest.writeString(this.si_file);
        dest.writeString(this.pic_url);
        dest.writeString(this.is_front);
        dest.writeString(this.si_copyright);
        dest.writeString(this.si_name);
        dest.writeString(this.si_contents);
    }

    public PicList() {

    }

    /**
     * Protected, so outside code reaches it through CREATOR; it reads positionally and must mirror
     * writeToParcel exactly.
     */
    protected PicList(Parcel in) {
        this.si_id = in.readString();
        this.si_file = in.readString();
        this.pic_url = in.readString();
        this.is_front = in.readString();
        this.si_copyright = in.readString();
        this.si_name = in.readString();
        this.si_contents = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances and arrays, and SpotDetail
     * passes it to createTypedArrayList to restore its picture list.
     */
    public static final Parcelable.Creator<PicList> CREATOR = new Parcelable.Creator<PicList>() {
        @Override
        public PicList createFromParcel(Parcel source) {
            return new PicList(source);
        }

        @Override
        public PicList[] newArray(int size) {
            return new PicList[size];
        }
    };
}
