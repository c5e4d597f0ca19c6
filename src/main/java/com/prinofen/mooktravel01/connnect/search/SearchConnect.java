/*
 * Sends search requests to a remote API and turns the JSON replies into lists of model objects.
 * Each public method fills a RequestParams with a cmd value plus paging, position, language and
 * platform fields, and posts it through the shared HttpControl. The shared JSONParser parses the
 * reply in the success callback. Results go either to a listener the caller passes in, or to the
 * EventCenter singleton tagged 300, 301 or 302. The isNextPage flag is shared by the three paged
 * list methods, so a reply from one of them that reports no next page stops the listener calls of
 * all three.
 */
package com.prinofen.mooktravel01.connnect.search;

import android.content.Context;
import android.location.Location;

import com.loopj.android.http.RequestParams;
import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.detail.model.theme.Spot;
import com.prinofen.mooktravel01.event.EventCenter;
import com.prinofen.mooktravel01.location.model.ADBanner;
import com.prinofen.mooktravel01.my.model.Category;
import com.prinofen.mooktravel01.my.model.City;
import com.prinofen.mooktravel01.my.model.Country;
import com.prinofen.mooktravel01.my.model.District;
import com.prinofen.mooktravel01.my.model.ThemeSearch;
import com.prinofen.mooktravel01.theme.model.HotKeyword;
import com.prinofen.mooktravel01.theme.model.SelfLocation;
import com.prinofen.mooktravel01.util.LanguageUtil;
import com.sylezo.complextoolkit.http.HttpControl;
import com.sylezo.complextoolkit.http.HttpMode;
import com.sylezo.complextoolkit.http.JsonHandler;
import com.sylezo.complextoolkit.util.json.JSONParser;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchConnect {

    /**
     * One client is shared by every request, and init sets it to HTTPS POST.
     */
    private HttpControl control;
    private Context context;
    private JSONParser parser;
    /**
     * Starts true and is only updated from a PageInfo nextPage value. It is checked when a reply
     * arrives, not before a request is sent.
     */
    private boolean isNextPage = true;
    /**
     * Stays null with the one-argument constructor. loadAllList, spotClassToSearch and
     * keyWorkSearch call getLatitude on it while building params, so they throw
     * NullPointerException unless the two-argument constructor was used.
     */
    private Location myPosition;

    /**
     * Without a position, only themeClassToSearch, loadHotKeyword, loadSearchView and
     * loadSearchPlay can run.
     */
    public SearchConnect(Context context) {
        this.context = context;
        init();
    }

    public SearchConnect(Context context, Location myPosition) {
        this.context = context;
        this.myPosition = myPosition;
        init();
    }

    /**
     * Called after context is stored, because HttpControl is built from it.
     */
    private void init() {
        control = new HttpControl(context);
        control.setHttpMode(HttpMode.HTTPS_POST);
        parser = new JSONParser();
    }

    /**
     * Receives the location info and the four filter lists parsed by loadAllList.
     */
    public interface OnLoadingListenerList {
        void onListener(SelfLocation selfLocation, List<Country> countryList, List<City> cityList, List<District> districtList, List<Category> categoryList);
    }

    public interface OnThemeLoadingListener {
        void onListener(List<ThemeSearch> themeList);
    }

    public interface OnLoadingListener {
        void onListener(List<Spot> spotList, List<ADBanner> adBannerList);
    }

    /**
     * Requests getAllCCList for the current position and language. The reply must hold LocalInfo,
     * CountryList, CityList, DistrictList and Category. If any of them is missing or malformed,
     * the JSONException is printed and the listener is not called at all.
     */
    public void loadAllList(final OnLoadingListenerList listenerList) {
        RequestParams params = new RequestParams();
        params.put("cmd", "getAllCCList");
        params.put("lat", myPosition.getLatitude());
        params.put("lon", myPosition.getLongitude());
        LanguageUtil.getNowLanguage(params);
        control.connect("https://api.service.example/api/spot_v2.php", params, new JsonHandler() {
            @Override
            public void onSuccessForObject(int statusCode, Header[] headers, JSONObject response) {
                List<Country> countryList = new ArrayList<>();
                List<City> cityList = new ArrayList<>();
                List<District> districtList = new ArrayList<>();
                List<Category> categoryList = new ArrayList<>();
                try {
                    SelfLocation selfLocation = parser.getJSONData(response.getJSONObject("LocalInfo").toString(), SelfLocation.class);

                    JSONArray ja_county = response.getJSONArray("CountryList");
                    for (int count = 0; count < ja_county.length(); count++) {
                        countryList.add(parser.getJSONData(ja_county.getJSONObject(count).toString(), Country.class));
                    }

                    JSONArray ja_city = response.getJSONArray("CityList");
                    for (int count = 0; count < ja_city.length(); count++) {
                        cityList.add(parser.getJSONData(ja_city.getJSONObject(count).toString(), City.class));
                    }

                    JSONArray ja_dis = response.getJSONArray("DistrictList");
                    // A district carrying only the not-limited-to label goes in at index 0 as a
                    // no-filter choice. So three districts from the server give four entries, with
                    // the real ones at indices 1 to 3.
                    District district = new District();
                    district.setD_chname(context.getString(R.string.not_limited_to));
                    districtList.add(district);
                    for (int count = 0; count < ja_dis.length(); count++) {
                        districtList.add(parser.getJSONData(ja_dis.getJSONObject(count).toString(), District.class));
                    }

                    JSONArray ja_category = response.getJSONArray("Category");
                    // Category gets the same leading no-filter entry as the district list.
                    Category category = new Category();
                    category.setC_name(context.getString(R.string.not_limited_to));
                    categoryList.add(category);
                    for (int count = 0; count < ja_category.length(); count++) {
                        categoryList.add(parser.getJSONData(ja_category.getJSONObject(count).toString(), Category.class));
                    }
                    // Reached only when every key above parsed, so all five arguments come from
                    // the same reply.
                    listenerList.onListener(selfLocation, countryList, cityList, districtList, categoryList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //動態主題列表
    public void themeClassToSearch(int pageNumber, String codeID, String c_code, final OnThemeLoadingListener listener) {
        // Requests one page of themes for codeID from the spec endpoint and hands the parsed
        // SpecList to the listener.
        RequestParams params = new RequestParams();
        params.put("pageNo", pageNumber);
        params.put("cmd", "specClassToSearch");
        params.put("codeID", codeID);
        params.put("userSystem", 2);   //2是Android
        // c_code is optional, and a null value leaves the key out of the request.
        if (c_code != null) {
            params.put("c_code", c_code);
        }
        LanguageUtil.getNowLanguage(params);
        control.connect("https://api.service.example/api/spec.php", params, new JsonHandler() {
            @Override
            public void onSuccessForObject(int statusCode, Header[] headers, JSONObject response) {
                // The request has already gone out by this point. Once isNextPage is false, the
                // reply is parsed by nothing and the listener is not called.
                if (isNextPage) {
                    List<ThemeSearch> themeList = new ArrayList<>();
                    try {
                        JSONArray ja = response.getJSONArray("SpecList");
                        for (int count = 0; count < ja.length(); count++) {
                            themeList.add(parser.getJSONData(ja.getJSONObject(count).toString(), ThemeSearch.class));
                        }
                        // PageInfo sits at the top level here. When it is absent or null,
                        // isNextPage keeps the value from the previous reply.
                        if (!response.isNull("PageInfo")) {
                            isNextPage = response.getJSONObject("PageInfo").getBoolean("nextPage");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Runs even after a JSONException. The listener then gets the entries parsed
                    // before the failure. For example, if the fourth SpecList item is not an
                    // object, it gets items 0 to 2.
                    listener.onListener(themeList);
                }
            }
        });
    }

    //動態景點列表
    public void spotClassToSearch(int pageNumber, String codeID, String c_code, final OnLoadingListener listener) {
        // Requests one page of spots for codeID near myPosition, along with any ad banners.
        RequestParams params = new RequestParams();
        params.put("pageNo", pageNumber);
        params.put("cmd", "spotClassToSearch");
        params.put("lat", myPosition.getLatitude());
        params.put("lon", myPosition.getLongitude());
        params.put("codeID", codeID);
        params.put("userSystem", 2);   //User原始系統(2=android)
        if (c_code != null) {
            params.put("c_code", c_code);
        }
        LanguageUtil.getNowLanguage(params);
        control.connect("https://api.service.example/api/spot_v2.php", params, new JsonHandler() {
            @Override
            public void onSuccessForObject(int statusCode, Header[] headers, JSONObject response) {
                if (isNextPage) {
                    List<Spot> spotList = new ArrayList<>();
                    List<ADBanner> adBannerList = new ArrayList<>();
                    try {
                        // Unlike the theme reply, the spot list is nested inside a Spot object.
                        JSONArray ja = response.getJSONObject("Spot").getJSONArray("SpotList");
                        for (int count = 0; count < ja.length(); count++) {
                            spotList.add(parser.getJSONData(ja.getJSONObject(count).toString(), Spot.class));
                        }
                        // AD_BANNER is optional. The array is looked up again on each pass, both
                        // for the loop bound and for the item.
                        if (!response.isNull("AD_BANNER")) {
                            for (int count = 0; count < response.getJSONArray("AD_BANNER").length(); count++) {
                                JSONObject jo = response.getJSONArray("AD_BANNER").getJSONObject(count);
                                adBannerList.add(parser.getJSONData(jo.toString(), ADBanner.class));
                            }
                        }
                        // PageInfo is read at the top level, the same as in themeClassToSearch.
                        if (!response.isNull("PageInfo")) {
                            isNextPage = response.getJSONObject("PageInfo").getBoolean("nextPage");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // As with themes, a parse failure still delivers the spots and banners
                    // gathered so far.
                    listener.onListener(spotList, adBannerList);
                }
            }
        });
    }

    /**
     * Searches spots by keyword near myPosition. It shares the isNextPage gate with the two class
     * searches.
     */
    public void keyWorkSearch(final String keyWord, int pageNumber, final OnLoadingListener listener) {
        RequestParams params = new RequestParams();
        params.put("cmd", "spotToSearchKeyword");
        params.put("pageNo", pageNumber);
        params.put("lat", myPosition.getLatitude());
        params.put("lon", myPosition.getLongitude());
        params.put("keyword", keyWord);
        params.put("userSystem", 2);   //User原始系統(2=android)
        LanguageUtil.getNowLanguage(params);
        control.connect("https://api.service.example/api/spot_v2.php", params, new JsonHandler() {
            @Override
            public void onSuccessForObject(int statusCode, Header[] headers, JSONObject response) {
                if (isNextPage) {
                    List<Spot> spotList = new ArrayList<>();
                    List<ADBanner> adBannerList = new ArrayList<>();
                    try {
                        JSONArray ja = response.getJSONObject("Spot").getJSONArray("SpotList");
                        for (int count = 0; count < ja.length(); count++) {
                            spotList.add(parser.getJSONData(ja.getJSONObject(count).toString(), Spot.class));
                        }
                        if (!response.isNull("AD_BANNER")) {
                            for (int count = 0; count < response.getJSONArray("AD_BANNER").length(); count++) {
                                JSONObject jo = response.getJSONArray("AD_BANNER").getJSONObject(count);
                                adBannerList.add(parser.getJSONData(jo.toString(), ADBanner.class));
                            }
                        }

                        // Here PageInfo is read from inside Spot, and without an isNull check. If
                        // it is missing, the JSONException skips this assignment, leaves
                        // isNextPage unchanged, and the lists are still delivered.
                        isNextPage = response.getJSONObject("Spot").getJSONObject("PageInfo").getBoolean("nextPage");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    listener.onListener(spotList, adBannerList);
                }
            }
        });
    }

    /**
     * Parses the whole reply into one HotKeyword and broadcasts it through EventCenter with code
     * 300 instead of a listener. No paging and no position are sent.
     */
    public void loadHotKeyword() {
        RequestParams params = new RequestParams();
        params.put("cmd", "getHotKeyword");
        LanguageUtil.getNowLanguage(params);
        control.connect("https://api.service.example/api/spot_v2.php", params, new JsonHandler() {
            @Override
            public void onSuccessForObject(int statusCode, Header[] headers, JSONObject response) {
                EventCenter.getInstance().sendData(300, parser.getJSONData(response.toString(), HotKeyword.class));
            }
        });
    }

    /**
     * Sends the same spotToSearchKeyword command as keyWorkSearch, but adds k_id and takes its
     * position from the location argument. It can therefore run without myPosition, and it ignores
     * isNextPage.
     */
    public void loadSearchView(String keyworkd, String kid, int number, Location location) {
        RequestParams params = new RequestParams();
        params.put("cmd", "spotToSearchKeyword");
        params.put("keyword", keyworkd);
        params.put("k_id", kid);
        params.put("lat", location.getLatitude());
        params.put("lon", location.getLongitude());
        params.put("userSystem", 2);   //User原始系統(2=android)
        params.put("pageNo", number);
        LanguageUtil.getNowLanguage(params);
        control.connect("https://api.service.example/api/spot_v2.php", params, new JsonHandler() {
            @Override
            public void onSuccessForObject(int statusCode, Header[] headers, JSONObject response) {
                List<Spot> spottList = new ArrayList<>();
                try {
                    JSONArray jsonArray = response.getJSONObject("Spot").getJSONArray("SpotList");
                    for (int count = 0; count < jsonArray.length(); count++) {
                        // Each array element is turned back into a JSON string with toString
                        // before the parser maps it to Spot.
                        spottList.add(parser.getJSONData(jsonArray.get(count).toString(), Spot.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Always broadcast with code 301, even when parsing failed. In that case the list
                // is empty or partial.
                EventCenter.getInstance().sendData(301, spottList);
            }
        });
    }

    /**
     * Searches themes by keyword and k_id on the spec_v2 endpoint. No position is sent and
     * isNextPage is not involved.
     */
    public void loadSearchPlay(String keyWord, final String kid, int number) {
        RequestParams params = new RequestParams();
        params.put("cmd", "specToSearchKeyword");
        params.put("keyword", keyWord);
        params.put("k_id", kid);
        params.put("pageNo", number);
        params.put("userSystem", 2);   //User原始系統(2=android)
        LanguageUtil.getNowLanguage(params);
        control.connect("https://api.service.example/api/spec_v2.php", params, new JsonHandler() {
            @Override
            public void onSuccessForObject(int statusCode, Header[] headers, JSONObject response) {
                List<ThemeSearch> specList = new ArrayList<>();
                try {
                    JSONArray jsonArray = response.getJSONArray("SpecList");
                    for (int count = 0; count < jsonArray.length(); count++) {
                        specList.add(parser.getJSONData(jsonArray.get(count).toString(), ThemeSearch.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Broadcast with code 302, and like 301 it is sent even when parsing stopped
                // early.
                EventCenter.getInstance().sendData(302, specList);
            }
        });
    }
}
