/*
 * Builds form-encoded requests for travel themes, spots, filters, nearby blog articles and ad
 * plans, sends each through one shared HttpControl, and maps the JSON replies into model objects
 * with one shared JSONParser. Most results leave through EventCenter under a numeric id (100, 201,
 * 202, 203 or 900). Paged specs and blog articles go instead to the listener interfaces the caller
 * passes in. The location-based calls read userLocation, so they need the two-argument
 * constructor, and isNextPage is shared by every getThemeLocation call on one instance. In the
 * methods that catch JSONException, a parse failure only prints the stack trace and delivers
 * nothing, except in loadCity.
 */
package com.prinofen.mooktravel01.connnect.theme;

import android.content.Context;
import android.location.Location;

import com.loopj.android.http.RequestParams;
import com.prinofen.mooktravel01.detail.model.spot.Master;
import com.prinofen.mooktravel01.detail.model.theme.Spot;
import com.prinofen.mooktravel01.event.EventCenter;
import com.prinofen.mooktravel01.my.model.ThemeSearch;
import com.prinofen.mooktravel01.theme.model.ADDetail;
import com.prinofen.mooktravel01.theme.model.SelfLocation;
import com.prinofen.mooktravel01.theme.model.SpecList;
import com.prinofen.mooktravel01.theme.model.Theme;
import com.prinofen.mooktravel01.theme.model.ViewFilter;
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

public class ThemeConnect {
    /**
     * One client serves every request, so its HTTP mode is shared: a mode change affects whichever
     * request is sent next on this instance.
     */
    private HttpControl control;
    private JSONParser parser;
    private Context context;
    /**
     * Null when the one-argument constructor is used; every method that sends lat/lon dereferences
     * it.
     */
    private Location userLocation;
    /**
     * Starts true and is only overwritten by the PageInfo.nextPage flag of a getThemeLocation
     * reply; once it is false it stays false, and later page replies on this instance are dropped.
     */
    private boolean isNextPage = true;

    /**
     * Leaves userLocation null, so only loadShowAll, loadCity, loadFilter and loadADDetail can be
     * used on an instance built this way.
     */
    public ThemeConnect(Context context) {
        this.context = context;
        init();
    }

    public ThemeConnect(Context context, Location location) {
        this.context = context;
        this.userLocation = location;
        init();
    }

    private void init() {
        control = new HttpControl(context);
        // POST is the starting mode. loadBlogArticle switches this same control to GET for its
        // own request only and sets POST again once it is sent.
        control.setHttpMode(HttpMode.HTTPS_POST);
        parser = new JSONParser();
    }

    /**
     * 取得使用者附近的主題資料，以事件 100 送出
     */
    public void getThemeData() {
        RequestParams params = new RequestParams();
        params.put("cmd", "specIndex");
        params.put("lat", userLocation.getLatitude());
        params.put("lon", userLocation.getLongitude());
        LanguageUtil.getNowLanguage(params);
        control.connect("https://service.example/api/spec_v2.php", params, new JsonHandler() {
            @Override
            public void onSuccessForObject(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // Only the Nearest array is read. If that key is missing, a JSONException is
                    // thrown and no event is sent.
                    JSONArray ja = response.getJSONArray("Nearest");
                    JSONObject jo;
                    List<Theme> themes = new ArrayList<>();
                    for(int i = 0 ; i < ja.length() ; i++){
                        jo = ja.getJSONObject(i);
                        themes.add(parser.getJSONData(jo.toString(), Theme.class));
                    }
                    // Event 100 carries a List<Theme> here, but loadThemeData uses the same id for
                    // a single Theme, so receivers of 100 must handle both shapes.
                    EventCenter.getInstance().sendData(100, themes);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 取得使用者附近的部落客文章
     *
     * @param listener
     */
    public void loadBlogArticle(final OnMasterConnectListener listener) {
        control.setHttpMode(HttpMode.GET);
        RequestParams params = new RequestParams();
        params.add("s_latitude", String.valueOf(userLocation.getLatitude()));
        params.add("s_longitude", String.valueOf(userLocation.getLongitude()));
        control.connect("https://mookapi.events.pixnet.net/get/geoarticle?token=YOUR_PIXNET_TOKEN", params, new JsonHandler() {
            @Override
            public void onSuccessForObject(int statusCode, Header[] headers, JSONObject response) {
                List<Master> masters = new ArrayList<>();
                try {
                    // The articles array is looked up again on every pass and for every item. Each
                    // lookup returns the same array.
                    for(int i = 0 ; i < response.getJSONArray("articles").length() ; i++){
                        masters.add(parser.getJSONData(response.getJSONArray("articles").getJSONObject(i).toString(), Master.class));
                    }
                    //刪除最後筆資料，如果長度不是偶數，因為兩兩對應才不會出錯
                    if(masters.size() % 2 != 0){
                        // For example, 5 articles become 4 and 0 stays 0, so the listener always
                        // receives an even count.
                        masters.remove(masters.size() - 1);
                    }
                    // Not reached on a JSONException, so the caller gets no notice of a bad reply.
                    listener.onSuccess(masters);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        control.setHttpMode(HttpMode.HTTPS_POST);
    }

    /**
     * 分頁取得主題列表，沒有下一頁後不再回傳
     *
     * @param loadingListenerSpec 接收資料的Interface
     */
    public void getThemeLocation(int pageNumber, final LoadingListenerSpec loadingListenerSpec) {
        RequestParams params = new RequestParams();
        params.put("cmd", "specTopAndLatest");
        params.put("pageNo", pageNumber);
        params.put("lat", userLocation.getLatitude());
        params.put("lon", userLocation.getLongitude());
        LanguageUtil.getNowLanguage(params);
        control.connect("https://service.example/api/spec_v2.php", params, new JsonHandler() {
            @Override
            public void onSuccessForObject(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // The flag is checked when the reply arrives, not when the call is made. The
                    // request after the last page is still sent; only its reply is discarded.
                    if(isNextPage){
                        JSONArray ja = response.getJSONArray("SpecList");
                        List<SpecList> specLists = new ArrayList<>();
                        for(int i = 0 ; i < ja.length() ; i++){
                            specLists.add(parser.getJSONData(ja.getJSONObject(i).toString(), SpecList.class));
                        }
                        loadingListenerSpec.listener(specLists);
                        // Updated after the listener has run, so the page that reports nextPage
                        // false is still delivered. If PageInfo is missing, the list has already
                        // gone out and the flag stays as it was.
                        isNextPage = response.getJSONObject("PageInfo").getBoolean("nextPage");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 這些介面用來接收連線成功的資料
     */
    public interface LoadingListener {
        void listener(List<Theme> themeList, SelfLocation selfLocation);
    }

    public interface LoadingListenerSpec {
        void listener(List<SpecList> specLists);
    }

    public interface OnMasterConnectListener {
        void onSuccess(List<Master> masters);
    }

    public void loadThemeData(){
        RequestParams params = new RequestParams();
        params.put("cmd", "appHome");
        params.put("lat", userLocation.getLatitude());
        params.put("lon", userLocation.getLongitude());
        LanguageUtil.getNowLanguage(params);
        control.connect("https://service.example/api/spot_v2.php", params, new JsonHandler(){
            @Override
            public void onSuccessForObject(int statusCode, Header[] headers, JSONObject response) {
                // The whole reply is mapped to one Theme, unlike getThemeData, which sends a list.
                EventCenter.getInstance().sendData(100, parser.getJSONData(response.toString(), Theme.class));
            }
        });
    }

    /**
     * Description 連線精彩活動
     * @param id for code id
     * @param pageNo for pageNumber
     * @param cCode for 分類
     */
    public void loadShowAll(String id, int pageNo,String cCode){
        RequestParams rq = new RequestParams();
        rq.put("cmd", "specListByCC");
        rq.put("userSystem",2);
        rq.put("codeID", id);
        rq.put("pageNo", pageNo);
        // A null category is left out of the request rather than sent.
        if (cCode != null) {
            rq.put("c_code",cCode);
        }
        LanguageUtil.getNowLanguage(rq);
        control.connect("https://service.example/api/spec_v2.php", rq, new JsonHandler() {
            @Override
            public void onSuccessForObject(int statusCode, Header[] headers, JSONObject response) {
                try {
                    JSONArray ja = response.getJSONArray("SpecList");
                    List<ThemeSearch> specList = new ArrayList<>();
                    for (int count = 0; count < ja.length(); count++) {
                        // ja.get returns the raw element, and toString turns each object back into
                        // text for the parser.
                        specList.add(parser.getJSONData(ja.get(count).toString(), ThemeSearch.class));
                    }
                    EventCenter.getInstance().sendData(201, specList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Description 連線城市景點列表
     * @param id for code id
     * @param pageNo for page
     * @param cCode for category code
     */
    public void loadCity(String id, int pageNo, String cCode){
        RequestParams rq = new RequestParams();
        rq.put("cmd", "spotListByCity");
        rq.put("userSystem",2);
        rq.put("codeID", id);
        rq.put("pageNo", pageNo);
        // Put even when cCode is null, unlike loadShowAll.
        rq.put("c_code",cCode);
        LanguageUtil.getNowLanguage(rq);
        control.connect("https://service.example/api/spot_v2.php", rq, new JsonHandler() {
            @Override
            public void onSuccessForObject(int statusCode, Header[] headers, JSONObject response) {
                JSONArray ja;
                List<Spot> spots = new ArrayList<>();
                try {
                    ja = response.getJSONObject("Spot").getJSONArray("SpotList");
                    for (int count = 0; count < ja.length(); count++) {
                        spots.add(parser.getJSONData(ja.get(count).toString(), Spot.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Sent outside the try, so event 202 fires even when Spot or SpotList is missing.
                // The list is then empty, or it holds the items parsed before the failure.
                EventCenter.getInstance().sendData(202, spots);
            }
        });
    }
    
    /**
     * Description 連線篩選
     * @param id for code id
     */
    public void loadFilter(String id){
        RequestParams rq = new RequestParams();
        rq.put("cmd","getDistAndCategory");
        rq.put("codeID", id);
        LanguageUtil.getNowLanguage(rq);
        control.connect("https://service.example/api/spot_v2.php", rq, new JsonHandler() {
            @Override
            public void onSuccessForObject(int statusCode, Header[] headers, JSONObject response) {
                // Event 900 carries one ViewFilter mapped from the whole reply.
                EventCenter.getInstance().sendData(900, parser.getJSONData(response.toString(), ViewFilter.class));
            }
        });
    }

    /**
     * Description AD連線
     * @param adID for ad plan id
     */
    public void loadADDetail(String adID){
        RequestParams rq = new RequestParams();
        rq.put("cmd", "adPlanDetail");
        rq.put("userSystem",2);
        rq.put("adPlanID",adID);
        LanguageUtil.getNowLanguage(rq);
        control.connect("https://service.example/api/spot_v2.php", rq, new JsonHandler() {
            @Override
            public void onSuccessForObject(int statusCode, Header[] headers, JSONObject response) {
                // Event 203 carries one ADDetail mapped from the whole reply.
                EventCenter.getInstance().sendData(203, parser.getJSONData(response.toString(), ADDetail.class));
            }
        });
    }
}
