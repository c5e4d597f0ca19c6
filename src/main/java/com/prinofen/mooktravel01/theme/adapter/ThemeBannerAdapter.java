/*
 * Supplies one banner page view for ConvenientBanner: createView inflates module_banner and keeps
 * its title and image views in fields, then UpdateUI fills them from a Theme.Top10Bean. createView
 * must run before UpdateUI, because UpdateUI uses those fields.
 */
package com.prinofen.mooktravel01.theme.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.theme.model.Theme;
import com.prinofen.mooktravel01.util.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 主題banner adapter
 */

public class ThemeBannerAdapter implements Holder<Theme.Top10Bean> {
    private View view;
    private ImageView image;
    private TextView title;
    private LayoutInflater inflater;

    @Override
    public View createView(Context context) {
        inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the banner attaches the view itself.
        view = inflater.inflate(R.layout.module_banner, null);
        title = (TextView) view.findViewById(R.id.title);
        image = (ImageView) view.findViewById(R.id.banner);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, Theme.Top10Bean data) {
        ImageLoader.getInstance().displayImage(data.getPicUrl(), image, MyApplication.getOptions());
        title.setText(data.getTitle());
    }
}
