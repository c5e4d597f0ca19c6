package com.prinofen.mooktravel01.connnect;

import static com.prinofen.mooktravel01.StartApp.await;

import android.content.Context;
import android.location.Location;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Shared by the connect tests: catches what EventCenter posts and runs the main looper until the
 * stand-in server's answer has come.
 */
public abstract class ConnectTestSupport {
    /** Taipei, near the default location of the stand-in data. */
    protected static final Location TAIPEI = at(25.033899, 121.561996);
    protected final Context context = RuntimeEnvironment.getApplication();
    private final List<Map<String, Object>> events = new ArrayList<>();

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Map<String, Object> event) {
        events.add(event);
    }

    public static Location at(double lat, double lon) {
        Location location = new Location("test");
        location.setLatitude(lat);
        location.setLongitude(lon);
        return location;
    }

    /** Waits for the next EventCenter post of this type and returns its data. */
    @SuppressWarnings("unchecked")
    protected <T> T event(int type) throws Exception {
        return (T) await(() -> {
            for (Iterator<Map<String, Object>> it = events.iterator(); it.hasNext(); ) {
                Map<String, Object> e = it.next();
                if ((int) e.get("type") == type) {
                    it.remove();
                    return e.get("data");
                }
            }
            return null;
        });
    }

    /** What the stand-in server has recorded (hits, tokens, lottery joins, winners). */
    public static JSONObject records() throws Exception {
        try (InputStream in = new URL("http://api.travelguide.example/_stub/records").openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
