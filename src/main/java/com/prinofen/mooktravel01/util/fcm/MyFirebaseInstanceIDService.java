/*
 * Reacts to a Firebase registration token refresh by reading the current token, logging only that
 * a refresh happened, and passing the token on for server registration. Registration waits on
 * LocationUtil: a listener is set, and when it reports the user's location a new thread hands the
 * token and that location to FCMRegisteredConnect.
 */
package com.prinofen.mooktravel01.util.fcm;

import android.location.Location;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.prinofen.mooktravel01.connnect.fcm.FCMRegisteredConnect;
import com.prinofen.mooktravel01.util.LocationUtil;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";

    @Override
    public void onTokenRefresh() {
        //Getting registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        //Noting the refresh on logcat without exposing the token
        Log.e(TAG, "Refreshed token received");

        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(final String token) {
        LocationUtil locationUtil = new LocationUtil(this);
        // The token check sits inside the callback, so a listener is set even when the token is
        // null or empty; in that case the upload is simply skipped.
        locationUtil.setLocationConnectListener(new LocationUtil.LocationConnectListener() {
            @Override
            public void onConnect(final Location userLocation) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if(token != null && token.length() > 0) {
                            FCMRegisteredConnect connect = new FCMRegisteredConnect(MyFirebaseInstanceIDService.this);
                            connect.addTokenToServer(token, userLocation);
                        }
                    }
                }).start();
            }
        });
    }
}
