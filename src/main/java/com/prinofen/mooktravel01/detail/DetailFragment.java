/*
 * Builds a theme or zone detail screen, loading it once when the view is first created. The title,
 * id and optional user location come from the arguments, DetailConnect fetches the detail, and the
 * callback fills spotListLayout. When the detail has picture entries, one picture/text block is
 * added per entry, followed by five contact blocks. Otherwise a map button is shown, and one block
 * is added for the main data and one for each special section, each with a two-column spot grid.
 * Every grid spot is also collected in spotList, which the map button hands to DetailMapFragment.
 */
package com.prinofen.mooktravel01.detail;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinofen.mooktravel01.MainActivity;
import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.connnect.detail.DetailConnect;
import com.prinofen.mooktravel01.connnect.hit.HitConnect;
import com.prinofen.mooktravel01.detail.map.DetailMapFragment;
import com.prinofen.mooktravel01.detail.model.theme.PicInfo;
import com.prinofen.mooktravel01.detail.model.theme.Spot;
import com.prinofen.mooktravel01.detail.model.theme.ThemeDetail;
import com.prinofen.mooktravel01.detail.model.theme.ThemeDetailPicInfo;
import com.prinofen.mooktravel01.lottery.LotteryFragment;
import com.prinofen.mooktravel01.util.MyApplication;
import com.prinofen.mooktravel01.util.tab.BaseContainerFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * description:主題及專區-詳情Fragment
 */

public class DetailFragment extends BaseContainerFragment {
    @BindView(R.id.left_btn)
    RelativeLayout leftBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    RelativeLayout rightBtn;
    @BindView(R.id.right_text)
    TextView rightText;

    @BindView(R.id.spot_list_layout)
    LinearLayout spotListLayout;

    /**
     * Cached root view, kept across onCreateView calls so that returning to this fragment reuses
     * the built content instead of inflating and loading again.
     */
    private View view = null;
    /**
     * Set in onAttach. The cast means the host must be a MainActivity, otherwise attaching throws
     * ClassCastException.
     */
    private MainActivity activity;
    /**
     * Doubles as the "already loaded" flag: onCreateView runs init only while this is null.
     */
    private DetailConnect detailConnect;
    /**
     * Every spot from every block, in the order the grids were built. It stays empty in the
     * picture-info branch.
     */
    private List<Spot> spotList;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (MainActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_detail, container, false);
        }
        // A cached view can still be attached to the container of an earlier creation, and Android
        // refuses to add a view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // Rebinding on each creation points the bound fields at the same cached view.
        ButterKnife.bind(this, view);
        if (detailConnect == null)
            init();
        return view;
    }

    private void init() {
        spotList = new ArrayList<>();
        // Arguments must be present and carry "title" and "id". A null Bundle would throw here.
        title.setText(getArguments().getString("title"));
        leftBtn.setVisibility(View.VISIBLE);
        Location location = null;
        // The location is optional; when it is absent, DetailConnect receives null.
        if (getArguments().getParcelable("userLocation") != null)
            location = getArguments().getParcelable("userLocation");
        detailConnect = new DetailConnect(getActivity(), location);
        detailConnect.loadDetailData(getArguments().getInt("id"), new DetailConnect.OnLoadingListener() {
            @Override
            public void onListener(ThemeDetailPicInfo detail) {
                // Chooses the layout. For example, three picture entries give three picture blocks
                // plus five contact blocks with no map button; a null or empty list gives the
                // section layout with the map button.
                if (detail.getPicInfos() != null && detail.getPicInfos().size() > 0) {
                    setPicInfoData(detail.getPicInfos());
                    setSpecialContact(detail);
                } else {
                    rightBtn.setVisibility(View.VISIBLE);
                    // Empties the label and uses the map drawable as the button background
                    // instead.
                    rightText.setText("");
                    rightText.setBackgroundResource(R.drawable.ic_look_map);
                    // The result is passed as a ThemeDetail, so the section layout reads the same
                    // object through that type.
                    setData(detail);
                }
                // A hit is recorded under SPEC with the detail id after every load, in both
                // branches.
                HitConnect.hitCount(HitConnect.SPEC, detail.getId(), "", "");
            }
        });
    }

    private void setData(final ThemeDetail detail) {
        // The main block uses the "01" fields and the html url. The section blocks pass null html,
        // so only this block can show a WebView.
        setMainData(detail.getPic01_url(), detail.getDesc01(), detail.getTel01(), detail.getUrl01(), detail.getHtml_url(), detail.getSpots01(), detail);
        // Adds one more block for each special section, in list order, after the main block.
        for (int count = 0; count < detail.getSpecSection().size(); count++) {
            ThemeDetail.SpecSectionBean section = detail.getSpecSection().get(count);
            setMainData(section.getPicUrl(), section.getDescription(), section.getTel(), section.getUrl(), null, section.getSpotsnInfo(), detail);
        }
    }

    /**
     * Inflates one module_detail block, fills it, hides each part whose value is null or empty,
     * and appends it to spotListLayout. The lottery state comes from the whole detail, so every
     * block shows the same button state.
     */
    private void setMainData(String pic, String description, String tel, String url, String html, List<Spot> spots, final ThemeDetail detail) {
        View mainView = LayoutInflater.from(getActivity()).inflate(R.layout.module_detail, null);
        TextView desTxt = (TextView) mainView.findViewById(R.id.description);
        Button lotteryBtn = (Button) mainView.findViewById(R.id.lottery_btn);
        TextView telTxt = (TextView) mainView.findViewById(R.id.tel);
        TextView urlTxt = (TextView) mainView.findViewById(R.id.url);
        ImageView image = (ImageView) mainView.findViewById(R.id.banner);
        RelativeLayout telLayout = (RelativeLayout) mainView.findViewById(R.id.tel_layout);
        RelativeLayout urlLayout = (RelativeLayout) mainView.findViewById(R.id.url_layout);

        LinearLayout spotLayout = (LinearLayout) mainView.findViewById(R.id.spot_layout);
        WebView web = (WebView) mainView.findViewById(R.id.web);

        // A null or empty picture url hides the banner instead of loading an image.
        if (pic != null && pic.length() > 0)
            ImageLoader.getInstance().displayImage(pic, image, MyApplication.getOptions());
        else
            image.setVisibility(View.GONE);

        // Every block's button opens the lottery for the same act_id, that of the whole detail,
        // not of the section. Set before the switch, since setOnClickListener makes
        // the button clickable again.
        lotteryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle lotteryBundle = new Bundle();
                lotteryBundle.putString("actID", detail.getAct_id());
                replaceFragment2(new LotteryFragment(), true, lotteryBundle);
            }
        });
        // For example, status 1 shows the about-to-start text with clicks disabled, while status 3
        // keeps clicks enabled, so the lottery page still opens after the end. Status 0 and any
        // unlisted value hide the button.
        switch (detail.getAct_status()) {
            case 0: // 無活動/彩卷
                lotteryBtn.setVisibility(View.GONE);
                break;
            case 1: // 即將開始
                lotteryBtn.setText(getString(R.string.spot_lottery_about_to_start));
                lotteryBtn.setClickable(false);
                break;
            case 2: // 進入活動
                lotteryBtn.setText(getString(R.string.spot_lottery_go_to));
                lotteryBtn.setClickable(true);
                break;
            case 3: // 活動結束
                lotteryBtn.setText(getString(R.string.spot_lottery_end));
                lotteryBtn.setClickable(true);
                break;
            default:
                lotteryBtn.setVisibility(View.GONE);
                break;
        }

        if (description != null && description.length() > 0)
            desTxt.setText(description);
        else
            desTxt.setVisibility(View.GONE);

        // A null or empty value hides the whole row, label included. The same holds for the url
        // row below.
        if (tel != null && tel.length() > 0)
            telTxt.setText(String.format(getString(R.string.detail_tel), tel));
        else
            telLayout.setVisibility(View.GONE);
        if (url != null && url.length() > 0)
            urlTxt.setText(String.format(getString(R.string.detail_url), url));
        else
            urlLayout.setVisibility(View.GONE);

        // The page loads inside the block with JavaScript enabled. A plain WebViewClient keeps
        // link navigation inside this WebView.
        if (html != null && html.length() > 0) {
            web.setVisibility(View.VISIBLE);
            web.getSettings().setLoadWithOverviewMode(true);
            web.getSettings().setUseWideViewPort(true);
            web.getSettings().setJavaScriptEnabled(true);
            web.setWebViewClient(new WebViewClient());
            web.loadUrl(html);
        } else
            web.setVisibility(View.GONE);

        // The spot grid goes into this block's own spot_layout, and the block is then appended, so
        // blocks appear in call order.
        setSpotData(spotLayout, spots);
        spotListLayout.addView(mainView);
    }

    /**
     * 設置圖文資訊
     */
    private void setPicInfoData(List<PicInfo> infos) {
        // Adds one view per entry, in list order; a null list adds nothing. The picture url and
        // text are used without empty checks.
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        if (infos != null) {
            for (PicInfo info : infos) {
                View specView = inflater.inflate(R.layout.module_picinfo_detail, null);
                TextView description = (TextView) specView.findViewById(R.id.description);
                ImageView image = (ImageView) specView.findViewById(R.id.banner);
                ImageLoader.getInstance().displayImage(info.getPic_url(), image, MyApplication.getOptions());
                description.setText(info.getContents());
                spotListLayout.addView(specView);
            }
        }
    }

    /**
     * 設置 - (聯絡方式)
     */
    private void setSpecialContact(ThemeDetailPicInfo detail) {
        // A null detail adds nothing. Otherwise exactly five contact views are added, one per
        // tel/url pair, even when a pair is empty.
        if (detail != null) {
            setSpecialContact(detail.getTel01(), detail.getUrl01());
            setSpecialContact(detail.getTel02(), detail.getUrl02());
            setSpecialContact(detail.getTel03(), detail.getUrl03());
            setSpecialContact(detail.getTel04(), detail.getUrl04());
            setSpecialContact(detail.getTel05(), detail.getUrl05());
        }
    }

    /**
     * Inflates one contact view and hides its tel or url row when that value is null or empty.
     * When both rows are hidden, the view is still appended.
     */
    private void setSpecialContact(String tel, String url) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.module_contact_detail, null);
        TextView telTxt = (TextView) view.findViewById(R.id.tel);
        TextView urlTxt = (TextView) view.findViewById(R.id.url);
        RelativeLayout telLayout = (RelativeLayout) view.findViewById(R.id.tel_layout);
        RelativeLayout urlLayout = (RelativeLayout) view.findViewById(R.id.url_layout);

        if (tel != null && tel.length() > 0) {
            telTxt.setText(String.format(getString(R.string.detail_tel), tel));
        } else
            telLayout.setVisibility(View.GONE);
        if (url != null && url.length() > 0) {
            urlTxt.setText(String.format(getString(R.string.detail_url), url));
        } else
            urlLayout.setVisibility(View.GONE);

        spotListLayout.addView(view);

    }

    /**
     * Lays the spots out two per row and adds them to spotList first. For example, 5 spots give i
     * = 0, 2, 4, so three rows, and the last row fills only the left cell because 4 + 1 < 5 fails.
     * A null list adds nothing.
     */
    private void setSpotData(LinearLayout spotLayout, final List<Spot> spots) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        if (spots != null) {
            spotList.addAll(spots);
            for (int i = 0; i < spots.size(); i += 2) {// 設置spot項目Gridview
                // A final copy of the index, so the click listeners use this row's spots.
                final int position = i;
                View subView = inflater.inflate(R.layout.module_grid_spotdetail, null);

                TextView leftDistance = (TextView) subView.findViewById(R.id.left_distance);
                TextView rightDistance = (TextView) subView.findViewById(R.id.right_distance);
                TextView leftTitle = (TextView) subView.findViewById(R.id.left_title);
                TextView rightTitle = (TextView) subView.findViewById(R.id.right_title);

                ImageView leftImage = (ImageView) subView.findViewById(R.id.left_image);
                ImageView rightImage = (ImageView) subView.findViewById(R.id.right_image);

                LinearLayout leftLayout = (LinearLayout) subView.findViewById(R.id.left_layout);
                LinearLayout rightLayout = (LinearLayout) subView.findViewById(R.id.right_layout);

                // Opens the spot's detail page with its name, id, ad flag and code.
                leftLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", spots.get(position).getS_chname());
                        bundle.putString("dataID", spots.get(position).getS_id());
                        bundle.putString("isAD", spots.get(position).getIsAD());
                        bundle.putString("code", spots.get(position).getS_code());
                        replaceFragment2(new SpotDetailFragment(), true, bundle);
                    }
                });

                leftTitle.setText(spots.get(position).getS_chname());
                ImageLoader.getInstance().displayImage(spots.get(position).getPic_url(), leftImage, MyApplication.getOptions());
                setDistance(spots.get(position), leftDistance);

                // Guards the right cell for an odd count, where the last row has no second spot.
                if (position + 1 < spots.size()) {
                    rightLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", spots.get(position + 1).getS_chname());
                            bundle.putString("dataID", spots.get(position + 1).getS_id());
                            bundle.putString("isAD", spots.get(position + 1).getIsAD());
                            bundle.putString("code", spots.get(position + 1).getS_code());
                            replaceFragment2(new SpotDetailFragment(), true, bundle);
                        }
                    });

                    rightTitle.setText(spots.get(position + 1).getS_chname());
                    ImageLoader.getInstance().displayImage(spots.get(position + 1).getPic_url(), rightImage, MyApplication.getOptions());
                    setDistance(spots.get(position + 1), rightDistance);
                }

                // Each row is 170dp tall, converted to pixels. The 30 bottom margin is given in
                // raw pixels, not dp.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(170));
                params.setMargins(0, 0, 0, 30);
                spotLayout.addView(subView, params);
            }


        }
    }

    /**
     * 設置距離資訊
     *
     * @param spot     景點資料
     * @param distance 顯示距離
     */
    private void setDistance(Spot spot, TextView distance) {
        // A distance of zero hides the label. Values of 1000 or more are divided by 1000 for the
        // km string, so 2500 is formatted from 2500 / 1000, and smaller nonzero values use the
        // metres string as they are.
        if (spot.getDistance() != 0) {
            String unitStr = "";
            if (spot.getDistance() >= 1000) { // 距離單位為公里
                unitStr = String.format(getString(R.string.detail_spot_distance_km), spot.getDistance() / 1000);
            } else { // 距離單位為公尺
                unitStr = String.format(getString(R.string.detail_spot_distance_m), spot.getDistance());
            }
            distance.setText(unitStr);
        } else
            distance.setVisibility(View.GONE);
    }

    /**
     * The left button goes back. The right button, shown only in the section layout, opens the map
     * with the current title.
     */
    @OnClick({R.id.left_btn, R.id.right_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_btn:
                activity.onBackPressed();
                break;
            case R.id.right_btn: // 查看地圖
                Bundle bundle = new Bundle();
                bundle.putString("title", title.getText().toString());
                // Passes a new list holding every spot collected from all blocks.
                bundle.putParcelableArrayList("spot", new ArrayList(spotList));
                addFragment(new DetailMapFragment(), true, bundle);
                break;
        }
    }

    /**
     * Multiplies by the screen density and rounds. For example, 170dp at density 2.0 gives 340px.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }
}
