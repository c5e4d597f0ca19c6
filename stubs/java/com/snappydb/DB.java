// Stand-in for SnappyDB (not the real library): each key is a JSON file naming the value's class (and each list element's), so objects come back as they went in after a new open.
package com.snappydb;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collection;

/**
 * Keeps each key as a URL-encoded file of Gson JSON under the store dir, where SnappyDB uses a
 * native LevelDB store.
 */
public class DB {
    private static final Gson gson = new Gson();
    private final File dir;

    DB(File dir) throws SnappydbException {
        this.dir = dir;
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new SnappydbException(new IOException("cannot create " + dir));
        }
    }

    private File file(String key) {
        try {
            return new File(dir, URLEncoder.encode(key, "UTF-8"));
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static JsonObject wrap(Object value) {
        JsonObject o = new JsonObject();
        o.addProperty("class", value.getClass().getName());
        if (value instanceof Collection) {
            JsonArray items = new JsonArray();
            for (Object item : (Collection<?>) value) {
                items.add(wrap(item));
            }
            o.add("items", items);
        } else {
            o.add("value", gson.toJsonTree(value));
        }
        return o;
    }

    @SuppressWarnings("unchecked")
    private static Object unwrap(JsonObject o, Class<?> type) throws Exception {
        if (o.has("items")) {
            Collection<Object> c = (Collection<Object>) type.getDeclaredConstructor().newInstance();
            for (JsonElement e : o.getAsJsonArray("items")) {
                c.add(unwrap(e.getAsJsonObject(), Class.forName(e.getAsJsonObject().get("class").getAsString())));
            }
            return c;
        }
        return gson.fromJson(o.get("value"), type);
    }

    public boolean exists(String key) throws SnappydbException {
        return file(key).isFile();
    }

    public void put(String key, Object value) throws SnappydbException {
        try {
            Files.write(file(key).toPath(), gson.toJson(wrap(value)).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new SnappydbException(e);
        }
    }

    public <T> T getObject(String key, Class<T> className) throws SnappydbException {
        try {
            String json = new String(Files.readAllBytes(file(key).toPath()), StandardCharsets.UTF_8);
            return className.cast(unwrap(JsonParser.parseString(json).getAsJsonObject(), className));
        } catch (Exception e) {
            throw new SnappydbException(e);
        }
    }

    /**
     * Does nothing here; SnappyDB's close releases the store, after which calls on that DB throw.
     */
    public void close() throws SnappydbException {
    }
}
