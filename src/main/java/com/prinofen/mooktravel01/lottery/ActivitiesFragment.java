/*
 * Shows the lottery activities list with three status tabs (running, not started and ended) and
 * opens one activity's lottery page when a row is tapped. Each tab click clears all tab
 * selections, selects the tapped one and asks LotteryConnect for that status. Results come back
 * through EventBus as a map with a "type" code and an ActivitiesData under "data". The fragment is
 * subscribed only between onResume and onPause, and each handled result replaces the whole list
 * before the RecyclerView is refreshed.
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
 * 活動列表
 */


public class ActivitiesFragment extends BaseFragment implements SearchLisAdapter.OnItemClickListener {

    @BindView(R.id.left_btn)
    RelativeLayout leftBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.running)
    Button running;
    @BindView(R.id.not_start)
    Button notStart;
    @BindView(R.id.end)
    Button end;
    @BindView(R.id.list)
    RecyclerView list;

    private ActivitiesAdapter adapter;
    private ArrayList<ActivitiesData.ActListBean> dataList;
    private LotteryConnect connect;

    public ActivitiesFragment() {
        // Required empty public constructor
    }

    @Override
    protected void init() {
        setView(R.layout.fragment_activities);
        title.setText(getString(R.string.activities));
        leftBtn.setVisibility(View.VISIBLE);
        connect = new LotteryConnect(activity);
        // Starts with the running tab, matching the selection set at the end of init.
        connect.loadOngoingActivities();
        dataList = new ArrayList<>();
        adapter = new ActivitiesAdapter(dataList);
        adapter.setOnItemClickListener(this);
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(activity));
        running.setSelected(true);
    }

    @OnClick({R.id.end, R.id.running, R.id.not_start, R.id.left_btn})
    public void onViewClicked(View view) {
        // Clearing all three first keeps at most one tab selected; the back button also clears
        // them before leaving.
        initBtnStatus();
        switch (view.getId()) {
            case R.id.running:
                running.setSelected(true);
                connect.loadOngoingActivities();
                break;
            case R.id.not_start:
                notStart.setSelected(true);
                connect.loadNotStartActivities();
                break;
            case R.id.end:
                end.setSelected(true);
                connect.loadEndActivities();
                break;
            case R.id.left_btn:
                onBack();
                break;
        }
    }

    private void initBtnStatus() {
        running.setSelected(false);
        notStart.setSelected(false);
        end.setSelected(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is tied to onResume and undone in onPause, so results are handled only
        // while the fragment is in front and it is never registered twice, which EventBus rejects.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onConnectSuccess(Map<String, Object> data) {
        // Clears before checking the type, so a result with any code other than the three handled
        // here leaves the list empty and hidden.
        dataList.clear();
        if ((int) data.get("type") == 1101) {
            dataList.addAll(((ActivitiesData) data.get("data")).getActList());
        } else if ((int) data.get("type") == 1102) {
            dataList.addAll(((ActivitiesData) data.get("data")).getActList());
        } else if ((int) data.get("type") == 1103) {
            dataList.addAll(((ActivitiesData) data.get("data")).getActList());
        }
        adapter.notifyDataSetChanged();
        // An empty result hides the RecyclerView rather than showing an empty list.
        if (dataList.size() > 0) {
            list.setVisibility(View.VISIBLE);
        } else {
            list.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        // position indexes dataList, the list the adapter shows; the activity id goes to
        // LotteryFragment under the "actID" key.
        bundle.putString("actID", dataList.get(position).getActId());
        replaceFragment2(new LotteryFragment(), true, bundle);
    }
}
