/*
 * Routes the theme page's location permission request. If both permissions are already held, it
 * starts the location service; otherwise it shows the rationale or asks the system. The system's
 * answer comes back through onRequestPermissionsResult under request code 4, which calls either
 * starLocationService or showDeniedForLocationPermission.
 */
package com.prinofen.mooktravel01.theme;

import android.os.Build;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ThemeFragmentPermissionsDispatcher {
  private static final int REQUEST_STARLOCATIONSERVICE = 4;

  private static final String[] PERMISSION_STARLOCATIONSERVICE = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

  private ThemeFragmentPermissionsDispatcher() {
  }

  static void starLocationServiceWithCheck(ThemeFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_STARLOCATIONSERVICE)) {
      target.starLocationService();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_STARLOCATIONSERVICE)) {
        target.showRationaleForLocationPermission(new StarLocationServicePermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_STARLOCATIONSERVICE, REQUEST_STARLOCATIONSERVICE);
      }
    }
  }

  static void onRequestPermissionsResult(ThemeFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STARLOCATIONSERVICE:
      // Below target SDK M the grant results are not checked; all that counts is whether the
      // permissions are actually held.
      if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_STARLOCATIONSERVICE)) {
        target.showDeniedForLocationPermission();
      } else   if (PermissionUtils.verifyPermissions(grantResults)) {
        target.starLocationService();
      } else {
        target.showDeniedForLocationPermission();
      }
      break;
      default:
      break;
    }
  }

  /**
   * Handed to the rationale callback. The weak reference lets the fragment be collected while a
   * request is pending, and in that case proceed and cancel do nothing.
   */
  private static final class StarLocationServicePermissionRequest implements PermissionRequest {
    private final WeakReference<ThemeFragment> weakTarget;

    private StarLocationServicePermissionRequest(ThemeFragment target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      ThemeFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_STARLOCATIONSERVICE, REQUEST_STARLOCATIONSERVICE);
    }

    @Override
    public void cancel() {
      ThemeFragment target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForLocationPermission();
    }
  }
}
