/*
 * Fetches the service list from the spot endpoint using the HTTP client and parser inherited from
 * BaseConnect. Each "ServiceList" entry is mapped onto AdvancedNews, and the list is published to
 * EventCenter under code 600.
 */
package com.prinofen.mooktravel01.connnect.other;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.prinofen.mooktravel01.event.EventCenter;
import com.prinofen.mooktravel01.news.model.AdvancedNews;
import com.prinofen.mooktravel01.util.BaseConnect;
import com.prinofen.mooktravel01.util.LanguageUtil;
import com.sylezo.complextoolkit.http.JsonHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtherConnect extends BaseConnect {

    public OtherConnect(Context context) {
        super(context);
    }

    /**
     * Sends cmd "serviceList" plus the language step; the result reaches callers only through
     * EventCenter.
     */
    public void loadOther(){
        RequestParams params = new RequestParams();
        params.put("cmd","serviceList");
        LanguageUtil.getNowLanguage(params);
        control.connect("https://api.travel-guide.example/api/spot_v2.php", params, new JsonHandler() {
            @Override
            public void onSuccessForObject(int statusCode, Header[] headers, JSONObject response) {
                List<AdvancedNews> others = new ArrayList<>();
                try {
                    // A missing "ServiceList" key or a non-object entry ends parsing early, and
                    // the entries parsed up to then, possibly none, are still sent under 600.
                    JSONArray ja = response.getJSONArray("ServiceList");
                    for(int count = 0;count<ja.length();count++){
                        others.add(parser.getJSONData(ja.getJSONObject(count).toString(),AdvancedNews.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                EventCenter.getInstance().sendData(600,others);
            }
        });
    }
}
