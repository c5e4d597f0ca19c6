/*
 * Shows general news in a two-column grid that is loaded once through NewsConnect. The first
 * onCreateView inflates the layout, binds the views and starts loading. Later calls return the
 * same cached view, so the list and its data survive the fragment being shown again. When the news
 * list arrives, the callback builds the adapter and opens a tapped item in a WebFragment.
 */
package com.prinofen.mooktravel01.news;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.connnect.news.NewsConnect;
import com.prinofen.mooktravel01.news.adapter.NewsGeneralAdapter;
import com.prinofen.mooktravel01.news.model.News;
import com.prinofen.mooktravel01.util.WebFragment;
import com.prinofen.mooktravel01.util.tab.BaseContainerFragment;

import java.util.List;

public class NewsGeneralFragment extends BaseContainerFragment {

    @BindView(R.id.list)
    RecyclerView list;
    /**
     * Cached after the first inflate, and it decides whether init runs.
     */
    private View view = null;
    private NewsConnect connect;
    private NewsGeneralAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_grneral_news, container, false);
            ButterKnife.bind(this, view);
            init();
        } else {
            // A view can have only one parent, so the cached view is detached from its old
            // container before the framework adds it again.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        return view;
    }

    private void init() {
        connect = new NewsConnect(getActivity());
        connect.loadNewsData(new NewsConnect.OnLoadingListener() {
            @Override
            public void onListener(final List<News> newses) {
                // The adapter and layout manager are only set once data arrives, so the list stays
                // empty until then.
                adapter = new NewsGeneralAdapter(newses);
                list.setAdapter(adapter);
                list.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
                adapter.setOnItemClickListener(new NewsGeneralAdapter.OnItemClickListener() {
                    @Override
                    public void onItemListener(int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", newses.get(position).getTitle());
                        // The fixed suffix "&apphit=2" is added to every item url before it goes
                        // to WebFragment.
                        bundle.putString("url", newses.get(position).getUrl() + "&apphit=2");
                        replaceParentFragment(new WebFragment(), true, bundle);
                    }
                });
            }
        });
    }
}
