/*
 * Runs HttpControl against the local server from StubsTestUtil in each network and HTTP mode.
 * Every callback is collected into one list, so each step can wait with idleUntil for that list to
 * grow. The handler overrides the object, array and failure callbacks, so the assertions show
 * which one the response type chose. The shared request counter shows whether anything reached the
 * server, which is how the listener and no-network cases are checked.
 */
package com.sylezo.complextoolkit.http;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.loopj.android.http.RequestParams;
import com.sylezo.complextoolkit.StubsTestUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

import static com.sylezo.complextoolkit.StubsTestUtil.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpControlTest {

    @Test
    public void connectAnswersObjectArrayAndFailureInEachNetworkMode() throws Exception {
        String url = StubsTestUtil.startServer();
        Activity activity = Robolectric.setupActivity(Activity.class);
        HttpControl control = new HttpControl(activity);
        final List<Object> got = new ArrayList<>();
        JsonHandler handler = new JsonHandler() {
            @Override
            public void onSuccessForObject(int statusCode, Header[] headers, JSONObject response) {
                got.add(response);
            }

            @Override
            public void onSuccessForArray(int statusCode, Header[] headers, JSONArray response) {
                got.add(response);
            }

            @Override
            public void onFail(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                got.add(statusCode + responseString);
            }
        };

        control.connect(url + "/obj", null, handler);          // GENERAL, GET
        // Captured right after connect, which shows a dialog; that dialog must be dismissed once
        // the answer arrives.
        Dialog dialog = ShadowDialog.getLatestDialog();
        idleUntil(() -> got.size() == 1);
        assertEquals(2, ((JSONObject) got.get(0)).getJSONArray("spots").length());
        assertFalse(dialog.isShowing());

        control.setNetworkMode(NetworkMode.NONE);
        control.setHttpMode(HttpMode.POST);
        // An array body goes to onSuccessForArray. Posting params to /arr checks only the routing,
        // since the server ignores the body on that path.
        control.connect(url + "/arr", new RequestParams("n", "2"), handler);
        idleUntil(() -> got.size() == 2);
        assertEquals("B", ((JSONArray) got.get(1)).getJSONObject(1).getString("title"));

        control.setHttpMode(HttpMode.HTTPS_GET);
        control.connect(url + "/fail", null, handler);
        idleUntil(() -> got.size() == 3);
        // The 500 status and the plain-text body reach onFail together, giving 500boom.
        assertEquals("500boom", got.get(2));

        // Two requests at once on one control: each answer reaches the handler it was sent with.
        final List<Object> other = new ArrayList<>();
        control.connect(url + "/obj", null, handler);
        control.connect(url + "/arr", null, new JsonHandler() {
            @Override
            public void onSuccessForArray(int statusCode, Header[] headers, JSONArray response) {
                other.add(response);
            }
        });
        // Both answers are awaited: the object answer goes to got and the array answer to other.
        idleUntil(() -> got.size() == 4 && other.size() == 1);
        assertEquals(2, ((JSONObject) got.get(3)).getJSONArray("spots").length());

        // LISTENER: nothing goes out until the network broadcast comes.
        control.setNetworkMode(NetworkMode.LISTENER);
        control.setHttpMode(HttpMode.HTTPS_POST);
        // The counter is static and counts every request to any started server, so the test
        // compares against a snapshot.
        int sent = StubsTestUtil.requests.get();
        control.connect(url + "/arr", null, handler);
        Thread.sleep(300);   // the spinning dialog keeps the looper busy, so it is not idled here
        assertEquals(sent, StubsTestUtil.requests.get());
        // The connectivity broadcast releases the held request.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleUntil(() -> got.size() == 5);
        assertEquals(2, ((JSONArray) got.get(4)).length());

        // GENERAL without a network: the toast, the dialog closed, no request.
        control.setNetworkMode(NetworkMode.GENERAL);
        // With no networks left, the connectivity manager reports no network.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
        control.connect(url + "/obj", null, handler);
        assertEquals("偵測不到網路", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Worked through: sent was N, the listener-mode request made it N + 1, and this call added
        // none.
        assertEquals(sent + 1, StubsTestUtil.requests.get());
    }
}
