package com.nornetia.util;

import android.provider.Settings;

import com.nornetia.MyApplication;

public class HelpUtils {

    public static String getDeviceID() {
        return Settings.Secure.getString(MyApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * True for "true" in any case or "1", false otherwise, null included.
     */
    public static boolean toBoolean(String value) {
        return Boolean.parseBoolean(value) || "1".equals(value);
    }
}
