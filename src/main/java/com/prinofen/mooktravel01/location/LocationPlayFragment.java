/*
 * Shows a paged list of ThemeSearch items loaded for the user's position, using an XRecyclerView
 * with load-more on and pull-to-refresh off. init sets up the list and starts the permission
 * check. onConnected, or the denial handler, fixes a position, builds connect and requests page
 * pageNo. Results come back as EventBus maps, which onConnectSuccess receives only while the
 * fragment is resumed. Type 401 results are appended and advance pageNo. A tapped item opens
 * DetailFragment.
 */
package com.prinofen.mooktravel01.location;

import android.Manifest;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.connnect.location.LocationConnect;
import com.prinofen.mooktravel01.detail.DetailFragment;
import com.prinofen.mooktravel01.my.model.ThemeSearch;
import com.prinofen.mooktravel01.theme.adapter.PlayAdapter;
import com.prinofen.mooktravel01.util.BaseFragment;
import com.prinofen.mooktravel01.util.RecycleViewOnItemClickListener;
import com.sylezo.complextoolkit.util.map.MapSetting;

import java.util.ArrayList;
import java.util.Collection;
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
public class LocationPlayFragment extends BaseFragment implements GoogleApiClient.ConnectionCallbacks, LocationListener, XRecyclerView.LoadingListener, RecycleViewOnItemClickListener {

    @BindView(R.id.list)
    XRecyclerView list;

    private PlayAdapter adapter;
    /**
     * Next page to request. It starts at 1 and grows only when a type-401 result is appended, so a
     * lost result repeats the same page on the next load-more.
     */
    private int pageNo = 1;

    /**
     * The adapter displays this same list, which is only ever appended to.
     */
    private List<ThemeSearch> specList;

    private MapSetting mapSetting;
    private Location userLocation;
    private LocationConnect connect;

    @Override
    protected void init() {
        setView(R.layout.fragment_play_location);
        // The first data request is started from onConnected or the denial handler, not here.
        LocationPlayFragmentPermissionsDispatcher.startLocationWithCheck(this);

        specList = new ArrayList<>();
        adapter = new PlayAdapter(activity, specList);
        adapter.setOnItemClickListener(this);

        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setLoadingMoreEnabled(true);
        // Pull-to-refresh is off, which matches the empty onRefresh.
        list.setPullRefreshEnabled(false);
        list.setLoadingListener(this);
    }

    @Subscribe
    public void onConnectSuccess(final Map<String, Object> data) {
        // The map must carry an int under "type". Only 401 is handled; it appends the "data"
        // collection and ends the load-more footer, and any other type is ignored.
        final int type = (int) data.get("type");
        switch (type) {
            case 401:
                specList.addAll((Collection<? extends ThemeSearch>) data.get("data"));
                adapter.notifyDataSetChanged();
                pageNo++;
                list.loadMoreComplete();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, so a result posted while paused never reaches this
        // fragment and pageNo stays unchanged.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onConnected(@Nullable final Bundle bundle) {
        if (mapSetting.permissionCheck(false)) {
            mapSetting.startLocationUpdates(this, 1, 1);
            try {
                userLocation = mapSetting.getUserLocation();
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
        // Without a reading, a 0,0 position is used.
        if (userLocation == null) {
            userLocation = new Location("MyLocation");
            userLocation.setLatitude(0);
            userLocation.setLongitude(0);
        }
        mapSetting.onStop();
        // onLoadMore reuses this connect, so it stays null until onConnected or the denial handler
        // has run.
        connect = new LocationConnect(activity, userLocation);
        connect.loadPlayData(pageNo);
    }

    @Override
    public void onConnectionSuspended(final int i) {

    }

    @Override
    public void onLocationChanged(final Location location) {

    }

    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void startLocation() {
        mapSetting = new MapSetting(getActivity());
        mapSetting.initApiClient(this);
        mapSetting.apiClient.connect();
    }

    @OnShowRationale({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void showRationaleForLocationPermission(final PermissionRequest request) {
        request.proceed();
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void showDeniedForLocationPermission() {
        if (userLocation == null) {
            userLocation = new Location("MyLocation");
            userLocation.setLatitude(0);
            userLocation.setLongitude(0);
        }
        connect = new LocationConnect(activity, userLocation);
        connect.loadPlayData(pageNo);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        LocationPlayFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        connect.loadPlayData(pageNo);
    }

    @Override
    public void onItemClick(final View view, final int position) {
        // position is used directly as an index into specList.
        final ThemeSearch spec = specList.get(position);
        final Bundle bundle = new Bundle();
        bundle.putString("title", spec.getTitle());
        // The id is parsed with Integer.parseInt, which throws NumberFormatException on a
        // non-numeric id.
        bundle.putInt("id", Integer.parseInt(spec.getId()));
        bundle.putParcelable("userLocation", userLocation);
        replaceParentFragment(new DetailFragment(), true, bundle);
    }
}
