/*
 * Shows the spots from the "spot" argument as pins on a Google map, and a tapped info window opens
 * that spot's SpotDetailFragment. On first creation init fills the header, builds a MapSetting
 * over R.id.map and connects its API client with this fragment as the callback. onConnected then
 * runs addMarkOnMap, which drops one pin per spot, centers the camera on the first spot and
 * installs the info-window listener. The right button replaces this page with a DetailListFragment
 * built from the same title and spots, and the left button goes back.
 */
package com.prinofen.mooktravel01.detail.map;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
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
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.prinofen.mooktravel01.MainActivity;
import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.detail.SpotDetailFragment;
import com.prinofen.mooktravel01.detail.list.DetailListFragment;
import com.prinofen.mooktravel01.detail.model.theme.Spot;
import com.prinofen.mooktravel01.util.tab.BaseContainerFragment;
import com.sylezo.complextoolkit.util.map.MapSetting;

import java.util.ArrayList;
import java.util.List;

public class DetailMapFragment extends BaseContainerFragment implements GoogleApiClient.ConnectionCallbacks {
    /**
     * Cached view, reused and detached from its previous parent on each onCreateView.
     */
    private View view = null;
    //主頁面
    private MainActivity activity;
    //景點資料
    private List<Spot> spots;
    // 螢幕上的元件
    @BindView(R.id.right_btn)
    RelativeLayout rightBtn;
    @BindView(R.id.left_btn)
    RelativeLayout leftBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_text)
    TextView rightText;

    //地圖設定
    private MapSetting mapSetting;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored in this class's own activity field, which onClick uses to go back; a host that is
        // not a MainActivity makes the cast throw.
        activity = (MainActivity) context;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // View不等於null表示當有創造過一個新的 view，就直接傳回去並不覆寫畫面
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_map_detail, container, false);
        }
        //取得 view 的 parent
        ViewGroup parent = (ViewGroup) view.getParent();
        // parent 不會等於null 表示當有取得到parent
        if (parent != null) {
            // 從 parent 移除 view
            parent.removeView(view);
        }

        ButterKnife.bind(this, view);
        // init, and with it the map connection, runs only while spots is null, which means on
        // first creation.
        if (spots == null) {
            init();
        }
        return view;
    }

    private void init() {
        //設置標題
        if (getArguments() != null && getArguments().getString("title") != null) {
            title.setText(getArguments().getString("title"));
        } else {
            title.setText(getString(R.string.actionbar_special));
        }
        // 開啟左右button
        leftBtn.setVisibility(View.VISIBLE);
        rightBtn.setVisibility(View.VISIBLE);
        // Here the right button leads to the list page, so it gets the list label.
        rightText.setText(getString(R.string.actionbar_list));
        //取得傳送過來的 景點資料
        spots = getArguments().getParcelableArrayList("spot");

        //設置map
        mapSetting = new MapSetting(this, R.id.map);

        //連線GoogleApiClient,在連線建立成功後會呼叫onConnected。
        mapSetting.initApiClient(this);
        //connect the client.
        mapSetting.apiClient.connect();
    }

    /**
     * Called only from onConnected, so pins are added after the client connection has succeeded.
     */
    private void addMarkOnMap() {
        //在地圖上新增Marker
        for (int i = 0; i < spots.size(); i++) {
            mapSetting.setIcon(R.drawable.pin_main)
                    .addMarker(spots.get(i));
        }
        //將攝影機移動到第一個景點
        if (spots != null && spots.size() > 0) {
            // The Location only carries the first spot's coordinates to moveCamera; the provider
            // name is just a label.
            Location spot = new Location("spot");
            spot.setLatitude(spots.get(0).getLatitude());
            spot.setLongitude(spots.get(0).getLongitude());
            mapSetting.moveCamera(spot, 12);
        }
        //點擊marker顯示訊息視窗
        mapSetting.mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {

            @Override
            public void onInfoWindowClick(final Marker marker) {
                // Posting to a Handler runs the search and the fragment transaction in a later
                // message on this thread, rather than inside the map's own callback.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        //迴圈找到被點擊的景點
                        for (Spot s : spots) {
                            // The spot is found by comparing the marker title with each spot's
                            // getS_chname. If two spots share a name the first one wins, and if
                            // nothing matches no page opens.
                            if (marker.getTitle().equals(s.getS_chname())) {
                                Bundle bundle = new Bundle();
                                //設置標題
                                bundle.putString("title", s.getS_chname());
                                // 設置ID
                                bundle.putString("dataID", s.getS_id());
                                // 設置是否是廣告
                                bundle.putString("isAD", s.getIsAD());
                                //設置代碼
                                bundle.putString("code", s.getS_code());
                                //新增畫面與參數
                                addFragment(new SpotDetailFragment(), true, bundle);
                                break;
                            }
                        }
                    }
                });
            }
        });
    }

    @OnClick({R.id.left_btn, R.id.right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_btn:
                activity.onBackPressed();
                break;
            case R.id.right_btn:
                // A new ArrayList is built because putParcelableArrayList takes an ArrayList,
                // while spots is typed only as List.
                Bundle bundle = new Bundle();
                //設置標題
                bundle.putString("title", getArguments().getString("title"));
                //設置景點資料
                bundle.putParcelableArrayList("spot", new ArrayList<Spot>(spots));
                //新增畫面與參數
                replaceFragment2(new DetailListFragment(), true, bundle);
                break;
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        addMarkOnMap();
    }

    /**
     * Suspension is ignored, and pins already on the map stay.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }
}
