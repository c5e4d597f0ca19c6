/*
 * Gson model of one lottery activity that can also travel through a Bundle as a Parcelable. Gson
 * fills the private fields from the reply by their SerializedName keys, and the class offers
 * getters only. writeToParcel and the Parcel constructor move the same 22 values, 17 strings, 4
 * ints and the picture list, in one fixed order. PicListBean parcels its one picUrl the same way,
 * so the typed list round-trips.
 */
package com.prinofen.mooktravel01.lottery.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A lottery activity (actDetail) with its prizes' pictures and the user's join state. Passed on
 * to the winner form in a Bundle.
 */
public class LotteryDetail implements Parcelable {
    @SerializedName("title")
    private String title;
    /**
     * Start, end, deadline and server times are "yyyy-MM-dd HH:mm:ss".
     */
    @SerializedName("aSTime")
    private String aSTime;
    /**
     * aETime, deadline and systemTime are strings, left unparsed here.
     */
    @SerializedName("aETime")
    private String aETime;
    @SerializedName("deadline")
    private String deadline;
    @SerializedName("systemTime")
    private String systemTime;
    /**
     * "0" no winner form, "1" name and email, "2" name, address and phone.
     */
    @SerializedName("feedback")
    private String feedback;
    /**
     * Both quotas are strings here; callers must parse them before doing any arithmetic on them.
     */
    @SerializedName("maxQuota")
    private String maxQuota;
    @SerializedName("usedQuota")
    private String usedQuota;
    /**
     * "1" grab, "2" box, "3" chance.
     */
    @SerializedName("type")
    private String type;
    @SerializedName("description")
    private String description;
    @SerializedName("rules")
    private String rules;
    /**
     * "1" quiz (answer), "2" web page (url).
     */
    @SerializedName("question")
    private String question;
    @SerializedName("answer")
    private String answer;
    @SerializedName("url")
    private String url;
    @SerializedName("actPrize")
    private String actPrize;
    @SerializedName("actId")
    private String actId;
    /**
     * winnerID is what a UserInfo's id is set from when the winner form is sent.
     */
    @SerializedName("winnerID")
    private String winnerID;
    /**
     * 1 shows the quantity left.
     */
    @SerializedName("showQuota")
    private int showQuota;
    /**
     * 1 not started, 2 running, 3 ended.
     */
    @SerializedName("actStatus")
    private int actStatus;
    /**
     * -1 not joined, 0 joined, 1 or 2 won.
     */
    @SerializedName("joinStatus")
    private int joinStatus;
    /**
     * 1 when the winner form was sent.
     */
    @SerializedName("feedbackStatus")
    private int feedbackStatus;
    /**
     * Null when the reply has no picList; it still parcels as null.
     */
    @SerializedName("picList")
    private List<PicListBean> picList;

    public String getTitle() {
        return title;
    }

    public String getASTime() {
        return aSTime;
    }

    public String getAETime() {
        return aETime;
    }

    public String getDeadline() {
        return deadline;
    }

    public String getSystemTime() {
        return systemTime;
    }

    public String getFeedback() {
        return feedback;
    }

    public String getMaxQuota() {
        return maxQuota;
    }

    public String getUsedQuota() {
        return usedQuota;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public String getRules() {
        return rules;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public String getUrl() {
        return url;
    }

    public String getActPrize() {
        return actPrize;
    }

    public String getActId() {
        return actId;
    }

    public String getWinnerID() {
        return winnerID;
    }

    public int getShowQuota() {
        return showQuota;
    }

    public int getActStatus() {
        return actStatus;
    }

    public int getJoinStatus() {
        return joinStatus;
    }

    public int getFeedbackStatus() {
        return feedbackStatus;
    }

    /**
     * The returned list is the field itself, so changes to it change this object.
     */
    public List<PicListBean> getPicList() {
        return picList;
    }

    /**
     * Holds one picture URL; parcels as a single string.
     */
    public static class PicListBean implements Parcelable {
        @SerializedName("picUrl")
        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The one string written here must be the one read in the Parcel constructor below.
            dest.writeString(this.picUrl);
        }

        /**
         * The no-argument constructor is what Gson uses to create beans from JSON.
         */
        public PicListBean() {
        }

        protected PicListBean(Parcel in) {
            this.picUrl = in.readString();
        }

        /**
         * Android finds the Parcelable factory by this public static CREATOR field, so its name
         * and modifiers must stay.
         */
        public static final Parcelable.Creator<PicListBean> CREATOR = new Parcelable.Creator<PicListBean>() {
            @Override
            public PicListBean createFromParcel(Parcel source) {
                return new PicListBean(source);
            }

            @Override
            public PicListBean[] newArray(int size) {
                return new PicListBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.aSTime);
        dest.writeString(this.aETime);
        dest.writeString(this.deadline);
        dest.writeString(this.systemTime);
        dest.writeString(this.feedback);
        dest.writeString(this.maxQuota);
        dest.writeString(this.usedQuota);
        dest.writeString(this.type);
        dest.writeString(this.description);
        dest.writeString(this.rules);
        dest.writeString(this.question);
        dest.writeString(this.answer);
        dest.writeString(this.url);
        dest.writeString(this.actPrize);
        dest.writeString(this.actId);
        dest.writeString(this.winnerID);
        dest.writeInt(this.showQuota);
        dest.writeInt(this.actStatus);
        dest.writeInt(this.joinStatus);
        dest.writeInt(this.feedbackStatus);
        // writeTypedList marks a null list with -1, which createTypedArrayList reads back as null.
        dest.writeTypedList(this.picList);
    }

    /**
     * Needed by Gson, since the Parcel constructor is the only other constructor.
     */
    public LotteryDetail() {
    }

    /**
     * Only CREATOR calls this; it reads values back in exactly the write order, so each one lands
     * in the right field.
     */
    protected LotteryDetail(Parcel in) {
        this.title = in.readString();
        this.aSTime = in.readString();
        this.aETime = in.readString();
        this.deadline = in.readString();
        this.systemTime = in.readString();
        this.feedback = in.readString();
        this.maxQuota = in.readString();
        this.usedQuota = in.readString();
        this.type = in.readString();
        this.description = in.readString();
        this.rules = in.readString();
        this.question = in.readString();
        this.answer = in.readString();
        this.url = in.readString();
        this.actPrize = in.readString();
        this.actId = in.readString();
        this.winnerID = in.readString();
        this.showQuota = in.readInt();
        this.actStatus = in.readInt();
        this.joinStatus = in.readInt();
        this.feedbackStatus = in.readInt();
        // Uses PicListBean.CREATOR, so each element is rebuilt from the string its writeToParcel
        // wrote.
        this.picList = in.createTypedArrayList(PicListBean.CREATOR);
    }

    /**
     * Lets a Bundle rebuild the object, for example with getParcelable, on the receiving side.
     */
    public static final Parcelable.Creator<LotteryDetail> CREATOR = new Parcelable.Creator<LotteryDetail>() {
        @Override
        public LotteryDetail createFromParcel(Parcel source) {
            return new LotteryDetail(source);
        }

        @Override
        public LotteryDetail[] newArray(int size) {
            return new LotteryDetail[size];
        }
    };
}
