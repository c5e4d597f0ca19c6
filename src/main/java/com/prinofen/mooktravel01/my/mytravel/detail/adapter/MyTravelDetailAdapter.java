/*
 * Feeds a list view with one row per spot of a saved trip, inflating the row layout only when no
 * recycled view is offered and caching its child views in a holder stored as the view's tag. Each
 * row shows the spot's order number, name, remote picture, its distance when one is set, and a
 * category icon from the app's assets. The icon is chosen by folding the spot's comma-separated
 * key code into a short combined code in getType and matching it against a fixed table.
 */
package com.prinofen.mooktravel01.my.mytravel.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.detail.model.theme.Spot;
import com.prinofen.mooktravel01.util.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Description : 我的旅程看板景點列表
 */

public class MyTravelDetailAdapter extends BaseAdapter {

    /**
     * Held by reference, so rows follow later changes to this list once the adapter is notified.
     */
    private List<Spot> spots;

    public MyTravelDetailAdapter(List<Spot> spots) {
        this.spots = spots;
    }

    @Override
    public int getCount() {
        return spots.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself, boxed, not the Spot; anything needing the spot must index the
        // list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpotViewHolder spotViewHolder;
        // A recycled row reuses the holder from its tag, so findViewById runs only when a row is
        // first inflated.
        if (convertView == null) {
            spotViewHolder = new SpotViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_traveldetail, parent, false);

            spotViewHolder.distance = (TextView) convertView.findViewById(R.id.distance);
            spotViewHolder.image = (ImageView) convertView.findViewById(R.id.image);
            spotViewHolder.type = (ImageView) convertView.findViewById(R.id.type);
            spotViewHolder.title = (TextView) convertView.findViewById(R.id.title);
            spotViewHolder.number = (TextView) convertView.findViewById(R.id.number);
            convertView.setTag(spotViewHolder);
        } else {
            spotViewHolder = (SpotViewHolder) convertView.getTag();
        }

        // Visibility is set in both branches because a recycled row may still show an earlier
        // spot's distance; a null or zero distance hides the view.
        Spot spot = spots.get(position);

        // 設定距離
        if (spot.getDistance() != null && spot.getDistance() != 0) {
            spotViewHolder.distance.setVisibility(View.VISIBLE);

            String distanceText;
            // From 1000 up, the value divided by 1000 goes into the km string, so 2500 is passed
            // as 2500 / 1000; smaller values go into the metre string unchanged.
            if (spot.getDistance() >= 1000) {
                distanceText = String.format(parent.getContext().getString(R.string.detail_distance_km), spot.getDistance() / 1000);
            } else {
                distanceText = String.format(parent.getContext().getString(R.string.detail_distance_m), spot.getDistance());
            }

            spotViewHolder.distance.setText(distanceText);
        } else {
            spotViewHolder.distance.setVisibility(View.GONE);
        }

        // 景點序號
        spotViewHolder.number.setText(String.valueOf(position + 1));
        // 景點名稱
        spotViewHolder.title.setText(spot.getS_chname());
        // 景點圖片
        ImageLoader.getInstance().displayImage(spot.getPic_url(), spotViewHolder.image, MyApplication.getOptions());
        // 景點類型
        String typeImage;
        // Any combined code not listed, such as an empty key code or a repeated digit giving "22",
        // falls through to type_null.png.
        switch (getType(spot.getS_keycode().split(","))) {
            case "12":
                typeImage = "type_12.png";
                break;
            case "1":
                typeImage = "type_1.png";
                break;
            case "2":
                typeImage = "type_3.png";
                break;
            case "3":
                typeImage = "type_2.png";
                break;
            case "23":
                typeImage = "type_23.png";
                break;
            case "13":
                typeImage = "type_13.png";
                break;
            case "123":
                typeImage = "type_all.png";
                break;
            default:
                typeImage = "type_null.png";
                break;
        }
        // Category icons come from the assets images folder through the same loader and options
        // used for the remote picture.
        ImageLoader.getInstance().displayImage(String.format("assets://images/%s", typeImage),
                spotViewHolder.type, MyApplication.getOptions());

        return convertView;
    }

    /**
     * 取得景點種類
     *
     * @param type s_keycode
     */
    private String getType(String[] type) {
        // Starts empty, so a key code with none of the digits 1, 2 or 3 yields "".
        String spotType = "";
        for (int i = 0; i < type.length; i++) {
            // "1" replaces what was built so far while "2" and "3" append, so order matters:
            // "1,2,3" gives "123", "2,1" gives "1", and "3,2" gives "32", which matches no case.
            switch (type[i]) {
                case "1":
                    spotType = "1";
                    break;
                case "2":
                    spotType += "2";
                    break;
                case "3":
                    spotType += "3";
                    break;
            }
        }
        return spotType;
    }

    /**
     * Cached child views of one row, created once per inflated row and read back from the view's
     * tag.
     */
    public class SpotViewHolder {
        TextView distance;
        ImageView image;
        ImageView type;
        TextView title;
        TextView number;
    }
}
