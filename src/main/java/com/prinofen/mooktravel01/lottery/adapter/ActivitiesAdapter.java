/*
 * Shows lottery activities in a RecyclerView, one row per ActListBean, with its picture, title and
 * start and end times. Rows are inflated from list_activities; onBindViewHolder fills them from
 * the list given to the constructor. A tap reports the row's current adapter position to the
 * listener set through setOnItemClickListener; without one, taps are ignored.
 */
package com.prinofen.mooktravel01.lottery.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.lottery.model.ActivitiesData;
import com.prinofen.mooktravel01.my.list.adapter.SearchLisAdapter;

import java.util.List;

/**
 * 活動列表：圖片、名稱與活動時間，點選回傳位置
 */
public class ActivitiesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied; the caller's later changes show up once it notifies the
     * adapter. It must not be null, or getItemCount throws.
     */
    private List<ActivitiesData.ActListBean> dataList;
    /**
     * Reuses the item-click interface of SearchLisAdapter, which takes only a position.
     */
    private SearchLisAdapter.OnItemClickListener listener;

    public ActivitiesAdapter(List<ActivitiesData.ActListBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView without adding it twice.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_activities, parent, false);
        return new ActivitiesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever builds ActivitiesViewHolder.
        ActivitiesViewHolder viewHolder = (ActivitiesViewHolder) holder;
        ActivitiesData.ActListBean data = dataList.get(position);
        viewHolder.title.setText(data.getTitle());
        // Joins the two time strings as they are, e.g. "A" and "B" give "A ~ B"; a null time
        // prints as "null".
        viewHolder.time.setText(data.getASTime() + " ~ " + data.getAETime());
        // Glide is scoped to the row's context, so the load follows that screen's lifecycle.
        Glide.with(holder.itemView.getContext()).load(data.getPicUrl()).into(viewHolder.image);
        // A new listener is set on each bind, replacing the one a recycled row had.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time, so it reflects moves since binding; it can
                    // be RecyclerView.NO_POSITION, -1, if the row was removed.
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ActivitiesViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        TextView time;

        public ActivitiesViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            title = (TextView) itemView.findViewById(R.id.title);
            time = (TextView) itemView.findViewById(R.id.time);
        }
    }

    public void setOnItemClickListener(SearchLisAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }
}
