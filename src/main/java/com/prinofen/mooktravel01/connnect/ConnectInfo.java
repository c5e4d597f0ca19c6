/*
 * Holds the fixed endpoint addresses and the fallback position used by the connection classes.
 * Most entries are plain constants, a few are format patterns that callers fill in with
 * String.format, and the one Location is set up once when the class loads.
 */
package com.prinofen.mooktravel01.connnect;

import android.location.Location;

public class ConnectInfo {

    public static final String _CHANGE_TOKEN = "https://push.example/API/checkAndroidToken.php";

    public static final String _THEME_V2 = "https://api.travelguide.example/api/spot_v2.php";

    /**
     * This address already carries a query string, so loadMasterData appends its spot code with
     * "&s_code=" rather than "?".
     */
    public static final String _MASTER = "https://articles.example/get/article?token=YOUR_ARTICLE_API_TOKEN";

    /**
     * Format pattern that takes latitude, then longitude, each printed with six decimals.
     */
    public static final String LOCATION = "http://maps.google.com/maps/api/geocode/json?latlng=%.6f,%.6f&language=zh-tw&sensor=false";

    public static final String _THEME_SEARCH = "https://api.travelguide.example/api/spec.php";

    public static final String _SPEC_V2 = "https://api.travelguide.example/api/spec_v2.php";

    public static final String _NEWS = "https://www.publisher.example/api.article.php";

    public static final String _HOTEL = "https://api.travelguide.example/api/hotelscomb.php";



    /**
     * Format pattern with two %f slots, latitude first and then longitude; %f prints six decimals
     * by default.
     */
    public static final String _WEATHER = "http://api.openweathermap.org/data/2.5/weather?appid=YOUR_OPENWEATHERMAP_API_KEY&units=metric&lat=%f&lon=%f";

    public static final String RESERVATIONS_URL = "http://www.agoda.com/zh-tw?cid=YOUR_AGODA_CID";

    public static final String _LOTTERY = "https://api.travelguide.example/api/action.php";

    public static final String _USE_URL = "http://api.travelguide.example/file/terms.html";

    public static final String _ADVANCED_NEWS = "https://www.luxury-magazine.example/article/app";

    /**
     * Takes three %s values in this order: type, mid, title.
     */
    public static final String _ERROR_REPORT = "http://api.travelguide.example/api/report.php?type=%s&mid=%s&title=%s";

    public static final String _BLOG = "https://articles.example/get/geoarticle?token=YOUR_ARTICLE_API_TOKEN";
    
    /**
     * Same address as _CHANGE_TOKEN.
     */
    public static final String GCM_TOKEN = "https://push.example/API/checkAndroidToken.php";

    public static final String HIT_COUNT = "https://api.travelguide.example/api/hit.php";

    /**
     * %s takes an image file name inside the app's images asset folder.
     */
    public static final String LOCAL_IMAGE = "assets://images/%s";

    public static final String FB = "https://www.facebook.com/examplepage";

    public static final String MORE = "https://play.google.com/store/apps/developer?id=Example+Publisher";

    public static final String MOOK = "http://www.publisher.example";

    //預設座標(台北)
    public static final Location DEFAULT_LOCATION = new Location("default");

    static {
        // The static block sets the coordinates once, at class load. Every reader shares this one
        // mutable Location, so a setter called on it changes the value for all of them.
        DEFAULT_LOCATION.setLatitude(25.033899);
        DEFAULT_LOCATION.setLongitude(121.561996);
    }
}
