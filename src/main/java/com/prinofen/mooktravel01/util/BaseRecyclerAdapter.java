/*
 * Gives RecyclerView adapters one shared item click listener; subclasses call setOnclick while
 * binding so each row reports its position.
 */
package com.prinofen.mooktravel01.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView Adapter 基底：子類別在 onBindViewHolder 呼叫 setOnclick 讓項目可點擊
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private RecycleViewOnItemClickListener listener;

    public void setOnItemClickListener(RecycleViewOnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is read at click time, so it can be set after rows are bound, and a null
     * listener makes clicks do nothing; position is the one from that row's latest bind.
     */
    protected void setOnclick(RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }
}
