/*
 * Fills a RecyclerView with one circular image per picture in a LotteryDetail, loading each
 * picture URL with Glide into the CircleImageView of an inflated list_gift row. The picture list
 * is taken from the detail once, in the constructor, and both the item count and the binding read
 * that same list. Each bound row gets a click handler that forwards to a
 * ThemeAdapter.OnItemClickListener supplied later through setOnItemClickListener.
 */
package com.prinofen.mooktravel01.lottery.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.lottery.model.LotteryDetail;
import com.prinofen.mooktravel01.theme.adapter.ThemeAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the list returned by detail.getPicList(), and getItemCount calls size() on it
     * directly, so the detail must supply a list, possibly empty, not null.
     */
    private List<LotteryDetail.PicListBean> picList;
    private Context context;
    private ThemeAdapter.OnItemClickListener listener;

    public GiftAdapter(Context context, LotteryDetail detail) {
        this.picList = detail.getPicList();
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_gift, parent, false);
        return new GiftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder creates only GiftViewHolder, so this check always passes for holders
        // from this adapter.
        if (holder instanceof GiftViewHolder) {
            Glide.with(context).load(picList.get(position).getPicUrl()).into(((GiftViewHolder) holder).gift);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position from bind time, and always passes true as the first
                    // argument.
                    // Taps are ignored until setOnItemClickListener has been called.
                    if (listener != null) {
                        listener.onItemClick(true, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return picList.size();
    }

    class GiftViewHolder extends RecyclerView.ViewHolder {
        CircleImageView gift;

        public GiftViewHolder(View itemView) {
            super(itemView);
            // The cast needs the view with id gift in list_gift to be a CircleImageView, or a
            // ClassCastException is thrown when the row is created.
            gift = (CircleImageView) itemView.findViewById(R.id.gift);
        }
    }

    public void setOnItemClickListener(ThemeAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }
}
