/*
 * Sends two hit counts through HitConnect's static calls and reads them back from the server's
 * records by their random mid, checking the type code and the fields each form of the call fills
 * in.
 */
package com.prinofen.mooktravel01.connnect.hit;

import static com.prinofen.mooktravel01.StartApp.await;
import static org.junit.Assert.assertEquals;

import com.prinofen.mooktravel01.connnect.ConnectTestSupport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class HitConnectTest extends ConnectTestSupport {

    /**
     * Fetches the records again on each try and gives null until a hit with this mid appears.
     */
    private static JSONObject hit(String mid) throws Exception {
        return await(() -> {
            JSONArray hits = records().getJSONArray("hits");
            for (int i = 0; i < hits.length(); i++) {
                if (mid.equals(hits.getJSONObject(i).optString("mid"))) {
                    return hits.getJSONObject(i);
                }
            }
            return null;
        });
    }

    @Test
    public void hitsAreRecordedWithTypeAndCode() throws Exception {
        String spot = UUID.randomUUID().toString(), city = UUID.randomUUID().toString();
        HitConnect.hitCount(HitConnect.AD_SPOT, spot, "TW0120", "台北君悅酒店");
        HitConnect.hitCount(HitConnect.CITY, city, null, null, "11");
        // AD_SPOT is recorded as type "2" with its code in s_code, and CITY as type "14" with the
        // last argument in codeID; userSystem "2" is filled in by the call, since the test never
        // passes it.
        JSONObject first = hit(spot), second = hit(city);
        assertEquals("2", first.getString("type"));
        assertEquals("TW0120", first.getString("s_code"));
        assertEquals("2", first.getString("userSystem"));
        assertEquals("14", second.getString("type"));
        assertEquals("11", second.getString("codeID"));
    }
}
