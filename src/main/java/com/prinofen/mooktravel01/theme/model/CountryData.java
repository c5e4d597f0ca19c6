/*
 * Gson maps the country page response onto four lists: plays, ads, cities and ad timers. Each
 * field takes the JSON key named in its @SerializedName, so a key absent from the response leaves
 * the field null and its getter returns null. The nested beans hold only strings. SpecListBean
 * also carries a cityName that the page fills in later, which CountryPlayAdapter shows beside the
 * title.
 */
package com.prinofen.mooktravel01.theme.model;

import com.google.gson.annotations.SerializedName;
import com.prinofen.mooktravel01.detail.model.ADTimer;

import java.util.List;

/**
 * Country page data from countryInfo: plays, ads, cities and the full-screen ad timers.
 */
public class CountryData {
    /**
     * The annotation, not the field name, sets the JSON key, so a field can be renamed without
     * changing what it reads.
     */
    @SerializedName("SpecList")
    private List<SpecListBean> specList;
    @SerializedName("ADList")
    private List<ADListBean> ADList;
    @SerializedName("CityList")
    private List<CityListBean> cityList;
    @SerializedName("AD_TIMER")
    private List<ADTimer> adTimers;

    public List<SpecListBean> getSpecList() {
        return specList;
    }

    public List<ADListBean> getADList() {
        return ADList;
    }

    public List<CityListBean> getCityList() {
        return cityList;
    }

    public List<ADTimer> getAdTimers() {
        return adTimers;
    }

    /**
     * One play; CountryPlayAdapter shows its title and cityName.
     */
    public static class SpecListBean {
        @SerializedName("id")
        private String id;
        @SerializedName("title")
        private String title;
        @SerializedName("type")
        private String type;
        /**
         * Comma-separated city ids; the first one names the city shown.
         */
        @SerializedName("city")
        private String city;
        /**
         * Set by the country page, not sent by the server.
         */
        private String cityName;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getCity() {
            return city;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }
    }

    /**
     * One ad entry, filled straight from the JSON keys of the same names.
     */
    public static class ADListBean {
        @SerializedName("id")
        private String id;
        @SerializedName("title")
        private String title;
        /**
         * Empty when the ad opens its AD plan page instead of a web page.
         */
        @SerializedName("url")
        private String url;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * One city; ci_chname is the name CountryCityAdapter shows, and ci_id, a_id, area and city
     * stay in the bean for whoever handles the click.
     */
    public static class CityListBean {
        @SerializedName("ci_id")
        private String ciId;
        @SerializedName("ci_chname")
        private String ciChname;
        /**
         * Area and city names hold "NONE" when not applicable.
         */
        @SerializedName("area")
        private String area;
        @SerializedName("city")
        private String city;
        @SerializedName("a_id")
        private String aId;

        public String getCiId() {
            return ciId;
        }

        public String getCiChname() {
            return ciChname;
        }

        public String getArea() {
            return area;
        }

        public String getCity() {
            return city;
        }

        public String getAId() {
            return aId;
        }
    }
}
