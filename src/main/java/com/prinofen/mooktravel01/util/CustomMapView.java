/*
 * Keeps a touch gesture on the map inside a scroll container. While the finger is down, ancestors
 * are asked not to intercept, and the request is released when the gesture ends or is cancelled.
 */
package com.prinofen.mooktravel01.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.gms.maps.MapView;

/**
 * 放在 ScrollView 中的地圖：拖動地圖時外層不捲動
 */
public class CustomMapView extends MapView {

    public CustomMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Other actions, such as moves and extra pointers, leave the request as it is; the map
        // still gets every event.
        return super.dispatchTouchEvent(ev);
    }
}
