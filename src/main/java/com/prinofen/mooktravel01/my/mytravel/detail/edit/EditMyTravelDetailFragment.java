/*
 * Lets the user edit one saved trip: it loads every trip through MyTravelCommand, picks the one at
 * the "position" argument, and shows its spots in a drag-sortable list and as numbered map
 * markers. Deleting or dropping a row changes the spots list, writes the whole trip list back,
 * redraws all markers so their numbers follow list order, and recomputes each spot's distance from
 * the one before it. The map is started in init and drawn once onMapReady runs; both header
 * buttons just leave, since each change is already saved.
 */
package com.prinofen.mooktravel01.my.mytravel.detail.edit;

import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.android.gms.maps.model.MarkerOptions;
import com.mobeta.android.dslv.DragSortListView;
import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.detail.model.theme.Spot;
import com.prinofen.mooktravel01.my.mytravel.MyTravelCommand;
import com.prinofen.mooktravel01.my.mytravel.detail.edit.adapter.EditMyTravelDetailAdapter;
import com.prinofen.mooktravel01.my.mytravel.model.MyTravel;
import com.prinofen.mooktravel01.util.CustomMapView;
import com.prinofen.mooktravel01.util.ExpandableDragList;
import com.prinofen.mooktravel01.util.tab.BaseContainerFragment;
import com.sylezo.complextoolkit.util.map.MapSetting;

import java.util.List;

/**
 * Description : 我的旅程編輯景點
 */

public class EditMyTravelDetailFragment extends BaseContainerFragment implements GoogleApiClient.ConnectionCallbacks, OnMapReadyCallback {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    RelativeLayout rightBtn;
    @BindView(R.id.left_btn)
    RelativeLayout leftBtn;
    @BindView(R.id.map)
    CustomMapView map;
    @BindView(R.id.no_data)
    TextView noData;
    @BindView(R.id.list)
    ExpandableDragList list;
    @BindView(R.id.right_text)
    TextView rightText;

    // 參數
    private final int ZOOM_SIZE = 13; // Google MAP 的縮放比例

    private MapSetting mapSetting; // GPS
    private Location userLocation; // 使用者當前定位
    private GoogleMap gMap; // Google Map
    /**
     * Filled only in onMapReady when the trip has spots; addMarkToMap reads it only in that same
     * non-empty case.
     */
    private int[] tagIcon; // 景點編號陣列

    private MyTravelCommand command;
    /**
     * The full stored list is kept so an edit can be written back with one saveMyTravel call.
     */
    private List<MyTravel> myTravels;
    private MyTravel travel; // 看板旅程
    /**
     * Changed in place by delete and drop, then set back on the stored trip before each save.
     */
    private List<Spot> spots; // 景點清單

    // Adapter
    private EditMyTravelDetailAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_traveldetailedit, container, false);
        // Binds the annotated views and click handler; must come before init, which uses those
        // fields.
        ButterKnife.bind(this, view);

        init();
        return view;
    }

    private void init() {
        title.setText(getString(R.string.edit));
        rightText.setText(getString(R.string.complete));
        leftBtn.setVisibility(View.VISIBLE);
        rightBtn.setVisibility(View.VISIBLE);

        command = new MyTravelCommand(getActivity());
        myTravels = command.getAllMyTravelList();

        // Index into the full trip list given by the caller; List.get throws if it is out of
        // range.
        travel = myTravels.get(getArguments().getInt("position"));

        spots = travel.getSpots();

        // A MapView only draws once its lifecycle calls are forwarded; getMapAsync later calls
        // onMapReady on this fragment.
        if (map != null) {
            map.onCreate(null);
            map.onResume();
            map.getMapAsync(this);
        }

        // With no spots the list gets no adapter and the no-data view keeps its inflated state,
        // but the map is still set up above.
        if (spots.size() != 0) {
            // GPS 設定
            mapSetting = new MapSetting(getActivity());

            noData.setVisibility(View.GONE);

            // Computed before the adapter is built so the first bind already shows distances.
            getSpotDistance();

            adapter = new EditMyTravelDetailAdapter(getActivity(), spots);
            adapter.setOnDeleteListener(new EditMyTravelDetailAdapter.OnDeleteListener() {
                @Override
                public void listener(Spot spot) {
                    // Removes by equality, then persists, redraws markers and recomputes distances
                    // so map, storage and distances agree with the shortened list.
                    spots.remove(spot);
                    adapter.notifyDataSetChanged();
                    if (spots.isEmpty()) noData.setVisibility(View.VISIBLE);

                    myTravels.get(getArguments().getInt("position")).setSpots(spots);
                    command.saveMyTravel(myTravels);

                    addMarkToMap();
                    getSpotDistance();
                }
            });

            list.setAdapter(adapter);
            list.setExpanded(true);
            list.setDropListener(onDrop);
        }
    }

    @OnClick({R.id.right_btn, R.id.left_btn})
    public void onClick(View view) {
        // Both buttons only leave the screen; delete and drop already save, so nothing is pending
        // here.
        switch (view.getId()) {
            case R.id.left_btn: // 回上一頁
            case R.id.right_btn:
                onBack();
                break;
            default:
                break;
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // 取得使用者定位，取不到時以第一個景點為預設位置
        try {
            // Any exception leaves userLocation null, which takes the fallback below.
            userLocation = mapSetting.getUserLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (userLocation == null) {
            userLocation = new Location("MyLocation");
            // The fallback reads the first spot, so it needs a non-empty list.
            userLocation.setLatitude(Double.parseDouble(spots.get(0).getS_latitude()));
            userLocation.setLongitude(Double.parseDouble(spots.get(0).getS_longitude()));
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Initializes the maps classes, including BitmapDescriptorFactory, before marker icons are
        // built from resources.
        MapsInitializer.initialize(getActivity());
        gMap = googleMap;

        if (spots.size() != 0) {
            // Must run before addMarkToMap below, which indexes tagIcon.
            initTagIcon();

            // 地圖中心點
            LatLng centerPoint = new LatLng(Double.parseDouble(spots.get(0).getS_latitude()), Double.parseDouble(spots.get(0).getS_longitude()));
            // Centres on the first spot at zoom 13.
            gMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerPoint, ZOOM_SIZE));
        }

        addMarkToMap();
    }

    // 在地圖上放置各景點的標記
    private void addMarkToMap() {
        // Clears every marker first, so each call redraws the full set in current order instead of
        // adding duplicates.
        gMap.clear();

        if (spots.size() != 0) {
            // One options object is reused; icon, position and title are all set again each pass
            // so nothing carries over from the previous spot.
            MarkerOptions markerOptions = new MarkerOptions();
            Spot spot;
            LatLng position;

            // The icon is picked by list index, so marker i shows the same number as row i in the
            // list; past the 40 numbered icons a spot gets the default pin.
            for (int i = 0; i < spots.size(); i++) {
                spot = spots.get(i);

                // 地圖編號 icon
                markerOptions.icon(i < tagIcon.length ? BitmapDescriptorFactory.fromResource(tagIcon[i]) : BitmapDescriptorFactory.defaultMarker());

                // 景點座標
                position = new LatLng(Double.parseDouble(spot.getS_latitude()), Double.parseDouble(spot.getS_longitude()));
                markerOptions.position(position);

                // 景點名稱
                markerOptions.title(spot.getS_chname());

                // 放置地圖點
                gMap.addMarker(markerOptions);
            }
        }
    }

    // 設定景點編號
    private void initTagIcon() {
        // Index i holds the icon showing number i + 1, matching the row number the list shows for
        // spot i.
        tagIcon = new int[]{R.drawable.point_1, R.drawable.point_2, R.drawable.point_3,
                R.drawable.point_4, R.drawable.point_5, R.drawable.point_6,
                R.drawable.point_7, R.drawable.point_8, R.drawable.point_9,
                R.drawable.point_10, R.drawable.point_11, R.drawable.point_12,
                R.drawable.point_13, R.drawable.point_14, R.drawable.point_15,
                R.drawable.point_16, R.drawable.point_17, R.drawable.point_18,
                R.drawable.point_19, R.drawable.point_20, R.drawable.point_21,
                R.drawable.point_22, R.drawable.point_23, R.drawable.point_24,
                R.drawable.point_25, R.drawable.point_26, R.drawable.point_27,
                R.drawable.point_28, R.drawable.point_29, R.drawable.point_30,
                R.drawable.point_31, R.drawable.point_32, R.drawable.point_33,
                R.drawable.point_34, R.drawable.point_35, R.drawable.point_36,
                R.drawable.point_37, R.drawable.point_38, R.drawable.point_39,
                R.drawable.point_40};
    }

    // 重新計算各景點與前一景點距離
    private void getSpotDistance() {
        // 初始化
        if (spots.size() != 0) {
            // Cleared first so a spot moved to the front keeps no stale distance; the first spot
            // always ends up null.
            for (Spot spot : spots) {
                spot.setDistance(null);
            }
        }

        Location locA;
        Location locB;
        // Each pair (i, i + 1) is visited once and spot i + 1 gets its straight-line distance in
        // metres from spot i; with three spots i runs 0 and 1, filling spots 1 and 2, and with
        // zero or one spot the loop does nothing. Double.parseDouble throws on a non-numeric
        // coordinate.
        for (int i = 0; i < spots.size() - 1; i++) {
            locA = new Location("A");
            locA.setLatitude(Double.parseDouble(spots.get(i).getS_latitude()));
            locA.setLongitude(Double.parseDouble(spots.get(i).getS_longitude()));

            locB = new Location("B");
            locB.setLatitude(Double.parseDouble(spots.get(i + 1).getS_latitude()));
            locB.setLongitude(Double.parseDouble(spots.get(i + 1).getS_longitude()));

            spots.get(i + 1).setDistance(locA.distanceTo(locB));
        }
    }

    private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
        @Override
        public void drop(int from, int to) {
            // A drop onto the same row changes nothing, so save and redraw are skipped.
            if (from != to) {
                // Moves the row within the adapter's own items first, so the list view shows the
                // new order.
                Spot item = adapter.getItem(from);
                adapter.remove(item);
                adapter.insert(item, to);

                // 更新景點順序
                spots.remove(item);
                spots.add(to, item);

                myTravels.get(getArguments().getInt("position")).setSpots(spots);
                command.saveMyTravel(myTravels);

                // Markers are redrawn so their numbers follow the new row order, and distances are
                // recomputed because each spot's predecessor may have changed.
                addMarkToMap();
                getSpotDistance();
            }
        }
    };
}
