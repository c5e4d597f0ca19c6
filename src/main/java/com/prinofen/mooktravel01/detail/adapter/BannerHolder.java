package com.prinofen.mooktravel01.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.detail.model.spot.PicList;
import com.prinofen.mooktravel01.util.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import uk.co.senab.photoview.PhotoViewAttacher;

public class BannerHolder implements Holder<PicList> {

    private LayoutInflater inflater;
    private ImageView image;
    private TextView description;
    private View view;

    @Override
    public View createView(Context context) {
        inflater = LayoutInflater.from(context);
        // Inflated without a parent view; the banner adds the returned view to its page itself.
        view = inflater.inflate(R.layout.module_activity_banner, null);
        image = (ImageView) view.findViewById(R.id.banner);
        description = (TextView) view.findViewById(R.id.description);
        return view;
    }

    @Override
    public void UpdateUI(Context context, final int position, PicList data) {
        ImageLoader.getInstance().displayImage(data.getPic_url(), image, MyApplication.getOptions());
        // Attaches pinch-zoom to the image; a new attacher is made on each update.
        new PhotoViewAttacher(image);
        String descrption = data.getSi_copyright();
        if (data.getSi_contents().length() > 0) {
            descrption += ("\n\n" + data.getSi_contents());
        } else if (data.getSi_name().length() > 0) {
            descrption += ("\n\n" + data.getSi_name());
        }
        description.setText(descrption);
    }
}
