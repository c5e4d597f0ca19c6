/*
 * Shows each MyTravel's title in a list_travel row. A recycled row is filled again instead of
 * inflating a new one, and each item's id is its position.
 */
package com.prinofen.mooktravel01.my.mytravel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.my.mytravel.model.MyTravel;

import java.util.List;

/**
 * 我的旅程列表. The caller's list is kept by reference, so rows follow it after
 * notifyDataSetChanged.
 */
public class TravelAdapter extends BaseAdapter {

    private List<MyTravel> myTravels;

    public TravelAdapter(List<MyTravel> myTravels) {
        this.myTravels = myTravels;
    }

    @Override
    public int getCount() {
        return myTravels.size();
    }

    @Override
    public Object getItem(int position) {
        return myTravels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes when the list is reordered or an earlier
        // item is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when none is recycled. attachToRoot is false because the ListView
        // attaches the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_travel, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.title)).setText(myTravels.get(position).getTitle());
        return convertView;
    }
}
