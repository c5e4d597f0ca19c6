/*
 * Fetches location-based travel content for one fixed position: paged nearby spots with ad data,
 * every nearby item for a map, nearby specs, and geotagged blog articles. Each loader builds
 * request parameters from myPosition, sends them through an HttpControl, and parses each JSON
 * array entry into a model class with the shared JSONParser. Results return through the listener
 * interfaces declared here or through EventCenter under a numeric code. The two paged loaders
 * share the isNextPage flag, so paging state belongs to the instance rather than to a single
 * request.
 */
package com.prinofen.mooktravel01.connnect.location;

import android.content.Context;
import android.location.Location;

import com.loopj.android.http.RequestParams;
import com.prinofen.mooktravel01.detail.model.spot.Master;
import com.prinofen.mooktravel01.event.EventCenter;
import com.prinofen.mooktravel01.location.LocationNearbyFragment;
import com.prinofen.mooktravel01.location.model.ADBanner;
import com.prinofen.mooktravel01.location.model.ADSpot;
import com.prinofen.mooktravel01.location.model.LocationSpot;
import com.prinofen.mooktravel01.location.model.Nearby;
import com.prinofen.mooktravel01.my.model.ThemeSearch;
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

public class LocationConnect {
    private Context context;
    private Location myPosition;
    private JSONParser parser;
    /**
     * Starts true and is overwritten from PageInfo.nextPage after each page that loadNearbyData or
     * loadSpotNearby parses. Once a response reports false, both methods ignore every later
     * response on this instance, whatever pageNumber they request.
     */
    private boolean isNextPage=true;
    private HttpControl control;

    public LocationConnect(Context context, Location myPosition){
        this.context=context;
        this.myPosition=myPosition;
        init();
    }
    /**
     * Must run before any loader. It sets the shared control to HTTPS POST, which loadBlog does
     * not use because it builds its own GET control.
     */
    private void init(){
        control=new HttpControl(context);
        control.setHttpMode(HttpMode.HTTPS_POST);
        parser=new JSONParser();
    }

    /**
     * The isNextPage check runs when the response arrives, not when the request is sent, so a
     * request is still made after paging has ended and its result is dropped.
     */
    public void loadNearbyData(int range, final int pageNumber, final OnLoadingListener onLoadingListener){
        RequestParams params = new RequestParams();
        params.put("cmd","spotNearby");
        params.put("lat",myPosition.getLatitude());
        params.put("lon",myPosition.getLongitude());
        params.put("pageNo",pageNumber);
        params.put("range",range);
        LanguageUtil.getNowLanguage(params);
        control.connect("https://travel-api.example/api/spot_v2.php", params, new JsonHandler() {
            @Override
            public void onSuccessForObject(int statusCode, Header[] headers, JSONObject response) {
                try{
                    if(isNextPage) {
                        List<LocationSpot> ls = new ArrayList<>();
                        List<ADSpot> ads = new ArrayList<>();
                        List<ADBanner> adb = new ArrayList<>();
                        // Only page 1 reads AD_SPOT, so later pages pass an empty ad spot list.
                        // There is no isNull check here: if page 1 lacks AD_SPOT, getJSONArray
                        // throws, the catch logs it, and the listener is not called for that page.
                        if (pageNumber == 1) {
                            //add AD data
                            JSONArray jaADS = response.getJSONArray("AD_SPOT");
                            for (int i = 0; i < jaADS.length(); i++)
                                ads.add(parser.getJSONData(jaADS.getJSONObject(i).toString(), ADSpot.class));
                        }
                        // AD_BANNER may be absent or null on any page. In that case the banner
                        // list stays empty and the parse continues.
                        if (!response.isNull("AD_BANNER")) {
                            JSONArray jaADB = response.getJSONArray("AD_BANNER");
                            for (int i = 0; i < jaADB.length(); i++)
                                adb.add(parser.getJSONData(jaADB.getJSONObject(i).toString(), ADBanner.class));
                        }

                        JSONArray ja = response.getJSONArray("SpotList");
                        for (int i = 0; i < ja.length(); i++)
                            ls.add(parser.getJSONData(ja.getJSONObject(i).toString(), LocationSpot.class));
                        // The listener runs before paging is updated. If PageInfo is missing, the
                        // caller still gets this page, but isNextPage keeps its old value.
                        onLoadingListener.onListener(ls, adb, ads);
                        isNextPage = response.getJSONObject("PageInfo").getBoolean("nextPage");
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Follows the same flow as loadNearbyData with cmd spotNearbySpot, except that it never reads
     * AD_SPOT, so the ad spot list is always empty.
     */
    public void loadSpotNearby(int range, final int pageNumber, final OnLoadingListener onLoadingListener){
        RequestParams params = new RequestParams();
        params.put("cmd","spotNearbySpot");
        params.put("lat",myPosition.getLatitude());
        params.put("lon",myPosition.getLongitude());
        params.put("pageNo",pageNumber);
        params.put("range",range);
        LanguageUtil.getNowLanguage(params);
        control.connect("https://travel-api.example/api/spot_v2.php", params, new JsonHandler() {
            @Override
            public void onSuccessForObject(int statusCode, Header[] headers, JSONObject response) {
                try{
                    if(isNextPage) {
                        List<LocationSpot> ls = new ArrayList<>();
                        List<ADSpot> ads = new ArrayList<>();
                        List<ADBanner> adb = new ArrayList<>();
                        if (!response.isNull("AD_BANNER")) {
                            JSONArray jaADB = response.getJSONArray("AD_BANNER");
                            for (int i = 0; i < jaADB.length(); i++)
                                adb.add(parser.getJSONData(jaADB.getJSONObject(i).toString(), ADBanner.class));
                        }

                        JSONArray ja = response.getJSONArray("SpotList");
                        for (int i = 0; i < ja.length(); i++)
                            ls.add(parser.getJSONData(ja.getJSONObject(i).toString(), LocationSpot.class));
                        onLoadingListener.onListener(ls, adb, ads);
                        isNextPage = response.getJSONObject("PageInfo").getBoolean("nextPage");
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Receives one page as spots, banners, then ad spots, in that order. Each list is newly built,
     * so it is empty rather than null when the response lacks that data.
     */
    public interface OnLoadingListener{
        void onListener(List<LocationSpot> listLS, List<ADBanner> listAdb, List<ADSpot> listAds);
    }



    /**
     * Requests every nearby item at once, using LocationNearbyFragment.mapRange as the range, with
     * no paging and no isNextPage check. The listener is always called: if parsing fails partway,
     * it gets the items parsed before the error, for example two of five.
     */
    public void loadAllNearbyData(final OnLoadingListenerForMap onLoadingListener){
        RequestParams params = new RequestParams();
        params.put("cmd","spotNearbyAll");
        params.put("lat",myPosition.getLatitude());
        params.put("lon",myPosition.getLongitude());
        params.put("range", LocationNearbyFragment.mapRange);
        LanguageUtil.getNowLanguage(params);
        control.connect("https://travel-api.example/api/spot_v2.php", params, new JsonHandler() {
            @Override
            public void onSuccessForObject(int statusCode, Header[] headers, JSONObject response) {
                List<Nearby> nearbies=new ArrayList<>();
                try{
                    JSONArray ja = response.getJSONArray("NearbyAll");
                    for(int i=0;i<ja.length();i++)
                        nearbies.add(parser.getJSONData(ja.getJSONObject(i).toString(), Nearby.class));
                }catch (JSONException e){
                    e.printStackTrace();
                }
                onLoadingListener.onListener(nearbies);
            }
        });
    }
    public interface OnLoadingListenerForMap{
        void onListener(List<Nearby> nearbyList);
    }

    /**
     * Results go out through EventCenter under code 401 instead of a listener, so only subscribers
     * to that code see them. A parse error still sends the entries read so far.
     */
    public void loadPlayData(int pageNo){
        RequestParams params=new RequestParams();
        params.put("cmd","specNearby");
        params.put("lat",myPosition.getLatitude());
        params.put("lon",myPosition.getLongitude());
        params.put("userSystem",2);
        params.put("pageNo",pageNo);
        LanguageUtil.getNowLanguage(params);
        control.connect("https://travel-api.example/api/spec_v2.php", params,new JsonHandler() {
            @Override
            public void onSuccessForObject(int statusCode, Header[] headers, JSONObject response) {
                List<ThemeSearch> specList=new ArrayList<>();
                try{
                    JSONArray ja=response.getJSONArray("SpecList");
                    for(int count=0;count<ja.length();count++){
                        specList.add(parser.getJSONData(ja.get(count).toString(),ThemeSearch.class));
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
                EventCenter.getInstance().sendData(401,specList);
            }
        });
    }

    /**
     * Builds a fresh HttpControl in GET mode and passes the coordinates as string values, so the
     * shared control's HTTPS POST mode is left unchanged.
     */
    public void loadBlog(){
        HttpControl control=new HttpControl(context);
        control.setHttpMode(HttpMode.GET);
        RequestParams params = new RequestParams();
        params.add("s_latitude", String.valueOf(myPosition.getLatitude()));
        params.add("s_longitude",String.valueOf(myPosition.getLongitude()));
        control.connect("https://mookapi.events.pixnet.net/get/geoarticle?token=YOUR_PIXNET_TOKEN", params, new JsonHandler() {
            @Override
            public void onSuccessForObject(int statusCode, Header[] headers, JSONObject response) {
                List<Master> masters=new ArrayList<>();
                try{
                    // The articles array is looked up again on each pass of the loop. If the
                    // articles key is missing, the lookup throws and an empty list is sent under
                    // code 402.
                    for(int i=0;i<response.getJSONArray("articles").length();i++)
                        masters.add(parser.getJSONData(response.getJSONArray("articles").getJSONObject(i).toString(), Master.class));
                    // keep an even number of articles
                    if(masters.size()%2!=0)
                    masters.remove(masters.size()-1);
                }catch (JSONException e){
                    e.printStackTrace();
                }
                EventCenter.getInstance().sendData(402,masters);
            }
        });
    }
}
