/*
 * Shows each Spot of a list as an editable row with a 1-based number, a title, a picture, an
 * optional distance, a type icon built from the spot's comma-separated key codes, and a delete
 * button. getView reuses the holder stored on recycled rows and fills it from the spot at that
 * position. Delete clicks go to the listener set through setOnDeleteListener.
 */
package com.prinofen.mooktravel01.my.mytravel.detail.edit.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.detail.model.theme.Spot;
import com.prinofen.mooktravel01.util.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class EditMyTravelDetailAdapter extends ArrayAdapter<Spot> {

    private OnDeleteListener listener;
    /**
     * The same list handed to the superclass. Rows read spots from it by position, so it must stay
     * in step with the adapter's data.
     */
    private List<Spot> spots;

    public EditMyTravelDetailAdapter(@NonNull Context context, List<Spot> objects) {
        super(context, R.layout.list_traveldetailedit, R.id.title, objects);
        spots = objects;
    }

    @NonNull
    @Override
    public View getView(final int position, final View convertView, ViewGroup parent) {
        // ArrayAdapter either hands back convertView for reuse or inflates list_traveldetailedit.
        // A view equal to convertView therefore already carries a SpotViewHolder as its tag.
        View view = super.getView(position, convertView, parent);
        SpotViewHolder holder;
        if (view == convertView || view == null) {
            holder = (SpotViewHolder) view.getTag();
        } else {
            holder = new SpotViewHolder();
            holder.distance = (TextView) view.findViewById(R.id.distance);
            holder.image = (ImageView) view.findViewById(R.id.image);
            holder.type = (ImageView) view.findViewById(R.id.type);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.number = (TextView) view.findViewById(R.id.number);
            holder.delete = (Button) view.findViewById(R.id.delete);
            view.setTag(holder);
        }
        Spot spot = spots.get(position);
        // A null or zero distance hides the field. At 1000 or more the km string gets the distance
        // divided by 1000, so 1500 takes the km branch while 800 takes the m branch unchanged.
        if (spot.getDistance() != null && spot.getDistance() != 0) {
            String distance;
            holder.distance.setVisibility(View.VISIBLE);
            if (spot.getDistance() >= 1000) {
                distance = String.format(parent
                                .getContext()
                                .getString(R.string.detail_distance_km),
                        spot.getDistance() / 1000);
            } else
                distance = String.format(parent
                        .getContext()
                        .getString(R.string.detail_distance_m), spot.getDistance());
            holder.distance.setText(distance);
        } else
            holder.distance.setVisibility(View.GONE);
        // The row number is 1-based, so position 0 shows "1".
        holder.number.setText(String.valueOf(position + 1));
        holder.title.setText(spot.getS_chname());
        ImageLoader.getInstance().displayImage(spot.getPic_url(), holder.image,
                MyApplication.getOptions());
        // Codes with no case below keep type_null.png, for example an empty string, "32" or "22".
        // The codes "1,2,3" give "123" and so type_all.png.
        String image = "type_null.png";
        String type = getType(spot.getS_keycode().split(","));
        switch (type) {
            case "1":
                image = "type_1.png";
                break;
            case "2":
                image = "type_3.png";
                break;
            case "3":
                image = "type_2.png";
                break;
            case "12":
                image = "type_12.png";
                break;
            case "13":
                image = "type_13.png";
                break;
            case "23":
                image = "type_23.png";
                break;
            case "123":
                image = "type_all.png";
                break;
        }
        ImageLoader.getInstance().displayImage(String.format("assets://images/%s", image),
                holder.type, MyApplication.getOptions());
        // The click listener is replaced on every bind, so a recycled row deletes the spot now at
        // its position. setOnDeleteListener must have been called before any click, because
        // listener is used without a check.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.listener(spots.get(position));
            }
        });
        return view;
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    public interface OnDeleteListener {
        void listener(Spot spot);
    }

    /**
     * Caches the row's child views. It is stored as the row's tag, so a recycled row skips the
     * findViewById lookups.
     */
    public class SpotViewHolder {
        TextView distance;
        ImageView image;
        ImageView type;
        TextView title;
        TextView number;
        Button delete;
    }

    /**
     * Folds the codes into one string: "2" and "3" append, "1" starts over, and anything else is
     * ignored. Tracing "2,1,3" gives "2", then "1", then "13".
     */
    private String getType(String[] type) {
        String types = "";
        for (int i = 0; i < type.length; i++) {
            switch (type[i]) {
                case "1":
                    // "1" restarts the combined code
                    types = "1";
                    break;
                case "2":
                    types += "2";
                    break;
                case "3":
                    types += "3";
                    break;
            }
        }
        return types;
    }
}
