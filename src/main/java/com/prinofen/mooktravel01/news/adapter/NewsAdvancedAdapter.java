/*
 * Shows a list of AdvancedNews items in a RecyclerView, one row per item, each with a title and an
 * image loaded through Glide. The constructor keeps the caller's list and Context. Rows are
 * inflated from the list_news layout, filled by position in onBindViewHolder, and then handed to
 * the base adapter's setOnclick.
 */
package com.prinofen.mooktravel01.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.news.model.AdvancedNews;
import com.prinofen.mooktravel01.util.BaseRecyclerAdapter;

import java.util.List;

public class NewsAdvancedAdapter extends BaseRecyclerAdapter {
    private Context context;
    /**
     * The caller's list is held by reference, and getItemCount reads its size on each call, so the
     * caller must notify the adapter after changing it.
     */
    private List<AdvancedNews> advancedNews;

    public NewsAdvancedAdapter(Context context, List<AdvancedNews> advancedNews) {
        this.context = context;
        this.advancedNews = advancedNews;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_news, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // onCreateViewHolder only ever builds a NewsViewHolder, so this check passes for every
        // row.
        if(holder instanceof NewsViewHolder){
            ((NewsViewHolder) holder).title.setText(advancedNews.get(position).getTitle());
            // Glide is tied to the Context given to the constructor rather than to the row view.
            Glide.with(context).load(advancedNews.get(position).getImage()).into(((NewsViewHolder) holder).banner);
        }

        // This runs for every row, outside the type check, so the base class gets each bound
        // holder together with its position.
        setOnclick(holder,position);
    }

    @Override
    public int getItemCount() {
        return advancedNews.size();
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder{

        TextView title;
        ImageView banner;

        public NewsViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            banner = itemView.findViewById(R.id.banner);
        }
    }

}
