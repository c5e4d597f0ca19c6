// Stand-in for Google Play services ads (not the real library): an ad request (nothing is fetched).
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
