/*
 * Routes MainActivity's location permission flow. starLocationServiceWithCheck runs the service at
 * once when both location permissions are held, hands a request object to the rationale method
 * when the system says to explain, and otherwise asks the system under request code 3.
 * onRequestPermissionsResult maps the answer for that code to starLocationService or
 * showDeniedForLocationPermission.
 */
package com.prinofen.mooktravel01;

import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {
    /**
     * Request code that ties a system permission answer back to this flow; other codes are ignored
     * here.
     */
    private static final int REQUEST_STARLOCATIONSERVICE = 3;
    static final String[] PERMISSION_STARLOCATIONSERVICE = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

    private MainActivityPermissionsDispatcher() {
    }

    static void starLocationServiceWithCheck(MainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARLOCATIONSERVICE)) {
            target.starLocationService();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARLOCATIONSERVICE)) {
            target.showRationaleForLocationPermission(new StarLocationServicePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_STARLOCATIONSERVICE, REQUEST_STARLOCATIONSERVICE);
        }
    }

    static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STARLOCATIONSERVICE:
                // For a target SDK below M, the decision rests on the permissions actually held
                // rather than on grantResults; without them it goes to the denied path.
                if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_STARLOCATIONSERVICE)) {
                    target.showDeniedForLocationPermission();
                    return;
                } else if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.starLocationService();
                    return;
                } else {
                    target.showDeniedForLocationPermission();
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Lets the rationale step resume or abandon the request later; the weak reference keeps it
     * from holding a destroyed activity, and both methods do nothing once the activity is gone.
     */
    private static final class StarLocationServicePermissionRequest implements PermissionRequest {
        private final WeakReference<MainActivity> weakTarget;

        private StarLocationServicePermissionRequest(MainActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            MainActivity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, MainActivityPermissionsDispatcher.PERMISSION_STARLOCATIONSERVICE, REQUEST_STARLOCATIONSERVICE);
            }
        }

        @Override
        public void cancel() {
            MainActivity target = this.weakTarget.get();
            if (target != null) {
                target.showDeniedForLocationPermission();
            }
        }
    }
}
