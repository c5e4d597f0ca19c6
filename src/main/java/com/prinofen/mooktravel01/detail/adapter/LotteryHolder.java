/*
 * Supplies the ConvenientBanner page view for a lottery picture. createView inflates the same
 * banner page layout that BannerHolder uses and keeps its views; UpdateUI then loads the picture
 * URL into the image and attaches zoom. The description view is looked up, but UpdateUI never sets
 * its text.
 */
package com.prinofen.mooktravel01.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.lottery.model.LotteryDetail;
import com.prinofen.mooktravel01.util.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import uk.co.senab.photoview.PhotoViewAttacher;

public class LotteryHolder implements Holder<LotteryDetail.PicListBean> {

    private LayoutInflater inflater;
    private ImageView image;
    private TextView description;
    private View view;

    @Override
    public View createView(Context context) {
        inflater = LayoutInflater.from(context);
        // Inflated without a parent view; the banner adds the returned view to its page.
        view = inflater.inflate(R.layout.module_activity_banner, null);
        image = (ImageView) view.findViewById(R.id.banner);
        description = (TextView) view.findViewById(R.id.description);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, LotteryDetail.PicListBean data) {
        ImageLoader.getInstance().displayImage(data.getPicUrl(), image, MyApplication.getOptions());
        // Attaches pinch-zoom to the image; a new attacher is created on every update.
        new PhotoViewAttacher(image);
    }
}
