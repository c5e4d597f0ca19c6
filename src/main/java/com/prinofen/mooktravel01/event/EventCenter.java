package com.prinofen.mooktravel01.event;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * Posts connect results on the default EventBus as a map with "type" (the Integer event code)
 * and "data" (the parsed result). Subscribers tell results apart by the type.
 */
public class EventCenter {
    private static EventCenter instance;

    public static EventCenter getInstance() {
        if (instance == null) {
            instance = new EventCenter();
        }
        return instance;
    }

    public void sendData(int type, Object data) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("data", data);
        EventBus.getDefault().post(map);
    }
}
