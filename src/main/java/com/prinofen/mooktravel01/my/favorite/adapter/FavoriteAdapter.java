/*
 * Feeds a list of favourite Spot records to a list view, one row per spot. getView reuses rows
 * through a ViewHolder kept in the view tag. It writes the spot's Chinese name and loads its
 * picture from its URL. It also picks a type badge from the assets folder by reducing the
 * comma-separated keycode to a string of digits with getType. Both image loads use the display
 * options from MyApplication.
 */
package com.prinofen.mooktravel01.my.favorite.adapter;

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

/**
 * 收藏的Adapter
 */

public class FavoriteAdapter extends BaseAdapter {

    /**
     * The list passed in is kept as is, and getCount and getView read it on each call.
     */
    private List<Spot> spots;
    public FavoriteAdapter(List<Spot> spots) {
        this.spots = spots;
    }

    @Override
    public int getCount() {
        return spots.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means there is no row to recycle. Inflate the spot layout without attaching
        // it to the parent, look up its child views once and keep them in the tag, so recycled
        // rows skip findViewById.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.module_spotdetail,
                    viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.type = (ImageView) view.findViewById(R.id.type);
            viewHolder.image = (ImageView) view.findViewById(R.id.image);
            viewHolder.distance = (TextView) view.findViewById(R.id.distance);
            viewHolder.title = (TextView) view.findViewById(R.id.title);
            viewHolder.layoutBg = (RelativeLayout) view.findViewById(R.id.layout_bg);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        Spot s = spots.get(i);
        viewHolder.title.setText(s.getS_chname());
        ImageLoader.getInstance().displayImage(s.getPic_url(),
                viewHolder.image, MyApplication.getOptions());

        String typeImageName;

        // For keycode "1,3" the split gives ["1","3"], getType returns "13" and the badge is
        // type_13.png. A lone "2" shows type_3.png and a lone "3" shows type_2.png. Any unmatched
        // result, including the empty string, falls to type_null.png.
        String[] keycode = s.getS_keycode().split(",");
        String type = getType(keycode);
        switch (type) {
            case "1":
                typeImageName = "type_1.png";
                break;
            case "2":
                typeImageName = "type_3.png";
                break;
            case "3":
                typeImageName = "type_2.png";
                break;
            case "12":
                typeImageName = "type_12.png";
                break;
            case "23":
                typeImageName = "type_23.png";
                break;
            case "13":
                typeImageName = "type_13.png";
                break;
            case "123":
                typeImageName = "type_all.png";
                break;
            default:
                typeImageName = "type_null.png";
                break;

        }

        ImageLoader.getInstance().displayImage(String.format("assets://images/%s", typeImageName),
                viewHolder.type, MyApplication.getOptions());

        return view;
    }

    /**
     * Builds the badge key by scanning tokens in order: "2" and "3" append, "1" replaces
     * everything so far with "1", and other tokens are ignored. So "2,1,3" yields "13", "2,2"
     * yields "22" (no badge match), and an empty keycode splits to [""] and yields "".
     */
    private String getType(String[] type) {
        String typeStr = "";
        for (int j = 0; j < type.length; j++) {
            switch (type[j]) {
                case "1":
                    typeStr = "1";
                    break;
                case "2":
                    typeStr = typeStr + "2";
                    break;
                case "3":
                    typeStr = typeStr + "3";
                    break;
            }
        }
        return typeStr;
    }

    public class ViewHolder {
        ImageView image;
        TextView title;
        TextView distance;
        ImageView type;
        RelativeLayout layoutBg;
    }
}
