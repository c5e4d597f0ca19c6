/*
 * Shows nearby spots around the user as a list, with an ad banner carousel above it and three
 * radius buttons (3, 10 and 50 km). On the first onCreateView, init runs the location permission
 * check. If it is granted, startLocation connects the API client and onConnected reads one
 * position. If it is denied, showDeniedForLocationPermission uses a fallback position instead.
 * Either path selects 10 km and calls setData for page 1. setData rebuilds the banner, the adapter
 * and the endless-scroll listener. The fields pgNo, mapRange, ls and ads are shared between the
 * first load, later load-more calls and radius changes.
 */
package com.prinofen.mooktravel01.location;

import android.Manifest;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.connnect.ConnectInfo;
import com.prinofen.mooktravel01.connnect.hit.HitConnect;
import com.prinofen.mooktravel01.connnect.location.LocationConnect;
import com.prinofen.mooktravel01.detail.SpotDetailFragment;
import com.prinofen.mooktravel01.location.adapter.LocationBannerHolder;
import com.prinofen.mooktravel01.location.adapter.LocationNearbyAdapter;
import com.prinofen.mooktravel01.location.map.NearbyFragment;
import com.prinofen.mooktravel01.location.model.ADBanner;
import com.prinofen.mooktravel01.location.model.ADSpot;
import com.prinofen.mooktravel01.location.model.LocationSpot;
import com.prinofen.mooktravel01.util.EndlessRecyclerOnScrollListener;
import com.prinofen.mooktravel01.util.WebFragment;
import com.prinofen.mooktravel01.util.tab.BaseContainerFragment;
import com.sylezo.complextoolkit.util.map.MapSetting;

import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 附近推薦
 */
@RuntimePermissions
public class LocationNearbyFragment extends BaseContainerFragment implements GoogleApiClient.ConnectionCallbacks, LocationListener {
    /**
     * Auto-turn interval of the banner in milliseconds, passed to startTurning in onResume.
     */
    private final int _BANNER_TIME = 3000;

    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;          //廣告輪播
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;                   //主列表清單
    @BindView(R.id.not_found)
    TextView notFound;
    @BindView(R.id.three_km)
    Button threeKm;
    @BindView(R.id.ten_km)
    Button tenKm;
    @BindView(R.id.fifty_km)
    Button fiftyKm;

    /**
     * The inflated layout is kept across onCreateView calls, so loaded rows and scroll state
     * survive when the fragment's view is recreated.
     */
    private View view = null;

    private LocationNearbyAdapter adapter;      //主列表Adapter
    private List<LocationSpot> ls;              //清單資料
    private List<ADSpot> ads;                   //廣告列表
    private LocationConnect locationData;

    /**
     * Holds the next page to request. setData sets it to the page it loads and adds one once
     * results arrive, so after page 1 it is 2.
     */
    private int pgNo;                           //第幾頁(讀取更多使用)
    /**
     * Static, so it is shared by every instance and readable from other classes. setData writes
     * it, and both the not-found label and load-more read it.
     */
    public static int mapRange = 10000;         //目前地圖範圍(讀取更多使用)

    private MapSetting mapSetting;
    /**
     * Stays null until onConnected or the denial handler sets it, and initSelect ignores taps
     * while it is null.
     */
    private Location userLocation;

    public LocationNearbyFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // Inflate only once; later calls reuse the cached view.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_nearby_location, container, false);
        }
        // A view can have only one parent, so the cached view is detached from its old container
        // before it is returned.
        final ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // Binding again on every call points the fields at the views of the reused layout.
        ButterKnife.bind(this, view);

        // ls stays null until a load result has been delivered, so the permission and location
        // flow starts only before the first result.
        if (ls == null) {
            init();
        }
        return view;
    }

    private void init() {
        // The dispatcher calls startLocation if permission is already held, passes through the
        // rationale path, or asks the system and reports back via onRequestPermissionsResult.
        LocationNearbyFragmentPermissionsDispatcher.startLocationWithCheck(this);
    }

    @OnClick({R.id.three_km, R.id.ten_km, R.id.fifty_km})
    public void onClick(final View view) {
        // Each button maps to a radius in metres: 3000, 10000 or 50000, the same values the
        // not-found switch in setData recognises.
        switch (view.getId()) {
            case R.id.three_km:
                initSelect(threeKm, 3000);
                break;
            case R.id.ten_km:
                initSelect(tenKm, 10000);
                break;
            case R.id.fifty_km:
                initSelect(fiftyKm, 50000);
                break;
        }
    }

    /**
     * Reloads page 1 for the new radius only when the tapped button is not already selected and a
     * position is known (before onConnected the first load is still to come), so tapping the
     * active radius again does nothing. Old rows are cleared first so they never show under the
     * new radius. The tapped button is then the only selected one.
     */
    private void initSelect(final Button btn, final int range) {
        if (!btn.isSelected() && userLocation != null) {
            if (ls != null) {
                ls.clear();
                ads.clear();
                adapter.notifyDataSetChanged();
            }
            threeKm.setSelected(false);
            tenKm.setSelected(false);
            fiftyKm.setSelected(false);
            btn.setSelected(true);
            setData(1, range);
        }
    }

    @Override
    public void onConnected(@Nullable final Bundle bundle) {
        // The position is read only when MapSetting's check passes. A failure in getUserLocation
        // is printed and leaves the field null, so the fallback below applies.
        if (mapSetting.permissionCheck(false)) {
            mapSetting.startLocationUpdates(this, 1, 1);
            try {
                userLocation = mapSetting.getUserLocation();
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
        if (userLocation == null) {
            userLocation = ConnectInfo.DEFAULT_LOCATION;
        }
        // Only this single reading is used; onLocationChanged ignores any later updates.
        mapSetting.onStop();
        // 10 km is the default radius, and its button is marked as selected to match.
        tenKm.setSelected(true);
        setData(1, 10000);
    }

    @Override
    public void onConnectionSuspended(final int i) {

    }

    /**
     * Loads one page for the given radius around userLocation through a new LocationConnect. On
     * the first result, ls and ads are replaced by the returned lists, and the banner, adapter and
     * scroll listener are rebuilt. Later pages come through the load-more listener, which reuses
     * this locationData.
     */
    private void setData(final int pageNumber, final int range) {
        pgNo = pageNumber;
        mapRange = range;
        locationData = new LocationConnect(getActivity(), userLocation);
        locationData.loadNearbyData(range, pageNumber, new LocationConnect.OnLoadingListener() {
            @Override
            public void onListener(final List<LocationSpot> locationSpots, final List<ADBanner> adBanners, final List<ADSpot> adSpots) {
                ls = locationSpots;
                ads = adSpots;
                // The not-found text appears only when both the spot list and the ad list are null
                // or empty.
                if ((ads == null || ads.size() < 1) && (ls == null || ls.size() < 1)) {
                    String rangeStr;
                    // Turns the current radius into its label for the message. Any value other
                    // than the three button radii falls back to the 10 km label.
                    switch (mapRange) {
                        case 3000:
                            rangeStr = getString(R.string.three_km);
                            break;
                        case 10000:
                            rangeStr = getString(R.string.ten_km);
                            break;
                        case 50000:
                            rangeStr = getString(R.string.fifty_km);
                            break;
                        default:
                            rangeStr = getString(R.string.ten_km);
                            break;
                    }
                    notFound.setText(String.format(getString(R.string.location_search_not_found), rangeStr));
                    notFound.setVisibility(View.VISIBLE);
                } else {
                    notFound.setVisibility(View.GONE);
                }

                // The banner shows only when there are banners. A tap records a hit for that
                // banner and opens its link in a WebFragment under its title.
                if (adBanners.size() > 0) {
                    convenientBanner.setVisibility(View.VISIBLE);
                    convenientBanner.setPages(new CBViewHolderCreator<LocationBannerHolder>() {
                        @Override
                        public LocationBannerHolder createHolder() {
                            return new LocationBannerHolder();
                        }
                    }, adBanners);
                    convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(final int position) {
                            final ADBanner adb = adBanners.get(position);
                            //廣告統計
                            HitConnect.hitCount(HitConnect.BANNER, adb.getId(), "", "");
                            final Bundle bundle = new Bundle();
                            bundle.putString("title", adb.getBanner_title());
                            bundle.putString("url", adb.getLink());
                            replaceParentFragment(new WebFragment(), true, bundle);
                        }
                    });
                } else {
                    convenientBanner.setVisibility(View.GONE);
                }
                // The adapter gets the very ls and ads lists held here, so the later ls.addAll and
                // clear calls show up after notifyDataSetChanged.
                adapter = new LocationNearbyAdapter(LocationNearbyFragment.this, userLocation, ls, ads, false);

                recycleView.setAdapter(adapter);
                final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                recycleView.setLayoutManager(layoutManager);
                // Page pageNumber has arrived, so the next load-more asks for the page after it.
                pgNo++;
                adapter.setOnItemClickListener(new LocationNearbyAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(final boolean isMap, final int position) {
                        // A map row opens NearbyFragment. Any other position is a data row and is
                        // resolved against the ads first, then the spots.
                        if (isMap) {
                            replaceParentFragment(new NearbyFragment(), true);
                        } else {
                            final Bundle bundle = new Bundle();
                            // Data rows start at position 1, with the ads first and then the
                            // spots. For example, with 2 ads, position 1 gives ads[0], position 2
                            // gives ads[1], and position 3 gives ls[3-2-1] = ls[0]. With no ads,
                            // position 1 gives ls[0].
                            if (ads.size() == 0 || position - 1 >= ads.size()) {
                                final LocationSpot locationSpot = ls.get(position - ads.size() - 1);
                                bundle.putString("title", locationSpot.getS_chname());
                                bundle.putString("dataID", locationSpot.getS_id());
                                bundle.putString("isAD", locationSpot.getIsAD());
                                bundle.putString("code", locationSpot.getS_code());
                            } else {
                                final ADSpot adSpot = ads.get(position - 1);
                                bundle.putString("title", adSpot.getS_chname());
                                bundle.putString("dataID", adSpot.getS_id());
                                bundle.putString("isAD", adSpot.getIsAD());
                                bundle.putString("code", adSpot.getS_code());
                            }
                            // The detail screen receives the same position this list was loaded
                            // for.
                            bundle.putParcelable("userLocation", userLocation);
                            replaceParentFragment(new SpotDetailFragment(), true, bundle);
                        }
                    }
                });
                // Each setData call adds a new scroll listener. Clearing the old ones first keeps
                // earlier listeners from firing extra page requests.
                recycleView.clearOnScrollListeners();
                recycleView.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
                    @Override
                    public void onLoadMore(final int currentPage) {
                        // The request uses the fields mapRange and pgNo rather than currentPage,
                        // so paging restarts from setData's page after every radius change. Only
                        // spots are appended; banners and ads from later pages are dropped.
                        locationData.loadNearbyData(mapRange, pgNo, new LocationConnect.OnLoadingListener() {
                            @Override
                            public void onListener(final List<LocationSpot> locationSpots, final List<ADBanner> adBanners, final List<ADSpot> adSpots) {
                                ls.addAll(locationSpots);
                                adapter.notifyDataSetChanged();
                                pgNo++;
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void onLocationChanged(final Location location) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner turns only while the fragment is resumed and stops in onPause.
        convenientBanner.startTurning(_BANNER_TIME);
    }

    @Override
    public void onPause() {
        super.onPause();
        convenientBanner.stopTurning();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        LocationNearbyFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void startLocation() {
        // Location work continues asynchronously in onConnected once the client connects.
        mapSetting = new MapSetting(getActivity());
        mapSetting.initApiClient(this);
        mapSetting.apiClient.connect();
    }

    @OnShowRationale({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void showRationaleForLocationPermission(final PermissionRequest request) {
        // No explanation is shown; the system permission dialog is requested straight away.
        request.proceed();
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void showDeniedForLocationPermission() {
        // On denial, a 0,0 position is used unless one is already set. This differs from the
        // ConnectInfo.DEFAULT_LOCATION fallback in onConnected. Loading then proceeds as in
        // onConnected, with 10 km and page 1.
        if (userLocation == null) {
            userLocation = new Location("MyLocation");
            userLocation.setLatitude(0.0);
            userLocation.setLongitude(0.0);
        }
        tenKm.setSelected(true);
        setData(1, 10000);
    }
}
