/*
 * Lays out one hotel row per Hotel, followed by exactly one trailing More row. getItemCount,
 * getItemViewType and onBindViewHolder all rely on the rule that positions below hotels.size() are
 * hotels and the position equal to the size is More. For example, 3 hotels give 4 items: positions
 * 0 to 2 are TYPE_HOTEL and position 3 is TYPE_MORE. An empty list still shows the More row at
 * position 0.
 */
package com.prinofen.mooktravel01.detail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.detail.model.spot.Hotel;
import com.prinofen.mooktravel01.util.BaseRecyclerAdapter;

import java.util.List;

/**
 * 景點頁的附近住宿：住宿項目之後接一格「更多」
 */
public class HotelTopAdapter extends BaseRecyclerAdapter {
    private static final int TYPE_HOTEL = 0;
    private static final int TYPE_MORE = 1;
    private Context context;
    private List<Hotel> hotels;
    /**
     * May stay null; a More tap then does nothing.
     */
    private OnMoreListener onMoreListener;

    public interface OnMoreListener {
        void onMoreClick();
    }

    public HotelTopAdapter(Context context, List<Hotel> hotels) {
        this.context = context;
        this.hotels = hotels;
    }

    /**
     * Can be set before or after binding, because the click handler reads this field only when the
     * tap happens.
     */
    public void setOnMoreListener(OnMoreListener onMoreListener) {
        this.onMoreListener = onMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Strict less-than: the position equal to hotels.size() is the More row.
        return position < hotels.size() ? TYPE_HOTEL : TYPE_MORE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_MORE) {
            // The empty anonymous subclass exists because RecyclerView.ViewHolder is abstract; the
            // More row needs no view references.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.list_hotel_more, parent, false)) {
            };
        }
        // Reuses HotelAdapter's holder, so both adapters read the hotel name through the same name
        // field.
        return new HotelAdapter.HotelViewHolder(inflater.inflate(R.layout.list_hotel, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_MORE) {
            // A new listener is set on each bind, replacing the previous one on a recycled More
            // view.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMoreListener != null) {
                        onMoreListener.onMoreClick();
                    }
                }
            });
        } else {
            ((HotelAdapter.HotelViewHolder) holder).name.setText(hotels.get(position).getHotelName());
            // Only hotel rows go through the base-class click handling; a More tap goes to
            // onMoreListener instead.
            setOnclick(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // The +1 is the More row.
        return hotels.size() + 1;
    }
}
