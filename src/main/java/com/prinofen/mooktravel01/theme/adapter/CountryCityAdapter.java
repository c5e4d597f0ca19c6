/*
 * Shows city names in a RecyclerView, one title row per CityListBean, and sends each row click
 * through the base adapter's listener by position.
 */
package com.prinofen.mooktravel01.theme.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.theme.model.CountryData;
import com.prinofen.mooktravel01.util.BaseRecyclerAdapter;

import java.util.List;

/**
 * 首都/熱門城市
 */
public class CountryCityAdapter extends BaseRecyclerAdapter {
    /**
     * Kept by reference, so the caller's later changes show after a notify call; a null list fails
     * in getItemCount.
     */
    private List<CountryData.CityListBean> cities;

    public CountryCityAdapter(List<CountryData.CityListBean> cities) {
        this.cities = cities;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching keeps the row's layout params and leaves
        // adding the row to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_theme_title, parent, false);
        return new CityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CityViewHolder) holder).title.setText(cities.get(position).getCiChname());
        // A recycled holder gets a new click bound to its current position each time it is reused.
        setOnclick(holder, position);
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    class CityViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public CityViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
