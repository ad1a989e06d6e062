/*
 * Builds a default Gson that writes null fields only when serializeNulls is true, and omits them
 * otherwise.
 */
package com.nornetia.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtils {

    public static Gson createGsonBuilder(boolean serializeNulls) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        if (serializeNulls) {
            gsonBuilder.serializeNulls();
        }
        return gsonBuilder.create();
    }
}
