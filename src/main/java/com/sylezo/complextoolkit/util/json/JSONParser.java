/*
 * Turns JSON text into typed objects through one shared Gson instance, either as a single object,
 * as a re-typed list, or as the array stored under one named field.
 */
package com.sylezo.complextoolkit.util.json;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 以 Gson 將 JSON 字串轉換為物件
 */
public class JSONParser {
    public Gson gson = new Gson();

    /*取得JSONObject的data*/
    public <T> T getJSONData(String data, Class<T> className) {
        return gson.fromJson(data, className);
    }

    /**
     * <pre>
     * 重新轉譯JSON
     * </pre>
     */
    public <T> List<T> getSpecialJSONData(List<T> data, Class<T> className) {
        // Serializing and re-parsing as ArrayList of className turns elements that a generic parse
        // left as maps into real instances of className.
        return gson.fromJson(gson.toJson(data), $Gson$Types.newParameterizedTypeWithOwner(
                null, ArrayList.class, className));
    }

    /*取得JSONData的資料List*/
    public <T> List<T> getJSONArrayData(String data, Class<T> className, String filedName) {

        // Each top-level value has to be a JSON array, since the whole object is read as a map of
        // lists.
        Map<String, Object> retMap = gson.fromJson(data,
                new TypeToken<Map<String, ArrayList<Object>>>() {
                }.getType());
        // Stays null when no key equals filedName, and null is then returned.
        List<T> list = null;

        for (String key :
                retMap.keySet()) {
            if (key.equals(filedName)) {
                list = gson.fromJson(gson.toJson(retMap.get(key)), $Gson$Types.newParameterizedTypeWithOwner(
                        null, ArrayList.class, className));
            }
        }

        return list;
    }
}
