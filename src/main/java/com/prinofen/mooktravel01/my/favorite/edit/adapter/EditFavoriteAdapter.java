/*
 * Adapts the editable favourite list, extending ArrayAdapter so rows support the remove and insert
 * used while dragging. Each row shows the spot's name, picture and a type badge chosen from its
 * comma-separated keycode, as in FavoriteAdapter. Its delete button reports the spot to an
 * OnDeleteListener set by the owning screen.
 */
package com.prinofen.mooktravel01.my.favorite.edit.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.detail.model.theme.Spot;
import com.prinofen.mooktravel01.util.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class EditFavoriteAdapter extends ArrayAdapter<Spot> {

    /**
     * The same list handed to the superclass; getView reads spots from it by position.
     */
    private List<Spot> spots;
    private OnDeleteListener listener;

    public EditFavoriteAdapter(Context context, int resource,
                               List<Spot> spots) {
        // Passing R.id.title makes ArrayAdapter inflate the row resource and write each spot's
        // toString into the title view. getView then overwrites that text with the Chinese name.
        super(context, resource, R.id.title, spots);
        this.spots = spots;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = super.getView(position, convertView, parent);
        ViewHolder viewHolder;
        // ArrayAdapter returns convertView itself when recycling, so that row already holds a
        // ViewHolder in its tag. A different view is a fresh inflation that needs its holder
        // built.
        if (view == convertView || view == null) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            viewHolder = new ViewHolder();
            viewHolder.type = (ImageView) view.findViewById(R.id.type);
            viewHolder.image = (ImageView) view.findViewById(R.id.image);
            viewHolder.distance = (TextView) view.findViewById(R.id.distance);
            viewHolder.title = (TextView) view.findViewById(R.id.title);
            viewHolder.layoutBg = (RelativeLayout) view.findViewById(R.id.layout_bg);
            viewHolder.delete = (Button) view.findViewById(R.id.delete);

            view.setTag(viewHolder);
        }

        final Spot s = spots.get(position);
        viewHolder.title.setText(s.getS_chname());
        ImageLoader.getInstance().displayImage(s.getPic_url(),
                viewHolder.image, MyApplication.getOptions());

        String typeImageName;

        // Same badge rules as in getType below: keycode "2,3" gives "23" and type_23.png, and no
        // match falls back to type_null.png.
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

        // A new listener per bind captures this row's spot, so a recycled row deletes the spot it
        // now shows. setOnDeleteListener must run before the first tap.
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.listener(s);
            }
        });

        return view;
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    /**
     * Same scan as in FavoriteAdapter: "2" and "3" append in token order, "1" resets the key to
     * "1", and other tokens are skipped. So "3,2" gives "32", which matches no badge.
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
        Button delete;
    }

    /**
     * Implemented by EditFavoriteFragment to remove, refresh and save when a row's delete button
     * is tapped.
     */
    public interface OnDeleteListener {
        void listener(Spot spot);
    }

}
