/*
 * Wraps the list of hot keywords that Gson reads from the "HotKeywordList" JSON key, and makes the
 * wrapper Parcelable. Each entry is a Serializable bean holding an id and a keyword string.
 * writeList stores the entries in the parcel, and the Parcel constructor reads them back into a
 * fresh list.
 */
package com.prinofen.mooktravel01.theme.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotKeyword implements Parcelable{
    @SerializedName("HotKeywordList")
    private List<HotKeywordListBean> HotKeywordList;

    public List<HotKeywordListBean> getHotKeywordList() {
        return HotKeywordList;
    }

    public void setHotKeywordList(List<HotKeywordListBean> HotKeywordList) {
        this.HotKeywordList = HotKeywordList;
    }

    /**
     * The bean is Serializable rather than Parcelable, and that is what lets Parcel.writeList
     * store it.
     */
    public static class HotKeywordListBean implements Serializable{
        @SerializedName("id")
        private String id;
        @SerializedName("keyword")
        private String keyword;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.HotKeywordList);
    }

    public HotKeyword() {
    }

    protected HotKeyword(Parcel in) {
        // The list must exist before readList fills it. Because it is created here, a restored
        // object never has a null list. The bean's class loader is passed so the entries can be
        // resolved.
        this.HotKeywordList = new ArrayList<HotKeywordListBean>();
        in.readList(this.HotKeywordList, HotKeywordListBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<HotKeyword> CREATOR = new Parcelable.Creator<HotKeyword>() {
        @Override
        public HotKeyword createFromParcel(Parcel source) {
            return new HotKeyword(source);
        }

        @Override
        public HotKeyword[] newArray(int size) {
            return new HotKeyword[size];
        }
    };
}
