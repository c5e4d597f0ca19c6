package com.prinofen.mooktravel01.lottery.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of joining a lottery: -99 not won (box: failed), -1 missed (box: ended), 1 or 2 won.
 */
public class LotteryResult {
    @SerializedName("Result")
    private int result;

    public int getResult() {
        return result;
    }
}
