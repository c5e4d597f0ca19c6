/*
 * Shows a map of nearby places around the user, or around a spot passed in the arguments, with
 * category buttons that filter the markers. onCreateView inflates the layout once and reuses it,
 * and init reads the arguments and starts the Google API client. When the client connects,
 * onConnected reads the user's location. With location permission it also enables the map's
 * location layer and info-window taps and calls setData. setData loads the nearby list through
 * LocationConnect, and its callback stores the list in nearbies and draws every category. Button
 * presses and info-window taps both read nearbies, so they depend on that load having finished.
 */
package com.prinofen.mooktravel01.location.map;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.prinofen.mooktravel01.MainActivity;
import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.connnect.location.LocationConnect;
import com.prinofen.mooktravel01.detail.SpotDetailFragment;
import com.prinofen.mooktravel01.location.model.Nearby;
import com.prinofen.mooktravel01.util.tab.BaseContainerFragment;
import com.sylezo.complextoolkit.util.map.MapSetting;
import com.sylezo.complextoolkit.util.map.PointInfo;

import java.util.ArrayList;
import java.util.List;

public class NearbyFragment extends BaseContainerFragment implements
        GoogleApiClient.ConnectionCallbacks,//API 連線
        LocationListener //定位監聽
{
    @BindView(R.id.all)
    Button all;
    @BindView(R.id.spot)
    Button spot;
    @BindView(R.id.shopping)
    Button shopping;
    @BindView(R.id.restaurant)
    Button restaurant;
    @BindView(R.id.stay)
    Button stay;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.left_btn)
    RelativeLayout leftBtn;
    private View view;
    /**
     * Spot taken from the arguments. When it is set, setData centres the search on it instead of
     * the user's position, and selectMapIcon pins it when isShowPoint is true.
     */
    private PointInfo spotPoint;
    private boolean isShowPoint;
    private LocationConnect locationData;
    private MainActivity activity;
    private Location userLocation;
    private MapSetting mapSetting;
    private List<Nearby> nearbies;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting context must be a MainActivity, otherwise the cast throws.
        this.activity = (MainActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        MapsInitializer.initialize(this.getActivity());
        // The view is kept when the fragment's view is recreated, so it is first detached from any
        // previous parent, because a view cannot have two parents. init, and with it the API
        // connection, runs only for the first inflation.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_nearby, container, false);
            ButterKnife.bind(this, view);
            init();
        } else {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        // Binds again so the @BindView fields point at the reused view.
        ButterKnife.bind(this, view);
        return view;
    }

    private void init() {
        if (getArguments() != null) {
            // When arguments are present, lat and lon must be numeric strings, since parseDouble
            // throws on a missing or malformed value.
            spotPoint = new PointInfo();
            spotPoint.setLatitude(Double.parseDouble(getArguments().getString("lat")));
            spotPoint.setLongitude(Double.parseDouble(getArguments().getString("lon")));
            spotPoint.setTitle(getArguments().getString("title"));
            isShowPoint=getArguments().getBoolean("isShow");
        }
        if (getArguments() != null && getArguments().getString("barTitle") != null) {
            title.setText(getArguments().getString("barTitle"));
        }else
        {
            title.setText(getString(R.string.nearby_spot));
        }

        leftBtn.setVisibility(View.VISIBLE);

        all.setSelected(true);

        // connect() is asynchronous, and the map work continues in onConnected once the client
        // connects.
        mapSetting = new MapSetting(this, R.id.map); //map 設置
        mapSetting.initApiClient(this);
        mapSetting.apiClient.connect();
    }

    @OnClick({R.id.all, R.id.spot, R.id.shopping, R.id.restaurant, R.id.stay, R.id.left_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all:
                // Keycode "0" means every category, and "1" to "4" match the icons chosen in
                // iconSelected.
                initBtnInfo(all, "0");
                break;
            case R.id.spot:
                initBtnInfo(spot, "1");
                break;
            case R.id.shopping:
                initBtnInfo(shopping, "2");
                break;
            case R.id.restaurant:
                initBtnInfo(restaurant, "3");
                break;
            case R.id.stay:
                initBtnInfo(stay, "4");
                break;
            case R.id.left_btn:
                activity.onBackPressed();
                break;
        }
    }

    private void initBtnInfo(Button btn, String keyCode) {
        // Pressing the button that is already selected, or any button before setData has loaded
        // nearbies (never without location permission), does nothing. Otherwise clear() also
        // removes the spotPoint pin, and selectMapIcon draws it again.
        if (!btn.isSelected() && nearbies != null) {
            mapSetting.mMap.clear();
            all.setSelected(false);
            spot.setSelected(false);
            shopping.setSelected(false);
            restaurant.setSelected(false);
            stay.setSelected(false);
            btn.setSelected(true);
            selectMapIcon(keyCode, getKeyCodeList(keyCode));
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle)//API 連線成功
    {
        // Location updates start only with permission. If getUserLocation throws, the failure is
        // only logged and the fallback below applies.
        if (mapSetting.permissionCheck(false)) {
            mapSetting.startLocationUpdates(this, 1, 1);
            try {
                userLocation = mapSetting.getUserLocation();  //取得使用者GPS位置
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Without a fix the location falls back to latitude 0, longitude 0. setData then uses it
        // unless a spotPoint replaces it.
        if (userLocation == null) {
            userLocation = new Location("MyLocation");
            userLocation.setLatitude(0);
            userLocation.setLongitude(0);
        }
        mapSetting.onStop();

        if (ActivityCompat.checkSelfPermission(this.getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this.getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mapSetting.mMap.setMyLocationEnabled(true);
            mapSetting.mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(final Marker marker) {
                    // Posting defers the lookup to a later pass of the current thread's message
                    // queue, after the click callback returns.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            for (Nearby n : nearbies) {
                                // Markers are matched to places by title, and the first place with
                                // the same name opens SpotDetailFragment. A marker whose title
                                // matches no place, such as a spotPoint pin with another name,
                                // does nothing.
                                if (marker.getTitle().equals(n.getS_chname())) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("title", n.getS_chname());
                                    bundle.putString("dataID", n.getS_id());
                                    bundle.putString("isAD", n.getIsAD());
                                    bundle.putString("code", n.getS_code());
                                    addFragment(new SpotDetailFragment(), true, bundle);
                                    break;
                                }
                            }
                        }
                    });
                }
            });

            // setData runs only with location permission, so without it nearbies stays null.
            setData();

        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onLocationChanged(Location location) {

    }

    private void setData()
    //設置資料
    {
        // The spot's coordinates overwrite userLocation itself, so both the camera and the nearby
        // query centre on the spot.
        if (spotPoint != null) {
            userLocation.setLatitude(spotPoint.getLatitude());
            userLocation.setLongitude(spotPoint.getLongitude());
        }
        locationData = new LocationConnect(this.getActivity(), userLocation);

        locationData.loadAllNearbyData(new LocationConnect.OnLoadingListenerForMap() {
            @Override
            public void onListener(List<Nearby> nearbyList) {
                // The full list is kept so category buttons can filter it and info-window taps can
                // match against it later. The map then starts on the all-category view.
                nearbies = nearbyList;
                mapSetting.moveCamera(userLocation, 12);
                selectMapIcon("0", getKeyCodeList("0"));
            }
        });
    }

    //Left Menu 點選使用
    private List<Nearby> getKeyCodeList(String keyCode) {
        List<Nearby> nearbyList = new ArrayList<>();
        // "0" returns nearbies itself rather than a copy. Any other code keeps places whose
        // keycode string contains it as a substring, so "3" matches "1,3".
        if (keyCode.equals("0")) {
            nearbyList = nearbies;
        } else {
            for (Nearby n : nearbies) {
                if (n.getS_keycode().indexOf(keyCode) != -1) {
                    nearbyList.add(n);
                }
            }
        }
        return nearbyList;
    }

    //Icon 增加使用
    private void selectMapIcon(String keyCode, List<Nearby> nearbyList) {
        // The spot pin is drawn first on every call, because initBtnInfo clears all markers before
        // calling this.
        if(spotPoint!=null&&isShowPoint)
        {
            LatLng spotPosition = new LatLng(spotPoint.getLatitude(), spotPoint.getLongitude());
            Marker spotMarker = mapSetting.mMap.addMarker(new MarkerOptions()
                    .position(spotPosition)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_main))
                    .title(spotPoint.getTitle()));
            spotMarker.showInfoWindow();
        }

        if (keyCode.equals("0"))
        {
            for (int i = 0; i < nearbyList.size(); i++)
            {
                // s_distance must parse as an integer, and places at a distance of 1 or less are
                // skipped. With all categories, each marker's icon comes from its first code. With
                // a filter, every marker takes the chosen category's icon.
                if (Integer.parseInt(nearbyList.get(i).getS_distance()) > 1)
                {
                    iconSelected(nearbyList.get(i).getS_keycode().split(",")[0]);
                    mapSetting.addMarker(nearbyList.get(i));
                }

            }
        } else
            {
            for (int i = 0; i < nearbyList.size(); i++)
            {
                if (Integer.parseInt(nearbyList.get(i).getS_distance()) > 1)
                {
                    iconSelected(keyCode);
                    mapSetting.addMarker(nearbyList.get(i));
                }
            }
        }
    }

    //Icon 增加
    private void iconSelected(String keyCode) {
        // Called before each addMarker. Codes other than 1 to 4 call no setIcon.
        switch (keyCode) {
            case "1":
                mapSetting.setIcon(R.drawable.view_icon);
                break;
            case "2":
                mapSetting.setIcon(R.drawable.shopping_icon);
                break;
            case "3":
                mapSetting.setIcon(R.drawable.restaurant_icon);
                break;
            case "4":
                mapSetting.setIcon(R.drawable.hotel_icon);
                break;
            default:
                break;
        }
    }
}
