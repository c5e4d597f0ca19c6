/*
 * Gson maps the home page response onto three lists. Top10 and EditorChoice share the Top10Bean
 * shape, so one bean type and its setters serve both the banner and the picks. CountryList becomes
 * CountryListBean, which is Parcelable so a country can be passed in a Bundle or Intent. A key
 * missing from the response leaves its list null.
 */
package com.prinofen.mooktravel01.theme.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Home page data from appHome: the top-10 banner, the country grid and the editor's picks.
 */
public class Theme {
    @SerializedName("Top10")
    private List<Top10Bean> top10;
    @SerializedName("CountryList")
    private List<CountryListBean> countryList;
    @SerializedName("EditorChoice")
    private List<Top10Bean> editorChoice;

    public List<Top10Bean> getTop10() {
        return top10;
    }

    public List<CountryListBean> getCountryList() {
        return countryList;
    }

    public List<Top10Bean> getEditorChoice() {
        return editorChoice;
    }

    /**
     * A banner or pick. style selects the page (PageController), id or content its data.
     */
    public static class Top10Bean {
        @SerializedName("id")
        private String id;
        @SerializedName("title")
        private String title;
        @SerializedName("style")
        private String style;
        @SerializedName("content")
        private String content;
        @SerializedName("pic_url")
        private String picUrl;

        public String getId() {
            return id;
        }

        /**
         * The setters for id, style and content let a bean be built in code as well as parsed.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPicUrl() {
            return picUrl;
        }
    }

    /**
     * One country; coChname is the label ThemeCountryAdapter shows.
     */
    public static class CountryListBean implements Parcelable {
        @SerializedName("co_id")
        private String coId;
        @SerializedName("co_chname")
        private String coChname;

        public String getCoId() {
            return coId;
        }

        public String getCoChname() {
            return coChname;
        }

        @Override
        public int describeContents() {
            // 0, as the bean holds no file descriptors.
            return 0;
        }

        /**
         * Writes coId, then coChname. The Parcel constructor reads them back in this same order,
         * and changing one side alone would swap the values.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.coId);
            dest.writeString(this.coChname);
        }

        /**
         * Declared because the Parcel constructor removes Java's implicit no-arg constructor, and
         * code that calls new CountryListBean() relies on it.
         */
        public CountryListBean() {
        }

        protected CountryListBean(Parcel in) {
            this.coId = in.readString();
            this.coChname = in.readString();
        }

        /**
         * Android looks up this static CREATOR by name to rebuild beans from a Parcel; newArray
         * sizes arrays of them.
         */
        public static final Parcelable.Creator<CountryListBean> CREATOR = new Parcelable.Creator<CountryListBean>() {
            @Override
            public CountryListBean createFromParcel(Parcel source) {
                return new CountryListBean(source);
            }

            @Override
            public CountryListBean[] newArray(int size) {
                return new CountryListBean[size];
            }
        };
    }
}
