/*
 * Shows one saved trip and its spots as a list and as numbered map markers. The trip is picked by
 * the "position" argument as an index into the list returned by MyTravelCommand. init runs from
 * onCreateView once ButterKnife has bound the views. It starts the map asynchronously, and
 * onMapReady later reads the same spots list to center the camera and add markers. Tapping a list
 * row or a marker's info window opens SpotDetailFragment with that spot's keys and userLocation.
 * The edit button opens EditMyTravelDetailFragment with the same position.
 */
package com.prinofen.mooktravel01.my.mytravel.detail;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.detail.SpotDetailFragment;
import com.prinofen.mooktravel01.detail.model.theme.Spot;
import com.prinofen.mooktravel01.my.mytravel.MyTravelCommand;
import com.prinofen.mooktravel01.my.mytravel.detail.adapter.MyTravelDetailAdapter;
import com.prinofen.mooktravel01.my.mytravel.detail.edit.EditMyTravelDetailFragment;
import com.prinofen.mooktravel01.my.mytravel.model.MyTravel;
import com.prinofen.mooktravel01.util.CustomMapView;
import com.prinofen.mooktravel01.util.ExpandableHeightListView;
import com.prinofen.mooktravel01.util.tab.BaseContainerFragment;
import com.sylezo.complextoolkit.util.map.MapSetting;

import java.util.List;

public class MyTravelDetailFragment extends BaseContainerFragment implements AdapterView.OnItemClickListener, OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    RelativeLayout rightBtn;
    @BindView(R.id.left_btn)
    RelativeLayout leftBtn;
    @BindView(R.id.list)
    ExpandableHeightListView list;
    @BindView(R.id.no_data)
    TextView noData;
    @BindView(R.id.mapImageView)
    CustomMapView map;
    @BindView(R.id.right_text)
    TextView rightText;

    /**
     * Zoom level used when the camera is first centered on the first spot.
     */
    private final int ZOOM_SIZE = 13;
    private MyTravelDetailAdapter adapter;
    private MyTravelCommand command;
    private List<MyTravel> myTravels;
    private List<Spot> spots;
    /**
     * The trip being shown. Its spots list is shared by the adapter, the markers and the
     * info-window lookup, and getSpotDistance writes distances into it.
     */
    private MyTravel travel;
    private int[] tagIcon;
    private GoogleMap gMap;
    private MapSetting mapSetting;
    /**
     * Set only in onConnected, so it stays null and is passed on as null until that callback has
     * run.
     */
    private Location userLocation;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_traveldetail, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        command = new MyTravelCommand(getActivity());
        myTravels = command.getAllMyTravelList();
        // Comes from List.get, so a missing or out-of-range position throws
        // IndexOutOfBoundsException before any view is filled.
        travel = myTravels.get(getArguments().getInt("position"));
        spots = travel.getSpots();
        title.setText(travel.getTitle());
        leftBtn.setVisibility(View.VISIBLE);
        rightBtn.setVisibility(View.VISIBLE);
        rightText.setText(getString(R.string.edit));

        // The map view's lifecycle is forwarded by hand here and in onDestroyView. onMapReady fires
        // later, after spots has been set above.
        if (map != null) {
            map.onCreate(null);
            map.onResume();
            map.getMapAsync(this);
        }

        // With an empty trip no adapter or MapSetting is created, and no_data keeps the visibility
        // it has in the layout.
        if (spots.size() != 0) {
            mapSetting = new MapSetting(getActivity());
            noData.setVisibility(View.GONE);
            //初始化地點距離 ( 地點到地點 )
            getSpotDistance();
            // The adapter gets the same list whose distances were just filled in, so rows can read
            // them without another pass.
            adapter = new MyTravelDetailAdapter(spots);
            list.setAdapter(adapter);
            list.setExpanded(true);
            list.setOnItemClickListener(this);
        }
    }

    /**
     * 返回與編輯Button
     */
    @OnClick({R.id.left_btn, R.id.right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_btn:
                onBack();
                break;
            case R.id.right_btn:
                Bundle bundle = new Bundle();
                // The edit screen receives the same index, so it selects the trip from the list by
                // the same position.
                bundle.putInt("position", getArguments().getInt("position"));
                replaceFragment2(new EditMyTravelDetailFragment(), true, bundle);
                break;
        }
    }

    /**
     * 導向景點資訊
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Row positions line up with spots because the adapter was built from this exact list.
        Spot spot = spots.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("title", spot.getS_chname());
        bundle.putString("dataID", spot.getS_id());
        bundle.putString("isAD", spot.getIsAD());
        bundle.putString("code", spot.getS_code());
        bundle.putParcelable("userLocation", userLocation);
        replaceFragment2(new SpotDetailFragment(), true, bundle);
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        MapsInitializer.initialize(getActivity());
        if (spots.size() != 0) {
            initTagIcon();

            // Coordinates are stored as strings; a null value makes parseDouble throw
            // NullPointerException, and non-numeric text makes it throw NumberFormatException.
            LatLng centerPoint = new LatLng(Double.parseDouble(spots.get(0).getS_latitude()),
                    Double.parseDouble(spots.get(0).getS_longitude()));

            gMap = googleMap;
            gMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerPoint, ZOOM_SIZE));
            // A single options object serves every marker, and icon, position and title are set
            // again on each pass, so nothing from the previous spot carries over.
            final MarkerOptions option = new MarkerOptions();
            for (int i = 0; i < spots.size(); i++) {
                Spot s = spots.get(i);
                // The icon is chosen by list position, so spot 1 gets point_1. The array holds 40
                // entries; spots past the 40th get the default pin.
                option.icon(i < tagIcon.length ? BitmapDescriptorFactory.fromResource(tagIcon[i]) : BitmapDescriptorFactory.defaultMarker());
                option.position(new LatLng(Double.parseDouble(s.getS_latitude()), Double.parseDouble(s.getS_longitude())));
                option.title(s.getS_chname());
                gMap.addMarker(option);
            }

            //點擊標點後，可以直接連到景點資料
            gMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {

                @Override
                public void onInfoWindowClick(final Marker marker) {
                    // A Handler built here posts to the current thread's looper, so navigation
                    // runs after the click callback has returned.
                    Handler handler = new Handler();
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            // Spots are matched by display name. If two spots share a name, the
                            // first one in the list opens. If none matches, nothing happens.
                            for (Spot s : spots) {
                                if (s.getS_chname().equals(marker.getTitle())) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("title", s.getS_chname());
                                    bundle.putString("dataID", s.getS_id());
                                    bundle.putString("isAD", s.getIsAD());
                                    bundle.putString("code", s.getS_code());
                                    bundle.putParcelable("userLocation", userLocation);
                                    replaceFragment2(new SpotDetailFragment(), true, bundle);
                                    break;
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * 定義標點照片順序 ( 依景點順序 )
     */
    private void initTagIcon() {
        // Index i holds the pin for spot number i + 1, matching the loop in onMapReady.
        tagIcon = new int[]{
                R.drawable.point_1, R.drawable.point_2, R.drawable.point_3, R.drawable.point_4, R.drawable.point_5,
                R.drawable.point_6, R.drawable.point_7, R.drawable.point_8, R.drawable.point_9, R.drawable.point_10,
                R.drawable.point_11, R.drawable.point_12, R.drawable.point_13, R.drawable.point_14, R.drawable.point_15,
                R.drawable.point_16, R.drawable.point_17, R.drawable.point_18, R.drawable.point_19, R.drawable.point_20,
                R.drawable.point_21, R.drawable.point_22, R.drawable.point_23, R.drawable.point_24, R.drawable.point_25,
                R.drawable.point_26, R.drawable.point_27, R.drawable.point_28, R.drawable.point_29, R.drawable.point_30,
                R.drawable.point_31, R.drawable.point_32, R.drawable.point_33, R.drawable.point_34, R.drawable.point_35,
                R.drawable.point_36, R.drawable.point_37, R.drawable.point_38, R.drawable.point_39, R.drawable.point_40
        };
    }

    /**
     * 計算與下一站景點的距離
     */
    private void getSpotDistance() {
        // Every distance is cleared first because the loop below never writes the first spot, so
        // that spot always ends with null.
        if (spots.size() != 0) {
            for (Spot spot : spots) {
                spot.setDistance(null);
            }
        }

        // Each spot after the first gets the straight-line distance in meters from the spot before
        // it. With spots A, B, C, B gets A to B and C gets B to C. A single spot leaves the loop
        // unrun.
        for (int i = 0; i < spots.size() - 1; i++) {
            Location A = new Location("A");
            A.setLatitude(Double.parseDouble(spots.get(i).getS_latitude()));
            A.setLongitude(Double.parseDouble(spots.get(i).getS_longitude()));
            Location B = new Location("B");
            B.setLatitude(Double.parseDouble(spots.get(i + 1).getS_latitude()));
            B.setLongitude(Double.parseDouble(spots.get(i + 1).getS_longitude()));

            spots.get(i + 1).setDistance(A.distanceTo(B));
        }
    }

    @Override
    public void onDestroyView() {
        // 離開頁面時釋放地圖；返回時 onCreateView 另建新的地圖
        if (map != null) {
            // Ends the map lifecycle that init started, since a new map view is set up each time
            // the view is created.
            map.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Any exception from the lookup is printed and treated the same as having no location.
        try {
            userLocation = mapSetting.getUserLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a device fix, the first spot's coordinates stand in, so the detail screens still
        // receive a location.
        if (userLocation == null) {
            userLocation = new Location("MyLocation");
            userLocation.setLatitude(Double.parseDouble(spots.get(0).getS_latitude()));
            userLocation.setLongitude(Double.parseDouble(spots.get(0).getS_longitude()));
        }
    }
}
