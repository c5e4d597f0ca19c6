/*
 * Full-screen image pager that shows either spot pictures or lottery pictures passed in the
 * starting Intent. A "current / total" counter sits in the title bar, and the back button closes
 * the screen. The list under the "pic" extra wins, and the "lottery" extra is used only when "pic"
 * is absent, so the Intent must carry one of the two.
 */
package com.prinofen.mooktravel01.detail;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.detail.adapter.BannerHolder;
import com.prinofen.mooktravel01.detail.adapter.LotteryHolder;
import com.prinofen.mooktravel01.detail.model.spot.PicList;
import com.prinofen.mooktravel01.lottery.model.LotteryDetail;

import java.util.ArrayList;
import java.util.List;

public class BannerActivity extends Activity {

    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.left_btn)
    RelativeLayout leftBtn;

    private ArrayList<PicList> picLists;
    private ArrayList<? extends LotteryDetail.PicListBean> lotteryPics;
    private List<?> bannerList;
    /**
     * Filled with the page number and then the total, and the page number is 1-based.
     */
    private final String titleStr = "%d / %d";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_banner);
        ButterKnife.bind(this);
        init();
    }

    @OnClick(R.id.left_btn)
    public void onClick() {
            finish();
    }

    private void init() {
        leftBtn.setVisibility(View.VISIBLE);
        picLists = getIntent().getParcelableArrayListExtra("pic");
        lotteryPics = getIntent().getParcelableArrayListExtra("lottery");

        // Each branch gives the banner its own holder type, so the holder must match the element
        // type of the list it receives.
        if (picLists != null) {
            bannerList = picLists;
            convenientBanner.setPages(new CBViewHolderCreator<BannerHolder>() {
                @Override
                public BannerHolder createHolder() {
                    return new BannerHolder();
                }
            },bannerList);
        } else {
            bannerList = lotteryPics;
            convenientBanner.setPages(new CBViewHolderCreator<LotteryHolder>() {
                @Override
                public LotteryHolder createHolder() {
                    return new LotteryHolder();
                }
            },bannerList);
        }
        // With 0 or 1 picture, looping is turned off, so a single image does not wrap onto itself.
        if (bannerList.size()<2) {
            convenientBanner.setCanLoop(false);
        }
        title.setText(String.format(titleStr, 1, bannerList.size()));
        convenientBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // The + 1 turns the 0-based position into the counter, so with 3 pictures the
                // second page shows "2 / 3".
                title.setText(String.format(titleStr, position + 1, bannerList.size()));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
