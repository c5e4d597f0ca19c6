/*
 * Shows the hotels for a spot, one page at a time. init reads spotLocation and countryId from the
 * arguments and requests page 0. Results arrive as EventBus map events, and this fragment is
 * registered only between onResume and onPause. The first page installs the adapter and the list
 * settings; later pages, requested by XRecyclerView's load-more, are appended. Tapping a hotel
 * opens WebFragment with its url and name.
 */
package com.prinofen.mooktravel01.detail;

import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.connnect.detail.SpotDetailConnect;
import com.prinofen.mooktravel01.detail.adapter.HotelAdapter;
import com.prinofen.mooktravel01.detail.model.spot.Hotel;
import com.prinofen.mooktravel01.util.BaseFragment;
import com.prinofen.mooktravel01.util.RecycleViewOnItemClickListener;
import com.prinofen.mooktravel01.util.WebFragment;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * description: 住哪
 */

public class HotelFragment extends BaseFragment implements RecycleViewOnItemClickListener, XRecyclerView.LoadingListener {
    @BindView(R.id.left_btn)
    RelativeLayout leftBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list)
    XRecyclerView list;

    /**
     * The next page to request. It starts at 0 and rises by one per page received, so after the
     * first page load-more asks for page 1.
     */
    private int pageNo = 0;
    private SpotDetailConnect connect;
    private HotelAdapter adapter;
    private Location spotLocation;
    private List<Hotel> hotels;

    @Override
    protected void init() {
        setView(R.layout.fragment_hotel);
        leftBtn.setVisibility(View.VISIBLE);
        title.setText(getString(R.string.spot_where_are_live));
        spotLocation = getArguments().getParcelable("spotLocation");
        connect = new SpotDetailConnect(activity, spotLocation);
        // The spot location is passed both to the connector and to the request itself.
        connect.loadHotelsList(getArguments().getString("countryId"), pageNo, spotLocation);

    }

    /**
     * Type 1000 means the hotel list loaded. The first page installs the adapter; later pages are
     * appended to it. Each event advances pageNo.
     */
    @Subscribe
    public void onConnectSuccess(Map<String, Object> data) {
        // The map must carry an Integer under "type". A missing value would throw on unboxing. Any
        // type other than 1000 is ignored.
        switch ((int) data.get("type")) {
            case 1000: // 飯店列表載入成功
                if (adapter != null) { // 下一頁
                    // Appends the page to the list the adapter was given, then ends the load-more
                    // footer state.
                    hotels.addAll((List) data.get("data"));
                    adapter.notifyDataSetChanged();
                    list.loadMoreComplete();
                    pageNo++;
                    break;
                }
                // This first-page list becomes the list that later pages are added to.
                hotels = (List) data.get("data");
                adapter = new HotelAdapter(activity, hotels);
                adapter.setOnItemClickListener(this);

                list.setAdapter(adapter);
                list.setLayoutManager(new LinearLayoutManager(activity));
                list.setLoadingMoreEnabled(true);
                // Pull-to-refresh is disabled, so the empty onRefresh is not reached by that
                // gesture.
                list.setPullRefreshEnabled(false);
                list.setLoadingListener(this);

                pageNo++;
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Events posted while this fragment is paused are not delivered to it, since it is
        // unregistered then.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.left_btn)
    public void onViewClicked() {
        activity.onBackPressed();
    }

    /**
     * position indexes the hotels list of all pages loaded.
     */
    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // The position indexes hotels across all pages loaded so far.
        bundle.putString("url", hotels.get(position).getHotel_url());
        bundle.putString("title", hotels.get(position).getHotelName());
        replaceFragment2(new WebFragment(), true, bundle);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // pageNo advances only when a page arrives, so a second load-more before then asks for the
        // same page again.
        connect.loadHotelsList(getArguments().getString("countryId"), pageNo, spotLocation);
    }
}
