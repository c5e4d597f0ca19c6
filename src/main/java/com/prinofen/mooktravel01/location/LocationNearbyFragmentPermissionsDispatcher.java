/*
 * Runs the location permission flow for LocationNearbyFragment. startLocationWithCheck either
 * starts location at once, hands a StartLocationPermissionRequest to the fragment's rationale
 * method, or asks the system under request code 1. onRequestPermissionsResult matches that code
 * and calls either startLocation or the denial handler. Both the coarse and the fine permission
 * are requested together.
 */
package com.prinofen.mooktravel01.location;

import android.os.Build;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class LocationNearbyFragmentPermissionsDispatcher {
    /**
     * Results arriving with any other request code are ignored by onRequestPermissionsResult.
     */
    private static final int REQUEST_STARTLOCATION = 1;

    private static final String[] PERMISSION_STARTLOCATION = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

    private LocationNearbyFragmentPermissionsDispatcher() {
    }

    static void startLocationWithCheck(final LocationNearbyFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_STARTLOCATION)) {
            target.startLocation();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_STARTLOCATION)) {
            target.showRationaleForLocationPermission(new StartLocationPermissionRequest(target));
        } else {
            target.requestPermissions(PERMISSION_STARTLOCATION, REQUEST_STARTLOCATION);
        }
    }

    static void onRequestPermissionsResult(final LocationNearbyFragment target, final int requestCode, final int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STARTLOCATION:
                // When the app targets an SDK below API 23 (M), the permissions actually held
                // decide the outcome instead of grantResults.
                if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_STARTLOCATION)) {
                    target.showDeniedForLocationPermission();
                    break;
                } else {
                    // startLocation runs only when every entry in grantResults is granted.
                    // Otherwise the fragment falls back to its denial handler.
                    if (PermissionUtils.verifyPermissions(grantResults)) {
                        target.startLocation();
                    } else {
                        target.showDeniedForLocationPermission();
                    }
                    break;
                }
            default:
                break;
        }
    }

    private static final class StartLocationPermissionRequest implements PermissionRequest {
        /**
         * A weak reference keeps a pending request from holding the fragment in memory. If the
         * fragment has been collected, proceed and cancel do nothing.
         */
        private final WeakReference<LocationNearbyFragment> weakTarget;

        private StartLocationPermissionRequest(final LocationNearbyFragment target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            final LocationNearbyFragment target = this.weakTarget.get();
            if (target != null) {
                target.requestPermissions(LocationNearbyFragmentPermissionsDispatcher.PERMISSION_STARTLOCATION, LocationNearbyFragmentPermissionsDispatcher.REQUEST_STARTLOCATION);
            }
        }

        @Override
        public void cancel() {
            final LocationNearbyFragment target = this.weakTarget.get();
            if (target != null) {
                target.showDeniedForLocationPermission();
            }
        }
    }
}
