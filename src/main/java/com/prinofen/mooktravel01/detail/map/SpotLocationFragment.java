/*
 * Lists spots around a point given as "lat" and "lon" string arguments, searched within a range
 * chosen by three buttons that pass 3000, 10000 or 20000. On first creation init parses the point,
 * preselects the ten button and calls setData for page 1 with 10000. Each setData call sends one
 * LocationConnect request. Its callback stores the spots and ads, shows or hides the not-found
 * message, and installs a fresh adapter, layout manager, item-click listener and endless-scroll
 * listener. Each scroll to the end then fetches page pgNo and appends it to ls, while pgNo and the
 * static mapRange carry the paging state between callbacks.
 */
package com.prinofen.mooktravel01.detail.map;

import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.connnect.location.LocationConnect;
import com.prinofen.mooktravel01.detail.SpotDetailFragment;
import com.prinofen.mooktravel01.location.adapter.LocationNearbyAdapter;
import com.prinofen.mooktravel01.location.map.NearbyFragment;
import com.prinofen.mooktravel01.location.model.ADBanner;
import com.prinofen.mooktravel01.location.model.ADSpot;
import com.prinofen.mooktravel01.location.model.LocationSpot;
import com.prinofen.mooktravel01.util.EndlessRecyclerOnScrollListener;
import com.prinofen.mooktravel01.util.tab.BaseContainerFragment;

import java.util.List;

/**
 * 附近景點搜尋功能，可選擇3、10、20公里的搜尋範圍。
 */
public class SpotLocationFragment extends BaseContainerFragment {
    /**
     * Cached view so a returning page keeps its loaded rows; it is reused after being detached
     * from any old parent.
     */
    private View view = null;
    //標題
    @BindView(R.id.title)
    TextView title;
    //左半部按鈕
    @BindView(R.id.left_btn)
    RelativeLayout leftBtn;
    //右半部按鈕
    @BindView(R.id.right_btn)
    RelativeLayout rightBtn;
    //沒搜尋到景點的訊息
    @BindView(R.id.not_found)
    TextView notFound;
    //景點列表 RecyclerView
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    //三公里按鈕
    @BindView(R.id.three_km)
    Button threeKm;
    //10公里按鈕
    @BindView(R.id.ten_km)
    Button tenKm;
    //20公里按鈕
    @BindView(R.id.twenty_km)
    Button twentyKm;
    //畫面轉換
    @BindView(R.id.right_text)
    TextView rightText;
    //RecycleView所設置的Adapter
    private LocationNearbyAdapter adapter;
    // 景點資料連線
    private LocationConnect locationData;
    // 頁面位置
    private int pgNo;
    // 景點位置
    private Location spotLocation;
    // 景點資料
    private List<LocationSpot> ls;
    // 廣告資料
    private List<ADSpot> ads;
    // 選取的搜尋範圍
    public static int mapRange;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // View不等於null表示當有創造過一個新的 view，就直接傳回去並不覆寫畫面
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_spot_location, container, false);
        }
        //取得 view 的 parent
        ViewGroup parent = (ViewGroup) view.getParent();
        // parent 不會等於null 表示當有取得到parent
        if (parent != null) {
            // 從 parent 移除 view
            parent.removeView(view);
        }

        ButterKnife.bind(this, view);

        // ls is assigned only in the load callback, so init also runs again if the view is
        // recreated before the first response arrives, or after a response that carried no spot
        // list.
        if (ls == null) {
            init();
        }
        return view;
    }

    private void init() {
        leftBtn.setVisibility(View.VISIBLE);
        rightBtn.setVisibility(View.VISIBLE);
        //設置畫面切換
        rightText.setText("");
        // The text is cleared so that the map icon background alone marks the button.
        rightText.setBackgroundResource(R.drawable.ic_look_map);
        //設置title
        title.setText(getArguments().getString("title"));
        //取得景點位置
        spotLocation = new Location("spot");
        // Coordinates arrive as strings, and a missing or non-numeric value makes parseDouble
        // throw.
        spotLocation.setLatitude(Double.parseDouble(getArguments().getString("lat")));
        spotLocation.setLongitude(Double.parseDouble(getArguments().getString("lon")));
        // Matches the 10000 range loaded next, so a first tap on the ten button does nothing.
        tenKm.setSelected(true);
        setData(1, 10000);
    }

    @OnClick({R.id.right_btn, R.id.left_btn, R.id.three_km, R.id.ten_km, R.id.twenty_km})
    public void onClick(View view) {
        switch (view.getId()) {
            // Each range button reloads from page 1 with its own value through initSelect.
            case R.id.three_km:
                initSelect(threeKm, 3000);
                break;
            case R.id.ten_km:
                initSelect(tenKm, 10000);
                break;
            case R.id.twenty_km:
                initSelect(twentyKm, 20000);
                break;
            case R.id.left_btn:
                activity.onBackPressed();
                break;
            // Uses the same arguments as the map row in the list, opening NearbyFragment with this
            // point and title.
            case R.id.right_btn:
                Bundle bundle = new Bundle();
                bundle.putString("lat", getArguments().getString("lat"));
                bundle.putString("lon", getArguments().getString("lon"));
                bundle.putString("title", getArguments().getString("title"));
                bundle.putBoolean("isShow", true);
                replaceFragment2(new NearbyFragment(), true, bundle);
                break;
        }
    }

    /**
     * Tapping the range that is already selected does nothing. Otherwise the old rows, once the
     * first load has returned, are emptied and shown as empty before the page-1 request for the
     * new range.
     */
    private void initSelect(Button btn, int range){
        if (!btn.isSelected()){
            if (ls != null) {
                ls.clear();
                ads.clear();
                adapter.notifyDataSetChanged();
            }
            // All three buttons are cleared before the tapped one is set, so exactly one range
            // shows as selected.
            threeKm.setSelected(false);
            tenKm.setSelected(false);
            twentyKm.setSelected(false);
            btn.setSelected(true);
            setData(1, range);
        }
    }


    /**
     * Starts a fresh search. pgNo and mapRange are reset, and a new LocationConnect is made, which
     * onLoadMore later reuses for the following pages.
     */
    private void setData(int pageNumber, int range) {
        //設置頁面
        pgNo = pageNumber;
        // Static, so it is shared by every instance of this fragment. The label switch and
        // onLoadMore read it rather than the range parameter.
        mapRange = range;
        // 設置新的位置取得物件
        locationData = new LocationConnect(getActivity(), spotLocation);
        // 取得廣告與地圖資料
        locationData.loadSpotNearby(range, pageNumber, new LocationConnect.OnLoadingListener() {
            @Override
            public void onListener(List<LocationSpot> locationSpots, List<ADBanner> adBanners, List<ADSpot> adSpots) {
                // A page-1 result replaces both lists rather than adding to them.
                ls = locationSpots;
                ads = adSpots;
                // 若無資料顯示找不到的訊息，若有則隱藏
                if ((ads == null || ads.size() < 1) && (ls == null || ls.size() < 1)) {
                    String rangeStr = "";
                    // Any other range value falls back to the ten-kilometre label, the same as the
                    // default search.
                    switch (mapRange) {
                        case 3000:
                            rangeStr = getString(R.string.three_km);
                            break;
                        case 10000:
                            rangeStr = getString(R.string.ten_km);
                            break;
                        case 20000:
                            rangeStr = getString(R.string.twenty_km);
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
                // 初始化 RecyclerViewAdapter
                adapter = new LocationNearbyAdapter(SpotLocationFragment.this, spotLocation, ls, ads, true);
                //設置RecyclerViewAdapter
                recycleView.setAdapter(adapter);
                // 取得 LinearLayoutManager
                final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                //設置LinearLayoutManager
                recycleView.setLayoutManager(layoutManager);
                // 增加頁面
                pgNo++;
                //設置項目點擊監聽器
                adapter.setOnItemClickListener(new LocationNearbyAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(boolean isMap, int position) {
                        // The map row repeats the right button's action.
                        if (isMap) {
                            Bundle bundle = new Bundle();
                            bundle.putString("lat", getArguments().getString("lat"));
                            bundle.putString("lon", getArguments().getString("lon"));
                            bundle.putString("title", getArguments().getString("title"));
                            bundle.putBoolean("isShow", true);
                            replaceFragment2(new NearbyFragment(), true, bundle);
                        } else {
                            //若點尋到廣告資訊
                            Bundle bundle = new Bundle();
                            // Position 0 is not a spot, ads fill positions 1 to ads.size(), and
                            // spots follow them. With two ads, position 1 gives ads[0], position 2
                            // gives ads[1], and position 3 gives ls[3 - 2 - 1] = ls[0].
                            if (ads.size() != 0 && position - 1 < ads.size()) {
                                // 廣告資料
                                ADSpot adSpot = ads.get(position - 1);
                                //設置標題
                                bundle.putString("title", adSpot.getS_chname());
                                // 設置ID
                                bundle.putString("dataID", adSpot.getS_id());
                                // 設置是否是廣告
                                bundle.putString("isAD", adSpot.getIsAD());
                                //設置代碼
                                bundle.putString("code", adSpot.getS_code());
                            } else {
                                // 地圖資料
                                LocationSpot locationSpot = ls.get(position - ads.size() - 1);
                                //設置標題
                                bundle.putString("title", locationSpot.getS_chname());
                                // 設置ID
                                bundle.putString("dataID", locationSpot.getS_id());
                                // 設置是否是廣告
                                bundle.putString("isAD", locationSpot.getIsAD());
                                //設置代碼
                                bundle.putString("code", locationSpot.getS_code());
                            }
                            //新增畫面與參數
                            replaceFragment2(new SpotDetailFragment(), true, bundle);
                        }
                    }
                });
                // RecyclerView監聽器，若滑動到最下方時會繼續讀取資料（先移除前一個範圍的監聽器）
                recycleView.clearOnScrollListeners();
                // A new listener is made for each load and tied to this load's layout manager.
                recycleView.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
                    // The listener's currentPage is not used; the page requested is pgNo.
                    @Override
                    public void onLoadMore(int currentPage) {
                        // 系統開始讀取地圖資料
                        locationData.loadSpotNearby(mapRange, pgNo, new LocationConnect.OnLoadingListener() {
                            @Override
                            public void onListener(List<LocationSpot> locationSpots, List<ADBanner> adBanners, List<ADSpot> adSpots) {
                                // Later pages only extend ls, while ads stay as page 1 returned
                                // them; the adapter is then notified so it redraws.
                                ls.addAll(locationSpots);
                                adapter.notifyDataSetChanged();
                                // pgNo moves on only after a page arrives. Page 1 leaves it at 2,
                                // so the first scroll to the end asks for page 2 and then sets it
                                // to 3.
                                pgNo++;
                            }
                        });
                    }
                });
            }
        });
    }

}
