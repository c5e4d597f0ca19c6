/*
 * Lists the activities the user has joined under three tabs (won, not won and not started) and
 * opens an activity's lottery page when a row is tapped. A tab click clears every tab, selects the
 * tapped one and asks LotteryConnect for that group. The reply arrives over EventBus as a map
 * whose "type" code selects it and whose "data" holds an ActivitiesData. The subscription lasts
 * from onResume to onPause, and each handled reply replaces the list contents before the adapter
 * is told to redraw.
 */
package com.prinofen.mooktravel01.lottery;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.connnect.lottery.LotteryConnect;
import com.prinofen.mooktravel01.lottery.adapter.ActivitiesAdapter;
import com.prinofen.mooktravel01.lottery.model.ActivitiesData;
import com.prinofen.mooktravel01.my.list.adapter.SearchLisAdapter;
import com.prinofen.mooktravel01.util.BaseFragment;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 參加過的活動
 */
public class JoinActivitiesFragment extends BaseFragment implements SearchLisAdapter.OnItemClickListener {

    @BindView(R.id.left_btn)
    RelativeLayout leftBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.wining)
    Button wining;
    @BindView(R.id.not_wining)
    Button notWining;
    @BindView(R.id.not_start)
    Button notStart;
    @BindView(R.id.list)
    RecyclerView list;

    private ActivitiesAdapter adapter;
    private ArrayList<ActivitiesData.ActListBean> dataList;
    private LotteryConnect connect;

    @Override
    protected void init() {
        setView(R.layout.fragment_join_activities);
        title.setText(getString(R.string.i_join_activities));
        leftBtn.setVisibility(View.VISIBLE);
        connect = new LotteryConnect(activity);
        // The won tab is the first one loaded and shown selected.
        connect.loadUserWinning();
        dataList = new ArrayList<>();
        adapter = new ActivitiesAdapter(dataList);
        adapter.setOnItemClickListener(this);
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(activity));
        wining.setSelected(true);
    }

    @OnClick({R.id.not_start, R.id.wining, R.id.not_wining, R.id.left_btn})
    public void onViewClicked(View view) {
        // Resetting all three tabs first leaves only the tapped one selected; the back button
        // passes through this too.
        initBtnStatus();
        switch (view.getId()) {
            case R.id.not_start:
                notStart.setSelected(true);
                connect.loadUserNotStart();
                break;
            case R.id.wining:
                wining.setSelected(true);
                connect.loadUserWinning();
                break;
            case R.id.not_wining:
                notWining.setSelected(true);
                connect.loadUserNotWon();
                break;
            case R.id.left_btn:
                onBack();
                break;
        }
    }

    @Subscribe
    public void onConnectSuccess(Map<String, Object> data) {
        // The list is emptied before the type check, so a reply whose code is not one of these
        // three ends with an empty, hidden list.
        dataList.clear();
        if ((int) data.get("type") == 1104) {
            dataList.addAll(((ActivitiesData) data.get("data")).getActList());
        } else if ((int) data.get("type") == 1105) {
            dataList.addAll(((ActivitiesData) data.get("data")).getActList());
        } else if ((int) data.get("type") == 1106) {
            dataList.addAll(((ActivitiesData) data.get("data")).getActList());
        }
        adapter.notifyDataSetChanged();
        // A non-empty list shows the RecyclerView; an empty one hides it.
        if (dataList.size() > 0) {
            list.setVisibility(View.VISIBLE);
        } else {
            list.setVisibility(View.GONE);
        }
    }

    private void initBtnStatus() {
        wining.setSelected(false);
        notStart.setSelected(false);
        notWining.setSelected(false);
    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        // The tapped row's activity id is passed to LotteryFragment as "actID".
        bundle.putString("actID", dataList.get(position).getActId());
        replaceFragment2(new LotteryFragment(), true, bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with unregister in onPause so the fragment receives replies only while resumed
        // and is never registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
}
