/*
 * Shows the travel theme home page: an auto-turning banner, a two-row sideways country grid and a
 * one-row editor's-choice list, all filled from one theme load. init asks for location permission.
 * A grant connects a Google API client whose onConnected reads a GPS fix, and a denial skips that
 * step. Both paths then fall back to a default location and call dataInit to start the load. The
 * result arrives as an EventBus event, received only between onResume and onPause. Banner taps,
 * list taps and launch-intent extras all open pages through goToDetail.
 */
package com.prinofen.mooktravel01.theme;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.connnect.ConnectInfo;
import com.prinofen.mooktravel01.connnect.hit.HitConnect;
import com.prinofen.mooktravel01.connnect.theme.ThemeConnect;
import com.prinofen.mooktravel01.theme.adapter.ThemeBannerAdapter;
import com.prinofen.mooktravel01.theme.adapter.ThemeCountryAdapter;
import com.prinofen.mooktravel01.theme.adapter.ThemeEditorAdapter;
import com.prinofen.mooktravel01.theme.model.Theme;
import com.prinofen.mooktravel01.util.BaseFragment;
import com.prinofen.mooktravel01.util.PageController;
import com.prinofen.mooktravel01.util.RecycleViewOnItemClickListener;
import com.sylezo.complextoolkit.util.map.MapSetting;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class ThemeFragment extends BaseFragment implements GoogleApiClient.ConnectionCallbacks,
        LocationListener, RecycleViewOnItemClickListener {

    @BindView(R.id.convenientBanner)
    ConvenientBanner banner;
    @BindView(R.id.where_list)
    RecyclerView countryList;
    @BindView(R.id.recommend_list)
    RecyclerView recommendList;


    private ThemeConnect connect;

    private final int _BANNER_TIME = 5000;

    private Theme theme;
    /**
     * These lists are shared with the adapters: they are filled in place and then notified, so
     * swapping in new lists would leave the adapters showing the old ones.
     */
    private List<Theme.Top10Bean> choiceList;
    private List<Theme.CountryListBean> countries;
    /**
     * getAllData sets this from a GPS fix or from the default location, and it is passed to each
     * page opened from here.
     */
    private Location userLocation;
    private ThemeEditorAdapter editorAdapter;
    private ThemeCountryAdapter countryAdapter;
    private MapSetting mapSetting;
    /**
     * Stays true until the first load has run setBanner, so the page indicator and auto-turning
     * are set up at most once.
     */
    private boolean bannerLock = true;

    @Override
    protected void init() {
        // The permission answer decides which path later calls dataInit: a grant waits for the API
        // client to connect, and a denial calls it from showDeniedForLocationPermission.
        setView(R.layout.fragmenr_index);
        ThemeFragmentPermissionsDispatcher.starLocationServiceWithCheck(this);
    }

    /**
     * Starts the theme load with the current userLocation, so getAllData must run first. It then
     * builds the adapters over empty lists, which setCountry and setRecommend fill when the result
     * arrives.
     */
    private void dataInit() {
        connect = new ThemeConnect(activity, userLocation);
        connect.loadThemeData();

        countries = new ArrayList<>();
        countryAdapter = new ThemeCountryAdapter(activity, countries);
        countryAdapter.setOnItemClickListener(this);
        countryList.setLayoutManager(new GridLayoutManager(activity, 2, LinearLayoutManager.HORIZONTAL, false));
        countryList.setAdapter(countryAdapter);

        choiceList = new ArrayList<>();
        editorAdapter = new ThemeEditorAdapter(activity, choiceList);
        editorAdapter.setOnItemClickListener(this);
        recommendList.setLayoutManager(new GridLayoutManager(activity, 1, LinearLayoutManager.HORIZONTAL, false));
        recommendList.setAdapter(editorAdapter);
    }

    /**
     * Reads id and type from the launching intent. Lowercase keys win over capitalised ones. A
     * missing key leaves "", which fails the digit check, so no page opens. This runs after every
     * successful load, and the keys are removed once read, so only the first load opens a page.
     */
    private void openFromFCM() {
        if (null != activity.getIntent().getExtras()) {
            String id = "", type = "";

            if (activity.getIntent().hasExtra("id"))
                id = activity.getIntent().getStringExtra("id");
            else if (activity.getIntent().hasExtra("Id"))
                id = activity.getIntent().getStringExtra("Id");

            if (activity.getIntent().hasExtra("type"))
                type = activity.getIntent().getStringExtra("type");
            else if (activity.getIntent().hasExtra("Type"))
                type = activity.getIntent().getStringExtra("Type");

            // The push extras become a Top10Bean so they open a page the same way a banner tap
            // does. The id goes into both id and content because getNextBundle reads one or the
            // other, depending on the style.
            Theme.Top10Bean data = new Theme.Top10Bean();
            data.setContent(id);
            data.setId(id);
            data.setStyle(type);
            // Read once: a later load (the page made again, e.g. after a turn) opens it no more.
            activity.getIntent().removeExtra("id");
            activity.getIntent().removeExtra("Id");
            activity.getIntent().removeExtra("type");
            activity.getIntent().removeExtra("Type");

            // Only a single digit passes: "3" opens a page, while "12" or "a" opens nothing.
            if (data.getStyle() != null && data.getStyle().matches("[0-9]")) {
                goToDetail(data);
            }
        }
    }

    /**
     * Pages are set again on each load, and the click listener reads theme.getTop10() at the
     * moment of the tap, so positions match the most recent load.
     */
    private void setBanner() {
        banner.setPages(new CBViewHolderCreator<ThemeBannerAdapter>() {
            @Override
            public ThemeBannerAdapter createHolder() {
                return new ThemeBannerAdapter();
            }
        }, theme.getTop10());
        if (bannerLock) {
            // Example: a first load with 3 items gets the indicator and turning every 5000 ms. A
            // first load with 1 item gets neither, and because the lock still clears, no later
            // load starts turning.
            if (theme.getTop10().size() > 1) {
                banner.setPageIndicator(new int[]{
                        R.drawable.banner_point_unfocused,
                        R.drawable.banner_point_focused
                });
                banner.startTurning(_BANNER_TIME);
            }
            bannerLock = false;
        }
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Theme.Top10Bean data = theme.getTop10().get(position);
                goToDetail(data);
            }
        });
    }

    /**
     * Appends rather than replaces, so a second successful load adds its countries after the
     * entries from the first load.
     */
    private void setCountry() {
        countries.addAll(theme.getCountryList());
        countryAdapter.notifyDataSetChanged();
    }

    private void setRecommend() {
        choiceList.addAll(theme.getEditorChoice());
        editorAdapter.notifyDataSetChanged();
    }

    /**
     * Handles only events whose "type" entry is 100 and takes the Theme from "data"; other event
     * maps are ignored. The cast to int needs "type" to hold an Integer.
     */
    @Subscribe
    public void onSuccessConnect(Map<String, Object> object) {
        if ((int) object.get("type") == 100) {
            theme = (Theme) object.get("data");

            setBanner();
            setCountry();
            setRecommend();

            openFromFCM();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means an event posted while the page is
        // paused does not reach this fragment.
        EventBus.getDefault().register(this);

        HitConnect.hitCount(HitConnect.TRAVEL_INDEX, "", "", "");
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.search)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("userLocation", userLocation);
        replaceFragment2(new SearchFragment(), true, bundle);
    }

    private void getUserLocation() {
        mapSetting = new MapSetting(getActivity());
        mapSetting.initApiClient(this);
        mapSetting.apiClient.connect();
    }

    private void getAllData(boolean isCheckPermission) {
        LocationManager statusCheck =
                (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // A fix is tried only when the GPS provider is on. Otherwise, or when mapSetting is still
        // null, userLocation falls to the default below.
        if (statusCheck.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // onConnected passes true to permissionCheck and the denial path passes false. After a
            // first denial mapSetting is null, because only starLocationService creates it.
            if (mapSetting != null && mapSetting.permissionCheck(isCheckPermission)) {
                //開始更新位置資訊
                mapSetting.startLocationUpdates(this, 1, 1);
                //取得目前位置
                try {
                    // A failed read is printed and ignored, which leaves userLocation to the
                    // fallback below.
                    userLocation = mapSetting.getUserLocation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mapSetting.onStop();
            }
        } else if (mapSetting != null) {
            // GPS off: no fix is read, and the client connected for it is let go as well.
            mapSetting.onStop();
        }
        // Example: a denial on first launch leaves mapSetting null, nothing is read, and the load
        // uses the default location.
        if (userLocation == null)
            userLocation = ConnectInfo.DEFAULT_LOCATION;
    }

    //Google Maps API------------------------------------------------------------------
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // The order matters: dataInit hands userLocation to the theme load, so the location must
        // be settled first.
        getAllData(true);
        dataInit();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onLocationChanged(Location location) {

    }
    //--------------------------------------------------------------------------------

    @Override
    public void onItemClick(View view, int position) {
        // Both adapters share this listener; the tapped row's list id tells which list it was.
        switch (((View) view.getParent()).getId()) {
            // Opens the country page with the tapped country from the latest theme and the user's
            // location.
            case R.id.where_list:
                Bundle countryBundle = new Bundle();
                countryBundle.putParcelable("data", theme.getCountryList().get(position));
                countryBundle.putParcelable("userLocation", userLocation);
                replaceFragment2(new CountryFragment(), true, countryBundle);
                break;
            case R.id.recommend_list:
                Theme.Top10Bean data = theme.getEditorChoice().get(position);
                goToDetail(data);
                break;
        }
    }

    private void goToDetail(Theme.Top10Bean data) {
        replaceFragment2(PageController.nextPage(data.getStyle()), true, getNextBundle(data));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ThemeFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void starLocationService() {
        getUserLocation();
    }

    /**
     * Without permission no client connects, so nothing else would call dataInit, and the load
     * starts here instead.
     */
    @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void showDeniedForLocationPermission() {
        getAllData(false);
        dataInit();
    }

    @OnShowRationale({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void showRationaleForLocationPermission(PermissionRequest request) {
        request.proceed();
    }

    /**
     * Each style puts in its own keys. SPECIAL_PLAN passes an int parsed from the item's id,
     * SPECIAL_PLAN_Y parses it from content, and the others pass content as a string under a key
     * for that page. A style that parses but matches no case still gets the location and the
     * title.
     */
    private Bundle getNextBundle(Theme.Top10Bean data) {
        Bundle bundle = new Bundle();

        // Any NumberFormatException skips the rest of the block. Examples: a style of "x" or null
        // gives an empty bundle, and so does a SPECIAL_PLAN item with id "abc".
        try {
            switch (Integer.parseInt(data.getStyle())) {
                case PageController.SPECIAL_PLAN:
                    bundle.putInt("id", Integer.parseInt(data.getId()));
                    bundle.putBoolean("isCheck", false);
                    break;
                case PageController.SPECIAL_PLAN_Y:
                    bundle.putInt("id", Integer.parseInt(data.getContent()));
                    bundle.putBoolean("isCheck", true);
                    break;
                case PageController.SPOT:
                    bundle.putString("code", data.getContent());
                    bundle.putString("isAD", "0");
                    break;
                case PageController.SPOT_AD:
                    bundle.putString("dataID", data.getContent());
                    bundle.putString("isAD", "1");
                    break;
                case PageController.AD:
                    bundle.putString("id", data.getContent());
                    break;
                case PageController.COUNTRY:
                    bundle.putString("codeId", data.getContent());
                    break;
                case PageController.CITY:
                    bundle.putString("codeId", data.getContent());
                    break;
                case PageController.WEB:
                    bundle.putString("url", data.getContent());
                    break;
                case PageController.LOTTERY:
                    bundle.putString("actID", data.getContent());
                    break;
            }

            // Styles above zero also log a hit for the item's id; a style of zero or below only
            // navigates.
            if (Integer.parseInt(data.getStyle()) > 0)
                HitConnect.hitCount(HitConnect.SPECIAL_INDEX, data.getId(), "", "");

            bundle.putParcelable("userLocation", userLocation);
            bundle.putString("title", data.getTitle());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return bundle;
    }
}
