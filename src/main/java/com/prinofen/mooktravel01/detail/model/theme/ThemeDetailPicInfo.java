package com.prinofen.mooktravel01.detail.model.theme;

import java.util.List;

/**
 * A special with its pictures and texts, set by DetailConnect from "pic_info" when the special
 * has that form.
 */
public class ThemeDetailPicInfo extends ThemeDetail {
    private List<PicInfo> picInfos;

    public List<PicInfo> getPicInfos() {
        return picInfos;
    }

    public void setPicInfos(List<PicInfo> picInfos) {
        this.picInfos = picInfos;
    }
}
