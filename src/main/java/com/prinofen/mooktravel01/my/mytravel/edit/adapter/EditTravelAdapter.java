/*
 * Shows editable travel rows in list_traveledit and reports a tap on a row's delete button, with
 * that row's MyTravel and position, to an OnDeleteListener. The caller supplies the listener
 * through setOnDeleteListener. Rows are built and recycled by ArrayAdapter and then titled from
 * the same list.
 */
package com.prinofen.mooktravel01.my.mytravel.edit.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.my.mytravel.model.MyTravel;

import java.util.List;

/**
 * Editable travel list. ArrayAdapter holds the caller's list itself, so the fragment's edits to
 * that list show after notifyDataSetChanged. Each row's delete button is reported through
 * OnDeleteListener.
 */
public class EditTravelAdapter extends ArrayAdapter<MyTravel> {

    private List<MyTravel> myTravels;
    private OnDeleteListener listener;

    public EditTravelAdapter(Context context, List<MyTravel> myTravels) {
        // ArrayAdapter inflates list_traveledit and puts each item's toString into R.id.title.
        // getView then overwrites that text with getTitle.
        super(context, R.layout.list_traveledit, R.id.title, myTravels);
        this.myTravels = myTravels;
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // super.getView does the inflation or recycling and the first text fill.
        View view = super.getView(position, convertView, parent);
        // travel and position are captured on each bind, so a recycled row's delete button reports
        // the item it currently shows.
        final MyTravel travel = myTravels.get(position);
        ((TextView) view.findViewById(R.id.title)).setText(travel.getTitle());
        view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener has no null check, so setOnDeleteListener must be called before any
                // delete button can be tapped.
                listener.listener(travel, position);
            }
        });
        return view;
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    public interface OnDeleteListener {
        void listener(MyTravel travel, int position);
    }
}
