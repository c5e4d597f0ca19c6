/*
 * Lists a city's places under two tabs, spots (the view button) and theme searches (the play
 * button), narrowed by a district and a category. init requests the filter, and its EventBus reply
 * (type 900) gets a default district and category at the front, then opens the spot tab. Each tab
 * switch or new choice resets to page 1, builds a fresh list and adapter and asks ThemeConnect for
 * data. Replies of type 202 or 201 append to that list while pageNo counts up for XRecyclerView's
 * load-more. btnSelect records the open tab and steers row clicks, the map button and the Facebook
 * native ad, which shows only on the spot tab.
 */
package com.prinofen.mooktravel01.theme;

import android.content.DialogInterface;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.connnect.theme.ThemeConnect;
import com.prinofen.mooktravel01.detail.DetailFragment;
import com.prinofen.mooktravel01.detail.SpotDetailFragment;
import com.prinofen.mooktravel01.detail.model.theme.Spot;
import com.prinofen.mooktravel01.location.map.NearbyFragment;
import com.prinofen.mooktravel01.my.model.Category;
import com.prinofen.mooktravel01.my.model.District;
import com.prinofen.mooktravel01.my.model.ThemeSearch;
import com.prinofen.mooktravel01.theme.adapter.CityAdapter;
import com.prinofen.mooktravel01.theme.adapter.FilterAdapter;
import com.prinofen.mooktravel01.theme.adapter.PlayAdapter;
import com.prinofen.mooktravel01.theme.model.ViewFilter;
import com.prinofen.mooktravel01.util.BaseFragment;
import com.prinofen.mooktravel01.util.RecycleViewOnItemClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CityFragment extends BaseFragment implements RecycleViewOnItemClickListener, XRecyclerView.LoadingListener {

    @BindView(R.id.left_btn)
    RelativeLayout leftBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_btn)
    RelativeLayout rightBtn;
    @BindView(R.id.show_map)
    ImageButton showMap;
    @BindView(R.id.list)
    XRecyclerView list;
    @BindView(R.id.view)
    Button view;
    @BindView(R.id.play)
    Button play;
    @BindView(R.id.shadow_line)
    View shadowLine;
    @BindView(R.id.no_data)
    TextView noData;
    @BindView(R.id.ad_icon)
    LinearLayout adIcon;
    @BindView(R.id.ad_image)
    ImageView adImage;
    @BindView(R.id.ad_action)
    Button adAction;
    @BindView(R.id.ad_layout)
    RelativeLayout adLayout;
    @BindView(R.id.ad_title)
    TextView adTitle;
    private ThemeConnect connect;
    private PlayAdapter playAdapter;
    private CityAdapter adapter;
    /**
     * Lists owned by the current adapters. showView or showPlay replaces them, and replies append
     * to them.
     */
    private List<ThemeSearch> specList;
    private List<Spot> spots;
    /**
     * Next page to request. It is reset to 1 on each tab switch and advanced by checkDataShowView
     * after a reply.
     */
    private int pageNo = 1;
    private ViewFilter filter;
    /**
     * Spinner positions into the filter's districts and categories; 0 picks the entry initFilter
     * inserts at the front.
     */
    private int currentArea = 0, currentType = 0;
    private NativeAd nativeAd;
    private AdChoicesView adChoicesView;
    /**
     * The tab button last chosen, compared by reference with view or play. It stays null until the
     * filter arrives.
     */
    private Button btnSelect;
    private Location userLocation;

    @Override
    protected void init() {
        setView(R.layout.fragment_city);
        shadowLine.setVisibility(View.GONE);

        userLocation = getArguments().getParcelable("userLocation");
        leftBtn.setVisibility(View.VISIBLE);
        rightBtn.setVisibility(View.VISIBLE);
        rightText.setText(getString(R.string.country_choice));
        title.setText(getArguments().getString("title"));
        connect = new ThemeConnect(activity);
        // The filter reply must come first, because the tabs, the choice dialog and load-more all
        // read filter.
        connect.loadFilter(getArguments().getString("codeId"));
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setLoadingMoreProgressStyle(4);
        // Only load-more is used; pull-to-refresh is turned off, matching the empty onRefresh.
        list.setPullRefreshEnabled(false);
        list.setLoadingListener(this);
    }

    /**
     * Called on each switch to the spot tab. It builds and loads a fresh NativeAd for the
     * placement id held in the string resources.
     */
    private void facebookAD() {
        // Views registered for the earlier ad are released before a new ad replaces it.
        if (nativeAd != null) {
            nativeAd.unregisterView();
        }
        // Instantiate a NativeAd object.
        nativeAd = new NativeAd(this.activity, getString(R.string.facebook_ad));

        // Create listeners for the Native Ad
        nativeAd.setAdListener(new AdListener() {

            @Override
            public void onError(Ad ad, AdError error) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback; the block shows only on the spot tab.
                if (btnSelect == view) {
                    adLayout.setVisibility(View.VISIBLE);
                }

                // The icon image, title, AdChoices icon and call-to-action text are all filled
                // from the loaded ad.
                NativeAd.Image adIc = nativeAd.getAdIcon();

                NativeAd.downloadAndDisplayImage(adIc, adImage);

                adTitle.setText(nativeAd.getAdTitle());
                // Add the AdChoices icon
                // The earlier ad's icon goes first, so only this ad's icon is shown.
                adIcon.removeView(adChoicesView);
                adChoicesView = new AdChoicesView(activity, nativeAd, true);
                adIcon.addView(adChoicesView);
                adAction.setText(nativeAd.getAdCallToAction());
                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(adTitle);
                clickableViews.add(adAction);

                // The title and the action button become clickable for the ad, with adIcon
                // registered as the ad's container view.
                nativeAd.registerViewForInteraction(adIcon, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // Request an ad
        nativeAd.loadAd();
    }

    /**
     * Inserts at index 0 a district whose id is the city code itself and a category with an empty
     * code, so a currentArea and currentType of 0 select them. showView then starts the first spot
     * load with those choices. For example, districts [A, B] become [default, A, B], and position
     * 2 then means B.
     */
    private void initFilter(ViewFilter filter) {
        District d = new District();
        d.setD_chname(getString(R.string.not_limited_to_area));
        d.setD_id(getArguments().getString("codeId"));
        filter.getDistricts().add(0, d);
        Category category = new Category();
        category.setC_code("");
        category.setC_name(getString(R.string.not_limited_to_type));
        filter.getCategories().add(0, category);
        showView();
    }

    @Subscribe
    public void onConnectSuccess(Map<String, Object> data) {
        // Each reply type goes to its own list: 202 brings spots, 201 theme searches and 900 the
        // filter. The casts assume the data matches its type.
        if ((int) data.get("type") == 202) {
            // Appending to the same list the adapter was built on lets notifyDataSetChanged show
            // the new rows.
            spots.addAll((Collection<Spot>) data.get("data"));
            adapter.notifyDataSetChanged();
            // Runs after the append so that every loaded spot is checked for an ad entry.
            isShowFacebookAD();
            checkDataShowView(spots);
        }
        if ((int) data.get("type") == 201) {
            specList.addAll((Collection<ThemeSearch>) data.get("data"));
            playAdapter.notifyDataSetChanged();

            checkDataShowView(specList);
        }
        if ((int) data.get("type") == 900) {
            filter = (ViewFilter) data.get("data");
            initFilter(filter);
        }
    }

    /**
     * Hides the Facebook ad block as soon as any loaded spot has isAD equal to "1". For example, a
     * page whose third spot is flagged hides it at the third check.
     */
    private void isShowFacebookAD() {
        for (int i = 0; i < spots.size(); i++) {
            if (spots.get(i).getIsAD().equals("1")) {
                adLayout.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * Judges the whole accumulated list, not just the latest page. While the list holds any item,
     * pageNo advances, the load-more spinner stops and the list shows; for example, a first reply
     * of 10 spots moves pageNo from 1 to 2 for the next onLoadMore. An empty list shows the
     * no-data text instead.
     */
    private void checkDataShowView(List<?> arrayList) {
        if (arrayList.size() > 0) {
            pageNo++;
            list.loadMoreComplete();
            isHideListView(false);
        } else {
            isHideListView(true);
        }
    }

    /**
     * The map button appears only with a non-empty list on the spot tab.
     */
    private void isHideListView(boolean isHide) {
        if (isHide) {
            noData.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
            showMap.setVisibility(View.GONE);
        } else {
            noData.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
            if (btnSelect == view) {
                showMap.setVisibility(View.VISIBLE);
            } else {
                showMap.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.left_btn, R.id.right_btn, R.id.view, R.id.play, R.id.show_map})
    public void onViewClicked(View view) {
        // The tabs, the choice and the map read the filter, which is null until its reply comes
        // (and stays so when its request fails).
        if (filter == null && view.getId() != R.id.left_btn) return;
        switch (view.getId()) {
            case R.id.left_btn:
                activity.onBackPressed();
                break;
            case R.id.right_btn:
                showChoiceDialog();
                break;
            case R.id.view:
                showView();
                break;
            case R.id.play:
                showPlay();
                break;
            case R.id.show_map:
                Bundle bundle = new Bundle();
                bundle.putString("barTitle", getArguments().getString("title"));
                // The map is centred on the last loaded spot. The button is visible only while the
                // spot list is non-empty, so that item exists.
                bundle.putString("lat", spots.get(spots.size() - 1).getLatitude() + "");
                bundle.putString("lon", spots.get(spots.size() - 1).getLongitude() + "");
                replaceFragment2(new NearbyFragment(), true, bundle);
                break;
        }
    }

    @Override
    public void onItemClick(View clickView, int position) {
        Spot spot;
        ThemeSearch search;
        Bundle bundle;
        // btnSelect decides which list the row position indexes.
        if (btnSelect == view) {
            spot = spots.get(position);
            bundle = new Bundle();
            bundle.putString("title", spot.getS_chname());
            bundle.putString("dataID", spot.getS_id());
            bundle.putString("isAD", spot.getIsAD());
            bundle.putString("code", spot.getS_code());
            replaceFragment2(new SpotDetailFragment(), true, bundle);
        } else {
            search = specList.get(position);
            bundle = new Bundle();
            bundle.putString("title", search.getTitle());
            // The theme search id is passed as an int, so it must hold a decimal number or
            // parseInt throws NumberFormatException.
            bundle.putInt("id", Integer.parseInt(search.getId()));
            bundle.putParcelable("userLocation", userLocation);
            replaceFragment2(new DetailFragment(), true, bundle);
        }
    }

    /**
     * Lets the user pick a district and a category with two spinners preset to the current
     * positions.
     */
    private void showChoiceDialog() {
        View view = LayoutInflater.from(activity).inflate(R.layout.module_choice_city, null);
        final Spinner citySp = (Spinner) view.findViewById(R.id.choice_city);
        final Spinner typeSp = (Spinner) view.findViewById(R.id.choice_type);
        citySp.setAdapter(new FilterAdapter(filter, true));
        typeSp.setAdapter(new FilterAdapter(filter, false));
        citySp.setSelection(currentArea);
        typeSp.setSelection(currentType);
        new AlertDialog.Builder(activity)
                .setView(view)
                .setPositiveButton(getString(R.string.cancel), null)
                .setNegativeButton(getString(R.string.country_choice), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // If neither spinner moved, nothing reloads. Otherwise the new positions
                        // are stored and the open tab reloads from page 1.
                        if (currentArea != citySp.getSelectedItemPosition() || currentType != typeSp.getSelectedItemPosition()) {
                            currentArea = citySp.getSelectedItemPosition();
                            currentType = typeSp.getSelectedItemPosition();
                        } else {
                            return;
                        }
                        // CityFragment.this is needed because the inflated local named view hides
                        // the view button field.
                        if (btnSelect == CityFragment.this.view) {
                            showView();
                        } else {
                            showPlay();
                        }
                    }
                })
                .show();
    }

    /**
     * Switches to the theme-search tab. It hides the ad, resets paging, marks the button and
     * requests page 1 by city code and category, then installs a fresh list and adapter.
     */
    private void showPlay() {
        adLayout.setVisibility(View.GONE);
        pageNo = 1;
        btnSelect = play;
        view.setSelected(false);
        play.setSelected(true);
        connect.loadShowAll(getArguments().getString("codeId"), pageNo, getSelectCategories());
        specList = new ArrayList<>();
        playAdapter = new PlayAdapter(activity, specList);
        playAdapter.setOnItemClickListener(this);
        list.setAdapter(playAdapter);
    }

    /**
     * Switches to the spot tab the same way, but queries by district and category and requests a
     * new native ad each time.
     */
    private void showView() {
        pageNo = 1;
        btnSelect = view;
        play.setSelected(false);
        view.setSelected(true);
        connect.loadCity(getSelectDistricts(), pageNo, getSelectCategories());
        facebookAD();
        spots = new ArrayList<>();
        adapter = new CityAdapter(activity, spots);
        adapter.setOnItemClickListener(this);
        list.setAdapter(adapter);
    }

    /**
     * Resolves the chosen district id; at position 0 this is the city code that initFilter
     * inserted.
     */
    private String getSelectDistricts() {
        return filter.getDistricts().get(currentArea).getD_id();
    }

    private String getSelectCategories() {
        return filter.getCategories().get(currentType).getC_code();
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Requests pageNo for the open tab with the current filter choices. checkDataShowView has
     * already moved pageNo past the last page loaded.
     */
    @Override
    public void onLoadMore() {
        if (btnSelect == view) {
            connect.loadCity(getSelectDistricts(), pageNo, getSelectCategories());
        } else {
            connect.loadShowAll(getArguments().getString("codeId"), pageNo, getSelectCategories());
        }
    }
}
