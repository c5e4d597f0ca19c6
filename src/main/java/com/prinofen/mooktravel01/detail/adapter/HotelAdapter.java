/*
 * Turns a list of Hotel objects into RecyclerView rows that show each hotel's name. Row clicks are
 * set up per position through BaseRecyclerAdapter.setOnclick. The row holder is package-visible so
 * that HotelTopAdapter can reuse it for its hotel rows.
 */
package com.prinofen.mooktravel01.detail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.detail.model.spot.Hotel;
import com.prinofen.mooktravel01.util.BaseRecyclerAdapter;

import java.util.List;

/**
 * 住宿列表
 */
public class HotelAdapter extends BaseRecyclerAdapter {
    private Context context;
    /**
     * Held by reference, not copied: changes the caller makes to this list appear once the
     * RecyclerView is told to refresh.
     */
    private List<Hotel> hotels;

    public HotelAdapter(Context context, List<Hotel> hotels) {
        this.context = context;
        this.hotels = hotels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches rows itself; passing parent
        // still lets list_hotel's root layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_hotel, parent, false);
        return new HotelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((HotelViewHolder) holder).name.setText(hotels.get(position).getHotelName());
        // Hooks the row up for item clicks through the base class; the position is passed so the
        // handler knows which hotel was tapped.
        setOnclick(holder, position);
    }

    @Override
    public int getItemCount() {
        // One row per hotel; an empty list shows no rows.
        return hotels.size();
    }

    /**
     * Static, so it holds no reference to an adapter, which lets HotelTopAdapter build it
     * directly.
     */
    static class HotelViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        HotelViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
        }
    }
}
