/*
 * Holds a theme record decoded from JSON with Gson; it is not Parcelable. Most fields map to JSON
 * keys of the same name, and only spec_section and the keys inside SpecSectionBean are renamed
 * with @SerializedName. Content comes in two shapes. One is five numbered groups of flat fields
 * (descNN, spotsnNN, picNN, picNN_url, urlNN, telNN), each paired with a spotsNN list of Spot. The
 * other is a specSection list whose elements carry the same keys plus their own Spot list. Keys
 * missing from the JSON leave fields at Java defaults: null for objects and 0 for act_status.
 */
package com.prinofen.mooktravel01.detail.model.theme;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Has only the implicit no-arg constructor. Adding another constructor without also declaring a
 * no-arg one removes it.
 */
public class ThemeDetail {

    /**
     * Fields from id to html_url are plain strings filled from the same-named JSON keys, with no
     * checks or conversion here.
     */
    private String id;
    private String title;
    private String country;
    private String area;
    private String city;
    private String type;
    private String top;
    private String serial;
    private String keyword;
    private String html;
    private String html_url;
    /**
     * Starts group 01 of five parallel groups. Each group uses the same six key names with its
     * number as a suffix, and spots01 holds the Spot list for the same number. The number is part
     * of every JSON key name, so a group 06 would need six new fields, a spots06 list and their
     * accessors.
     */
    private String desc01;
    private String spotsn01;
    private String pic01;
    private String pic01_url;
    private String url01;
    private String tel01;
    private String desc02;
    private String spotsn02;
    private String pic02;
    private String pic02_url;
    private String url02;
    private String tel02;
    private String desc03;
    private String spotsn03;
    private String pic03;
    private String pic03_url;
    private String url03;
    private String tel03;
    private String desc04;
    private String spotsn04;
    private String pic04;
    private String pic04_url;
    private String url04;
    private String tel04;
    private String desc05;
    private String spotsn05;
    private String pic05;
    private String pic05_url;
    private String url05;
    private String tel05;
    /**
     * The JSON key is spec_section while the Java field is specSection. Without the annotation,
     * Gson's default naming would look for a key named specSection and leave this list null.
     */
    @SerializedName("spec_section")
    private List<SpecSectionBean> specSection;
    /**
     * The only primitive field: a JSON number decodes into it, and when the key is absent it stays
     * 0, so a 0 cannot be told apart from a missing value.
     */
    private int act_status;
    private String act_id;
    /**
     * Gson builds each Spot in these lists from its JSON object, not through Spot's Parcel
     * constructor. Only JSON keys that match Spot's field names are filled, so distance stays null
     * unless the JSON has a distance key.
     */
    private List<Spot> spots01;
    private List<Spot> spots02;
    private List<Spot> spots03;
    private List<Spot> spots04;
    private List<Spot> spots05;

    public String getAct_id() {
        return act_id;
    }

    public void setAct_id(String act_id) {
        this.act_id = act_id;
    }

    public int getAct_status() {
        return act_status;
    }

    public void setAct_status(int act_status) {
        this.act_status = act_status;
    }

    /**
     * Returns the stored list itself, or null when the key was absent from the JSON.
     */
    public List<Spot> getSpots01() {
        return spots01;
    }

    public void setSpots01(List<Spot> spots01) {
        this.spots01 = spots01;
    }

    public List<Spot> getSpots02() {
        return spots02;
    }

    public void setSpots02(List<Spot> spots02) {
        this.spots02 = spots02;
    }

    public List<Spot> getSpots03() {
        return spots03;
    }

    public void setSpots03(List<Spot> spots03) {
        this.spots03 = spots03;
    }

    public List<Spot> getSpots04() {
        return spots04;
    }

    public void setSpots04(List<Spot> spots04) {
        this.spots04 = spots04;
    }

    public List<Spot> getSpots05() {
        return spots05;
    }

    public void setSpots05(List<Spot> spots05) {
        this.spots05 = spots05;
    }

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

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public String getHtml_url() {
        return html_url;
    }

    public void setHtml_url(String html_url) {
        this.html_url = html_url;
    }

    public String getDesc01() {
        return desc01;
    }

    public void setDesc01(String desc01) {
        this.desc01 = desc01;
    }

    public String getSpotsn01() {
        return spotsn01;
    }

    public void setSpotsn01(String spotsn01) {
        this.spotsn01 = spotsn01;
    }

    public String getPic01() {
        return pic01;
    }

    public void setPic01(String pic01) {
        this.pic01 = pic01;
    }

    public String getPic01_url() {
        return pic01_url;
    }

    public void setPic01_url(String pic01_url) {
        this.pic01_url = pic01_url;
    }

    public String getUrl01() {
        return url01;
    }

    public void setUrl01(String url01) {
        this.url01 = url01;
    }

    public String getTel01() {
        return tel01;
    }

    public void setTel01(String tel01) {
        this.tel01 = tel01;
    }

    public String getDesc02() {
        return desc02;
    }

    public void setDesc02(String desc02) {
        this.desc02 = desc02;
    }

    public String getSpotsn02() {
        return spotsn02;
    }

    public void setSpotsn02(String spotsn02) {
        this.spotsn02 = spotsn02;
    }

    public String getPic02() {
        return pic02;
    }

    public void setPic02(String pic02) {
        this.pic02 = pic02;
    }

    public String getPic02_url() {
        return pic02_url;
    }

    public void setPic02_url(String pic02_url) {
        this.pic02_url = pic02_url;
    }

    public String getUrl02() {
        return url02;
    }

    public void setUrl02(String url02) {
        this.url02 = url02;
    }

    public String getTel02() {
        return tel02;
    }

    public void setTel02(String tel02) {
        this.tel02 = tel02;
    }

    public String getDesc03() {
        return desc03;
    }

    public void setDesc03(String desc03) {
        this.desc03 = desc03;
    }

    public String getSpotsn03() {
        return spotsn03;
    }

    public void setSpotsn03(String spotsn03) {
        this.spotsn03 = spotsn03;
    }

    public String getPic03() {
        return pic03;
    }

    public void setPic03(String pic03) {
        this.pic03 = pic03;
    }

    public String getPic03_url() {
        return pic03_url;
    }

    public void setPic03_url(String pic03_url) {
        this.pic03_url = pic03_url;
    }

    public String getUrl03() {
        return url03;
    }

    public void setUrl03(String url03) {
        this.url03 = url03;
    }

    public String getTel03() {
        return tel03;
    }

    public void setTel03(String tel03) {
        this.tel03 = tel03;
    }

    public String getDesc04() {
        return desc04;
    }

    public void setDesc04(String desc04) {
        this.desc04 = desc04;
    }

    public String getSpotsn04() {
        return spotsn04;
    }

    public void setSpotsn04(String spotsn04) {
        this.spotsn04 = spotsn04;
    }

    public String getPic04() {
        return pic04;
    }

    public void setPic04(String pic04) {
        this.pic04 = pic04;
    }

    public String getPic04_url() {
        return pic04_url;
    }

    public void setPic04_url(String pic04_url) {
        this.pic04_url = pic04_url;
    }

    public String getUrl04() {
        return url04;
    }

    public void setUrl04(String url04) {
        this.url04 = url04;
    }

    public String getTel04() {
        return tel04;
    }

    public void setTel04(String tel04) {
        this.tel04 = tel04;
    }

    public String getDesc05() {
        return desc05;
    }

    public void setDesc05(String desc05) {
        this.desc05 = desc05;
    }

    public String getSpotsn05() {
        return spotsn05;
    }

    public void setSpotsn05(String spotsn05) {
        this.spotsn05 = spotsn05;
    }

    public String getPic05() {
        return pic05;
    }

    public void setPic05(String pic05) {
        this.pic05 = pic05;
    }

    public String getPic05_url() {
        return pic05_url;
    }

    public void setPic05_url(String pic05_url) {
        this.pic05_url = pic05_url;
    }

    public String getUrl05() {
        return url05;
    }

    public void setUrl05(String url05) {
        this.url05 = url05;
    }

    public String getTel05() {
        return tel05;
    }

    public void setTel05(String tel05) {
        this.tel05 = tel05;
    }

    public List<SpecSectionBean> getSpecSection() {
        return specSection;
    }

    public void setSpecSection(List<SpecSectionBean> specSection) {
        this.specSection = specSection;
    }

    /**
     * One element of spec_section. It carries the same keys as a numbered group (description,
     * spotsn, pic, pic_url, url, tel) plus spotsn_info, its own Spot list. Because it is static,
     * it can be created without an enclosing ThemeDetail instance.
     */
    public static class SpecSectionBean {
        /**
         * The Java field is idX but the JSON key is id. The accessors keep the idX name, so code
         * reading this object calls getIdX.
         */
        @SerializedName("id")
        private String idX;
        @SerializedName("description")
        private String description;
        /**
         * spotsn arrives as a string separate from spotsnInfo; Gson fills each from its own key
         * and does not link the two.
         */
        @SerializedName("spotsn")
        private String spotsn;
        @SerializedName("pic")
        private String pic;
        @SerializedName("pic_url")
        private String picUrl;
        @SerializedName("url")
        private String url;
        @SerializedName("tel")
        private String tel;
        /**
         * Decoded from spotsn_info: null if the key is absent, and an empty list if the JSON array
         * is empty.
         */
        @SerializedName("spotsn_info")
        private List<Spot> spotsnInfo;

        public String getIdX() {
            return idX;
        }

        public void setIdX(String idX) {
            this.idX = idX;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getSpotsn() {
            return spotsn;
        }

        public void setSpotsn(String spotsn) {
            this.spotsn = spotsn;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        /**
         * Returns the stored list, not a copy, so edits through it change this bean.
         */
        public List<Spot> getSpotsnInfo() {
            return spotsnInfo;
        }

        public void setSpotsnInfo(List<Spot> spotsnInfo) {
            this.spotsnInfo = spotsnInfo;
        }


    }
}
