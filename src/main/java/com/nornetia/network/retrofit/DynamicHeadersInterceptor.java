/*
 * OkHttp interceptor whose header rules other threads may change at any time, both collections
 * being concurrent.
 */
package com.nornetia.network.retrofit;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sets on each request the headers it holds, in place of any earlier value, and strips the removed ones.
 */
public class DynamicHeadersInterceptor implements Interceptor {

    private final Map<String, String> mHeaders = new ConcurrentHashMap<>();
    private final Set<String> mRemovedHeaders = ConcurrentHashMap.newKeySet();

    public void setHeader(String name, String value) {
        // Dropping the name from the removed set keeps it from being both set and stripped.
        mRemovedHeaders.remove(name);
        mHeaders.put(name, value);
    }

    public void removeHeader(String name) {
        mHeaders.remove(name);
        mRemovedHeaders.add(name);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        // Removals run first, so a name found in both collections still ends up set.
        for (String name : mRemovedHeaders) {
            requestBuilder.removeHeader(name);
        }
        for (Map.Entry<String, String> header : mHeaders.entrySet()) {
            // header() replaces every earlier value of that name rather than appending one.
            requestBuilder.header(header.getKey(), header.getValue());
        }
        return chain.proceed(requestBuilder.build());
    }
}
