/*
 * Runs the location permission flow for LocationPlayFragment, asking for coarse and fine location
 * together under request code 0. startLocationWithCheck starts location at once if both are held,
 * goes through the fragment's rationale method with a StartLocationPermissionRequest, or asks the
 * system. onRequestPermissionsResult then calls startLocation when every permission is granted and
 * the denial handler otherwise.
 */
package com.prinofen.mooktravel01.location;

import android.os.Build;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class LocationPlayFragmentPermissionsDispatcher {
  /**
   * Codes other than this one fall to the default branch and are ignored.
   */
  private static final int REQUEST_STARTLOCATION = 0;

  private static final String[] PERMISSION_STARTLOCATION = new String[] {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

  private LocationPlayFragmentPermissionsDispatcher() {
  }

  static void startLocationWithCheck(LocationPlayFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_STARTLOCATION)) {
      target.startLocation();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_STARTLOCATION)) {
      target.showRationaleForLocationPermission(new StartLocationPermissionRequest(target));
    } else {
      target.requestPermissions(PERMISSION_STARTLOCATION, REQUEST_STARTLOCATION);
    }
  }

  static void onRequestPermissionsResult(LocationPlayFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STARTLOCATION:
      // When the app targets an SDK below API 23 (M), the permissions actually held decide instead
      // of grantResults.
      if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_STARTLOCATION)) {
        target.showDeniedForLocationPermission();
      } else if (PermissionUtils.verifyPermissions(grantResults)) {
        target.startLocation();
      } else {
        target.showDeniedForLocationPermission();
      }
      break;
      default:
      break;
    }
  }

  private static final class StartLocationPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending request does not keep the fragment alive; once it is collected,
     * proceed and cancel return without acting.
     */
    private final WeakReference<LocationPlayFragment> weakTarget;

    private StartLocationPermissionRequest(LocationPlayFragment target) {
      this.weakTarget = new WeakReference<LocationPlayFragment>(target);
    }

    @Override
    public void proceed() {
      LocationPlayFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_STARTLOCATION, REQUEST_STARTLOCATION);
    }

    @Override
    public void cancel() {
      LocationPlayFragment target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForLocationPermission();
    }
  }
}
