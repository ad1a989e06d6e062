/*
 * Adds an OkHttp logging interceptor that sends each log line to the debug log under this class's
 * tag; release builds leave the builder as it was.
 */
package com.nornetia.network;

import com.nornetia.BuildConfig;
import com.nornetia.util.LogUtils;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class NetworkLogWrapper {

    private static final String TAG = LogUtils.makeLogTag(NetworkLogWrapper.class);

    /**
     * Logs each request and reply in debug builds only.
     */
    public static void addNetworkInterceptor(OkHttpClient.Builder httpClient) {
        if (BuildConfig.DEBUG) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> LogUtils.LOGD(TAG, message));
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // As a network interceptor it sees requests as they are sent on the wire.
            httpClient.addNetworkInterceptor(loggingInterceptor);
        }
    }
}
