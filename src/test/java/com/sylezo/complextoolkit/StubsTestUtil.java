package com.sylezo.complextoolkit;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the toolkit tests: a small HTTP server on 127.0.0.1 and a bounded main-looper wait.
 * /obj answers an object, /arr an array, /fail a 500 text, /echo the method, query and body.
 */
public class StubsTestUtil {
    public static final AtomicInteger requests = new AtomicInteger();

    public static String startServer() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            String path = exchange.getRequestURI().getPath();
            String out = path.equals("/obj") ? "{\"version\":3,\"url\":\"http://dl.example/app.apk\",\"spots\":[{\"title\":\"A\"},{\"title\":\"B\"}]}"
                    : path.equals("/arr") ? "[{\"title\":\"A\"},{\"title\":\"B\"}]"
                    : path.equals("/echo") ? "{\"method\":\"" + exchange.getRequestMethod() + "\",\"query\":\"" + exchange.getRequestURI().getRawQuery()
                    + "\",\"body\":\"" + body.toString(StandardCharsets.UTF_8) + "\"}" : "boom";
            byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", path.equals("/fail") ? "text/plain" : "application/json");
            exchange.sendResponseHeaders(path.equals("/fail") ? 500 : 200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The first view of the given type under root whose text is text, or null. */
    public static View findText(View root, String text, Class<? extends TextView> type) {
        if (type.isInstance(root) && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = findText(((ViewGroup) root).getChildAt(i), text, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Runs the main looper until done is true (at most 10 s), as loopj and Volley answer there. */
    public static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
