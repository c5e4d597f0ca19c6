// Stand-in for XRecyclerView (not the real library): a RecyclerView (no header or footer rows) that calls onLoadMore when a scroll reaches the last item.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * onRefresh is never called here, and load-more waits for loadMoreComplete.
 */
public class XRecyclerView extends RecyclerView {
    private LoadingListener loadingListener;
    private boolean loadingMoreEnabled = true;
    private boolean loadingData;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored here, as is setPullRefreshEnabled; XRecyclerView uses them for the footer spinner
     * style and pull-to-refresh.
     */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setPullRefreshEnabled(boolean enabled) {
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void loadMoreComplete() {
        loadingData = false;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dx == 0 && dy == 0) {
            return;
        }
        LayoutManager lm = getLayoutManager();
        Adapter adapter = getAdapter();
        if (loadingListener == null || !loadingMoreEnabled || loadingData || lm == null || adapter == null || lm.getChildCount() == 0) {
            return;
        }
        int last = getChildAdapterPosition(getChildAt(getChildCount() - 1));
        if (last >= adapter.getItemCount() - 1) {
            loadingData = true;
            loadingListener.onLoadMore();
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
