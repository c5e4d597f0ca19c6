/*
 * Checks and requests Android runtime permissions for either a support Fragment or an Activity,
 * whichever the constructor was given. The request methods act only on API 23 and above and ask
 * only for permissions not yet granted. Results arrive in the host's own permission callback under
 * the request code used. Fragment methods read only the fragment field and Activity methods only
 * the activity field, so an instance works with one family of methods.
 */
package com.sylezo.complextoolkit.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

public class PermissionCheck {
    /**
     * The constructor sets just one of these fields and the other stays null, so calling a method
     * of the other kind throws NullPointerException.
     */
    private Fragment fragment;
    private Activity activity;

    public PermissionCheck(Fragment fragment) {
        this.fragment = fragment;
    }

    public PermissionCheck(Activity activity) {
        this.activity = activity;
    }

    /**
     * For Fragment
     * just request one time run through all of permissions
     */
    public void requestPermission(String[] permission) {
        ArrayList<String> permissionList = new ArrayList<>();

        // Below API 23 nothing is requested, since permissions there are granted at install.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < permission.length; i++) {
                int hasPermission = ContextCompat.checkSelfPermission(fragment.getActivity(), permission[i]);
                if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(permission[i]);
                }
            }
            // All missing permissions go out in one request with code 0; asking for camera and
            // contacts with camera already granted requests only contacts. If nothing is missing
            // no request is made.
            if (permissionList.size() > 0)
                fragment.requestPermissions(permissionList.toArray(new String[0]), 0);
        }
    }

    /**
     * For Activity
     * just request one time run through all of permissions
     */
    public void requestPermissionForActivity(String[] permission) {
        ArrayList<String> permissionList = new ArrayList<>();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < permission.length; i++) {
                int hasPermission = ContextCompat.checkSelfPermission(activity, permission[i]);
                if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(permission[i]);
                }
            }
            if (permissionList.size() > 0)
                ActivityCompat.requestPermissions(activity, permissionList.toArray(new String[0]), 0);
        }
    }

    /**
     * For Fragment
     * request each missing permission separately with its own request code
     */
    public void requestPermission(String[]permission, int[] requestCode) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < permission.length; i++) {
                int hasPermission = ContextCompat.checkSelfPermission(fragment.getActivity(), permission[i]);
                if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                    // requestCode is indexed like permission, so it needs an entry at every
                    // position whose permission is missing, or the lookup throws
                    // ArrayIndexOutOfBoundsException.
                    fragment.requestPermissions(new String[]{permission[i]}, requestCode[i]);
                }
            }
        }
    }

    /**
     * For Fragment
     * check whether one permission is granted
     */
    public boolean isPermission(String permission) {
        // Unlike the request methods, this runs on every API level.
        int hasPermission = ContextCompat.checkSelfPermission(fragment.getActivity(), permission);

        return hasPermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * For Activity
     * check whether one permission is granted
     */
    public boolean isPermissionForActivity(String permission) {
        int hasPermission = ContextCompat.checkSelfPermission(activity, permission);

        return hasPermission == PackageManager.PERMISSION_GRANTED;
    }
}
