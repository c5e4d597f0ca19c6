/*
 * Calls onLoadMore with the next page number when the last item scrolls into view. It then waits
 * until the item count rises before it can fire again.
 */
package com.prinofen.mooktravel01.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 滑到列表最後一項時讀取下一頁，等到資料筆數增加後才會再次觸發
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private LinearLayoutManager layoutManager;
    private int previousTotal = 0;
    private boolean loading = true;
    /**
     * Starts at 1, so the first call to onLoadMore asks for page 2.
     */
    private int currentPage = 1;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int totalItemCount = layoutManager.getItemCount();
        // A rise in the count means the last request arrived, so loading is cleared and the new
        // size stored.
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // A list emptied below what it held (a new radius clears it before its first page) asks for nothing.
        if (!loading && totalItemCount >= previousTotal && layoutManager.findLastVisibleItemPosition() >= totalItemCount - 1) {
            loading = true;
            // With 20 items and item 19 visible, page 2 is requested, and nothing more fires until
            // the count exceeds 20.
            currentPage++;
            onLoadMore(currentPage);
        }
    }

    public abstract void onLoadMore(int currentPage);
}
