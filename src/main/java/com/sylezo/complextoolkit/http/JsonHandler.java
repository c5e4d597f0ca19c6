/*
 * Base callback class for HttpControl requests whose methods all do nothing, so a subclass
 * overrides only the cases it needs.
 */
package com.sylezo.complextoolkit.http;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonHandler {
    public void onSuccessForObject(int statusCode, Header[] headers, JSONObject response){}
    public void onSuccessForArray(int statusCode, Header[] headers, JSONArray response){}
    /**
     * Each onFail overload gets the failure from the ResponseHandler overload with the same
     * parameters.
     */
    public void onFail(int statusCode, Header[] headers, String responseString, Throwable throwable){}
    public void onFail(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse){}
    public void onFail(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse){}
}
