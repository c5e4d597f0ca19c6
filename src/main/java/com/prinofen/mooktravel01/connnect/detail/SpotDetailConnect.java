/*
 * Loads one spot's full detail in a single request: pictures, parent and sub spots, articles and
 * ad banners. Separate requests fetch master articles and nearby hotels. The detail call returns
 * through a listener, while the article and hotel calls publish their lists through the event
 * center under fixed codes: 450 for articles and 1000 for both hotel calls. Every call shares one
 * HTTP client and parser created in init. The position passed to the constructor is used only to
 * compute and sort distances for parent spots.
 */
package com.prinofen.mooktravel01.connnect.detail;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.prinofen.mooktravel01.connnect.ConnectInfo;
import com.prinofen.mooktravel01.detail.model.spot.Hotel;
import com.prinofen.mooktravel01.detail.model.spot.Master;
import com.prinofen.mooktravel01.detail.model.spot.PicList;
import com.prinofen.mooktravel01.detail.model.spot.SpotDetail;
import com.prinofen.mooktravel01.detail.model.theme.Spot;
import com.prinofen.mooktravel01.event.EventCenter;
import com.prinofen.mooktravel01.location.model.ADBanner;
import com.prinofen.mooktravel01.util.LanguageUtil;
import com.sylezo.complextoolkit.http.HttpControl;
import com.sylezo.complextoolkit.http.HttpMode;
import com.sylezo.complextoolkit.http.JsonHandler;
import com.sylezo.complextoolkit.util.json.JSONParser;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpotDetailConnect {

    private Context context;

    private HttpControl control;

    private JSONParser parser;

    /**
     * Stays null when the one-argument constructor is used, which makes distanceToData return
     * lists unchanged.
     */
    private Location myPosition;

    public SpotDetailConnect(Context context, Location myPosition) {
        this.context = context;
        this.myPosition = myPosition;
        init();
    }

    /**
     * Without a position, parent spots keep server order and get no distance.
     */
    public SpotDetailConnect(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        control = new HttpControl(context);
        control.setHttpMode(HttpMode.HTTPS_POST);
        parser = new JSONParser();
    }

    public void loadSpotDetailData(String sId, final OnSpotDetailListener listener) {
        RequestParams params = new RequestParams();
        params.put("cmd", "spotDetail");
        params.put("dataID", sId);
        params.put("userSystem", 2);

        LanguageUtil.getNowLanguage(params);


        control.connect(ConnectInfo._THEME_V2, params, new JsonHandler() {
            @Override
            public void onSuccessForObject(int statusCode, Header[] headers, JSONObject response) {
                try {
                    List<ADBanner> adb = new ArrayList<>();
                    List<Spot> spots = new ArrayList<>();
                    List<Spot> parentSpots = new ArrayList<>();
                    List<Master> masters = new ArrayList<>();

                    SpotDetail spotDetail = parser.getJSONData(response.toString(), SpotDetail.class);
                    List<PicList> picLists = new ArrayList<>();
                    // "pic_list" is required. If it is absent, getJSONArray throws and the whole
                    // call takes the failure path with all-null results. Each loop pass looks the
                    // array up again by key.
                    for (int count = 0; count < response.getJSONArray("pic_list").length(); count++) {
                        picLists.add(parser.getJSONData(response.getJSONArray("pic_list").getJSONObject(count).toString(), PicList.class));
                    }
                    spotDetail.setPicLists(picLists);
                    //上層景點
                    if (!response.isNull("parent_spot")) {
                        JSONArray parentJa = response.getJSONArray("parent_spot");

                        for (int count = 0; count < parentJa.length(); count++) {
                            parentSpots.add(parser.getJSONData(parentJa.getJSONObject(count).toString(), Spot.class));
                        }
                    }

                    //相關景點
                    if (!response.isNull("sub_spot")) {
                        JSONArray subJa = response.getJSONArray("sub_spot");

                        for (int count = 0; count < subJa.length(); count++) {
                            spots.add(parser.getJSONData(subJa.getJSONObject(count).toString(), Spot.class));
                        }
                    }

                    // Only parent spots get distances and sorting; sub spots stay in server order.
                    parentSpots = distanceToData(parentSpots);

                    //文章
                    if (!response.isNull("article")) {
                        JSONArray jaArticle = response.getJSONArray("article");
                        for (int count = 0; count < jaArticle.length(); count++) {
                            JSONObject jo = jaArticle.getJSONObject(count);
                            Master master = new Master();

                            // Each article needs all four keys. getString throws if one is
                            // missing, which discards the whole detail result, not just that
                            // article.
                            master.setId(jo.getString("id"));
                            master.setTitle(jo.getString("title"));
                            master.setUrl(jo.getString("url"));
                            master.setDate(jo.getString("date_text"));

                            masters.add(master);
                        }
                    }

                    //廣告
                    if (!response.isNull("AD_BANNER")) {
                        JSONArray jaADB = response.getJSONArray("AD_BANNER");

                        for (int count = 0; count < jaADB.length(); count++) {
                            adb.add(parser.getJSONData(jaADB.getJSONObject(count).toString(), ADBanner.class));
                        }
                    }

                    // On this path, lists with no data arrive empty, never null.
                    listener.onListener(spotDetail, parentSpots, spots, adb, masters);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The listener must handle all five arguments being null, which signals a
                    // parse failure.
                    listener.onListener(null, null, null, null, null);
                }
            }
        });
    }

    /**
     * Works as in DetailConnect. It sets each spot's distance in meters from myPosition, uses 0
     * for spots with empty coordinates, and then sorts the list in place with Spot as the
     * Comparator. A non-numeric coordinate makes parseDouble throw NumberFormatException, which
     * the JSONException handler does not catch.
     */
    private List<Spot> distanceToData(List<Spot> spots) {
        if (spots != null && myPosition != null) {
            for (Spot spot : spots) {
                Location location = new Location("spot");
                // A spot without coordinates gets 0, which the pages show as no distance.
                if (TextUtils.isEmpty(spot.getS_latitude()) || TextUtils.isEmpty(spot.getS_longitude())) {
                    spot.setDistance(0f);
                    continue;
                }
                location.setLatitude(Double.parseDouble(spot.getS_latitude()));
                location.setLongitude(Double.parseDouble(spot.getS_longitude()));
                spot.setDistance(get2PositionDistance(location));
            }
            Collections.sort(spots, new Spot());
        }
        return spots;
    }

    private Float get2PositionDistance(Location position) {
        return myPosition == null ? null : myPosition.distanceTo(position);
    }

    //讀取景點相關文章
    public void loadMasterData(String code) {
        // The spot code becomes part of the query string, so the request carries no separate
        // parameters.
        String url = ConnectInfo._MASTER + "&s_code=" + code;

        control.connect(url, null, new JsonHandler() {
            @Override
            public void onSuccessForObject(int statusCode, Header[] headers, JSONObject response) {
                List<Master> masters = new ArrayList<>();
                try {
                    // The list is published when "error" is missing, null or false; a true value
                    // publishes nothing. A missing "articles" key still publishes an empty list
                    // under code 450.
                    if (response.isNull("error") || !response.getBoolean("error")) {
                        if (!response.isNull("articles")) {
                            for (int count = 0; count < response.getJSONArray("articles").length(); count++) {
                                masters.add(parser.getJSONData(response.getJSONArray("articles").getJSONObject(count).toString(), Master.class));
                            }
                        }

                        EventCenter.getInstance().sendData(450, masters);
                    }
                } catch (JSONException e) {
                    // A parse failure publishes nothing.
                    e.printStackTrace();
                }

            }
        });
    }

    public void loadHotelsTop(String countryId, Location spotLocaiton) {
        // Repeats the mode that init already set; loadHotelsList relies on init alone.
        control.setHttpMode(HttpMode.HTTPS_POST);
        RequestParams params = new RequestParams();

        params.put("cmd", "NearbyHotelsTop");
        // spotLocaiton must not be null, because its coordinates are read here before any request
        // is made.
        params.put("lat", spotLocaiton.getLatitude());
        params.put("lon", spotLocaiton.getLongitude());
        params.put("countryID", countryId);

        LanguageUtil.getNowLanguage(params);


        control.connect(ConnectInfo._HOTEL, params, new JsonHandler() {
            @Override
            public void onSuccessForObject(int statusCode, Header[] headers, JSONObject response) {
                List<Hotel> hotels = new ArrayList<>();
                if (!response.isNull("HotelList")) {
                    try {
                        JSONArray ja = response.getJSONArray("HotelList");
                        for (int count = 0; count < ja.length(); count++) {
                            hotels.add(parser.getJSONData(ja.getJSONObject(count).toString(), Hotel.class));
                        }
                        // Published only when "HotelList" is present and every entry parses;
                        // otherwise no event is sent.
                        EventCenter.getInstance().sendData(1000, hotels);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void loadHotelsList(String countryId, int pageNo, Location spotLocation) {
        RequestParams params = new RequestParams();

        params.put("cmd", "NearbyHotels");
        params.put("lat", spotLocation.getLatitude());
        params.put("lon", spotLocation.getLongitude());
        params.put("countryID", countryId);
        // pageNo is passed through unchanged; paging rules are left to the server.
        params.put("pageNo", pageNo);

        LanguageUtil.getNowLanguage(params);


        control.connect(ConnectInfo._HOTEL, params, new JsonHandler() {
            @Override
            public void onSuccessForObject(int statusCode, Header[] headers, JSONObject response) {
                List<Hotel> hotels = new ArrayList<>();
                if (!response.isNull("HotelList")) {
                    try {
                        JSONArray ja = response.getJSONArray("HotelList");
                        for (int count = 0; count < ja.length(); count++) {
                            hotels.add(parser.getJSONData(ja.getJSONObject(count).toString(), Hotel.class));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Unlike loadHotelsTop, this always publishes: an empty list when "HotelList" is
                // missing, or the hotels parsed before a JSON error. Both hotel calls use code
                // 1000, so receivers cannot tell them apart by code.
                EventCenter.getInstance().sendData(1000, hotels);
            }
        });
    }

    public interface OnSpotDetailListener {
        /**
         * parentSpots receives the distance-sorted parent list and subSpots the unsorted sub
         * spots. All five are null after a parse failure.
         */
        void onListener(SpotDetail spotDetail, List<Spot> parentSpots, List<Spot> subSpots, List<ADBanner> adb, List<Master> masters);
    }

}
