/*
 * Maps weather condition codes to image resource IDs. getWeatherPosition matches short icon codes
 * such as 10n against a fixed list, while getWeatherIcon looks a code up in a table and returns 0
 * when the code has no entry.
 */
package com.prinofen.mooktravel01.util.weather;

import android.content.Context;
import android.util.Log;

import com.prinofen.mooktravel01.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

public class WeatherIcon {

    private Hashtable<String,Integer> weatherIcon;
    private String [] sun;
    private String [] suncloudy;
    private String [] cloudy;
    private String [] rain;
    private String [] thunder;
    private String [] morethunder;
    private String [] moon;
    private String [] mooncloudy;

    public WeatherIcon(Context context) {
    }
    public int getWeatherPosition( String icon){
        // This array and weatherStr are parallel: the code at an index selects the drawable at the
        // same index, so 02n at index 3 gives w02n. Reordering one without the other mismatches
        // icons.
        int [] weatherIcon = {R.drawable.w01d,R.drawable.w01n,R.drawable.w02d,R.drawable.w02n,R.drawable.w03d,R.drawable.w03n,R.drawable.w04d,R.drawable.w04n,R.drawable.w09d,R.drawable.w09n,R.drawable.w10d,R.drawable.w10n,R.drawable.w11d,R.drawable.w11n,R.drawable.w13d,R.drawable.w13n,R.drawable.w50d,R.drawable.w50n};
        String [] weatherStr = {"01d","01n","02d","02n","03d","03n","04d","04n","09d","09n","10d","10n","11d","11n","13d","13n","50d","50n"};
        List<String> weathers = new ArrayList<>(Arrays.asList(weatherStr));

        // Unknown icon codes fall back to the first drawable
        return weathers.indexOf(icon)==-1 ? weatherIcon[0] : weatherIcon[weathers.indexOf(icon)];
    }




    public int getWeatherIcon(String code){
        Log.e("weather code", code);
        return weatherIcon.get(code)==null?0: weatherIcon.get(code);
    }

}
