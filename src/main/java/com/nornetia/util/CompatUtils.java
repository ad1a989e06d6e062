package com.nornetia.util;

import com.nornetia.MyApplication;

public class CompatUtils {

    /**
     * The current locale, such as fr_FR.
     */
    public static String getLocaleToString() {
        return MyApplication.getInstance().getResources().getConfiguration().getLocales().get(0).toString();
    }
}
