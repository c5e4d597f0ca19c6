/*
 * Shows advanced news in a two-column grid that grows page by page. init requests page 1 through
 * NewsConnect, and each result comes back as an EventBus event. onConnectSuccess appends it, ends
 * the load-more state and moves pageNo on. Scrolling to the end calls onLoadMore for pageNo, and
 * tapping an item opens its url in a WebFragment.
 */
package com.prinofen.mooktravel01.news;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.connnect.news.NewsConnect;
import com.prinofen.mooktravel01.news.adapter.NewsAdvancedAdapter;
import com.prinofen.mooktravel01.news.model.AdvancedNews;
import com.prinofen.mooktravel01.util.BaseFragment;
import com.prinofen.mooktravel01.util.RecycleViewOnItemClickListener;
import com.prinofen.mooktravel01.util.WebFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewsAdvancedFragment extends BaseFragment implements RecycleViewOnItemClickListener, XRecyclerView.LoadingListener {

    @BindView(R.id.list)
    XRecyclerView list;
    private NewsAdvancedAdapter adapter;
    private NewsConnect connect;
    private List<AdvancedNews> advancedNews;
    /**
     * The next page to request. It only advances after a page has arrived, so a failed load asks
     * for the same page again.
     */
    private int pageNo = 1;

    @Override
    protected void init() {
        setView(R.layout.fragment_advance_news);
        connect = new NewsConnect(activity);
        // Requests the first page; the result arrives through onConnectSuccess, registered from
        // onResume until onDestroy.
        connect.loadAdvancedNews(pageNo);
        advancedNews = new ArrayList<>();
        adapter = new NewsAdvancedAdapter(activity, advancedNews);
        adapter.setOnItemClickListener(this);
        list.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        list.setLoadingMoreProgressStyle(4);
        // Pull to refresh is off, which is why onRefresh has no body.
        list.setPullRefreshEnabled(false);
        list.setLoadingListener(this);
        list.setAdapter(adapter);
    }

    @Subscribe
    public void onConnectSuccess(Map<String, Object> data) {
        // Events on the shared bus with any other type are ignored. A 501 event must carry a List
        // of AdvancedNews under data.
        if ((int) data.get("type") == 501) {
            advancedNews.addAll((List<AdvancedNews>) data.get("data"));
            adapter.notifyDataSetChanged();
            list.loadMoreComplete();
            // Incremented only after the items are shown, so the next onLoadMore asks for the
            // following page.
            pageNo++;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Kept registered while another page covers this one, so a page that comes meanwhile is
        // still shown and the list leaves its loading state.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with onResume, where the isRegistered check keeps EventBus from rejecting a
        // second register on a later resume.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // position indexes advancedNews, the same list the adapter displays.
        bundle.putString("title", advancedNews.get(position).getTitle());
        bundle.putString("url", advancedNews.get(position).getUrl());
        replaceParentFragment(new WebFragment(), true, bundle);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        connect.loadAdvancedNews(pageNo);
    }
}
