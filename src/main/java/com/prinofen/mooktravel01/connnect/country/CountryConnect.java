/*
 * Asks the theme endpoint for one country's information and posts the parsed CountryData through
 * the event center under code 200. The HTTP client and the JSON parser come from BaseConnect.
 */
package com.prinofen.mooktravel01.connnect.country;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.prinofen.mooktravel01.connnect.ConnectInfo;
import com.prinofen.mooktravel01.event.EventCenter;
import com.prinofen.mooktravel01.theme.model.CountryData;
import com.prinofen.mooktravel01.util.BaseConnect;
import com.prinofen.mooktravel01.util.LanguageUtil;
import com.sylezo.complextoolkit.http.JsonHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public class CountryConnect extends BaseConnect {

    public CountryConnect(Context context) {
        super(context);
    }

    public void loadCountry(String countryId) {
        RequestParams params = new RequestParams();
        params.put("cmd", "countryInfo");
        params.put("countryID", countryId);
        // Sent as the number 2; the spot detail request sends the same value.
        params.put("userSystem", 2);

        LanguageUtil.getNowLanguage(params);

        control.connect(ConnectInfo._THEME_V2, params, new JsonHandler() {
            @Override
            public void onSuccessForObject(int statusCode, Header[] headers, JSONObject response) {
                // Only the success callback is overridden, so a failed request posts no event at
                // all.
                EventCenter.getInstance().sendData(200, parser.getJSONData(response.toString(), CountryData.class));
            }
        });
    }

}
