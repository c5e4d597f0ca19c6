/*
 * Lists a country's plays in a RecyclerView as rows with a title and a city. Each row reads title
 * and cityName from a SpecListBean. A click reports the row position through the base adapter's
 * listener, and the caller maps that position back into its own list.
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
 * 國家頁玩法
 */
public class CountryPlayAdapter extends BaseRecyclerAdapter {
    private Context context;
    private List<CountryData.SpecListBean> plays;

    public CountryPlayAdapter(Context context, List<CountryData.SpecListBean> plays) {
        this.context = context;
        this.plays = plays;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_country_play, parent, false);
        return new PlayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds only PlayViewHolder.
        PlayViewHolder playHolder = (PlayViewHolder) holder;
        playHolder.title.setText(plays.get(position).getTitle());
        // cityName does not come from the server, so it has to be set on each bean before binding
        // for a city to show.
        playHolder.city.setText(plays.get(position).getCityName());
        setOnclick(holder, position);
    }

    @Override
    public int getItemCount() {
        return plays.size();
    }

    class PlayViewHolder extends RecyclerView.ViewHolder {
        TextView title, city;

        public PlayViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            city = (TextView) itemView.findViewById(R.id.city);
        }
    }
}
