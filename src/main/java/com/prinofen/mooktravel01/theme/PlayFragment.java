/*
 * Lists a country's play entries page by page. init reads the country id from the arguments and
 * requests page 1 through ThemeConnect, and each later page is requested from the XRecyclerView's
 * load-more callback. Results arrive as type-201 Map events over EventBus while the fragment is
 * resumed. onConnectSuccess appends them, advances pageNo and ends the loading indicator. Tapping
 * an entry opens DetailFragment with its title, numeric id and the user location.
 */
package com.prinofen.mooktravel01.theme;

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
import com.prinofen.mooktravel01.connnect.theme.ThemeConnect;
import com.prinofen.mooktravel01.detail.DetailFragment;
import com.prinofen.mooktravel01.my.model.ThemeSearch;
import com.prinofen.mooktravel01.theme.adapter.PlayAdapter;
import com.prinofen.mooktravel01.theme.model.Theme;
import com.prinofen.mooktravel01.util.BaseFragment;
import com.prinofen.mooktravel01.util.RecycleViewOnItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PlayFragment extends BaseFragment implements RecycleViewOnItemClickListener {
    @BindView(R.id.left_btn)
    RelativeLayout leftBtn;
    @BindView(R.id.title)
    TextView title;
    private ThemeConnect connect;
    @BindView(R.id.list)
    XRecyclerView list;
    private final String TAG = "PlayFragment";
    private List<ThemeSearch> specList;
    private PlayAdapter adapter;
    private Location userLocation;
    /**
     * The next page to request. It starts at 1 and moves forward only after a successful page, so
     * if a response never arrives, the next load-more asks for the same page again.
     */
    private int pageNo = 1;
    private Theme.CountryListBean country;
    /**
     * Country id used for every page request, from "data" or, failing that, from "codeId".
     */
    private String coId;

    @Override
    protected void init() {
        setView(R.layout.fragment_play);
        // The "data" argument gives the title and the id every load reads; without it, "codeId"
        // and "title" do.
        country = getArguments().getParcelable("data");
        coId = country != null ? country.getCoId() : getArguments().getString("codeId");
        userLocation = getArguments().getParcelable("userLocation");
        leftBtn.setVisibility(View.VISIBLE);
        title.setText(country != null ? country.getCoChname() : getArguments().getString("title"));
        connect = new ThemeConnect(activity);
        connect.loadShowAll(coId, pageNo, null);
        specList = new ArrayList<>();
        adapter = new PlayAdapter(activity, specList);
        adapter.setOnItemClickListener(this);
        list.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(manager);
        // Load-more is on and pull-to-refresh is off, so the empty onRefresh below is never
        // triggered by a pull.
        list.setLoadingMoreEnabled(true);
        list.setPullRefreshEnabled(false);
        list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                connect.loadShowAll(coId, pageNo, null);
            }
        });
        list.setLoadingMoreProgressStyle(4);
    }


    @Subscribe
    public void onConnectSuccess(Map<String, Object> data) {
        int type = (int) data.get("type");
        // Only type 201 is this fragment's page result; other bus events are ignored.
        if (type == 201) {
            // Pages are appended. For example, after two pages of 10 items, specList holds 20
            // entries and pageNo is 3.
            specList.addAll((List<ThemeSearch>) data.get("data"));
            adapter.notifyDataSetChanged();
            pageNo++;
            // Tells the list the load has finished, so it can start the next load-more.
            list.loadMoreComplete();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Bus registration follows the resumed state, so page results posted while the fragment is
        // paused are not delivered to it.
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

    @Override
    public void onItemClick(View view, int position) {
        ThemeSearch spec = specList.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("title", spec.getTitle());
        // The id must be a decimal string, since Integer.parseInt throws NumberFormatException
        // otherwise.
        bundle.putInt("id", Integer.parseInt(spec.getId()));
        bundle.putParcelable("userLocation", userLocation);
        replaceFragment2(new DetailFragment(), true, bundle);
    }
}
