// Stand-in for Google Play services (not the real library): thrown where Play services need repair (never here).
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
    public GooglePlayServicesRepairableException(String message) {
        super(message);
    }
}
