/*
 * Lists the country page's ads as list_theme_title rows showing each ad's title. Taps go through
 * BaseRecyclerAdapter's setOnclick with the row's position, set again on every bind.
 */
package com.prinofen.mooktravel01.theme.adapter;

import android.content.Context;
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
 * 國家頁廣告
 */
public class CountryADAdapter extends BaseRecyclerAdapter {
    private Context context;
    private List<CountryData.ADListBean> ads;

    public CountryADAdapter(Context context, List<CountryData.ADListBean> ads) {
        this.context = context;
        this.ads = ads;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_theme_title, parent, false);
        return new ADViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ADViewHolder) holder).title.setText(ads.get(position).getTitle());
        // Called on every bind so a recycled holder reports the position it now shows.
        setOnclick(holder, position);
    }

    @Override
    public int getItemCount() {
        // The count is read from the caller's list on each call, so it tracks that list.
        return ads.size();
    }

    /**
     * The holder finds the title view once when the row is created, so binds only set its text.
     */
    class ADViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public ADViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
