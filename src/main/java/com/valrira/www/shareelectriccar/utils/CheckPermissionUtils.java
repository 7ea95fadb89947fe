/*
 * Finds which of the app's run-time permissions are still missing, so the caller can request just
 * those.
 */
package com.valrira.www.shareelectriccar.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class CheckPermissionUtils {
    /**
     * What the app needs at run time: the camera for the scan, location for the map, storage for
     * the avatar.
     */
    private static final String[] permissions = {Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * @return the permissions above that are not granted yet; empty when all are
     */
    public static String[] checkPermission(Activity activity) {
        List<String> notGranted = new ArrayList<>();
        for (String permission : permissions) {
            // ContextCompat also works on older platforms, where permissions granted at install
            // report as granted.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                notGranted.add(permission);
            }
        }
        // A presized array whose length equals the number of missing permissions, for example 2
        // when only the camera and fine location are refused.
        return notGranted.toArray(new String[notGranted.size()]);
    }
}
