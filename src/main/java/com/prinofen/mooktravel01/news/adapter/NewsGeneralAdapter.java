/*
 * Shows a list of News items with a title and a banner image. Images load through Universal Image
 * Loader with the app-wide options from MyApplication. A tap on a row is passed out as its
 * position through the nested OnItemClickListener, which the owner sets with
 * setOnItemClickListener. The list is the caller's own and is read by index on each bind.
 */
package com.prinofen.mooktravel01.news.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.news.model.News;
import com.prinofen.mooktravel01.util.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class NewsGeneralAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<News> newses;
    /**
     * This is null until setOnItemClickListener is called. The click handler calls it without a
     * check, so it must be set before any row can be tapped.
     */
    private OnItemClickListener listener;

    public NewsGeneralAdapter(List<News> newses) {
        this.newses = newses;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_news, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof NewsViewHolder) {
            News news = newses.get(position);
            ((NewsViewHolder) holder).title.setText(news.getTitle());
            ImageLoader.getInstance().displayImage(news.getImage(), ((NewsViewHolder) holder).banner, MyApplication.getOptions());

            // A new listener is attached on each bind and replaces the one from the row's previous
            // position. The position it reports is the one captured at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemListener(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return newses.size();
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView banner;

        public NewsViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            banner = itemView.findViewById(R.id.banner);
        }
    }

    public void setOnItemClickListener (OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the adapter position of the tapped row, for example 0 for the first News in the
     * list.
     */
    public interface OnItemClickListener {
        void onItemListener(int position);
    }
}
