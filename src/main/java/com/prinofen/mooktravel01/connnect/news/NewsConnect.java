/*
 * Loads article feeds from two different HTTPS POST endpoints and converts each JSON entry with
 * JSONParser. The general news list goes back through an OnLoadingListener callback, while the
 * paged feed is published to EventCenter under code 501. Listeners get only a success-path result.
 */
package com.prinofen.mooktravel01.connnect.news;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.prinofen.mooktravel01.event.EventCenter;
import com.prinofen.mooktravel01.news.model.AdvancedNews;
import com.prinofen.mooktravel01.news.model.News;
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

public class NewsConnect {

    private Context context;
    private HttpControl control;
    private JSONParser parser;


    public NewsConnect(Context context) {
        this.context = context;
        init();
    }

    private void init(){
        control = new HttpControl(context);
        control.setHttpMode(HttpMode.HTTPS_POST);
        parser = new JSONParser();
    }

    /**
     * Parses each element of the top-level JSON array into News and hands the list to the given
     * listener, which must not be null.
     */
    public void loadNewsData(final OnLoadingListener loadingListener){
        RequestParams params = new RequestParams();
        params.put("app_secret","YOUR_APP_SECRET");
        control.connect("https://www.travel-news.example/api.article.php", params, new JsonHandler(){
            @Override
            public void onSuccessForArray(int statusCode, Header[] headers, JSONArray response) {
                List<News> newses = new ArrayList<News>();
                try {
                    // A JSONException stops the loop, so the listener still receives every News
                    // parsed before the bad element, possibly an empty list.
                    for(int i=0;i < response.length();i++){
                        JSONObject jo = response.getJSONObject(i);
                        newses.add(parser.getJSONData(jo.toString(),News.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                loadingListener.onListener(newses);
            }
        });
    }

    /**
     * pageNo is sent as given; the entries of the reply's "articles" array become AdvancedNews
     * items published under 501.
     */
    public void loadAdvancedNews(int pageNo){
        RequestParams params = new RequestParams();
        params.put("app_secret","YOUR_APP_SECRET");
        params.put("pageNo",pageNo);
        control.connect("https://www.luxury-journal.example/article/app_feed", params, new JsonHandler() {
            @Override
            public void onSuccessForObject(int statusCode, Header[] headers, JSONObject response) {
                List<AdvancedNews> advancedNews = new ArrayList<>();

                try {
                    // If "articles" is missing, the catch leaves the list empty and an empty list
                    // is still sent under 501.
                    JSONArray ja = response.getJSONArray("articles");
                    for(int count = 0;count<ja.length();count++){
                        advancedNews.add(parser.getJSONData(ja.getJSONObject(count).toString(),AdvancedNews.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                EventCenter.getInstance().sendData(501,advancedNews);
            }

        });



    }

    /**
     * Callback used only by loadNewsData to deliver its parsed list.
     */
    public interface OnLoadingListener{
        void onListener(List<News> newses);
    }

}
