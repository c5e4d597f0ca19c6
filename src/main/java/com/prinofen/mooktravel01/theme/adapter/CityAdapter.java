/*
 * Binds a list of Spot records into cards inflated from list_city, one card per position, through
 * SpotViewHolder. onBindViewHolder fills in the title, the ad background, an optional parent
 * title, a photo loaded with Glide, and a type icon taken from the app's assets with ImageLoader.
 * When a user Location was passed to the constructor, it also shows the straight-line distance to
 * the spot. The icon comes from getType, which folds the spot's comma-separated keycode into a
 * combined code string. Click handling is handed to setOnclick of the base class.
 */
package com.prinofen.mooktravel01.theme.adapter;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.detail.model.theme.Spot;
import com.prinofen.mooktravel01.util.BaseRecyclerAdapter;
import com.prinofen.mooktravel01.util.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 景點資訊
 */

public class CityAdapter extends BaseRecyclerAdapter {

    /**
     * Used for colour lookup, string formats and Glide; the spot list is held as given, so
     * getItemCount follows its current size.
     */
    private Context context;
    private List<Spot> spots;
    /**
     * Null when the two-argument constructor is used; in that case no distance text is written.
     */
    private Location userLocation = null;

    /**
     * Caches each card's views once per inflation so that binding does not repeat findViewById.
     */
    class SpotViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView type;
        TextView title, distance;

        LinearLayout parentLayout;
        TextView parentTitle;

        RelativeLayout layoutBg;

        public SpotViewHolder(View itemView) {
            super(itemView);

            type = (ImageView) itemView.findViewById(R.id.type);
            image = (ImageView) itemView.findViewById(R.id.image);
            distance = (TextView) itemView.findViewById(R.id.distance);

            title = (TextView) itemView.findViewById(R.id.title);
            layoutBg = (RelativeLayout) itemView.findViewById(R.id.layout_bg);

            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            parentTitle = (TextView) itemView.findViewById(R.id.parent_title);
        }
    }

    public CityAdapter(Context context, List<Spot> spots) {
        this.context = context;
        this.spots = spots;
    }

    /**
     * Supplying a location turns on the distance line in every bound card.
     */
    public CityAdapter(Context context, List<Spot> spots, Location location) {
        this.context = context;
        this.spots = spots;
        this.userLocation = location;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_city, parent, false);
        return new SpotViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Spot spot  = spots.get(position);
        SpotViewHolder spotHolder = (SpotViewHolder) holder;

        String typeImageName = "";

        spotHolder.title.setText(spot.getS_chname());

        // Ad spots ("1") get the location_ad_bg colour, and every other spot is set back to white
        // explicitly, because recycled cards would otherwise keep an earlier spot's background.
        if (spot.getIsAD().equals("1")) {
            spotHolder.layoutBg.setBackgroundColor(ContextCompat.getColor(context, R.color.location_ad_bg));
        } else {
            spotHolder.layoutBg.setBackgroundColor(Color.WHITE);
        }

        // The parent block is hidden when the title is null or empty; both branches set visibility
        // so a recycled card never shows a stale parent.
        if (spot.getParent_title() != null && spot.getParent_title().length() > 0) {
            spotHolder.parentLayout.setVisibility(View.VISIBLE);
            spotHolder.parentTitle.setText(spot.getParent_title());
        } else {
            spotHolder.parentLayout.setVisibility(View.GONE);
        }

        // no_pic is shown until the photo loads.
        Glide.with(context).load(spot.getPic_url()).placeholder(R.drawable.no_pic).into(spotHolder.image);

        // Combined codes map to icon files; any code not listed, including the empty string from a
        // keycode with no 1, 2 or 3, falls back to type_null.png.
        switch (getType(spot.getS_keycode().split(","))) {
            case "1":
                typeImageName = "type_1.png";
                break;
            case "3":
                typeImageName = "type_2.png";
                break;
            case "2":
                typeImageName = "type_3.png";
                break;
            case "12":
                typeImageName = "type_12.png";
                break;
            case "13":
                typeImageName = "type_13.png";
                break;
            case "23":
                typeImageName = "type_23.png";
                break;
            case "123":
                typeImageName = "type_all.png";
                break;
            default:
                typeImageName = "type_null.png";
        }


        if (userLocation != null) {
            //如果使用者有定位位置... 計算取得兩個座標之間的直線距離... 並顯示出來
            Location poi = new Location("POI");
            poi.setLatitude(spot.getLatitude());
            poi.setLongitude(spot.getLongitude());

            // distanceTo returns metres. For example, 2500 m is at least 1000, so it becomes 2.5
            // and uses the km format, while 640 m stays in metres.
            double distance = userLocation.distanceTo(poi);
            if (distance >= 1000) {
                distance = distance / 1000;
                spotHolder.distance.setText(String.format(context.getString(R.string.detail_distance_km), distance));
            } else {
                spotHolder.distance.setText(String.format(context.getString(R.string.detail_distance_m), distance));
            }
        }

        // Loads the chosen file from the images folder in the app's assets.
        ImageLoader.getInstance().displayImage(String.format("assets://images/%s", typeImageName), spotHolder.type, MyApplication.getOptions());

        setOnclick(spotHolder, position);
    }

    @Override
    public int getItemCount() {
        return spots.size();
    }

    /**
     * Builds the type code from keycode tokens compared exactly: "1" resets the result to "1",
     * while "2" and "3" append. So "2,1,3" goes "2", then "1", then "13", and "1,2,3" gives "123".
     * "3,2" gives "32" and a repeat such as "2,2" gives "22", and the caller's switch matches
     * neither. An input with no matching tokens returns "".
     */
    private String getType(String[] types){
        String tmp = "";
        for (int i = 0; i < types.length; i ++) {
            switch (types[i]) {
                case "1":
                    tmp = "1";
                    break;
                case "2":
                    tmp += "2";
                    break;
                case "3":
                    tmp += "3";
                    break;
            }
        }
        return tmp;
    }
}
