/*
 * Feeds a RecyclerView whose first row is a live map and whose remaining rows are ad spots
 * followed by nearby spots. getItemViewType marks position 0 as the map row, and
 * onCreateViewHolder inflates a MapViewHolder or a SpotViewHolder to match. onBindViewHolder turns
 * each later position into an index into ads or ls, and setSpotViewHolderData fills the title,
 * background, distance text, photo and category badge. The map row draws markers only for the
 * entries of ls, once the map is ready. Row taps go to the OnItemClickListener, which must be set
 * before any row is tapped.
 */
package com.prinofen.mooktravel01.location.adapter;

import android.location.Location;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.location.model.ADSpot;
import com.prinofen.mooktravel01.location.model.LocationSpot;
import com.prinofen.mooktravel01.util.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class LocationNearbyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Zoom level for the map row's first camera move, centred on myPosition.
     */
    private final int ZOOM_SIZE = 13;
    private Fragment fragment;
    private Location myPosition;
    private List<LocationSpot> ls;
    private List<ADSpot> ads;

    /**
     * Reports row taps. The map row sends isMap true with position 0. Spot rows send false with
     * their adapter position, which still counts the map row and the ad rows.
     */
    public interface OnItemClickListener {
        void onItemClick(boolean isMap, int position);
    }

    private OnItemClickListener listener;
    /**
     * When true and ls.get(0) has a non-empty keycode, that spot gets the main pin with its info
     * window open instead of a category icon.
     */
    private boolean isChangeFirstIcon;

    public LocationNearbyAdapter(Fragment fragment, Location myPosition, List<LocationSpot> ls, List<ADSpot> ads, boolean isChangeFirstIcon) {
        this.ls = ls;
        this.ads = ads;
        this.fragment = fragment;
        this.myPosition = myPosition;
        this.isChangeFirstIcon = isChangeFirstIcon;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder mViewHolder;
        View view;
        // View type 0 comes only from position 0 (see getItemViewType), so every other row uses
        // the spot layout.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_map_location, parent, false);
            mViewHolder = new MapViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.module_spotdetail, parent, false);
            mViewHolder = new SpotViewHolder(view);
        }
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only taps on the map row's mask view are reported. The map itself is set up once, in
        // MapViewHolder's constructor, and not on each bind.
        if (holder instanceof MapViewHolder) {
            (((MapViewHolder) holder)).view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(true, 0);
                }
            });
        } else if (holder instanceof SpotViewHolder) {
            String isAD;
            String image_url;
            String title;
            double distance;
            String S_KeyCode;
            // Position 0 is the map, so positions 1..ads.size() are ads and the rest are spots.
            // With 2 ads and 3 spots, positions 1 and 2 read ads.get(0) and ads.get(1), and
            // position 3 reads ls.get(3 - 2 - 1) = ls.get(0).
            if (position <= ads.size()) {
                ADSpot adSpot = this.ads.get(position - 1);

                isAD = adSpot.getIsAD();
                image_url = adSpot.getPic_url();
                title = adSpot.getS_chname();
                // s_distance must be a numeric string, since parseDouble throws on null or
                // non-numeric text.
                distance = Double.parseDouble(adSpot.getS_distance());
                S_KeyCode = adSpot.getS_keycode();
            } else {
                LocationSpot locationSpot = this.ls.get(position - this.ads.size() - 1);
                isAD = locationSpot.getIsAD();
                image_url = locationSpot.getPic_url();
                title = locationSpot.getS_chname();
                distance = Double.parseDouble(locationSpot.getS_distance());
                S_KeyCode = locationSpot.getS_keycode();
            }

            setSpotViewHolderData((SpotViewHolder) holder, isAD, image_url, title, distance, S_KeyCode);

            // position is captured at bind time, so the listener receives the position this row
            // was bound with.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(false, position);
                }
            });

            // Each spot row is forced to full width and 80 dp in height. The 7 margins are raw
            // pixels and are not converted by dpToPx.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    dpToPx(80));
            layoutParams.setMargins(7, 0, 7, 0);
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
    }

    @Override
    public int getItemCount() {
        // One map row plus every ad and every spot. Empty ads and ls lists still give the single
        // map row.
        return this.ls.size() + 1 + this.ads.size();
    }

    /**
     * type holds the spot's comma-separated keycode string and is used only to choose the category
     * badge.
     */
    private void setSpotViewHolderData(SpotViewHolder holder, String isAD, String pic, String title, double distance, String type) {
        String imageName;
        holder.title.setText(title);

        // Both branches set a background, so a recycled row that showed an ad does not keep the ad
        // colour when it is rebound to an ordinary spot. isAD must be non-null.
        if (isAD.equals("1")) {
            holder.layoutBg.setBackgroundColor(ContextCompat.getColor(fragment.getActivity(), R.color.location_ad_bg));
        } else {
            holder.layoutBg.setBackgroundResource(R.drawable.list_selector_spotdetail);
        }

        // Distances of 1000 metres or more are shown in kilometres: 2500 becomes 2.5 for the km
        // format string, while 850 stays 850 with the metre format.
        if (distance >= 1000) {
            holder.distance.setText(String.format(fragment.getString(R.string.detail_distance_km), distance / 1000));
        } else {
            holder.distance.setText(String.format(fragment.getString(R.string.detail_distance_m), distance));
        }

        ImageLoader.getInstance().displayImage(pic,
                holder.image,
                MyApplication.getOptions());
        String[] Type = type.split(",");

        // getType reduces the codes to a string built from 1, 2 and 3. Results not listed here,
        // such as "32" or an empty string, fall back to type_null.png.
        switch (getType(Type)) {
            case "1":
                imageName = "type_1.png";
                break;
            case "2":
                imageName = "type_3.png";
                break;
            case "3":
                imageName = "type_2.png";
                break;
            case "12":
                imageName = "type_12.png";
                break;
            case "13":
                imageName = "type_13.png";
                break;
            case "23":
                imageName = "type_23.png";
                break;
            case "123":
                imageName = "type_all.png";
                break;
            default:
                imageName = "type_null.png";
        }
        // Badges are loaded from the app's assets folder through the same ImageLoader used for the
        // photo.
        ImageLoader.getInstance().displayImage(String.format("assets://images/%s", imageName),
                holder.type,
                MyApplication.getOptions());
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class SpotViewHolder extends RecyclerView.ViewHolder {
        /**
         * arrow is hidden for every spot row in the constructor.
         */
        ImageView type, image, arrow;
        TextView distance;
        TextView title;
        RelativeLayout layoutBg;

        public SpotViewHolder(View itemView) {
            super(itemView);
            this.type = (ImageView) itemView.findViewById(R.id.type);
            this.image = (ImageView) itemView.findViewById(R.id.image);
            this.arrow = (ImageView) itemView.findViewById(R.id.imageView);
            this.distance = (TextView) itemView.findViewById(R.id.distance);
            this.title = (TextView) itemView.findViewById(R.id.title);
            layoutBg = (RelativeLayout) itemView.findViewById(R.id.layout_bg);
            arrow.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Holds the single map row. Its MapView is created and resumed in the constructor and draws
     * its markers once onMapReady runs.
     */
    class MapViewHolder extends RecyclerView.ViewHolder implements OnMapReadyCallback {
        View view;
        MapView map;
        GoogleMap gMap;

        public MapViewHolder(View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.map_mask);
            map = (MapView) itemView.findViewById(R.id.mapImageView);
            if (map != null) {
                // MapView needs its lifecycle forwarded by hand. onCreate must run before
                // getMapAsync, and onResume lets the map render inside the list. No saved state is
                // passed.
                map.onCreate(null);
                map.onResume();
                map.getMapAsync(this);
            }
        }

        @Override
        public void onMapReady(GoogleMap googleMap) {
            MapsInitializer.initialize(fragment.getActivity());
            gMap = googleMap;
            // myPosition must be non-null by the time the map is ready.
            gMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(myPosition.getLatitude(), myPosition.getLongitude()), ZOOM_SIZE));
            // One MarkerOptions is reused for every spot, and each addMarker reads its current
            // icon and position. A spot whose first code is not 1 to 4 therefore keeps the icon
            // set for an earlier spot, or the default marker if none has been set yet.
            MarkerOptions option = new MarkerOptions();

            for (int i = 0; i < ls.size(); i++) {
                LocationSpot s = ls.get(i);
                // Spots with a null or empty keycode get no marker. Only the first comma-separated
                // code picks the icon.
                if (s.getS_keycode() != null && s.getS_keycode().length() > 0) {
                    String st = s.getS_keycode().split(",")[0];

                    switch (st) {
                        case "1":
                            option.icon(BitmapDescriptorFactory.fromResource(R.drawable.view_icon));
                            break;
                        case "2":
                            option.icon(BitmapDescriptorFactory.fromResource(R.drawable.shopping_icon));
                            break;
                        case "3":
                            option.icon(BitmapDescriptorFactory.fromResource(R.drawable.restaurant_icon));
                            break;
                        case "4":
                            option.icon(BitmapDescriptorFactory.fromResource(R.drawable.hotel_icon));
                            break;
                        default:
                            break;
                    }

                    // The main pin applies only when the first spot also has a keycode, because
                    // this check sits inside the keycode test.
                    if (isChangeFirstIcon && i == 0) {
                        LatLng firstPosition = new LatLng(s.getLatitude(), s.getLongitude());
                        Marker firstMarker = gMap.addMarker(new MarkerOptions()
                                .position(firstPosition)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_main))
                                .title(s.getTitle()));
                        firstMarker.showInfoWindow();
                    } else {
                        option.position(new LatLng(s.getLatitude(), s.getLongitude()));
                        gMap.addMarker(option);
                    }

                }
            }
        }
    }

    //dp px轉換
    private int dpToPx(int dp) {
        // Converts using the screen density: 80 dp at density 2.0 gives 160 px. The fragment must
        // be attached for getResources to work.
        float density = fragment.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * Builds a badge key from the codes. "1" resets the result to "1", "2" and "3" append to it,
     * and other codes are ignored. For {"2","1","3"} the result goes "2", then "1", then "13". For
     * {"1","2"} it is "12".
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
}
