/*
 * Reuses CityAdapter's rows for the spots. After the parent has bound a row, this class writes the
 * spot's distance into the row's distance view, in kilometres at 1000 or more and in metres below
 * that.
 */
package com.prinofen.mooktravel01.theme.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.detail.model.theme.Spot;

import java.util.List;

/**
 * 廣告方案景點: the list_city row, with the distance dataSort put on each spot.
 */
public class ADAdapter extends CityAdapter {
    private Context context;
    private List<Spot> spots;

    public ADAdapter(Context context, List<Spot> spots) {
        super(context, spots);
        this.context = context;
        this.spots = spots;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The parent bind runs first, so the distance text set below replaces whatever the parent
        // left in that view.
        super.onBindViewHolder(holder, position);
        // Example: a distance of 2500 is at least 1000, so the km format receives 2500 / 1000 =
        // 2.5. A distance of 800 goes to the m format as 800.0.
        Float distance = spots.get(position).getDistance();
        // With no distance, the text stays as it was after super.onBindViewHolder.
        if (distance == null) return;
        if (distance >= 1000) {
            ((SpotViewHolder) holder).distance.setText(String.format(context.getString(R.string.detail_distance_km), distance / 1000));
        } else {
            ((SpotViewHolder) holder).distance.setText(String.format(context.getString(R.string.detail_distance_m), distance));
        }
    }
}
