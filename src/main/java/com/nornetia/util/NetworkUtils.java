/*
 * User agent of the form applicationId/versionName (versionCode; Android release), from build
 * config and the OS.
 */
package com.nornetia.util;

import android.os.Build;

import com.nornetia.BuildConfig;

public class NetworkUtils {

    public static String getUserAgent() {
        return BuildConfig.APPLICATION_ID + "/" + BuildConfig.VERSION_NAME + " (" + BuildConfig.VERSION_CODE + "; Android " + Build.VERSION.RELEASE + ")";
    }
}
