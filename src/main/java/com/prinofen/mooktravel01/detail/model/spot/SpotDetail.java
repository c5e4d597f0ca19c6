/*
 * Carries the full record of one spot as plain strings plus a list of PicList pictures, and lets
 * Android pass it between components as a Parcelable. Each string is written with writeString and
 * the picture list last with writeTypedList. The Parcel constructor reads them back in the same
 * sequence, using PicList.CREATOR to rebuild each picture. Parcel order, not declaration order, is
 * what counts: s_country is declared apart from its neighbours, yet it is written fifteenth, right
 * after s_enname, and read back at that same point.
 */
package com.prinofen.mooktravel01.detail.model.spot;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A fresh instance is filled only through the no-arg constructor and setters, and every field
 * starts null, including picLists.
 */
public class SpotDetail implements Parcelable {

    /**
     * Every scalar field is a String, s_latitude and s_longitude included; this class never parses
     * or checks them, so any numeric use is left to the caller.
     */
    private String s_id;
    private String s_latitude;
    private String s_longitude;
    /**
     * s_tel0 to s_tel4 are five independent fields with no array behind them, so a sixth slot
     * would need a field, an accessor pair and a matching line in both parcel methods.
     */
    private String s_tel0;
    private String s_tel1;
    private String s_tel2;
    private String s_tel3;
    private String s_tel4;
    private String s_code;
    private String s_pcode;
    private String s_scode;
    private String s_keycode;
    private String s_chname;
    private String s_enname;
    private String s_country;
    private String s_ogname;

    public String getS_country() {
        return s_country;
    }

    public void setS_country(String s_country) {
        this.s_country = s_country;
    }

    private String s_price;
    private String s_chadr;
    private String s_enadr;
    private String s_ogadr;
    private String s_opentime;
    /**
     * Like the phone slots, s_url0 to s_url4 are five separate strings, each written and read on
     * its own.
     */
    private String s_url0;
    private String s_url1;
    private String s_url2;
    private String s_url3;
    private String s_url4;
    private String s_special;
    private String s_note;
    private String s_transport;
    private String s_contents;
    private String isAD;
    /**
     * May be null, and the parcel round trip keeps it null: writeTypedList writes a -1 length
     * marker, for which createTypedArrayList returns null. An empty list comes back as an empty
     * ArrayList.
     */
    private List<PicList> picLists;

    /**
     * Returns the stored list object itself, so changes a caller makes to it show up in this
     * instance.
     */
    public List<PicList> getPicLists() {
        return picLists;
    }

    public void setPicLists(List<PicList> picLists) {
        this.picLists = picLists;
    }

    public String getS_id() {
        return s_id;
    }

    public void setS_id(String s_id) {
        this.s_id = s_id;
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

    public String getS_tel0() {
        return s_tel0;
    }

    public void setS_tel0(String s_tel0) {
        this.s_tel0 = s_tel0;
    }

    public String getS_tel1() {
        return s_tel1;
    }

    public void setS_tel1(String s_tel1) {
        this.s_tel1 = s_tel1;
    }

    public String getS_tel2() {
        return s_tel2;
    }

    public void setS_tel2(String s_tel2) {
        this.s_tel2 = s_tel2;
    }

    public String getS_tel3() {
        return s_tel3;
    }

    public void setS_tel3(String s_tel3) {
        this.s_tel3 = s_tel3;
    }

    public String getS_tel4() {
        return s_tel4;
    }

    public void setS_tel4(String s_tel4) {
        this.s_tel4 = s_tel4;
    }

    public String getS_code() {
        return s_code;
    }

    public void setS_code(String s_code) {
        this.s_code = s_code;
    }

    public String getS_pcode() {
        return s_pcode;
    }

    public void setS_pcode(String s_pcode) {
        this.s_pcode = s_pcode;
    }

    public String getS_scode() {
        return s_scode;
    }

    public void setS_scode(String s_scode) {
        this.s_scode = s_scode;
    }

    public String getS_keycode() {
        return s_keycode;
    }

    public void setS_keycode(String s_keycode) {
        this.s_keycode = s_keycode;
    }

    public String getS_chname() {
        return s_chname;
    }

    public void setS_chname(String s_chname) {
        this.s_chname = s_chname;
    }

    public String getS_enname() {
        return s_enname;
    }

    public void setS_enname(String s_enname) {
        this.s_enname = s_enname;
    }

    public String getS_ogname() {
        return s_ogname;
    }

    public void setS_ogname(String s_ogname) {
        this.s_ogname = s_ogname;
    }

    public String getS_price() {
        return s_price;
    }

    public void setS_price(String s_price) {
        this.s_price = s_price;
    }

    public String getS_chadr() {
        return s_chadr;
    }

    public void setS_chadr(String s_chadr) {
        this.s_chadr = s_chadr;
    }

    public String getS_enadr() {
        return s_enadr;
    }

    public void setS_enadr(String s_enadr) {
        this.s_enadr = s_enadr;
    }

    public String getS_ogadr() {
        return s_ogadr;
    }

    public void setS_ogadr(String s_ogadr) {
        this.s_ogadr = s_ogadr;
    }

    public String getS_opentime() {
        return s_opentime;
    }

    public void setS_opentime(String s_opentime) {
        this.s_opentime = s_opentime;
    }

    public String getS_url0() {
        return s_url0;
    }

    public void setS_url0(String s_url0) {
        this.s_url0 = s_url0;
    }

    public String getS_url1() {
        return s_url1;
    }

    public void setS_url1(String s_url1) {
        this.s_url1 = s_url1;
    }

    public String getS_url2() {
        return s_url2;
    }

    public void setS_url2(String s_url2) {
        this.s_url2 = s_url2;
    }

    public String getS_url3() {
        return s_url3;
    }

    public void setS_url3(String s_url3) {
        this.s_url3 = s_url3;
    }

    public String getS_url4() {
        return s_url4;
    }

    public void setS_url4(String s_url4) {
        this.s_url4 = s_url4;
    }

    public String getS_special() {
        return s_special;
    }

    public void setS_special(String s_special) {
        this.s_special = s_special;
    }

    public String getS_note() {
        return s_note;
    }

    public void setS_note(String s_note) {
        this.s_note = s_note;
    }

    public String getS_transport() {
        return s_transport;
    }

    public void setS_transport(String s_transport) {
        this.s_transport = s_transport;
    }

    public String getS_contents() {
        return s_contents;
    }

    public void setS_contents(String s_contents) {
        this.s_contents = s_contents;
    }

    public String getIsAD() {
        return isAD;
    }

    public void setIsAD(String isAD) {
        this.isAD = isAD;
    }

    /**
     * Leaves all fields null. It has to be declared explicitly, because declaring the Parcel
     * constructor removes Java's implicit no-arg constructor.
     */
    public SpotDetail() {

    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor; the PicList elements also report 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is 31 strings ending with isAD, then the typed picture list. Any change here
        // must be made at the same position in the Parcel constructor.
        dest.writeString(this.s_id);
        dest.writeString(this.s_latitude);
        dest.writeString(this.s_longitude);
        dest.writeString(this.s_tel0);
        dest.writeString(this.s_tel1);
        dest.writeString(this.s_tel2);
        dest.writeString(this.s_tel3);
        dest.writeString(this.s_tel4);
        dest.writeString(this.s_code);
        dest.writeString(this.s_pcode);
        dest.writeString(this.s_scode);
        dest.writeString(this.s_keycode);
        dest.writeString(this.s_chname);
        dest.writeString(this.s_enname);
        dest.writeString(this.s_country);
        dest.writeString(this.s_ogname);
        dest.writeString(this.s_price);
        dest.writeString(this.s_chadr);
        dest.writeString(this.s_enadr);
        dest.writeString(this.s_ogadr);
        dest.writeString(this.s_opentime);
        dest.writeString(this.s_url0);
        dest.writeString(this.s_url1);
        dest.writeString(this.s_url2);
        dest.writeString(this.s_url3);
        dest.writeString(this.s_url4);
        dest.writeString(this.s_special);
        dest.writeString(this.s_note);
        dest.writeString(this.s_transport);
        dest.writeString(this.s_contents);
        dest.writeString(this.isAD);
        // Writes the size and then each PicList through its own writeToParcel, so PicList's field
        // order becomes part of this object's parcel layout too.
        dest.writeTypedList(this.picLists);
    }

    /**
     * Mirrors writeToParcel line for line. Reading one field fewer, or in another order, shifts
     * every later value, and the picture list at the end would then be read from the wrong bytes.
     */
    protected SpotDetail(Parcel in) {
        this.s_id = in.readString();
        this.s_latitude = in.readString();
        this.s_longitude = in.readString();
        this.s_tel0 = in.readString();
        this.s_tel1 = in.readString();
        this.s_tel2 = in.readString();
        this.s_tel3 = in.readString();
        this.s_tel4 = in.readString();
        this.s_code = in.readString();
        this.s_pcode = in.readString();
        this.s_scode = in.readString();
        this.s_keycode = in.readString();
        this.s_chname = in.readString();
        this.s_enname = in.readString();
        this.s_country = in.readString();
        this.s_ogname = in.readString();
        this.s_price = in.readString();
        this.s_chadr = in.readString();
        this.s_enadr = in.readString();
        this.s_ogadr = in.readString();
        this.s_opentime = in.readString();
        this.s_url0 = in.readString();
        this.s_url1 = in.readString();
        this.s_url2 = in.readString();
        this.s_url3 = in.readString();
        this.s_url4 = in.readString();
        this.s_special = in.readString();
        this.s_note = in.readString();
        this.s_transport = in.readString();
        this.s_contents = in.readString();
        this.isAD = in.readString();
        // Each element is rebuilt by PicList.CREATOR, and the result is an ArrayList whatever List
        // type was stored before writing.
        this.picLists = in.createTypedArrayList(PicList.CREATOR);
    }

    /**
     * Android looks up this static field by name to rebuild SpotDetail objects and arrays of them.
     */
    public static final Parcelable.Creator<SpotDetail> CREATOR = new Parcelable.Creator<SpotDetail>() {
        @Override
        public SpotDetail createFromParcel(Parcel source) {
            return new SpotDetail(source);
        }

        @Override
        public SpotDetail[] newArray(int size) {
            return new SpotDetail[size];
        }
    };
}
