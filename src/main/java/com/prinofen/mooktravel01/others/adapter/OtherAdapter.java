/*
 * Shows services of the others tab as list_other rows, each with a title and an image. The image
 * is loaded by Universal Image Loader using the app's shared display options. The caller's list is
 * read on every bind, so changes to it show after a notify call. Row taps go through
 * BaseRecyclerAdapter's setOnclick, which is called on each bind.
 */
package com.prinofen.mooktravel01.others.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.news.model.AdvancedNews;
import com.prinofen.mooktravel01.util.BaseRecyclerAdapter;
import com.prinofen.mooktravel01.util.MyApplication;

import java.util.List;

/**
 * Service rows of the others tab (list_other): icon and title. The list is kept by reference.
 */
public class OtherAdapter extends BaseRecyclerAdapter {
    private List<AdvancedNews> others;

    public OtherAdapter(List<AdvancedNews> others) {
        this.others = others;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself when it lays out the
        // holder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_other, parent, false);
        return new OtherViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((OtherViewHolder) holder).title.setText(others.get(position).getTitle());
        // The image loads asynchronously from the item's image url into the holder's ImageView,
        // using the options from MyApplication.getOptions.
        ImageLoader.getInstance().displayImage(others.get(position).getImage(), ((OtherViewHolder) holder).image, MyApplication.getOptions());
        // This is called on every bind, so a recycled holder is tied to the position it now shows.
        setOnclick(holder, position);
    }

    @Override
    public int getItemCount() {
        // The count is read from the shared list on each call, so it tracks the caller's list.
        return others.size();
    }

    /**
     * The holder finds its title and image once when the row is created, so binds do not search
     * the view tree.
     */
    public class OtherViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView image;

        public OtherViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            image = itemView.findViewById(R.id.image);
        }
    }
}
