/*
 * Feeds an AdapterView either the districts or the categories of one ViewFilter, chosen once by
 * isArea. Count, item and row text all branch on the same flag, so they stay in step.
 */
package com.prinofen.mooktravel01.theme.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.theme.model.ViewFilter;

/**
 * 地區/類型篩選: isArea true lists the districts, false the categories, in list order.
 */
public class FilterAdapter extends BaseAdapter {
    private ViewFilter filter;
    private boolean isArea;

    public FilterAdapter(ViewFilter filter, boolean isArea) {
        this.filter = filter;
        this.isArea = isArea;
    }

    @Override
    public int getCount() {
        // With isArea true and 3 districts the list has 3 rows, whatever the category count.
        return isArea ? filter.getDistricts().size() : filter.getCategories().size();
    }

    @Override
    public Object getItem(int i) {
        return isArea ? filter.getDistricts().get(i) : filter.getCategories().get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, since rows have no stable key.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row is reused when one is given and inflated only otherwise; the title is
        // reset every time.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_theme_title, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.title)).setText(isArea
                ? filter.getDistricts().get(i).getD_chname() : filter.getCategories().get(i).getC_name());
        return view;
    }
}
