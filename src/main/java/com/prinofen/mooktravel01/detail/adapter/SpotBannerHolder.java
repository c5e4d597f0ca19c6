/*
 * Supplies the ConvenientBanner page view for a spot picture. createView inflates a page layout
 * with a single image view and keeps that view. UpdateUI then loads the PicList URL into it, so it
 * depends on createView having run on the same instance first.
 */
package com.prinofen.mooktravel01.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.detail.model.spot.PicList;
import com.prinofen.mooktravel01.util.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SpotBannerHolder implements Holder<PicList> {

    private LayoutInflater inflater;
    private ImageView image;
    private View view;

    @Override
    public View createView(Context context) {
        inflater = LayoutInflater.from(context);
        // Uses a layout with no caption, and no zoom is attached, unlike BannerHolder.
        view = inflater.inflate(R.layout.module_banner_spotdetail, null);
        image = (ImageView) view.findViewById(R.id.banner);
        return view;
    }

    @Override
    public void UpdateUI(Context context, final int position, PicList data) {
        // Loads the image with the app-wide shared display options.
        ImageLoader.getInstance().displayImage(data.getPic_url(), image, MyApplication.getOptions());
    }
}
