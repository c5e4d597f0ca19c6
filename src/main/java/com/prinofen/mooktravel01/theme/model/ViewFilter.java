/*
 * Gson fills districts from DistrictList and categories from Category. FilterAdapter shows one
 * list or the other, and a missing key leaves that list null.
 */
package com.prinofen.mooktravel01.theme.model;

import com.google.gson.annotations.SerializedName;
import com.prinofen.mooktravel01.my.model.Category;
import com.prinofen.mooktravel01.my.model.District;

import java.util.List;

/**
 * Districts and categories a city's spots can be filtered by (getDistAndCategory).
 */
public class ViewFilter {
    @SerializedName("DistrictList")
    private List<District> districts;
    @SerializedName("Category")
    private List<Category> categories;

    public List<District> getDistricts() {
        return districts;
    }

    public List<Category> getCategories() {
        return categories;
    }
}
