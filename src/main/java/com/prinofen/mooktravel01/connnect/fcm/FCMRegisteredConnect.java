/*
 * Registers the device's push token with a push server and updates its receive setting there,
 * sending the current location with both. addTokenToServer posts the token and stores it through
 * SharedPreferenceUtil only on success. changeGcmSetting later reads that stored token back, so it
 * sends whatever token was last saved. Both methods post to the same endpoint and differ in their
 * cmd value.
 */
package com.prinofen.mooktravel01.connnect.fcm;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;
import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.util.SharedPreferenceUtil;
import com.sylezo.complextoolkit.util.HttpLoader;

import cz.msebera.android.httpclient.Header;

public class FCMRegisteredConnect {
    private final String TAG = "FCMRegisteredConnect";
    private Context context;
    private SharedPreferenceUtil sp;
    /**
     * Because it is static, every instance shares it. As a SyncHttpClient, its post runs the
     * request on the calling thread and blocks until the handler has run. The constructor
     * arguments use port 80 for plain HTTP and port 443 for HTTPS.
     */
    private static AsyncHttpClient syncHttpClient = new SyncHttpClient(false,80,443);

    public FCMRegisteredConnect(Context context){
        this.context=context;
        sp=new SharedPreferenceUtil(context);
    }
    /**
     * myPosition must not be null, since its latitude and longitude are read directly. A failed
     * post leaves the previously stored token in place.
     */
    public void addTokenToServer(final String token, Location myPosition){
        RequestParams params=new RequestParams();
        params.put("cmd","addtoken");
        params.put("org_secret","YOUR_ORG_SECRET");
        params.put("app_secret","YOUR_APP_SECRET");
        params.put("device_token",token);
        params.put("a_version", Build.VERSION.RELEASE);
        params.put("lat",myPosition.getLatitude());
        params.put("lon",myPosition.getLongitude());
        syncHttpClient.post("https://push-api.example/MOOKTRAVEL/API/checkAndroidToken.php",params,new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                sp.setToken(token);
            }
        });
    }

    public void changeGcmSetting(final int status, Location myPosition){
        RequestParams params=new RequestParams();
        params.put("cmd","updateStatus");
        params.put("org_secret","YOUR_ORG_SECRET");
        params.put("app_secret","YOUR_APP_SECRET");
        params.put("device_token",sp.getToken());

        params.put("status",status);
        params.put("lat", myPosition.getLatitude());
        params.put("lon",myPosition.getLongitude());
        HttpLoader.httpsPost("https://push-api.example/MOOKTRAVEL/API/checkAndroidToken.php",params,new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Status 0 turns receiving off locally, and any other value, such as 1 or 2, turns
                // it on. The local flag and the toast change only after the server reports
                // success.
                if (status == 0)
                    sp.setIsAcceptGcm(false);
                else
                    sp.setIsAcceptGcm(true);
                Toast.makeText(context, context.getString(R.string.setting_complete), Toast.LENGTH_LONG).show();
            }
        });
    }
}
