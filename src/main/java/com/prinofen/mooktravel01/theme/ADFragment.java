/*
 * Shows one advertised theme. init reads the title, id and user location from the fragment
 * arguments and asks ThemeConnect for the detail. The reply comes through EventBus to
 * onConnectSuccess, but only while the fragment is resumed. setData then loads the optional web
 * page, fills the description, orders the spots by distance from the user and lists them. The
 * stored detail serves two routes: the map button opens every spot on DetailMapFragment, and each
 * list row opens SpotDetailFragment for one spot.
 */
package com.prinofen.mooktravel01.theme;

import android.content.DialogInterface;
import android.location.Location;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.connnect.theme.ThemeConnect;
import com.prinofen.mooktravel01.detail.SpotDetailFragment;
import com.prinofen.mooktravel01.detail.map.DetailMapFragment;
import com.prinofen.mooktravel01.detail.model.theme.Spot;
import com.prinofen.mooktravel01.theme.adapter.ADAdapter;
import com.prinofen.mooktravel01.theme.model.ADDetail;
import com.prinofen.mooktravel01.util.BaseFragment;
import com.prinofen.mooktravel01.util.RecycleViewOnItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ADFragment extends BaseFragment implements RecycleViewOnItemClickListener {

    @BindView(R.id.left_btn)
    RelativeLayout leftBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_btn)
    RelativeLayout rightBtn;
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.list)
    RecyclerView list;
    private ThemeConnect connect;
    private ADAdapter adapter;
    private ADDetail detail;
    /**
     * Position passed in by the caller. dataSort measures every spot against it, so the
     * "userLocation" argument must be present before a detail arrives.
     */
    private Location userLocation;

    @Override
    protected void init() {
        setView(R.layout.fragment_ad);
        leftBtn.setVisibility(View.VISIBLE);
        title.setText(getArguments().getString("title"));
        rightBtn.setVisibility(View.VISIBLE);
        // The right button shows a map icon instead of text, and it opens the spot map once the
        // detail has arrived.
        rightText.setText("");
        rightText.setBackgroundResource(R.drawable.ic_look_map);
        userLocation = getArguments().getParcelable("userLocation");
        connect = new ThemeConnect(activity);
        // The detail is not returned here. It is posted on EventBus and handled by
        // onConnectSuccess.
        connect.loadADDetail(getArguments().getString("id"));

    }

    @OnClick({R.id.left_btn, R.id.right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_btn:
                activity.onBackPressed();
                break;
            case R.id.right_btn:
                // Without the detail (not come yet, or its request failed) there is nothing to map.
                if (detail == null) break;
                Bundle bundle = new Bundle();
                bundle.putString("title", detail.getTitle());
                // Bundle stores parcelable lists only as ArrayList, so the spots are copied into
                // one. Since setData has already run for this detail, the copy is in distance
                // order.
                bundle.putParcelableArrayList("spot", new ArrayList<>(detail.getAdSpotIDInfo()));
                replaceFragment2(new DetailMapFragment(), true, bundle);
                break;
        }
    }

    @Subscribe
    public void onConnectSuccess(Map<String, Object> data) {
        // Every EventBus map reply reaches this subscriber. Only type 203 carries the ADDetail,
        // and other types are ignored.
        if ((int) data.get("type") == 203) {
            detail = (ADDetail) data.get("data");
            setData();
        }
    }

    private void setData() {
        // With no HTML URL there is no page to show, so the web view is removed from the layout
        // instead of loading.
        if (detail.getHtmlUrl().length() > 0) {
            web.getSettings().setLoadWithOverviewMode(true); //縮小內容
            web.getSettings().setUseWideViewPort(true);
            web.getSettings().setJavaScriptEnabled(true);//設定JavaScript是否被啟用
            web.setWebViewClient(new WebViewClient());
            web.loadUrl(detail.getHtmlUrl());
            // The client set last stays installed, so later callbacks for this page, SSL errors
            // included, go to SSLTolerentWebViewClient.
            web.setWebViewClient(new SSLTolerentWebViewClient());
        } else {
            web.setVisibility(View.GONE);
        }
        description.setText(detail.getDescription());

        // Distances are set and the list is sorted before the adapter receives it, so row
        // positions match the order onItemClick indexes.
        dataSort();
        adapter = new ADAdapter(activity, detail.getAdSpotIDInfo());
        adapter.setOnItemClickListener(this);
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(activity));
    }

    /**
     * Sets each spot's distance with Location.distanceTo, in metres, from the user to a Location
     * built from the spot's latitude and longitude. It then sorts the list in place, passing a
     * Spot as the Comparator.
     */
    private void dataSort() {
        for (int count = 0; count < detail.getAdSpotIDInfo().size(); count++) {
            Spot spot = detail.getAdSpotIDInfo().get(count);
            Location poi = new Location("POI");
            poi.setLatitude(spot.getLatitude());
            poi.setLongitude(spot.getLongitude());
            spot.setDistance(userLocation.distanceTo(poi));
        }
        Collections.sort(detail.getAdSpotIDInfo(), new Spot());
    }

    /**
     * On a certificate error, the default handling from super cancels the load, and a dialog tells
     * the user why; its only button closes the dialog.
     */
    private class SSLTolerentWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler,
                                       SslError error) {// Tell the user that the page was stopped because of the certificate error
            super.onReceivedSslError(view, handler, error);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(R.string.notification_error_ssl_cert_invalid);
            builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            final AlertDialog dialog = builder.create();
            dialog.show();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering only while resumed means replies that arrive while paused are not delivered
        // to this fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onItemClick(View clickView, int position) {
        Spot spot;
        Bundle bundle;
        // position indexes the sorted spot list the adapter shows. The chosen spot's name, id, ad
        // flag and code are passed to SpotDetailFragment.
        spot = detail.getAdSpotIDInfo().get(position);
        bundle = new Bundle();
        bundle.putString("title", spot.getS_chname());
        bundle.putString("dataID", spot.getS_id());
        bundle.putString("isAD", spot.getIsAD());
        bundle.putString("code", spot.getS_code());
        replaceFragment2(new SpotDetailFragment(), true, bundle);
    }
}
