/*
 * Drives a RecyclerView with three kinds of rows in one sequence: position 0 is a ConvenientBanner
 * paging through themes, the next specLists.size() positions are location cards, and the rest are
 * blog cards from masters. getItemViewType picks the kind from the position, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder turns the adapter position back into an index
 * into specLists or masters. When the host uses a GridLayoutManager, a span lookup makes the
 * banner and the later rows full width. Clicks are reported through two listener interfaces that
 * the caller sets with the setters at the end.
 */
package com.prinofen.mooktravel01.theme.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.detail.model.spot.Master;
import com.prinofen.mooktravel01.theme.model.SpecList;
import com.prinofen.mooktravel01.theme.model.Theme;
import com.prinofen.mooktravel01.util.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 旅遊主題推薦 adapter
 */

public class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives banner and location clicks; it is called with no null check, so it must be set
     * before the user can tap.
     */
    private OnItemClickListener listener;

    /**
     * Receives blog clicks with the tapped Master; it also has to be set before any tap.
     */
    private OnBlogItemClickListener blogListener;

    private List<Theme> themes;
    private List<SpecList> specLists;
    private List<Master> masters;

    /**
     * Auto-scroll interval passed to startTurning, in milliseconds.
     */
    private final int _BANNER_TIME = 5000;
    /**
     * Stays true until the banner is first bound, so the indicator and auto-turning are set up
     * once rather than on every rebind of position 0.
     */
    private boolean bannerLock = true;
    /**
     * Factory the banner calls to get a ThemeBannerAdapter for each page.
     */
    private CBViewHolderCreator creator = null;


    public ThemeAdapter(List<Theme> themes, List<SpecList> specLists, List<Master> masters) {
        this.themes = themes;
        this.specLists = specLists;
        this.masters = masters;

        creator = new CBViewHolderCreator<ThemeBannerAdapter>() {
            @Override
            public ThemeBannerAdapter createHolder() {
                return new ThemeBannerAdapter();
            }
        };
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Other layout managers are left as they are.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            // Position 0 and any position past 6 span the whole row; positions 1 to 6 take one
            // column each. With 6 specLists and a span count of 2, the location cards fill three
            // rows of two and every blog card takes a full row.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // 依照 position 個別設定跨幾個欄位
                    // 回傳值為 spanCount 表示占滿
                    return position == 0 || position > 6 ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder mViewHolder = null;

        // viewType comes from getItemViewType: 0 is the banner, 1 a location card, and anything
        // else a blog card.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_banner, parent, false);
            mViewHolder = new ViewHolderBanner(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_location_theme, parent, false);
            mViewHolder = new ViewHolderLocation(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_blog, parent, false);
            mViewHolder = new ViewHolderBlog(view);
        }

        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ViewHolderBanner) {

            // banner 寬度填滿父容器
            ViewGroup.LayoutParams params = ((ViewHolderBanner) holder).banner.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            ((ViewHolderBanner) holder).banner.setLayoutParams(params);

            ((ViewHolderBanner) holder).banner.setPages(creator, themes);

            // Runs only on the first bind; with a single theme no indicator or auto-turn is
            // started, yet the lock is still cleared.
            if (bannerLock) {
                if (themes.size() > 1) {
                    ((ViewHolderBanner) holder).banner.setPageIndicator(new int[]{R.drawable.banner_point_unfocused, R.drawable.banner_point_focused});
                    ((ViewHolderBanner) holder).banner.startTurning(_BANNER_TIME);
                }

                bannerLock = false;
            }

            ((ViewHolderBanner) holder).banner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Here position is the page index inside the banner, not the adapter position;
                    // isBanner is true so the listener can tell the two apart.
                    listener.onItemClick(true, position);
                }
            });

        } else if (holder instanceof ViewHolderLocation) {
            ((ViewHolderLocation) holder).title.setText(specLists.get(position - 1).getTitle());
            // The index is the position minus one because the banner occupies position 0.
            ImageLoader.getInstance().displayImage(specLists.get(position - 1).getPic_url(), ((ViewHolderLocation) holder).image, MyApplication.getOptions());
            ((ViewHolderLocation) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the adapter position, so the listener has to subtract one to reach
                    // the specLists entry.
                    listener.onItemClick(false, position);
                }
            });
        } else if (holder instanceof ViewHolderBlog) {
            ((ViewHolderBlog) holder).title.setText(masters.get(position - 1 - specLists.size()).getTitle());
            // The blog index skips the banner and all location cards: with 3 specLists, position 5
            // is masters entry 1.
            ImageLoader.getInstance().displayImage(masters.get(position - 1- specLists.size()).getImage(), ((ViewHolderBlog) holder).image, MyApplication.getOptions());
            ((ViewHolderBlog) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Looked up at click time, using the position captured at bind time.
                    blogListener.onItemClick(masters.get(position - 1- specLists.size()));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One banner row plus one row per spec item and one per master; with both lists empty the
        // count is 1, the banner alone.
        return specLists.size() + 1 + masters.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 3 specLists: position 0 gives 0, positions 1 to 3 give 1, and position 4
        // onward gives 2.
        return position == 0 ? 0 : position < specLists.size() + 1 ? 1 : 2;
    }

    class ViewHolderBanner extends RecyclerView.ViewHolder {
        public ConvenientBanner banner;

        public ViewHolderBanner(View itemView) {
            super(itemView);

            banner = (ConvenientBanner) itemView.findViewById(R.id.convenientBanner);
        }
    }

    class ViewHolderLocation extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView image;

        public ViewHolderLocation(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            // In this layout the image view uses the id banner.
            image = (ImageView) itemView.findViewById(R.id.banner);
        }
    }

    class ViewHolderBlog extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView image;

        public ViewHolderBlog(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            image = (ImageView) itemView.findViewById(R.id.banner);
        }
    }

    public interface OnItemClickListener {
        /**
         * isBanner separates banner page indices from the adapter positions of location cards.
         */
        void onItemClick(boolean isBanner, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnBlogItemClickListener {
        void onItemClick(Master master);
    }

    public void setOnBlogItemClickListener(OnBlogItemClickListener listener) {
        this.blogListener = listener;
    }
}
