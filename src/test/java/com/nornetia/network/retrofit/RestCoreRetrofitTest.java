/*
 * Robolectric tests of RestCoreRetrofit's clients against a MockWebServer: request headers, the
 * single EventBus event a reply's headers may post, the replies that post none, and cancelling a
 * call in flight. Each client is rebuilt against the server's /v1/ base URL. The test object stays
 * registered on the default bus through each test and collects events in mEvents.
 */
package com.nornetia.network.retrofit;

import android.provider.Settings;

import com.nornetia.MyApplication;
import com.nornetia.ui.event.ClubAthleteValidationEvent;
import com.nornetia.ui.event.EmailValidationEvent;
import com.nornetia.ui.event.PolicyValidationEvent;
import com.nornetia.ui.event.UpgradeAppEvent;
import com.nornetia.util.NetworkUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Url;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RestCoreRetrofitTest {

    interface Api {
        @GET
        Call<String> get(@Url String path);
    }

    /**
     * As a JUnit rule the server starts before each test and shuts down after it.
     */
    @Rule
    public final MockWebServer mServer = new MockWebServer();

    private final List<Object> mEvents = new ArrayList<>();
    private Api mApi;

    @Before
    public void setUp() {
        // A device has an ANDROID_ID; Robolectric leaves it unset.
        Settings.Secure.putString(MyApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        mApi = api(RestCoreRetrofit.getInstance().getClient());
        // onEvent takes Object, so every event posted to the default bus reaches it; tearDown
        // unregisters so tests don't share a subscriber.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Object event) {
        mEvents.add(event);
    }

    private Api api(Retrofit retrofit) {
        // newBuilder keeps the client and converters, changing only the base URL, so users
        // resolves to /v1/users.
        return retrofit.newBuilder().baseUrl(mServer.url("/v1/")).build().create(Api.class);
    }

    private RecordedRequest request(Api api) throws Exception {
        mServer.enqueue(new MockResponse());
        api.get("users").execute();
        return mServer.takeRequest();
    }

    /** The one event posted for a reply with these headers (name, value, ...), or null. */
    private Object eventFor(String path, int code, String... headers) throws IOException {
        MockResponse response = new MockResponse().setResponseCode(code);
        // Headers come in name-value pairs: eventFor("users", 200, "x-update-app", "must") gives
        // the reply one header, x-update-app: must.
        for (int i = 0; i < headers.length; i += 2) {
            response.addHeader(headers[i], headers[i + 1]);
        }
        mServer.enqueue(response);
        mEvents.clear();
        mApi.get(path).execute();
        // Each reply may post at most one event; a second one fails the test.
        assertTrue(mEvents.size() <= 1);
        return mEvents.isEmpty() ? null : mEvents.get(0);
    }

    /**
     * Under a French locale, checks the default headers, then that a client with per-call values
     * sends them without those values reaching a client taken after it.
     */
    @Test
    @Config(qualifiers = "fr-rFR")
    public void requestsCarryTheAppHeadersAndTheirOwnCallsIds() throws Exception {
        RecordedRequest request = request(mApi);
        assertEquals("application/json;versions=1", request.getHeader("Accept"));
        assertEquals(NetworkUtils.getUserAgent(), request.getHeader("User-Agent"));
        assertEquals(TimeZone.getDefault().getID(), request.getHeader("Time-Zone"));
        assertEquals("fr-FR", request.getHeader("Accept-Language"));
        assertTrue(request.getHeader("Time-Format").matches("24h|12h"));
        assertEquals("device-1", request.getHeader("Device-Id"));
        assertNull(request.getHeader("Authorization"));

        MyApplication.getInstance().getDataHolder().setUserAccessToken("token-1");
        // A second call takes its client before the first one's request is sent.
        Api first = api(RestCoreRetrofit.getInstance().getClient(7, false, 9));
        Api second = api(RestCoreRetrofit.getInstance().getClient());
        request = request(first);
        assertEquals("Bearer token-1", request.getHeader("Authorization"));
        // The numbers passed to getClient(7, false, 9) arrive as header strings, 7 as X-Request-ID
        // and 9 as X-Customer-Id.
        assertEquals("7", request.getHeader("X-Request-ID"));
        assertEquals("9", request.getHeader("X-Customer-Id"));
        assertNull(request.getHeader("Accept"));

        // second was built after first; none of first's per-call headers may reach it, and the
        // default Accept must return.
        request = request(second);
        assertNull(request.getHeader("X-Request-ID"));
        assertNull(request.getHeader("X-Customer-Id"));
        assertEquals("application/json;versions=1", request.getHeader("Accept"));
    }

    /**
     * The cases below show this priority: a mandatory update comes before email, email before
     * policy, and policy before a suggested update, while club athlete validation comes before
     * all; MUST counts as mandatory, so values compare case-insensitively.
     */
    @Test
    public void serverSignalsPostOneEventInPriorityOrder() throws Exception {
        assertTrue(((UpgradeAppEvent) eventFor("users", 200, "x-update-app", "MUST", "x-email-validation", "must")).mandatory);
        assertFalse(((EmailValidationEvent) eventFor("users", 200, "x-update-app", "should", "x-email-validation", "should", "x-policy-validation", "must")).mandatory);
        assertTrue(((EmailValidationEvent) eventFor("users", 200, "x-email-validation", "must")).mandatory);
        assertTrue(((PolicyValidationEvent) eventFor("users", 200, "x-update-app", "should", "x-policy-validation", "must")).mandatory);
        assertFalse(((PolicyValidationEvent) eventFor("users", 200, "x-policy-validation", "should")).mandatory);
        assertFalse(((UpgradeAppEvent) eventFor("users", 200, "x-update-app", "should")).mandatory);
        assertNull(eventFor("users", 200, "x-club-athlete-validation", "false"));

        // The value 1 counts as true; once this event is posted, the DataHolder is off nominal
        // mode.
        assertTrue(eventFor("users", 200, "x-club-athlete-validation", "1", "x-update-app", "must") instanceof ClubAthleteValidationEvent);
        assertFalse(MyApplication.getInstance().getDataHolder().isAppOnNominalMode());
        // Off nominal mode, even a mandatory update posts no event.
        assertNull(eventFor("users", 200, "x-update-app", "must"));
    }

    /**
     * The users/logout, fcm/register and users/1/emails paths post nothing even with a mandatory
     * update, and neither does a 500 reply.
     */
    @Test
    public void excludedPathsAndUnsuccessfulRepliesPostNothing() throws Exception {
        for (String path : new String[]{"users/logout", "fcm/register", "users/1/emails"}) {
            assertNull(eventFor(path, 200, "x-update-app", "must"));
        }
        assertNull(eventFor("users", 500, "x-update-app", "must"));
    }

    @Test
    public void cancelPendingRequestsFailsTheCallInFlight() throws Exception {
        // Cancelling a null tag with nothing pending must not throw.
        RestCoreRetrofit.getInstance().cancelPendingRequests(null);

        // NO_RESPONSE keeps the connection open without answering, so the call stays in flight
        // until cancelled.
        mServer.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        Call<String> call = mApi.get("users");
        CompletableFuture<Throwable> failure = new CompletableFuture<>();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                failure.complete(null);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                failure.complete(t);
            }
        });
        // Waiting until the server holds the request ensures the call is in flight before the
        // cancel.
        mServer.takeRequest();
        RestCoreRetrofit.getInstance().cancelPendingRequests(call);
        // A cancelled OkHttp call fails with an IOException; the wait is bounded at ten seconds.
        assertTrue(failure.get(10, TimeUnit.SECONDS) instanceof IOException);
    }
}
