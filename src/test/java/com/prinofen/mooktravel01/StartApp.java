package com.prinofen.mooktravel01;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpClient;
import com.sylezo.complextoolkit.util.HttpLoader;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.locks.LockSupport;

/**
 * The start: launches MainActivity against the stand-in server (stubs/server), runs the main looper
 * until the first tab shows its data, prints the texts on the screen and writes target/start.png.
 * Also the "app starts" test; its static helpers serve the other app tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp", shadows = {StartApp.RealTabHost.class, StartApp.RealTabSpec.class})
public class StartApp {
    /** The user's GPS fix: near Taipei Main Station, among the server's spots. */
    public static final double LAT = 25.0478, LON = 121.517;
    public static final String AT = "lat=" + LAT + "&lon=" + LON;
    public static final String SPOT_V2 = "http://api.travelguide.example/api/spot_v2.php";
    public static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /** The last launched activity's window, shown when idleUntil times out. */
    private static View screen;

    @Test
    public void start() throws Exception {
        final View root = launch(true).getWindow().getDecorView();
        // The home page's countries, as the server lists them for this position.
        final List<String> countries = values(server(SPOT_V2, "cmd=appHome&" + AT), "co_chname");
        idleUntil(() -> shown(root, countries) >= 2);
        for (String text : texts(root)) {
            System.out.println(text);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
    }

    /** Robolectric's own TabHost shadows lay the tab labels over the page; these empty ones let TabHost run. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /** Starts MainActivity with a GPS fix at LAT, LON; location permission granted or not. */
    public static MainActivity launch(boolean allowLocation) {
        Application app = RuntimeEnvironment.getApplication();
        if (allowLocation) {
            shadowOf(app).grantPermissions(LOCATION);
        } else {
            shadowOf(app).denyPermissions(LOCATION);
        }
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LON);
        fix.setTime(System.currentTimeMillis());
        ShadowLocationManager lm = shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE));
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        lm.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // A start is a new process: the pages of an earlier test in this JVM, never paused, leave the event bus,
        // the image loader made with that test's context goes, their requests still out are cancelled, and
        // answers of theirs still being parsed are dropped from the main looper, so that none of them reaches
        // a dialog of theirs during this test.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.callStaticMethod(Glide.class, "tearDown");
        ((AsyncHttpClient) ReflectionHelpers.getStaticField(HttpLoader.class, "client")).cancelAllRequests(true);
        LockSupport.parkNanos(200_000_000L);
        ShadowPausedLooper.resetLoopers();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        screen = activity.getWindow().getDecorView();
        return activity;
    }

    /** Runs the main looper (answers arrive on it) until the condition holds; fails after 30 s. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        await(() -> condition.call() ? true : null);
    }

    /** Runs the main looper until value gives non-null, and returns that; fails after 30 s. */
    public static <T> T await(Callable<T> value) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T t = value.call();
            if (t != null) {
                return t;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; screen shows: " + texts(screen));
            }
            Thread.sleep(20);
        }
    }

    /** Texts of the shown TextViews under view, in tree order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view == null || !view.isShown()) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** How many of names are shown under root. */
    public static int shown(View root, List<String> names) {
        List<String> texts = texts(root);
        int n = 0;
        for (String name : names) {
            if (texts.contains(name)) {
                n++;
            }
        }
        return n;
    }

    /** Clicks the nearest clickable view holding the shown text. */
    public static void click(View view, String text) {
        List<View> found = new ArrayList<>();
        find(view, text, found);
        View v = found.get(0);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static void find(View view, String text, List<View> found) {
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /** The stand-in server's answer: a POST of form, or a GET when form is null (hosts file names). */
    public static String server(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Every string value under key anywhere in the JSON text. */
    public static List<String> values(String json, String key) throws Exception {
        List<String> out = new ArrayList<>();
        collect(new JSONTokener(json).nextValue(), key, out);
        return out;
    }

    private static void collect(Object json, String key, List<String> out) {
        if (json instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                collect(((JSONArray) json).opt(i), key, out);
            }
        } else if (json instanceof JSONObject) {
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String k = keys.next();
                Object value = ((JSONObject) json).opt(k);
                if (k.equals(key) && value instanceof String) {
                    out.add((String) value);
                } else {
                    collect(value, key, out);
                }
            }
        }
    }
}
