/*
 * Tags are the build's LOGGER_TAG_NAME prefix plus the class's simple name; LOGD writes at debug
 * level.
 */
package com.nornetia.util;

import android.util.Log;

import com.nornetia.BuildConfig;

public class LogUtils {

    public static String makeLogTag(Class<?> cls) {
        return BuildConfig.LOGGER_TAG_NAME + cls.getSimpleName();
    }

    public static void LOGD(String tag, String message) {
        Log.d(tag, message);
    }
}
