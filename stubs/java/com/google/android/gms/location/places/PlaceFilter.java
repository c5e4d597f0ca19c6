// Stand-in for Google Play services (not the real library): a filter of current places (none is applied).
package com.google.android.gms.location.places;

public class PlaceFilter {
}
