// Stand-in for Google Play services (not the real library): nothing to initialise here.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    public static int initialize(Context context) {
        return 0;
    }
}
