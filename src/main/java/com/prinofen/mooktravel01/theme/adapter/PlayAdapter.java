/*
 * Lists plays from a search result in a RecyclerView as rows with a title and a banner picture.
 * Glide loads each picture from pic_url into the row's ImageView. A row click reports its position
 * through the base adapter's listener.
 */
package com.prinofen.mooktravel01.theme.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.my.model.ThemeSearch;
import com.prinofen.mooktravel01.util.BaseRecyclerAdapter;

import java.util.List;

/**
 * 玩法列表
 */
public class PlayAdapter extends BaseRecyclerAdapter {
    private Context context;
    /**
     * Used by reference for both the count and binding, so it must not change without a notify
     * call.
     */
    private List<ThemeSearch> specList;

    public PlayAdapter(Context context, List<ThemeSearch> specList) {
        this.context = context;
        this.specList = specList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_blog, parent, false);
        return new PlayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlayViewHolder playHolder = (PlayViewHolder) holder;
        playHolder.title.setText(specList.get(position).getTitle());
        // Starting a new Glide load on a reused ImageView drops the earlier one, so a recycled row
        // does not keep the previous row's picture; no_pic shows until the image arrives.
        Glide.with(context).load(specList.get(position).getPic_url()).placeholder(R.drawable.no_pic).into(playHolder.banner);
        setOnclick(holder, position);
    }

    @Override
    public int getItemCount() {
        return specList.size();
    }

    class PlayViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView banner;

        public PlayViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            banner = (ImageView) itemView.findViewById(R.id.banner);
        }
    }
}
