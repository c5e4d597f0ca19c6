// Stand-in for Google Play services (not the real library): a circle to draw.
package com.google.android.gms.maps.model;

/**
 * Only the radius can be read back, unlike the real options.
 */
public final class CircleOptions {
    private LatLng center;
    private double radius;
    private float strokeWidth = 10f;
    private int fillColor;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    public CircleOptions fillColor(int color) {
        fillColor = color;
        return this;
    }


    public double getRadius() {
        return radius;
    }
}
