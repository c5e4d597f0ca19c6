/*
 * Fetches current weather over HTTP and reports it through OnWeatherListener. getWeather() builds
 * a YQL query naming the place from locationInfo, reads the condition code and temperature, and
 * reports only when WeatherIcon maps the code to a non-zero ID, retrying on failure.
 * getWeather(Location) queries a weather service by coordinates in metric units and maps its icon
 * code through getWeatherPosition. Both paths send locationInfo back unchanged with the result.
 */
package com.prinofen.mooktravel01.util.weather;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sylezo.complextoolkit.util.HttpLoader;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

public class WeatherInfo {
    private OnWeatherListener weatherListener;
    private Context context;
    private LocationInfo locationInfo;
    private Weather weather;
    /**
     * Counts consecutive failed requests for getWeather(); any success sets it back to 0, so the
     * retry limit applies per run of failures.
     */
    private int retries;

    public WeatherInfo(Context context, LocationInfo locationInfo, OnWeatherListener listener) {
        this.locationInfo = locationInfo;
        this.context = context;
        this.weatherListener = listener;
        weather = new Weather();
    }
    public WeatherInfo(Context context, OnWeatherListener listener) {
        this.context = context;
        this.weatherListener = listener;
        weather = new Weather();
    }

    public void getWeather(){
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("https://query.yahooapis.com/v1/public/yql?q=select * from weather.forecast where woeid in (select woeid from geo.places(1) where text='");
        if(locationInfo!=null){
            // The area is preferred with 區 stripped, so 大安區 is sent as 大安; the country is used
            // when no area is set. A null locationInfo adds nothing to the place text.
            if(locationInfo.getArea()==null){
                sBuilder.append(locationInfo.getCountry());
            }else{
                sBuilder.append(locationInfo.getArea().replace("區",""));
            }
        }
        // u='c' asks for Celsius, so the reported value matches the appended °C.
        sBuilder.append("')and u='c'&format=json&env=store%3A%2F%2Fdatatables.org%2Falltableswithkeys");

        HttpLoader.get(sBuilder.toString(), null, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try{
                    retries = 0;
                    JSONObject jo = response.getJSONObject("query").getJSONObject("results");
                    if(!jo.equals("null")){
                        // Temperature and code come from channel.item.condition; any missing key
                        // throws JSONException and nothing is reported.
                        JSONObject joChannel = jo.getJSONObject("channel"
                        ).getJSONObject("item").getJSONObject("condition");
                        weather.setCode(joChannel.getString("code"));
                        weather.setTemperature(joChannel.getString("temp"));
                        Log.d(getClass().getSimpleName(), "氣溫：" + weather.getTemperature() + "," + "天氣圖片：" + weather.getCode());
                        WeatherIcon weatherIcon = new WeatherIcon(context);

                        if (weatherIcon.getWeatherIcon( weather.getCode()) !=0){
                            weatherListener.onWeather(weather.getTemperature() + "°C", locationInfo, weatherIcon.getWeatherIcon( weather.getCode()));

                        }

                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // A failure resends the same request, at most three times in a row.
                if (retries++ < 3)
                    getWeather();
            }
        });
    }

    public void getWeather(Location location) {
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        // Locale.US keeps a dot as the decimal separator; %f prints six decimals, so a latitude of
        // 25.033 becomes 25.033000.
        HttpLoader.get(String.format(Locale.US, "http://api.openweathermap.org/data/2.5/weather?appid=YOUR_OPENWEATHERMAP_APP_ID&units=metric&lat=%f&lon=%f", latitude, longitude), null, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    WeatherIcon weatherIcon = new WeatherIcon(context);
                    // getInt drops the fraction, so a temp of 27.8 is reported as 27°C, and only
                    // the first weather entry's icon is used. With no failure handler here, a
                    // failed request is neither retried nor reported.
                    weatherListener.onWeather(response.getJSONObject("main").getInt("temp") + "°C", locationInfo, weatherIcon.getWeatherPosition(response.getJSONArray("weather").getJSONObject(0).getString("icon")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
