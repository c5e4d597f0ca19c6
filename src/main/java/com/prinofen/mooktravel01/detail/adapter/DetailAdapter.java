/*
 * Adapts a list of Spot items for a ListView. Each row shows the title, a distance when it is not
 * zero, a thumbnail and a type badge. Rows are recycled by keeping a ViewHolder in the row's tag,
 * so every field that can vary is set on each call to getView. The badge comes from getType, which
 * reduces the comma-separated keycode to a digit string that picks an image from the app's assets.
 */
package com.prinofen.mooktravel01.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.detail.model.theme.Spot;
import com.prinofen.mooktravel01.util.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class DetailAdapter extends BaseAdapter {
    /**
     * Kept as the given list; getCount and getView read it on each call rather than a snapshot.
     */
    private List<Spot> spots;

    public DetailAdapter(List<Spot> spots) {
        this.spots = spots;
    }

    @Override
    public int getCount() {
        return spots.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the Spot at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id of 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is built only when there is none to recycle; otherwise the holder stored in
        // the tag is reused.
        if (convertView == null) {
            // Inflated with the parent for layout parameters, but not attached, as the list
            // attaches rows itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.module_spotdetail, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.type = (ImageView) convertView.findViewById(R.id.type);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
            viewHolder.distance = (TextView) convertView.findViewById(R.id.distance);
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            viewHolder.layoutBg = (RelativeLayout) convertView.findViewById(R.id.layout_bg);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Spot s = spots.get(position);
        viewHolder.title.setText(s.getS_chname());
        // A distance of 0 hides the distance text, and any other shows it again on a reused row.
        // Values of 1000 and above are divided by 1000 before formatting.
        if (s.getDistance() != 0) {
            String distanceStr;
            if (s.getDistance() >= 1000) {
                distanceStr = String.format(parent.getContext().getString(R.string.detail_distance_km),s.getDistance()/1000);
            } else {
                distanceStr = String.format(parent.getContext().getString(R.string.detail_distance_m),s.getDistance());
            }
            viewHolder.distance.setText(distanceStr);
            viewHolder.distance.setVisibility(View.VISIBLE);
        } else {
            viewHolder.distance.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().displayImage(s.getPic_url(), viewHolder.image, MyApplication.getOptions());
        String pic;
        // For example keycode "1,2" becomes "12" and selects type_12.png; any string not listed,
        // such as "" or "32", falls to type_null.png.
        switch (getType(s.getS_keycode().split(","))) {
            case "1":
                pic = "type_1.png";
                break;
            case "2":
                pic = "type_3.png";
                break;
            case "3":
                pic = "type_2.png";
                break;
            case "12":
                pic = "type_12.png";
                break;
            case "13":
                pic = "type_13.png";
                break;
            case "23":
                pic = "type_23.png";
                break;
            case "123":
                pic = "type_all.png";
                break;
            default:
                pic = "type_null.png";
                break;
        }
        // The chosen file name is loaded through the same image loader, using an assets URI rather
        // than a network address.
        ImageLoader.getInstance().displayImage(String.format("assets://images/%s", pic), viewHolder.type, MyApplication.getOptions());
        return convertView;
    }

    /**
     * A "1" resets the result to "1" while "2" and "3" append, and other codes are ignored. So
     * "1,2,3" gives "123", "2,1" gives "1" because the "1" discards the earlier "2", and "3,2"
     * gives "32".
     */
    private String getType(String[] type) {
        String returnType = "";
        for (int i = 0; i < type.length; i++) {
            switch (type[i]) {
                case "1":
                    returnType = "1";
                    break;
                case "2":
                    returnType += "2";
                    break;
                case "3":
                    returnType += "3";
                    break;
            }
        }
        return returnType;
    }

    /**
     * Caches a row's child views so a recycled row does not repeat findViewById.
     */
    public class ViewHolder {
        TextView title;
        TextView distance;
        ImageView image;
        ImageView type;
        RelativeLayout layoutBg;
    }
}
