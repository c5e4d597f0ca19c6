/*
 * Sends one request through each static HttpLoader method and checks that the method and params
 * reached the server. It uses the /echo route, which sends back the method, raw query and body.
 * Each call waits with idleUntil for the shared list to grow, because answers arrive on the main
 * looper. Failures are added to the list as well, so a failed call ends the wait and its status
 * appears in the assertion message.
 */
package com.sylezo.complextoolkit.util;

import android.app.Application;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.sylezo.complextoolkit.StubsTestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

import static com.sylezo.complextoolkit.StubsTestUtil.idleUntil;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpLoaderTest {

    @Test
    public void getPostAndTheHttpsPairReachTheServerWithTheirParams() throws Exception {
        String url = StubsTestUtil.startServer();
        final List<String> got = new ArrayList<>();
        TextHttpResponseHandler handler = new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                got.add(responseString);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                got.add("failed " + statusCode + " " + throwable);
            }
        };
        HttpLoader.get(url + "/echo", new RequestParams("q", "1"), handler);
        idleUntil(() -> got.size() == 1);
        HttpLoader.post(url + "/echo", new RequestParams("q", "2"), handler);
        idleUntil(() -> got.size() == 2);
        // The stand-in server over TLS answers a page listing the params it got.
        HttpLoader.httpsGet("https://www.publisher.example/toolkit", new RequestParams("q", "3"), handler);
        idleUntil(() -> got.size() == 3);
        HttpLoader.httpsPost("https://www.publisher.example/toolkit", new RequestParams("q", "4"), handler);
        idleUntil(() -> got.size() == 4);

        // The answer text is the assertion message, so a failure prints what came back. GET params
        // travel in the query, here q=1.
        assertTrue(got.get(0), got.get(0).contains("\"method\":\"GET\",\"query\":\"q=1\""));
        // POST params travel form-encoded in the body, so the echo shows body q=2.
        assertTrue(got.get(1), got.get(1).contains("\"method\":\"POST\"") && got.get(1).contains("\"body\":\"q=2\""));
        assertTrue(got.get(2), got.get(2).contains("q=3"));
        assertTrue(got.get(3), got.get(3).contains("q=4"));
    }
}
