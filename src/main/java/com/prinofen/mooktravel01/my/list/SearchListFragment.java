/*
 * Shows the spot and play results for a search keyword in two RecyclerViews and opens the detail
 * of a tapped result. init reads keyword and id from the arguments, starts both searches and
 * attaches empty lists to the two adapters. Replies come back as Map events through the default
 * EventBus, which this fragment receives only between onResume and onPause. onConnectSuccess
 * appends each reply to the matching list and refreshes its adapter. onItemClick works out from
 * the clicked view's parent which list was tapped and opens that entry's detail screen.
 */
package com.prinofen.mooktravel01.my.list;

import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.connnect.ConnectInfo;
import com.prinofen.mooktravel01.connnect.search.SearchConnect;
import com.prinofen.mooktravel01.detail.DetailFragment;
import com.prinofen.mooktravel01.detail.SpotDetailFragment;
import com.prinofen.mooktravel01.detail.model.theme.Spot;
import com.prinofen.mooktravel01.my.model.ThemeSearch;
import com.prinofen.mooktravel01.theme.adapter.CityAdapter;
import com.prinofen.mooktravel01.theme.adapter.PlayAdapter;
import com.prinofen.mooktravel01.util.BaseFragment;
import com.prinofen.mooktravel01.util.RecycleViewOnItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 搜尋結果: the spots (301) and plays (302) matching "keyword", and the hot keyword "id" when one
 * was tapped.
 */
public class SearchListFragment extends BaseFragment implements RecycleViewOnItemClickListener {
    @BindView(R.id.left_btn)
    RelativeLayout leftBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.spot_list)
    RecyclerView spotList;
    @BindView(R.id.play_list)
    RecyclerView playList;
    /**
     * spots and plays are shared with the adapters, which read them directly, so they change only
     * through addAll followed by a notify.
     */
    private List<Spot> spots;
    private List<ThemeSearch> plays;
    private CityAdapter spotAdapter;
    private PlayAdapter playAdapter;
    /**
     * Stays the default unless the arguments carry a location; it is used for the spot search and
     * passed on to play details.
     */
    private Location userLocation = ConnectInfo.DEFAULT_LOCATION;

    @Override
    protected void init() {
        setView(R.layout.fragment_search_list);
        // The fragment must be created with arguments; without them, getArguments returns null and
        // this line throws. id may be null when no hot keyword was tapped.
        String keyword = getArguments().getString("keyword");
        String kid = getArguments().getString("id");
        leftBtn.setVisibility(View.VISIBLE);
        title.setText(keyword);
        // One SearchConnect each: a connect keeps only the handler of its last request.
        new SearchConnect(activity).loadSearchPlay(keyword, kid, 1);
        // The spots are looked up from the home page's position, or the default one while it has none.
        Location home = getArguments().getParcelable("userLocation");
        if (home != null) userLocation = home;
        new SearchConnect(activity).loadSearchView(keyword, kid, 1, userLocation);

        // The lists are created after the requests are sent; replies only reach them through
        // onConnectSuccess.
        spots = new ArrayList<>();
        spotAdapter = new CityAdapter(activity, spots);
        spotAdapter.setOnItemClickListener(this);
        spotList.setLayoutManager(new LinearLayoutManager(activity));
        spotList.setAdapter(spotAdapter);
        plays = new ArrayList<>();
        playAdapter = new PlayAdapter(activity, plays);
        playAdapter.setOnItemClickListener(this);
        playList.setLayoutManager(new LinearLayoutManager(activity));
        playList.setAdapter(playAdapter);
    }

    @Subscribe
    public void onConnectSuccess(Map<String, Object> data) {
        // Every Map posted on the default bus reaches this method, so type filters them; a Map
        // without "type" throws here on unboxing.
        int type = (int) data.get("type");
        if (type == 301) {
            // addAll appends, so a second reply of the same type adds to the rows already shown
            // instead of replacing them.
            spots.addAll((List<Spot>) data.get("data"));
            spotAdapter.notifyDataSetChanged();
        } else if (type == 302) {
            plays.addAll((List<ThemeSearch>) data.get("data"));
            playAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering only while resumed means events posted while paused are not delivered to
        // this fragment.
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
        Bundle bundle = new Bundle();
        // The clicked view's parent must be spot_list or play_list; for any other parent nothing
        // opens.
        switch (((View) view.getParent()).getId()) {
            case R.id.spot_list:
                Spot spot = spots.get(position);
                // The spot detail gets its name, id, ad flag and code as strings.
                bundle.putString("title", spot.getS_chname());
                bundle.putString("dataID", spot.getS_id());
                bundle.putString("isAD", spot.getIsAD());
                bundle.putString("code", spot.getS_code());
                replaceFragment2(new SpotDetailFragment(), true, bundle);
                break;
            case R.id.play_list:
                ThemeSearch play = plays.get(position);
                bundle.putString("title", play.getTitle());
                // The play id arrives as a string and is parsed, e.g. "12" becomes 12; a
                // non-numeric id throws NumberFormatException.
                bundle.putInt("id", Integer.parseInt(play.getId()));
                // The same location used for the spot search goes on to DetailFragment.
                bundle.putParcelable("userLocation", userLocation);
                replaceFragment2(new DetailFragment(), true, bundle);
                break;
        }
    }
}
