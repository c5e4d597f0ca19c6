/*
 * Supplies each page view for a convenientbanner carousel of ADBanner items. createView inflates
 * the banner layout and keeps its ImageView in a field. UpdateUI then loads the banner's picture
 * URL into that view through the shared ImageLoader with the application's display options, so it
 * relies on createView having run first.
 */
package com.prinofen.mooktravel01.location.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.location.model.ADBanner;
import com.prinofen.mooktravel01.util.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

public class LocationBannerHolder implements Holder<ADBanner> {
    private View view;
    private LayoutInflater inflater;

    private ImageView image;

    @Override
    public View createView(Context context) {
        inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.module_banner_location, null);

        image = (ImageView) view.findViewById(R.id.banner);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, ADBanner data) {
        ImageLoader.getInstance().displayImage(data.getPic_url(), image, MyApplication.getOptions());
    }
}
