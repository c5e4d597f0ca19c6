/*
 * Gson model of an activity list reply: actList holds, for each activity, its id, title, picture
 * URL and start and end times, all as strings.
 */
package com.prinofen.mooktravel01.lottery.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A list of lottery activities (running, not started, ended, or the user's won, not won and not
 * drawn ones).
 */
public class ActivitiesData {
    /**
     * Null when the reply has no actList.
     */
    @SerializedName("actList")
    private List<ActListBean> actList;

    public List<ActListBean> getActList() {
        return actList;
    }

    /**
     * Read-only; Gson fills the private fields directly. ActivitiesAdapter shows title, picUrl and
     * the two times.
     */
    public static class ActListBean {
        @SerializedName("actId")
        private String actId;
        @SerializedName("title")
        private String title;
        @SerializedName("picUrl")
        private String picUrl;
        /**
         * aSTime and aETime are the start and end times that ActivitiesAdapter joins with " ~ ".
         */
        @SerializedName("aSTime")
        private String aSTime;
        @SerializedName("aETime")
        private String aETime;

        public String getActId() {
            return actId;
        }

        public String getTitle() {
            return title;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getASTime() {
            return aSTime;
        }

        public String getAETime() {
            return aETime;
        }
    }
}
