/*
 * Shows one travel spot: its text details, photos, map pin, weather, related spots, expert
 * articles, nearby hotels and ads, plus actions for favorites, trips, reports and navigation.
 * Setup runs in a chain. onCreateView binds the views and calls init, which connects the location
 * API client and starts the map. onConnected resolves the user location and calls setDetailData,
 * whose callback builds the screen. Follow-up master and hotel lists arrive as EventBus maps in
 * onConnectSuccess, which is registered only between onResume and onPause. The fields spot,
 * spotDetail and spotLocation are filled during loading and read later by the click handlers.
 */
package com.prinofen.mooktravel01.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.prinofen.mooktravel01.MainActivity;
import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.connnect.ConnectInfo;
import com.prinofen.mooktravel01.connnect.detail.SpotDetailConnect;
import com.prinofen.mooktravel01.connnect.hit.HitConnect;
import com.prinofen.mooktravel01.detail.adapter.HotelTopAdapter;
import com.prinofen.mooktravel01.detail.adapter.SpotBannerHolder;
import com.prinofen.mooktravel01.detail.map.SpotLocationFragment;
import com.prinofen.mooktravel01.detail.model.spot.Hotel;
import com.prinofen.mooktravel01.detail.model.spot.Master;
import com.prinofen.mooktravel01.detail.model.spot.SpotDetail;
import com.prinofen.mooktravel01.detail.model.theme.Spot;
import com.prinofen.mooktravel01.location.adapter.LocationBannerHolder;
import com.prinofen.mooktravel01.location.model.ADBanner;
import com.prinofen.mooktravel01.my.favorite.FavoriteCommand;
import com.prinofen.mooktravel01.my.mytravel.MyTravelDialog;
import com.prinofen.mooktravel01.util.CustomMapView;
import com.prinofen.mooktravel01.util.MyApplication;
import com.prinofen.mooktravel01.util.RecycleViewOnItemClickListener;
import com.prinofen.mooktravel01.util.WebFragment;
import com.prinofen.mooktravel01.util.tab.BaseContainerFragment;
import com.prinofen.mooktravel01.util.weather.GoogleLocation;
import com.prinofen.mooktravel01.util.weather.LocationInfo;
import com.prinofen.mooktravel01.util.weather.OnWeatherListener;
import com.sylezo.complextoolkit.util.map.MapSetting;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Also serves as the location-client callback, the map-ready callback, and the listener for the
 * hotel adapter's "more" button and item clicks.
 */
public class SpotDetailFragment extends BaseContainerFragment implements GoogleApiClient.ConnectionCallbacks, OnMapReadyCallback,
        HotelTopAdapter.OnMoreListener, RecycleViewOnItemClickListener {
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;
    @BindView(R.id.spot_layout)
    LinearLayout spotLayout;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.ad_banner)
    ConvenientBanner adBanner;
    @BindView(R.id.left_btn)
    RelativeLayout leftBtn;
    @BindView(R.id.right_btn)
    RelativeLayout rightBtn;
    @BindView(R.id.go_to_map)
    RelativeLayout goToMap;
    @BindView(R.id.travel)
    Button travel;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.temperature)
    TextView temperature;
    @BindView(R.id.weather)
    ImageView weather;
    @BindView(R.id.weather_layout)
    RelativeLayout weatherLayout;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.parent_icon)
    ImageView parentIcon;
    @BindView(R.id.parent_title)
    TextView parentTitle;
    @BindView(R.id.sub_title)
    TextView subTitle;
    @BindView(R.id.favorite)
    Button favorite;
    @BindView(R.id.nearby)
    Button nearby;
    @BindView(R.id.report)
    Button report;
    @BindView(R.id.map)
    CustomMapView map;
    @BindView(R.id.no_pic)
    ImageView noPic;
    @BindView(R.id.adView)
    AdView adView;
    @BindView(R.id.action_Layout)
    LinearLayout actionLayout;
    @BindView(R.id.hotel_layout)
    LinearLayout hotelLayout;
    @BindView(R.id.hotel_list)
    RecyclerView hotelList;
    /**
     * Looks up, adds and removes favorites by spot id; created in init before any setData call
     * reads it.
     */
    private FavoriteCommand favoriteCommand;
    /**
     * Auto-turn interval in milliseconds for the photo banner, used only when a spot has more than
     * one picture.
     */
    private final int _BANNER_TIME = 3000;
    /**
     * Camera zoom level used when setGoogleMap centres the map on the spot.
     */
    private final int ZOOM_SIZE = 13;
    /**
     * Stays null until onMapReady runs; setGoogleMap relies on it being set.
     */
    private GoogleMap googleMap;
    private MainActivity activity;
    /**
     * Built in setDetailData with the user location and reused for the later master and hotel
     * requests.
     */
    private SpotDetailConnect detailData;
    /**
     * Assigned only near the end of a successful detail callback; the click handlers,
     * onConnectSuccess and onMoreClick read it afterwards.
     */
    private SpotDetail spotDetail;
    private List<Hotel> hotels;
    private MapSetting mapSetting;
    /**
     * Comes from the API client in onConnected, or ConnectInfo.DEFAULT_LOCATION when that yields
     * null or throws.
     */
    private Location userLocation;
    /**
     * Summary built by setData from the detail; favorites, the trip dialog and the error report
     * all use it.
     */
    private Spot spot;
    /**
     * Filled with the spot's coordinates just before loadHotelsTop, and later passed on to
     * HotelFragment; it stays at its defaults for AD spots.
     */
    private Location spotLocation = new Location("spot");
    private HotelTopAdapter hotelAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast needs the host to be a MainActivity, or it throws ClassCastException; the back
        // button, dialogs and banners use this reference.
        activity = (MainActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_spotdetail, container, false);
        ButterKnife.bind(this, view);
        // Runs after binding because init touches bound views such as leftBtn and map.
        init();
        return view;
    }

    private void init() {
        mapSetting = new MapSetting(getActivity());
        mapSetting.initApiClient(this);
        // The detail load starts from onConnected, so nothing is fetched until this connection
        // succeeds.
        mapSetting.apiClient.connect();
        favoriteCommand = new FavoriteCommand(getActivity());
        leftBtn.setVisibility(View.VISIBLE);
        if (map != null) {
            // A MapView needs its lifecycle calls forwarded; onCreate and onResume run at once
            // here, and getMapAsync later calls onMapReady with the GoogleMap.
            map.onCreate(null);
            map.onResume();
            map.getMapAsync(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // init connects again when the view is made anew.
        mapSetting.apiClient.disconnect();
    }

    private void setData(SpotDetail spotDetail) {
        // Copies the fields that favorites, trips and reports need into a Spot; the picture URL is
        // set only when the list is non-empty, so get(0) is never called on an empty list.
        spot = new Spot();
        spot.setS_id(spotDetail.getS_id());
        spot.setIsAD(spotDetail.getIsAD());
        if (!spotDetail.getPicLists().isEmpty()) {
            spot.setPic_url(spotDetail.getPicLists().get(0).getPic_url());
        }
        spot.setS_chname(spotDetail.getS_chname());
        spot.setS_code(spotDetail.getS_code());
        spot.setS_keycode(spotDetail.getS_keycode());
        spot.setS_latitude(spotDetail.getS_latitude());
        spot.setS_longitude(spotDetail.getS_longitude());
        title.setText(spotDetail.getS_chname());
        // Subtitle choice: the original-language name if it differs from the Chinese name and is
        // non-empty, else the English name under the same test, else the subtitle is left
        // untouched.
        if (!spotDetail.getS_chname().equals(spotDetail.getS_ogname()) && spotDetail.getS_ogname().length() > 0) {
            subTitle.setVisibility(View.VISIBLE);
            subTitle.setText(spotDetail.getS_ogname());
        } else if (!spotDetail.getS_chname().equals(spotDetail.getS_enname()) && spotDetail.getS_enname().length() > 0) {
            subTitle.setVisibility(View.VISIBLE);
            subTitle.setText(spotDetail.getS_enname());
        }
        // AD spots hide the action buttons and both ad areas, show the go-to-map button and record
        // an AD_SPOT hit. Other spots show the right-hand go-to icon and hide the embedded map.
        if (isAD()) {
            actionLayout.setVisibility(View.GONE);
            adBanner.setVisibility(View.GONE);
            adView.setVisibility(View.GONE);
            goToMap.setVisibility(View.VISIBLE);
            HitConnect.hitCount(HitConnect.AD_SPOT, spotDetail.getS_id(), "", "");
        } else {
            rightBtn.setVisibility(View.VISIBLE);
            rightText.setText("");
            rightText.setBackgroundResource(R.drawable.ic_go_to);
            map.setVisibility(View.GONE);
        }
        // Only the "remove" label is set here; the favorite toggle in onClick reads this text as
        // the current state.
        if (favoriteCommand.isAddToFavorite(spotDetail.getS_id())) {
            favorite.setText(R.string.remove_favorite);
        }
        if (spotDetail.getS_contents() != null && spotDetail.getS_contents().length() > 0) {
            description.setText(spotDetail.getS_contents());
        } else {
            description.setVisibility(View.GONE);
        }
        // Each non-empty address becomes an arrow row; addViewToLayout makes it clickable because
        // the shared title contains the address word.
        if (spotDetail.getS_chadr().length() > 0) {
            addViewToLayout(getString(R.string.spot_detail_address), spotDetail.getS_chadr(), true);
        }
        if (spotDetail.getS_enadr().length() > 0) {
            addViewToLayout(getString(R.string.spot_detail_address), spotDetail.getS_enadr(), true);
        }
        if (spotDetail.getS_ogadr().length() > 0) {
            addViewToLayout(getString(R.string.spot_detail_address), spotDetail.getS_ogadr(), true);
        }

        // Extra phone numbers appear only when tel0 is non-empty. Each of tel1 to tel4 is skipped
        // when empty or equal to tel0, but equal values among tel1 to tel4 still each get a row.
        if (spotDetail.getS_tel0() != null && spotDetail.getS_tel0().length() > 0) {
            addViewToLayout(getString(R.string.spot_detail_tel), spotDetail.getS_tel0(), true);
            if (!spotDetail.getS_tel0().equals(spotDetail.getS_tel1()) && spotDetail.getS_tel1().length() > 0) {
                addViewToLayout(getString(R.string.spot_detail_tel), spotDetail.getS_tel1(), true);
            }
            if (!spotDetail.getS_tel0().equals(spotDetail.getS_tel2()) && spotDetail.getS_tel2().length() > 0) {
                addViewToLayout(getString(R.string.spot_detail_tel), spotDetail.getS_tel2(), true);
            }
            if (!spotDetail.getS_tel0().equals(spotDetail.getS_tel3()) && spotDetail.getS_tel3().length() > 0) {
                addViewToLayout(getString(R.string.spot_detail_tel), spotDetail.getS_tel3(), true);
            }
            if (!spotDetail.getS_tel0().equals(spotDetail.getS_tel4()) && spotDetail.getS_tel4().length() > 0) {
                addViewToLayout(getString(R.string.spot_detail_tel), spotDetail.getS_tel4(), true);
            }
        }
        // URLs follow the same rule as phones: url0 gates the rest, and only exact copies of url0
        // are dropped.
        if (spotDetail.getS_url0() != null && spotDetail.getS_url0().length() > 0) {
            addViewToLayout(getString(R.string.spot_detail_url), spotDetail.getS_url0(), true);
            if (!spotDetail.getS_url0().equals(spotDetail.getS_url1()) && spotDetail.getS_url1().length() > 0) {
                addViewToLayout(getString(R.string.spot_detail_url), spotDetail.getS_url1(), true);
            }
            if (!spotDetail.getS_url0().equals(spotDetail.getS_url2()) && spotDetail.getS_url2().length() > 0) {
                addViewToLayout(getString(R.string.spot_detail_url), spotDetail.getS_url2(), true);
            }
            if (!spotDetail.getS_url0().equals(spotDetail.getS_url3()) && spotDetail.getS_url3().length() > 0) {
                addViewToLayout(getString(R.string.spot_detail_url), spotDetail.getS_url3(), true);
            }
            if (!spotDetail.getS_url0().equals(spotDetail.getS_url4()) && spotDetail.getS_url4().length() > 0) {
                addViewToLayout(getString(R.string.spot_detail_url), spotDetail.getS_url4(), true);
            }
        }
        // The remaining text fields use the row layout without an arrow and get no click action.
        if (spotDetail.getS_opentime() != null && spotDetail.getS_opentime().length() > 0) {
            addViewToLayout(getString(R.string.spot_detail_time), spotDetail.getS_opentime(), false);
        }
        if (spotDetail.getS_price() != null && spotDetail.getS_price().length() > 0) {
            addViewToLayout(getString(R.string.spot_detail_price), spotDetail.getS_price(), false);
        }
        if (spotDetail.getS_transport() != null && spotDetail.getS_transport().length() > 0) {
            addViewToLayout(getString(R.string.spot_detail_transport), spotDetail.getS_transport(), false);
        }
        if (spotDetail.getS_special() != null && spotDetail.getS_special().length() > 0) {
            addViewToLayout(getString(R.string.spot_detail_special), spotDetail.getS_special(), false);
        }
        if (spotDetail.getS_note() != null && spotDetail.getS_note().length() > 0) {
            addViewToLayout(getString(R.string.spot_detail_node), spotDetail.getS_note(), false);
        }
    }

    /**
     * Adds one tile per related spot to parentLayout. A tap opens a new SpotDetailFragment with
     * the same argument keys that isAD and setDetailData read.
     */
    private void addSubSpotView(List<Spot> spots) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (int i = 0; i < spots.size(); i++) {
            View view = inflater.inflate(R.layout.module_parent_detail, null);
            final TextView title = (TextView) view.findViewById(R.id.title);
            final ImageView image = (ImageView) view.findViewById(R.id.image);
            title.setText(spots.get(i).getS_chname());
            ImageLoader.getInstance().displayImage(spots.get(i).getPic_url(), image, MyApplication.getOptions());
            // Tiles are 130 by 115 dp. At density 2.0 that is 260 by 230 px, with 8 px side and 14
            // px vertical margins.
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dpToPx(130), dpToPx(115));
            params.setMargins(dpToPx(4), dpToPx(7), dpToPx(4), dpToPx(7));
            parentLayout.addView(view, params);
            // Captured as a final local so each click listener keeps its own spot instead of
            // reading the loop index later.
            final Spot spot = spots.get(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", spot.getS_chname());
                    bundle.putString("dataID", spot.getS_id());
                    bundle.putString("isAD", spot.getIsAD());
                    bundle.putString("code", spot.getS_code());
                    replaceFragment2(new SpotDetailFragment(), true, bundle);
                }
            });
        }
    }

    /**
     * Inflates a labelled row, with or without an arrow, and inserts it into layout ahead of the
     * fixed trailing children.
     */
    private void addViewToLayout(String titleStr, final String nameStr, boolean isArrow) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view;
        if (isArrow) {
            view = inflater.inflate(R.layout.module_arrow_spotdetail, null);
            TextView name = (TextView) view.findViewById(R.id.name);
            TextView title = (TextView) view.findViewById(R.id.title);
            name.setText(nameStr);
            title.setText(titleStr);
            // Only rows whose title contains "地址" open maps. The value is searched with a
            // geo:0,0?q= URI, with that word stripped and the rest URL-encoded.
            if (titleStr.indexOf("地址") != -1) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Uri mapUri = Uri.parse("geo:0,0?q=" + Uri.encode(nameStr.replaceAll("地址", "")));
                        Intent intent = new Intent(Intent.ACTION_VIEW, mapUri);
                        intent.setPackage("com.google.android.apps.maps");
                        // startActivity throws ActivityNotFoundException when no app handles the
                        // intent; the error is printed and the tap does nothing.
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } else {
            view = inflater.inflate(R.layout.module_notarrow_spotdetail, null);
            TextView name = (TextView) view.findViewById(R.id.name);
            TextView title = (TextView) view.findViewById(R.id.title);
            name.setText(nameStr);
            title.setText(titleStr);
        }
        // Inserting at childCount - 5 keeps the last five children of layout at the bottom. Rows
        // added one after another therefore appear in call order above that block.
        layout.addView(view, layout.getChildCount() - 5);
    }

    @OnClick({R.id.left_btn, R.id.favorite, R.id.go_to_map, R.id.right_btn, R.id.nearby, R.id.report, R.id.travel})
    public void onClick(View view) {
        // One handler serves all seven bound buttons; go_to_map and right_btn share the navigation
        // path.
        switch (view.getId()) {
            case R.id.left_btn:
                activity.onBackPressed();
                break;
            case R.id.go_to_map:
            case R.id.right_btn:
                // Uses the spotDetail field, so it works only after a detail load has succeeded.
                openGoogleMapApp(spotDetail);
                break;
            case R.id.favorite:
                // The button label is the state. If it reads the add text, the spot is added and
                // the label flips to remove; otherwise the spot is removed by id and the label
                // flips back.
                if (favorite.getText().equals(getString(R.string.add_favorite))) {
                    favoriteCommand.addToFavorite(spot);
                    Toast.makeText(getActivity(), getString(R.string.toast_add_favorite), Toast.LENGTH_SHORT).show();
                    favorite.setText(getString(R.string.remove_favorite));
                } else {
                    favoriteCommand.removeToFavorite(spot.getS_id());
                    Toast.makeText(getActivity(), getString(R.string.toast_remove_favorite), Toast.LENGTH_SHORT).show();
                    favorite.setText(getString(R.string.add_favorite));
                }
                break;
            case R.id.nearby:
                // Passes the spot's raw latitude and longitude strings to the nearby-spots map
                // screen.
                Bundle locationBundle = new Bundle();
                locationBundle.putString("lat", spotDetail.getS_latitude());
                locationBundle.putString("lon", spotDetail.getS_longitude());
                locationBundle.putString("title", getString(R.string.spot_nearby));
                replaceFragment2(new SpotLocationFragment(), true, locationBundle);
                break;
            case R.id.report:
                Bundle bundle = new Bundle();
                bundle.putString("title", spot.getS_chname() + "-" + getString(R.string.error_report));
                // The report page takes type 0 plus the URL-encoded spot code and Chinese name as
                // query parameters, shown in a WebFragment titled with the name and the
                // error-report label.
                bundle.putString("url", String.format("http://mooktravel.example/api/report.php?type=%s&mid=%s&title=%s",
                        "0", Uri.encode(spot.getS_code()), Uri.encode(spot.getS_chname())));
                replaceFragment2(new WebFragment(), true, bundle);
                break;
            case R.id.travel:
                // Hands the summary Spot built in setData to the add-to-trip dialog.
                new MyTravelDialog(getActivity(), spot).show();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with the unregister in onPause; registering twice without
        // unregistering makes EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the photo auto-turn started in setDetailData while the fragment is not visible.
        convenientBanner.stopTurning();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onConnectSuccess(Map<String, Object> data) {
        // Dispatches on the "type" entry, which must be an Integer, or the unboxing cast fails.
        // Type 1000 carries the hotel list and TYPE_MASTER carries expert entries.
        if ((int) data.get("type") == 1000) {
            hotels = (List<Hotel>) data.get("data");
            // An empty hotel list leaves hotelLayout in its default state and no adapter is set,
            // so onItemClick and onMoreClick cannot fire.
            if (hotels.size() > 0) {
                hotelAdapter = new HotelTopAdapter(activity, hotels);
                hotelList.setAdapter(hotelAdapter);
                // Hotels are laid out in a two-column vertical grid.
                hotelList.setLayoutManager(new GridLayoutManager(activity, 2,
                        GridLayoutManager.VERTICAL, false));
                hotelLayout.setVisibility(View.VISIBLE);
                hotelAdapter.setOnMoreListener(this);
                hotelAdapter.setOnItemClickListener(this);
            }
        } else if ((int) data.get("type") == SpotDetailFragment.TYPE_MASTER) {
            // Same follow-up as in setDetailData when masters arrive late: add the master rows,
            // then request top hotels near the spot unless it is an AD spot.
            addMasterView((List<Master>) data.get("data"));
            if (!spotDetail.getIsAD().equals("1")) {
                spotLocation.setLatitude(Double.parseDouble(spotDetail.getS_latitude()));
                spotLocation.setLongitude(Double.parseDouble(spotDetail.getS_longitude()));
                detailData.loadHotelsTop(spotDetail.getS_country(), spotLocation);
            }
        }
    }

    /**
     * Lists the parent spots as 80 dp full-width rows. The parent title shows "spot name @ first
     * parent name", and a tap opens that parent's detail.
     */
    private void setSpotData(LinearLayout spotLayout, List<Spot> parentSpots, SpotDetail spotDetail) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        if (parentSpots != null && !parentSpots.isEmpty()) {
            if (parentSpots.size() > 0) {
                parentTitle.setVisibility(View.VISIBLE);
                parentTitle.setText(spotDetail.getS_chname() + " @ " + parentSpots.get(0).getS_chname());
                parentIcon.setVisibility(View.VISIBLE);
            }
            for (final Spot spot : parentSpots) {
                final View subView = inflater.inflate(R.layout.module_spotdetail, null);
                subView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", spot.getS_chname());
                        bundle.putString("dataID", spot.getS_id());
                        bundle.putString("isAD", spot.getIsAD());
                        bundle.putString("code", spot.getS_code());
                        replaceFragment2(new SpotDetailFragment(), true, bundle);
                    }
                });
                final TextView distance = (TextView) subView.findViewById(R.id.distance);
                final TextView title = (TextView) subView.findViewById(R.id.title);
                final ImageView image = (ImageView) subView.findViewById(R.id.image);
                ImageView type = (ImageView) subView.findViewById(R.id.type);
                title.setText(spot.getS_chname());
                ImageLoader.getInstance().displayImage(spot.getPic_url(), image, MyApplication.getOptions());
                // Distance is hidden when null or zero. Otherwise 1000 or more uses the km format
                // with the value divided by 1000, so 1500 goes the km way and 800 the metre way.
                if (spot.getDistance() == null || spot.getDistance() == 0) {
                    distance.setVisibility(View.GONE);
                } else {
                    String unitStr;
                    if (spot.getDistance() >= 1000) {
                        unitStr = String.format(getString(R.string.detail_distance_km), spot.getDistance() / 1000);
                    } else {
                        unitStr = String.format(getString(R.string.detail_distance_m), spot.getDistance());
                    }
                    distance.setText(unitStr);
                }
                // The comma-separated keycode is reduced by getType to a code such as "12" and
                // mapped to a bundled asset image; any other code, including "", gets
                // type_null.png.
                String[] typeStr = spot.getS_keycode().split(",");
                String typeImageName;
                switch (getType(typeStr)) {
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
                ImageLoader.getInstance().displayImage(String.format("assets://images/%s", typeImageName), type, MyApplication.getOptions());

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(80));
                params.setMargins(0, 0, 0, 0);
                spotLayout.addView(subView, params);
            }
        }
    }

    /**
     * Converts dp to pixels with the screen density, rounded to the nearest pixel. For example, 4
     * dp at density 1.5 gives 6 px and at 3.0 gives 12 px.
     */
    private int dpToPx(int dp) {
        float density = activity.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        try {
            // getUserLocation may throw or return null. Both cases fall back to the default
            // location below, so setDetailData always gets a non-null location.
            userLocation = mapSetting.getUserLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (userLocation == null) {
            userLocation = ConnectInfo.DEFAULT_LOCATION;
        }
        setDetailData();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * An AD spot is marked by the "isAD" argument being exactly "1"; callers that open this
     * fragment must always supply that key.
     */
    private boolean isAD() {
        return getArguments().getString("isAD").equals("1");
    }

    /**
     * Used when the detail comes back null: hides the actions, map and go-to button, and the
     * dialog's OK button leaves the screen.
     */
    private void showNotDataDialog() {
        actionLayout.setVisibility(View.GONE);
        map.setVisibility(View.GONE);
        goToMap.setVisibility(View.GONE);
        new AlertDialog.Builder(activity).setMessage(getString(R.string.spot_detail_error)).setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.onBackPressed();
            }
        }).show();
    }

    /**
     * Event type for a master list delivered to onConnectSuccess.
     */
    private static final int TYPE_MASTER = 450;

    /**
     * Loads the spot and fills the whole screen in the callback. AD spots are fetched by their
     * "dataID" argument, all others by "code".
     */
    private void setDetailData() {
        detailData = new SpotDetailConnect(activity, userLocation);
        String dataId;
        if (isAD()) {
            dataId = getArguments().getString("dataID");
        } else {
            dataId = getArguments().getString("code");
        }
        detailData.loadSpotDetailData(dataId, new SpotDetailConnect.OnSpotDetailListener() {
            @Override
            public void onListener(final SpotDetail spotDetail, List<Spot> parentSpots, List<Spot> spots, final List<ADBanner> adBanners, List<Master> masters) {
                // A null detail means the lookup failed; nothing else in this callback runs.
                if (spotDetail == null) {
                    showNotDataDialog();
                } else {
                    setData(spotDetail);
                    // Centres and pins the map on the spot using the map stored by onMapReady.
                    setGoogleMap(spotDetail);
                    // If the detail already includes masters, they are added and top hotels
                    // requested right away. Otherwise loadMasterData fetches them, and
                    // onConnectSuccess repeats these steps when a TYPE_MASTER result arrives.
                    if (masters.size() > 0) {
                        addMasterView(masters);
                        if (!spotDetail.getIsAD().equals("1")) {
                            spotLocation.setLatitude(Double.parseDouble(spotDetail.getS_latitude()));
                            spotLocation.setLongitude(Double.parseDouble(spotDetail.getS_longitude()));
                            detailData.loadHotelsTop(spotDetail.getS_country(), spotLocation);
                        }
                    } else {
                        detailData.loadMasterData(spotDetail.getS_code());
                    }
                    // The related and parent spot lists are passed straight to the view builders.
                    addSubSpotView(spots);
                    setSpotData(spotLayout, parentSpots, spotDetail);
                    // Own banners take priority. With at least one banner the carousel is shown
                    // and the AdView hidden; with none, an ad is requested into the AdView and the
                    // carousel is hidden.
                    if (adBanners.size() > 0) {
                        adBanner.setPages(new CBViewHolderCreator<LocationBannerHolder>() {
                            @Override
                            public LocationBannerHolder createHolder() {
                                return new LocationBannerHolder();
                            }
                        }, adBanners);
                        // A banner tap records a BANNER hit for that banner id and opens its link
                        // in a WebFragment titled with the banner title.
                        adBanner.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                ADBanner adb = adBanners.get(position);
                                HitConnect.hitCount(HitConnect.BANNER, adb.getId(), "", "");
                                Bundle bundle = new Bundle();
                                bundle.putString("title", adb.getBanner_title());
                                bundle.putString("url", adb.getLink());
                                replaceFragment2(new WebFragment(), true, bundle);
                            }
                        });
                        adView.setVisibility(View.GONE);
                        adBanner.setVisibility(View.VISIBLE);
                    } else {
                        AdRequest adRequest = new AdRequest.Builder().build();
                        adView.setVisibility(View.VISIBLE);
                        adView.loadAd(adRequest);
                        adBanner.setVisibility(View.GONE);
                    }
                    // Published to the field only now, so later clicks and the master or hotel
                    // follow-ups see the loaded detail.
                    SpotDetailFragment.this.spotDetail = spotDetail;
                    // Weather is looked up only when a latitude is present. The temperature and
                    // icon are always filled, but the weather block is made visible only for
                    // non-AD spots.
                    if (spotDetail.getS_latitude() != null && spotDetail.getS_latitude().length() > 0) {
                        GoogleLocation googleLocation = new GoogleLocation(getActivity(), new OnWeatherListener() {
                            @Override
                            public void onWeather(String temperatureStr, LocationInfo info, int weatherIcon) {
                                if (!isAD()) {
                                    weatherLayout.setVisibility(View.VISIBLE);
                                }
                                temperature.setText(temperatureStr);
                                weather.setImageResource(weatherIcon);
                            }
                        });
                        googleLocation.onLocation(new LatLng(
                                Double.parseDouble(spotDetail.getS_latitude()),
                                Double.parseDouble(spotDetail.getS_longitude())));
                    }
                    // Looping, page dots and the 3000 ms auto-turn apply only with two or more
                    // photos; a single photo stays static.
                    if (spotDetail.getPicLists().size() > 1) {
                        convenientBanner.setCanLoop(true);
                        convenientBanner.setPageIndicator(new int[]{R.drawable.banner_point_unfocused, R.drawable.banner_point_focused});
                        convenientBanner.startTurning(_BANNER_TIME);
                    } else {
                        convenientBanner.setCanLoop(false);
                    }
                    // With no photos the placeholder image is loaded through Glide; otherwise the
                    // placeholder view is hidden.
                    if (spotDetail.getPicLists().size() == 0) {
                        Glide.with(activity).load(R.drawable.no_pic).into(noPic);
                    } else {
                        noPic.setVisibility(View.GONE);
                    }
                    convenientBanner.setPages(new CBViewHolderCreator<SpotBannerHolder>() {
                        @Override
                        public SpotBannerHolder createHolder() {
                            return new SpotBannerHolder();
                        }
                    }, spotDetail.getPicLists());
                    // Tapping any photo opens BannerActivity with the full picture list, copied
                    // into an ArrayList because the extra must be an ArrayList of Parcelables.
                    convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Intent intent = new Intent();
                            intent.putParcelableArrayListExtra("pic", new ArrayList<>(spotDetail.getPicLists()));
                            intent.setClass(getActivity(), BannerActivity.class);
                            startActivity(intent);
                        }
                    });
                }
            }
        });
    }

    /**
     * Adds the expert icon, then one row per master, each inserted ahead of the last two children
     * of layout so they stay below the entries added before them.
     */
    private void addMasterView(List<Master> masters) {
        ImageView masterIcon = new ImageView(activity);
        masterIcon.setImageResource(R.drawable.icon_master);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dpToPx(100), dpToPx(25));
        layoutParams.setMargins(dpToPx(10), dpToPx(40), 0, 0);
        masterIcon.setLayoutParams(layoutParams);
        layout.addView(masterIcon, layout.getChildCount() - 2);
        for (int i = 0; i < masters.size(); i++) {
            final View view = LayoutInflater.from(getActivity()).inflate(R.layout.module_not_line_arrow_spotdetail, null);
            RelativeLayout masterLayout = (RelativeLayout) view.findViewById(R.id.master_layout);
            TextView name = (TextView) view.findViewById(R.id.name);
            TextView date = (TextView) view.findViewById(R.id.date);
            // Shows only the text before the first space of the date, so "A B" displays as "A".
            date.setText(masters.get(i).getDate().split(" ")[0]);
            name.setText(masters.get(i).getTitle());
            final String url = masters.get(i).getUrl();
            final String title = masters.get(i).getTitle();
            masterLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap records an EXPERT hit with the spot id, code and article title, then
                    // opens the article URL in a WebFragment.
                    HitConnect.hitCount(HitConnect.EXPERT, spotDetail.getS_id(), spotDetail.getS_code(), title);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("title", title);
                    replaceFragment2(new WebFragment(), true, bundle);
                }
            });
            layout.addView(view, layout.getChildCount() - 2);
        }
    }

    /**
     * Builds a type code from keycode tokens. "1" resets the code to "1", while "2" and "3" are
     * appended and other tokens are ignored. For example, "3,1,2" becomes "3", then "1", then
     * "12"; "2,3" gives "23"; "2,2" gives "22", which setSpotData maps to the default icon.
     */
    private String getType(String[] type) {
        String typeStr = "";
        for (int i = 0; i < type.length; i++) {
            switch (type[i]) {
                case "1":
                    typeStr = "1";
                    break;
                case "2":
                    typeStr += "2";
                    break;
                case "3":
                    typeStr += "3";
                    break;
            }
        }
        return typeStr;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored for setGoogleMap, which dereferences this field.
        this.googleMap = googleMap;
        // Initialising the maps SDK here allows BitmapDescriptorFactory to be used when
        // setGoogleMap builds the marker icon.
        MapsInitializer.initialize(getActivity());
    }

    /**
     * Parses the latitude and longitude strings as doubles, so a non-numeric value makes
     * parseDouble throw.
     */
    private void setGoogleMap(final SpotDetail spotDetail) {
        LatLng firstPoint = new LatLng(Double.parseDouble(spotDetail.getS_latitude()), Double.parseDouble(spotDetail.getS_longitude()));
        // Moves the camera straight to the spot at zoom 13, then adds a pin titled with the
        // Chinese name and captioned with the original-language address.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(firstPoint, ZOOM_SIZE));
        MarkerOptions option = new MarkerOptions();
        option.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_main));
        option.position(new LatLng(Double.parseDouble(spotDetail.getS_latitude()), Double.parseDouble(spotDetail.getS_longitude())));
        option.title(spotDetail.getS_chname());
        option.snippet(spotDetail.getS_ogadr());
        googleMap.addMarker(option);
        // Tapping the pin's info window posts navigation to a Handler, so it runs after the
        // current map callback returns.
        googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        openGoogleMapApp(spotDetail);
                    }
                });
            }
        });
    }

    /**
     * Starts turn-by-turn navigation in the Google Maps app to the original-language address.
     */
    private void openGoogleMapApp(SpotDetail spotDetail) {
        // Create a navigation Uri from the address.
        Uri mapUri = Uri.parse(String.format("google.navigation:q=%s", Uri.encode(spotDetail.getS_ogadr())));

        // Create an Intent from mapUri with the action ACTION_VIEW
        Intent intent = new Intent(Intent.ACTION_VIEW, mapUri);
        // Make the Intent explicit by setting the Google Maps package
        intent.setPackage("com.google.android.apps.maps");

        // If the Maps app cannot be started, the exception is printed and the same address is
        // opened as a Google Maps place page in a WebFragment instead.
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Bundle bundle = new Bundle();
            bundle.putString("title", "帶我去");
            bundle.putString("url", String.format("https://www.google.com/maps/place/%s", Uri.encode(spotDetail.getS_ogadr())));
            replaceFragment2(new WebFragment(), true, bundle);
        }
    }

    /**
     * Opens the full hotel list for the spot's country around spotLocation; reached only after the
     * hotel grid has been shown.
     */
    @Override
    public void onMoreClick() {
        Bundle bundle = new Bundle();
        bundle.putString("countryId", spotDetail.getS_country());
        // Passed as a Parcelable, which Location implements, so HotelFragment gets the coordinates
        // set before loadHotelsTop.
        bundle.putParcelable("spotLocation", spotLocation);
        replaceFragment2(new HotelFragment(), true, bundle);
    }

    /**
     * The position indexes the hotels list that was handed to the adapter, so both must hold the
     * same items.
     */
    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // Opens the tapped hotel's URL in a WebFragment titled with the hotel name.
        bundle.putString("url", hotels.get(position).getHotel_url());
        bundle.putString("title", hotels.get(position).getHotelName());
        replaceFragment2(new WebFragment(), true, bundle);
    }
}
