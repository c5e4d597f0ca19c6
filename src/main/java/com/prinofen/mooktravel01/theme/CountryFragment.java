/*
 * Shows one country's page. init reads the country from the arguments, builds three lists and asks
 * CountryConnect to load the data. onConnectSuccess receives the type-200 result over EventBus
 * while the fragment is resumed, fills the play, ad and city lists, and then calls checkAD to
 * decide on the full-screen ad. checkAD keeps an expiry time for each ad in SnappyDB under a
 * single key, so a full-screen ad appears again only after its duration has passed. Taps on list
 * rows and buttons go through onItemClick and onViewClicked to web, ad, city, play-list or detail
 * fragments, and each of these gets the user location from the arguments.
 */
package com.prinofen.mooktravel01.theme;

import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.connnect.country.CountryConnect;
import com.prinofen.mooktravel01.connnect.hit.HitConnect;
import com.prinofen.mooktravel01.detail.DetailFragment;
import com.prinofen.mooktravel01.detail.model.ADTimer;
import com.prinofen.mooktravel01.theme.adapter.CountryADAdapter;
import com.prinofen.mooktravel01.theme.adapter.CountryCityAdapter;
import com.prinofen.mooktravel01.theme.adapter.CountryPlayAdapter;
import com.prinofen.mooktravel01.theme.model.CountryData;
import com.prinofen.mooktravel01.theme.model.Theme;
import com.prinofen.mooktravel01.util.BaseFragment;
import com.prinofen.mooktravel01.util.RecycleViewOnItemClickListener;
import com.prinofen.mooktravel01.util.WebFragment;
import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * This fragment is the item-click listener for all three adapters, so one onItemClick serves the
 * play, ad and city lists.
 */
public class CountryFragment extends BaseFragment implements RecycleViewOnItemClickListener {
    @BindView(R.id.play_list)
    RecyclerView playList;
    @BindView(R.id.ad_list)
    RecyclerView adList;
    @BindView(R.id.city_list)
    RecyclerView cityList;
    @BindView(R.id.left_btn)
    RelativeLayout leftBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.show_all)
    TextView showAll;
    @BindView(R.id.play_layout)
    RelativeLayout playLayout;
    private CountryPlayAdapter playAdapter;
    @BindView(R.id.full_ad_banner)
    ImageView fullAdBanner;
    @BindView(R.id.full_ad_layout)
    RelativeLayout fullAdLayout;
    private CountryConnect connect;
    private CountryData country;
    /**
     * Threshold for the play list: when there are fewer specs than this, setPlayData makes the
     * show-all link invisible.
     */
    private final int SHOW_SIZE = 10;
    private List<CountryData.SpecListBean> playArray;
    private List<CountryData.ADListBean> adArray;
    private List<CountryData.CityListBean> cityArray;
    private CountryADAdapter adAdapter;
    private CountryCityAdapter cityAdapter;
    /**
     * Country passed as "data". It is null when the fragment was opened with "codeId" and "title"
     * strings instead, and both init and the show-all click handle that case.
     */
    private Theme.CountryListBean countryInfo;
    /**
     * SnappyDB key under which checkAD stores the list of ADTimer entries together with their next
     * allowed display times.
     */
    private final String AD = "ad";
    private Location userLocation;

    @Override
    protected void init() {
        setView(R.layout.fragment_country);
        // getArguments() must not be null here. The country comes either as the parcelable "data"
        // or as the "codeId" string checked below.
        countryInfo = getArguments().getParcelable("data");
        userLocation = getArguments().getParcelable("userLocation");
        connect = new CountryConnect(activity);
        if (countryInfo != null) {
            connect.loadCountry(countryInfo.getCoId());
        } else {
            connect.loadCountry(getArguments().getString("codeId"));
        }
        // The adapters below are given these list objects, and the set*Data methods clear and
        // refill them in place before notifying.
        playArray = new ArrayList<>();
        adArray = new ArrayList<>();
        cityArray = new ArrayList<>();
        if (countryInfo != null) {
            title.setText(countryInfo.getCoChname());
        } else {
            title.setText(getArguments().getString("title"));
        }
        leftBtn.setVisibility(View.VISIBLE);
        playAdapter = new CountryPlayAdapter(activity, playArray);
        playAdapter.setOnItemClickListener(this);
        playList.setAdapter(playAdapter);
        // Turns off nested scrolling for this list, so it does not take part in a parent's nested
        // scrolling.
        playList.setNestedScrollingEnabled(false);
        // One span with horizontal orientation lays the play items out as a single row that
        // scrolls sideways.
        playList.setLayoutManager(new GridLayoutManager(activity, 1, GridLayoutManager.HORIZONTAL, false));
        adAdapter = new CountryADAdapter(activity, adArray);
        adAdapter.setOnItemClickListener(this);
        adList.setAdapter(adAdapter);
        adList.setLayoutManager(new LinearLayoutManager(activity));
        cityAdapter = new CountryCityAdapter(cityArray);
        cityAdapter.setOnItemClickListener(this);
        cityList.setAdapter(cityAdapter);
        cityList.setLayoutManager(new LinearLayoutManager(activity));
    }

    /**
     * Receives every Map event posted on the default bus while the fragment is resumed. Only type
     * 200 carries this fragment's CountryData, and other types are ignored. country must be set
     * before the set*Data calls and checkAD, because all of them read it.
     */
    @Subscribe
    public void onConnectSuccess(Map<String, Object> data) {
        int type = (int) data.get("type");
        if (type == 200) {
            country = (CountryData) data.get("data");
            setPlayData();
            setADData();
            setCityData();
            checkAD();
        }
    }

    /**
     * Decides whether to show the full-screen ad for the first ad timer of the loaded country. It
     * loads the stored timers, compares them by id, updates or adds an expiry time, and writes the
     * whole list back.
     */
    private void checkAD() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            boolean isFind = false;
            DB db = DBFactory.open(activity);
            List<ADTimer> timers;
            if (db.exists(AD)) {
                // The stored list is read back as an ArrayList. On first use the key is absent,
                // and an empty list is used instead.
                timers = db.getObject(AD, ArrayList.class);
            } else {
                timers = new ArrayList<>();
            }
            // Only the first ad timer counts. With none, the stored list is written back unchanged
            // and no full ad appears.
            if (country.getAdTimers() != null && country.getAdTimers().size() > 0) {
                ADTimer oAD = country.getAdTimers().get(0);
                for (int count = 0; count < timers.size(); count++) {
                    if (oAD.getId().equals(timers.get(count).getId())) {
                        // A stored entry was found. The ad is shown again only if its saved time
                        // has passed, and that time is then moved forward; otherwise it stays
                        // hidden. In both cases the search stops.
                        if (isTimeOut(timers.get(count).getTime())) {
                            try {
                                // Formatting and then parsing the current time drops milliseconds.
                                // The duration is in seconds, so "600" gives now + 600,000 ms, ten
                                // minutes ahead. The product is an int, so it stays in range only
                                // for durations up to 2,147,483 seconds.
                                long t = df.parse(df.format(new Date())).getTime() + (Integer.parseInt(oAD.getDuration()) * 1000);
                                timers.get(count).setTime(df.format(new Date(t)));
                                fullAdLayout.setVisibility(View.VISIBLE);
                                Glide.with(activity).load(oAD.getPic_url()).into(fullAdBanner);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        isFind = true;
                        break;
                    }
                }
                // First sighting of this ad id: record it with its expiry time and show it at
                // once.
                if (!isFind) {
                    try {
                        long t = df.parse(df.format(new Date())).getTime() + (Integer.parseInt(oAD.getDuration()) * 1000);
                        oAD.setTime(df.format(new Date(t)));
                        timers.add(oAD);
                        fullAdLayout.setVisibility(View.VISIBLE);
                        Glide.with(activity).load(oAD.getPic_url()).into(fullAdBanner);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The list is written back on every call, so an updated time or a newly added entry is
            // kept for the next visit.
            db.put(AD, timers);
            db.close();
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when the stored time is at or before the current second, so an equal time
     * counts as expired. An unparsable time is logged and gives false, so that ad stays hidden.
     */
    private boolean isTimeOut(String time) {
        boolean timeOut = false;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d1 = df.parse(time);
            Date d2 = df.parse(df.format(new Date()));
            if (d1.getTime() <= d2.getTime()) {
                timeOut = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeOut;
    }

    /**
     * 玩法数据
     */
    private void setPlayData() {
        playArray.clear();
        // For example, 7 specs is fewer than 10, so show-all is hidden. With 10 or more, the link
        // keeps whatever visibility it already had.
        if (country.getSpecList().size() < SHOW_SIZE) {
            showAll.setVisibility(View.INVISIBLE);
        }
        for (int count = 0; count < country.getSpecList().size(); count++) {
            CountryData.SpecListBean spec = country.getSpecList().get(count);
            // Reset first, so a spec with no matching city shows an empty name.
            spec.setCityName("");
            // Only the first id of a comma-separated city field is matched; for example, "12,34"
            // looks up city 12.
            String checkStr = spec.getCity().split(",")[0];
            for (int cityCount = 0; cityCount < country.getCityList().size(); cityCount++) {
                CountryData.CityListBean city = country.getCityList().get(cityCount);
                if (country.getCityList().get(cityCount).getCiId().equals(checkStr)) {
                    // Area wins over city. If a matching entry has both area and city containing
                    // "NONE", nothing is set and the search goes on through later entries.
                    if (!city.getArea().contains("NONE")) {
                        spec.setCityName(country.getCityList().get(cityCount).getArea());
                        break;
                    } else if (!city.getCity().contains("NONE")) {
                        spec.setCityName(country.getCityList().get(cityCount).getCity());
                        break;
                    }
                }
            }
            playArray.add(spec);
        }
        playAdapter.notifyDataSetChanged();
        // With no specs, the whole play section is removed from the layout.
        if (playArray.size() == 0) playLayout.setVisibility(View.GONE);
    }

    /**
     * 首都/熱門城市
     */
    private void setCityData() {
        cityArray.clear();
        // Cities are shown in the order getCityList returns them, with no filtering.
        cityArray.addAll(country.getCityList());
        cityAdapter.notifyDataSetChanged();
    }

    /**
     * 廣告ARRAY
     */
    private void setADData() {
        adArray.clear();
        adArray.addAll(country.getADList());
        adAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Bus registration follows the resumed state, so results posted while the fragment is
        // paused are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.full_ad_layout, R.id.full_ad_close, R.id.left_btn, R.id.show_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.full_ad_layout:
                Bundle bundle = new Bundle();
                // Uses the same first ad timer whose picture checkAD loaded into the banner.
                bundle.putString("url", country.getAdTimers().get(0).getLink());
                bundle.putString("title", country.getAdTimers().get(0).getBanner_title());
                replaceFragment2(new WebFragment(), true, bundle);
                break;
            case R.id.full_ad_close:
                // Only hides the banner; checkAD has already stored the ad's next allowed time.
                fullAdLayout.setVisibility(View.GONE);
                break;
            case R.id.left_btn:
                activity.onBackPressed();
                break;
            case R.id.show_all:
                Bundle showBundle = new Bundle();
                // countryInfo may be null here, in which case PlayFragment falls back to the
                // codeId and title below.
                showBundle.putParcelable("data", countryInfo);
                // Opened by codeId there is no "data", so PlayFragment gets codeId and title too.
                showBundle.putString("codeId", getArguments().getString("codeId"));
                showBundle.putString("title", title.getText().toString());
                showBundle.putParcelable("userLocation", userLocation);
                replaceFragment2(new PlayFragment(), true, showBundle);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The tapped row's list id tells which list it was.
        switch (((View) view.getParent()).getId()) {
            case R.id.ad_list:
                Bundle adBundle = new Bundle();
                // An ad with a non-empty url opens in a WebFragment and is counted through
                // HitConnect. An empty url opens ADFragment by id instead, with no hit count.
                if (adArray.get(position).getUrl().length() > 0) {
                    adBundle.putString("url", adArray.get(position).getUrl());
                    adBundle.putString("title", adArray.get(position).getTitle());
                    replaceFragment2(new WebFragment(), true, adBundle);
                    HitConnect.hitCount(HitConnect.COUNTRY_AD, adArray.get(position).getId(), "", adArray.get(position).getTitle());
                } else {
                    adBundle.putParcelable("userLocation", userLocation);
                    adBundle.putString("id", adArray.get(position).getId());
                    adBundle.putString("title", adArray.get(position).getTitle());
                    replaceFragment2(new ADFragment(), true, adBundle);
                }
                break;
            case R.id.city_list:
                Bundle cityBundle = new Bundle();
                // The city screen's title comes from getSendTitle, and its id from the city's
                // ciId.
                cityBundle.putString("title", getSendTitle(cityArray.get(position)));
                cityBundle.putString("codeId", cityArray.get(position).getCiId());
                cityBundle.putParcelable("userLocation", userLocation);
                replaceFragment2(new CityFragment(), true, cityBundle);
                HitConnect.hitCount(HitConnect.CITY, null, null, null, cityArray.get(position).getAId());
                break;
            case R.id.play_list:
                // Play rows map one-to-one onto playArray, so position indexes it directly.
                CountryData.SpecListBean play = playArray.get(position);
                goToDetail(play.getTitle(), play.getId(), play.getType());
                break;
        }
    }

    /**
     * Chooses the title for a city screen. If the area contains "NONE", the city is used; for
     * example, area "NONE" and city "Osaka" give "Osaka". If the city contains "NONE", the area is
     * used. Equal city and area give that name, and otherwise getCiChname() is used.
     */
    private String getSendTitle(CountryData.CityListBean city) {
        String sendTitle;
        if (city.getArea().contains("NONE")) {
            sendTitle = city.getCity();
        } else if (city.getCity().contains("NONE")) {
            sendTitle = city.getArea();
        } else if (city.getCity().equals(city.getArea())) {
            sendTitle = city.getCity();
        } else {
            sendTitle = city.getCiChname();
        }
        return sendTitle;
    }

    /**
     * The id must be a decimal string, since Integer.parseInt throws NumberFormatException
     * otherwise.
     */
    private void goToDetail(String title, String id, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("id", Integer.parseInt(id));
        bundle.putParcelable("userLocation", userLocation);
        replaceFragment2(new DetailFragment(), true, bundle);
    }
}
