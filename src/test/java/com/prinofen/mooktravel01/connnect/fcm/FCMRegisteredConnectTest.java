/*
 * Registers a fresh random token and then turns push off, checking both the local preferences and
 * what the server recorded for each command. The record helper fetches records() again on each try
 * until an entry matches both the token and the command, so it also waits for each request to
 * reach the server.
 */
package com.prinofen.mooktravel01.connnect.fcm;

import static com.prinofen.mooktravel01.StartApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.connnect.ConnectTestSupport;
import com.prinofen.mooktravel01.util.SharedPreferenceUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class FCMRegisteredConnectTest extends ConnectTestSupport {

    private static JSONObject record(String token, String cmd) throws Exception {
        return await(() -> {
            JSONArray tokens = records().getJSONArray("tokens");
            for (int i = 0; i < tokens.length(); i++) {
                JSONObject t = tokens.getJSONObject(i);
                if (token.equals(t.optString("device_token")) && cmd.equals(t.optString("cmd"))) {
                    return t;
                }
            }
            return null;
        });
    }

    @Test
    public void tokenIsRegisteredThenPushIsTurnedOff() throws Exception {
        // A random token keeps this run's entries apart from any recorded before.
        String token = UUID.randomUUID().toString();
        SharedPreferenceUtil sp = new SharedPreferenceUtil(context);
        FCMRegisteredConnect connect = new FCMRegisteredConnect(context);
        connect.addTokenToServer(token, TAIPEI);
        // Checked without waiting: the token is in the preferences as soon as addTokenToServer
        // returns.
        assertEquals(token, sp.getToken());
        // The latitude is recorded as a string, TAIPEI's 25.033899.
        assertEquals("25.033899", record(token, "addtoken").getString("lat"));

        // Setting the flag true first is what makes the later change to false visible.
        sp.setIsAcceptGcm(true);
        connect.changeGcmSetting(0, TAIPEI);
        assertEquals("0", record(token, "updateStatus").getString("status"));
        // The flag changes only after the server answers, so the lambda gives null while it still
        // reads true.
        await(() -> sp.getIsAcceptGcm() ? null : true);
        assertFalse(sp.getIsAcceptGcm());
        // A finished change also shows a toast with the setting_complete text.
        assertEquals(context.getString(R.string.setting_complete), ShadowToast.getTextOfLatestToast());
    }
}
