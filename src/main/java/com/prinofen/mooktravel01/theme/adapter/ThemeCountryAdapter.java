/*
 * Fills the home page country list: each CountryListBean becomes a row showing its name. A click
 * reports the row position through the base adapter's listener, and the caller uses the same list
 * to turn that position back into a country.
 */
package com.prinofen.mooktravel01.theme.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.theme.model.Theme;
import com.prinofen.mooktravel01.util.BaseRecyclerAdapter;

import java.util.List;

/**
 * 首頁國家列表
 */
public class ThemeCountryAdapter extends BaseRecyclerAdapter {
    private Context context;
    private List<Theme.CountryListBean> countries;

    public ThemeCountryAdapter(Context context, List<Theme.CountryListBean> countries) {
        this.context = context;
        this.countries = countries;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates list_theme_country against parent without attaching, so the layout manager
        // sizes and adds the cell.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_theme_country, parent, false);
        return new CountryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CountryViewHolder) holder).title.setText(countries.get(position).getCoChname());
        setOnclick(holder, position);
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    class CountryViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public CountryViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
