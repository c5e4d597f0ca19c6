/*
 * Reports hits on content items to a hit-count endpoint and tags each hit with a numeric type from
 * the constants below. The static hitCount overloads do the work, so no instance is needed, and
 * the constructor's empty init adds no state. Responses and failures are both ignored, so each
 * call is fire-and-forget.
 */
package com.prinofen.mooktravel01.connnect.hit;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.sylezo.complextoolkit.util.HttpLoader;

import cz.msebera.android.httpclient.Header;

public class HitConnect {
    /**
     * The type codes run from 1 to 18 with no gaps. The type argument is sent as given, so a code
     * outside this set is not rejected here.
     */
    public static int SPEC = 1;
    public static int AD_SPOT = 2;
    public static int BANNER = 3;
    public static int EXPERT = 4;
    public static int THEME = 5;
    public static int NOW = 6;
    public static int SEARCH = 7;
    public static int NEWS = 8;
    public static int OTHER = 9;
    public static int MY_FAVORITE = 10;
    public static int MY_TRAVEL = 11;
    public static int ROOM = 12;
    public static int TEAVELS = 13;
    public static int CITY = 14;
    public static int OTHER_SERVICE = 15;
    public static int TRAVEL_INDEX = 16;
    public static int SPECIAL_INDEX = 17;
    public static int COUNTRY_AD = 18;

    public HitConnect(){
        init();
    }

    private void init(){

    }

    /**
     * Sends userSystem fixed at 2 along with the caller's values. The overload below sends the
     * same request with an added codeID field.
     */
    public static void hitCount(int type, String mid, String sCode, String title){
        RequestParams params =new RequestParams();
        params.put("type",type);
        params.put("mid",mid);
        params.put("userSystem",2);
        params.put("s_code",sCode);
        params.put("title",title);
        HttpLoader.httpsPost("https://travel-api.example/api/hit.php",params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {

            }
        });
    }

    /**
     * Use this form when the hit must also carry a codeID. Everything else matches the
     * four-argument version.
     */
    public static void hitCount(int type, String mid, String sCode, String title, String codeID){
        RequestParams params =new RequestParams();
        params.put("type",type);
        params.put("mid",mid);
        params.put("userSystem",2);
        params.put("s_code",sCode);
        params.put("title",title);
        params.put("codeID",codeID);
        HttpLoader.httpsPost("https://travel-api.example/api/hit.php",params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {

            }
        });
    }
}
