// Stand-in for Google Play services (not the real library): an area to draw.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Fill colour and stroke width are stored but, unlike the real options, have no getters.
 */
public final class PolygonOptions {
    private final List<LatLng> points = new ArrayList<>();
    private boolean clickable;
    private int fillColor;
    private float strokeWidth = 10f;

    public PolygonOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    public PolygonOptions clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public PolygonOptions fillColor(int color) {
        fillColor = color;
        return this;
    }

    public PolygonOptions strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public boolean isClickable() {
        return clickable;
    }
}
