/*
 * Tests the API layer as LoginActivity gets it from the component, through its giorgisApiService
 * and mBus fields. Most tests call AppRule's server; one calls a local HttpServer that answers
 * every request with a chosen status. Some calls return their result directly, while others report
 * failure as events on the bus. Events subscribes to the bus and records those events, and tests
 * wait on them with rule.waitFor because the callbacks arrive on the main looper. The token
 * refresh, the header interceptor and the password-grant request are each checked on their own as
 * well.
 */
package com.galrilin.giorgis.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galrilin.giorgis.android.AppRule;
import com.galrilin.giorgis.android.core.ObscuredSharedPreferences;
import com.galrilin.giorgis.android.core.RestAdapterRequestInterceptor;
import com.galrilin.giorgis.android.events.NetworkErrorEvent;
import com.galrilin.giorgis.android.events.RegistrationFailureEvent;
import com.galrilin.giorgis.android.events.RestAdapterErrorEvent;
import com.galrilin.giorgis.android.model.AuthenticationRequest;
import com.galrilin.giorgis.android.model.AuthenticationWrapper;
import com.galrilin.giorgis.android.model.MemberRegistrationRequest;
import com.galrilin.giorgis.android.model.UserDetailsWrapper;
import com.galrilin.giorgis.android.service.UserService;
import com.jakewharton.retrofit.Ok3Client;
import com.squareup.otto.Subscribe;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The API layer as the component wires it: token refresh, headers, error events.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {
    @Rule
    public final AppRule rule = new AppRule();

    /** Collects the error events the bus delivers. */
    public static class Events {
        /**
         * Events are appended in the order they arrive, so tests read them by position.
         */
        final List<Object> received = new ArrayList<>();

        @Subscribe
        public void on(NetworkErrorEvent event) {
            received.add(event);
        }

        @Subscribe
        public void on(RestAdapterErrorEvent event) {
            received.add(event);
        }

        @Subscribe
        public void on(RegistrationFailureEvent event) {
            received.add(event);
        }
    }

    /**
     * Each call builds a fresh login screen, so a test that changes the API URL property must do
     * so before calling this.
     */
    private LoginActivity login() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private Events listen(LoginActivity login) {
        Events events = new Events();
        login.mBus.register(events);
        return events;
    }

    @Test
    public void expiredTokenIsRefreshedWithTheStoredRefreshTokenAndTheCallRetried() throws Exception {
        String publicId = rule.signedInMember("abebe", "secret1");
        // Only the access token is spoiled; the stored refresh token stays valid for the refresh.
        rule.preferences().edit().putString("accessToken", "expired").commit();

        // The call returns the details directly. The rejected token must be refreshed, the call
        // retried, and the new token stored.
        UserDetailsWrapper details = login().giorgisApiService.getUserDetails();

        assertEquals("abebe", details.getUsername());
        assertEquals(publicId, details.getPublicId());
        String stored = rule.preferences().getString("accessToken", "");
        assertNotEquals("expired", stored);
        assertFalse(stored.isEmpty());
    }

    @Test
    public void userDetailsAreNullWithoutASessionAndSignInOpens() {
        LoginActivity login = login();

        // With no stored session the call gives null and starts the sign-in screen.
        assertNull(login.giorgisApiService.getUserDetails());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(rule.app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void invalidDeviceAndPasswordChangeStatusesOpenTheirScreens() throws Exception {
        rule.signedInMember("abebe", "secret1");
        // A one-element array lets the handler's status change between calls, starting at 506.
        final int[] status = {506};
        // Port 0 makes the system pick a free loopback port.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A length of -1 sends the status with no body.
            exchange.sendResponseHeaders(status[0], -1);
            exchange.close();
        });
        server.start();
        try {
            System.setProperty("giorgis.api.url", "http://127.0.0.1:" + server.getAddress().getPort());
            LoginActivity login = login();

            login.giorgisApiService.getUserDetails();
            // A 506 reply leads to the reset-password screen.
            assertEquals(InitiateResetPassword.class.getName(), Ui.started());

            status[0] = 412;
            // A 412 reply must open the password change with passwordChangeRequired set to true.
            login.giorgisApiService.getUserDetails();
            Intent change = Ui.next();
            assertEquals(ChangePasswordActivity.class.getName(), change.getComponent().getClassName());
            assertTrue(change.getBooleanExtra("passwordChangeRequired", false));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void passwordGrantKeepsTheCredentialsOutOfTheUrl() throws Exception {
        // Built without the app's interceptor, so only the request that UserService itself
        // declares is sent.
        UserService users = new RestAdapter.Builder().setEndpoint(rule.server.apiUrl())
                .setClient(new Ok3Client(new OkHttpClient())).build().create(UserService.class);
        final List<String> urls = new ArrayList<>();
        // Both callback branches record the URL, so the test can proceed whether or not the server
        // accepts the grant.
        users.authenticate("abebe", "secret1", "Basic Y2xpZW50OnNlY3JldA==", "password", "device-1",
                new Callback<AuthenticationWrapper>() {
                    public void success(AuthenticationWrapper wrapper, Response response) { urls.add(response.getUrl()); }
                    public void failure(RetrofitError error) { urls.add(error.getUrl()); }
                });

        rule.waitFor(() -> !urls.isEmpty());
        // The URL itself is the failure message, which shows the leaked credentials when the check
        // fails.
        assertFalse(urls.get(0), urls.get(0).contains("secret1"));
    }

    @Test
    public void interceptorSendsTheStoredTokenWithItsTypeAndTheDeviceId() {
        ObscuredSharedPreferences preferences = rule.preferences();
        final Map<String, String> headers = new HashMap<>();
        RequestInterceptor.RequestFacade request = new RequestInterceptor.RequestFacade() {
            public void addHeader(String name, String value) { headers.put(name, value); }
            public void addPathParam(String name, String value) { }
            public void addEncodedPathParam(String name, String value) { }
            public void addQueryParam(String name, String value) { }
            public void addEncodedQueryParam(String name, String value) { }
        };
        // Only the preferences are needed here, so the first argument is null.
        RestAdapterRequestInterceptor interceptor = new RestAdapterRequestInterceptor(null, preferences);

        interceptor.intercept(request);
        assertEquals("application/json", headers.get("Content-Type"));
        assertFalse(headers.containsKey("Authorization"));
        // With empty preferences only Content-Type is sent.
        assertFalse(headers.containsKey("deviceId"));

        preferences.edit().putString("accessToken", "tok").putString("deviceId", "device-1").commit();
        interceptor.intercept(request);
        // Without a stored tokenType the scheme defaults to "Bearer".
        assertEquals("Bearer tok", headers.get("Authorization"));
        assertEquals("device-1", headers.get("deviceId"));

        preferences.edit().putString("tokenType", "bearer").commit();
        interceptor.intercept(request);
        // A stored tokenType is used as it is, lower case included.
        assertEquals("bearer tok", headers.get("Authorization"));
    }

    @Test
    public void unreachableServerPostsANetworkErrorEvent() throws Exception {
        // The test expects nothing to listen on loopback port 1, so the connection fails before
        // any HTTP reply.
        System.setProperty("giorgis.api.url", "http://127.0.0.1:1/membership/api");
        LoginActivity login = login();
        final Events events = listen(login);

        login.giorgisApiService.memberSignIn(new AuthenticationRequest());

        rule.waitFor(() -> !events.received.isEmpty());
        assertTrue(events.received.get(0) instanceof NetworkErrorEvent);
    }

    @Test
    public void refusedCallPostsARestAdapterErrorEvent() throws Exception {
        LoginActivity login = login();
        final Events events = listen(login);
        AuthenticationRequest request = new AuthenticationRequest();
        request.setUsername("nobody");
        request.setPassword("wrong");

        login.giorgisApiService.memberSignIn(request);

        rule.waitFor(() -> !events.received.isEmpty());
        RestAdapterErrorEvent event = (RestAdapterErrorEvent) events.received.get(0);
        // AppRule's server answers unknown credentials with status 400.
        assertEquals(400, event.getError().getResponse().getStatus());
    }

    @Test
    public void signUpRefusalCarriesTheServersApiErrorMessage() throws Exception {
        // Registers "abebe" first so that the sign-up below reuses a taken name.
        rule.signedInMember("abebe", "secret1");
        LoginActivity login = login();
        final Events events = listen(login);
        MemberRegistrationRequest request = new MemberRegistrationRequest();
        request.setUsername("abebe");
        request.setPassword("secret2");

        login.giorgisApiService.memberSignUp(request);

        // Two events arrive, and the second is the registration failure carrying the server's
        // apierror message.
        rule.waitFor(() -> events.received.size() == 2);
        RegistrationFailureEvent failure = (RegistrationFailureEvent) events.received.get(1);
        assertEquals("User name is already taken.", failure.getMessage());
    }
}
