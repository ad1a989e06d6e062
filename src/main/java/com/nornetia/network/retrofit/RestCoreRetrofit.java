/*
 * Builds and hands out the app's shared Retrofit client for the backend, with scalar and Gson
 * converters and one-minute timeouts. The first getClient call installs an interceptor that stamps
 * every request with client headers such as user agent, time zone, language, time format, bearer
 * token and device id. The same interceptor reads control headers from successful network
 * responses and turns them into EventBus events. Later calls return a derived client that layers
 * per-call headers on top of that shared base. cancelPendingRequests expects its tag to be a
 * Retrofit Call.
 */
package com.nornetia.network.retrofit;

import android.text.TextUtils;
import android.text.format.DateFormat;

import com.nornetia.BuildConfig;
import com.nornetia.MyApplication;
import com.nornetia.network.NetworkLogWrapper;
import com.nornetia.network.RestCore;
import com.nornetia.ui.event.ClubAthleteValidationEvent;
import com.nornetia.ui.event.EmailValidationEvent;
import com.nornetia.ui.event.PolicyValidationEvent;
import com.nornetia.ui.event.UpgradeAppEvent;
import com.nornetia.util.CompatUtils;
import com.nornetia.util.GsonUtils;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.NetworkUtils;

import java.io.IOException;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RestCoreRetrofit implements RestCore {

    private static final String TAG = LogUtils.makeLogTag(RestCoreRetrofit.class);

    public static final String FILTER_BY_FILTER_ID = "filter_id";

    /**
     * Response headers checked after each successful call; their values are compared with "must"
     * ignoring case, and any other non-empty value is passed on as a non-forced case.
     */
    private static final String HEADER_EMAIL_VALIDATION = "x-email-validation";
    private static final String HEADER_POLICY_VALIDATION = "x-policy-validation";
    private static final String HEADER_CLUB_ATHLETE_VALIDATION = "x-club-athlete-validation";

    private static final String HEADER_UPDATE_APP = "x-update-app";
    private static final String HEADER_DATA_SHOULD = "should";
    private static final String HEADER_DATA_MUST = "must";

    private static final int CACHE_SIZE_BYTES = 2 * 1024 * 1024;

    private static RestCoreRetrofit sInstance;
    /**
     * Base client, built by the first getClient call and never replaced; every later call derives
     * a copy from it.
     */
    private Retrofit mRetrofit;

    public static RestCoreRetrofit getInstance() {
        if (sInstance == null) {
            sInstance = new RestCoreRetrofit();
        }
        return sInstance;
    }


    private RestCoreRetrofit() {
    }

    /**
     * The call timeout bounds the whole call, including redirects and retries, on top of the
     * separate connect, read and write limits.
     */
    public static OkHttpClient.Builder getInitialOkHttpClientBuilder() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(1, TimeUnit.MINUTES);
        httpClient.readTimeout(1, TimeUnit.MINUTES);
        httpClient.writeTimeout(1, TimeUnit.MINUTES);
        httpClient.callTimeout(1, TimeUnit.MINUTES);

        return httpClient;
    }

    /**
     * The overloads fill in -1 for a missing request or customer id and true for isJsonRequest; -1
     * fails the > 0 tests, so those headers are left out. For example, getClient(42) sends
     * X-Request-ID 42 and the JSON Accept header, with no X-Customer-Id.
     */
    public Retrofit getClient() {
        return getClient(-1);
    }

    public Retrofit getClient(boolean isJsonRequest) {
        return getClient(-1, isJsonRequest);
    }

    public Retrofit getClient(long requestId, long customerId) {
        return getClient(requestId, true, customerId);
    }

    public Retrofit getClient(long requestId) {
        return getClient(requestId, true);
    }

    public Retrofit getClient(long requestId, boolean isJsonRequest) {
        return getClient(requestId, isJsonRequest, -1);
    }

    /**
     * On the first call, the arguments are captured into the interceptor below and stay fixed for
     * the life of the client. Each later call gets a copy of the client with its own dynamic
     * interceptor, which is how its values reach its requests and no other call's.
     */
    public synchronized Retrofit getClient(long requestId, boolean isJsonRequest, long customerId) {
        // The method is synchronized so that two threads cannot both see null here and each build
        // a base client.
        if (mRetrofit == null) {
            OkHttpClient.Builder httpClient = getInitialOkHttpClientBuilder();
            httpClient.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request original = chain.request();

                    // Request customization: add request headers
                    Request.Builder requestBuilder = original.newBuilder();
                    if (isJsonRequest) {
                        requestBuilder.addHeader("Accept", "application/json;versions=1");
                    }
                    requestBuilder.addHeader("User-Agent", NetworkUtils.getUserAgent());
                    if (requestId > 0) {
                        requestBuilder.addHeader("X-Request-ID", Long.toString(requestId));
                    }
                    if (customerId > 0) {
                        requestBuilder.addHeader("X-Customer-Id", Long.toString(customerId));
                    }
                    TimeZone timeZone = TimeZone.getDefault();
                    if (timeZone != null) {
                        requestBuilder.addHeader("Time-Zone", timeZone.getID());
                    }
                    // An underscore form such as en_US is sent as en-US.
                    String fixedLocale = CompatUtils.getLocaleToString();
                    if (fixedLocale.contains("_")) {
                        fixedLocale = fixedLocale.replace('_', '-');
                    }
                    requestBuilder.addHeader("Accept-Language", fixedLocale);
                    requestBuilder.addHeader("Time-Format", DateFormat.is24HourFormat(MyApplication.getInstance()) ? "24h" : "12h");
                    // The token is read on every request, so a login or logout applies without
                    // rebuilding the client; no Authorization header is sent while it is empty.
                    if (!TextUtils.isEmpty(MyApplication.getInstance().getDataHolder().getUserAccessToken())) {
                        requestBuilder.addHeader("Authorization", "Bearer " + MyApplication.getInstance().getDataHolder().getUserAccessToken());
                    }
                    requestBuilder.addHeader("Device-Id", HelpUtils.getDeviceID());
                    Request request = requestBuilder.build();
                    Response response = chain.proceed(request);

                    // Responses served only from cache have a null networkResponse and are
                    // skipped, so control headers are acted on only once per real server reply.
                    if (response.isSuccessful() && response.networkResponse() != null) {
                        HttpUrl httpUrl = response.networkResponse().request().url();

                        // Exclude calls to be ignored
                        if (!(httpUrl.encodedPath().contains("users/logout") || httpUrl.encodedPath().contains("fcm/register") || httpUrl.encodedPath().contains("emails"))) {
                            // Precedence: club athlete validation wins over everything. Otherwise,
                            // only in nominal mode, a forced update beats email validation, which
                            // beats policy validation, which beats a soft update. At most one
                            // event is posted per response.
                            if (HelpUtils.toBoolean(response.networkResponse().headers().get(HEADER_CLUB_ATHLETE_VALIDATION))) {
                                // The flag is stored before the event is posted, so subscribers
                                // already see it set.
                                MyApplication.getInstance().getDataHolder().setClubAthleteValidation(true);
                                EventBus.getDefault().post(new ClubAthleteValidationEvent());
                            } else if (MyApplication.getInstance().getDataHolder().isAppOnNominalMode()) {
                                boolean updateApp = false;

                                String updateAppValue = response.networkResponse().headers().get(HEADER_UPDATE_APP);
                                // For example, x-update-app: MUST sets updateApp, while "should"
                                // does not and is handled at the end of the chain if no validation
                                // header is present.
                                if (!TextUtils.isEmpty(updateAppValue) && updateAppValue.equalsIgnoreCase(HEADER_DATA_MUST)) {
                                    updateApp = true;
                                }

                                if (updateApp) {
                                    EventBus.getDefault().post(new UpgradeAppEvent(true));
                                } else {
                                    String emailValidationValue = response.networkResponse().headers().get(HEADER_EMAIL_VALIDATION);
                                    if (!TextUtils.isEmpty(emailValidationValue)) {
                                        // The event carries true only when the value equals
                                        // "must", ignoring case.
                                        EventBus.getDefault().post(new EmailValidationEvent(emailValidationValue.equalsIgnoreCase(HEADER_DATA_MUST)));
                                    } else {
                                        String policyValidationValue = response.networkResponse().headers().get(HEADER_POLICY_VALIDATION);
                                        if (!TextUtils.isEmpty(policyValidationValue)) {
                                            EventBus.getDefault().post(new PolicyValidationEvent(policyValidationValue.equalsIgnoreCase(HEADER_DATA_MUST)));
                                        } else {
                                            // Reached only when the update header is not "must";
                                            // any other non-empty value posts a non-forced
                                            // upgrade.
                                            if (!TextUtils.isEmpty(response.networkResponse().headers().get(HEADER_UPDATE_APP))) {
                                                EventBus.getDefault().post(new UpgradeAppEvent(false));
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }
                    return response;
                }
            });

            NetworkLogWrapper.addNetworkInterceptor(httpClient);

            // Retrofit requires a base URL ending in a slash. Converters are tried in order, so
            // String and primitive bodies go to the scalar converter before Gson, which would
            // accept any type.
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(BuildConfig.SERVER_URL + '/')
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(GsonUtils.createGsonBuilder(true)))
                    .client(httpClient.build())
                    .build();
        } else {
            // We need to have the most recent headers
            DynamicHeadersInterceptor dynamicHeadersInterceptor = new DynamicHeadersInterceptor();
            // The base interceptor still adds the first call's values; this one then sets or
            // removes each header, so the values of the current call win.
            if (isJsonRequest) {
                dynamicHeadersInterceptor.setHeader("Accept", "application/json;versions=1");
            } else {
                // A non-JSON call strips the Accept header that a JSON first call fixed.
                dynamicHeadersInterceptor.removeHeader("Accept");
            }
            // A value of 0 or below clears the header that the first call fixed.
            if (requestId > 0) {
                dynamicHeadersInterceptor.setHeader("X-Request-ID", Long.toString(requestId));
            } else {
                dynamicHeadersInterceptor.removeHeader("X-Request-ID");
            }
            if (customerId > 0) {
                dynamicHeadersInterceptor.setHeader("X-Customer-Id", Long.toString(customerId));
            } else {
                dynamicHeadersInterceptor.removeHeader("X-Customer-Id");
            }
            // Added last, so it runs on the request that the first interceptor built.
            return mRetrofit.newBuilder().client(((OkHttpClient) mRetrofit.callFactory()).newBuilder().addInterceptor(dynamicHeadersInterceptor).build()).build();
        }

        // Only the first call reaches here, and it returns the base client itself with no dynamic
        // interceptor.
        return mRetrofit;
    }

    @Override
    public void cancelPendingRequests(Object tag) {
        // The tag must be a Retrofit Call or the cast throws ClassCastException; nothing happens
        // before the first client exists.
        if (tag != null && mRetrofit != null) {
            Call call = (Call) tag;
            // An already-cancelled call is skipped, so repeated cancels neither log nor cancel
            // again.
            if (!call.isCanceled()) {
                LogUtils.LOGD(TAG, "Cancel Retrofit request=" + tag.toString());
                call.cancel();
            }
        }
    }

    @Override
    public void cancelAllPendingGetRequests() {

    }

}
