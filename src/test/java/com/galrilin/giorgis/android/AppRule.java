package com.galrilin.giorgis.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.galrilin.giorgis.android.activity.LoginActivity;
import com.galrilin.giorgis.android.activity.SplashActivity;
import com.galrilin.giorgis.android.core.ObscuredSharedPreferences;
import com.galrilin.giorgis.android.core.PrimaryKeyFactory;
import com.galrilin.giorgis.android.model.MembershipLevel;
import com.galrilin.giorgis.server.GiorgisServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.Realm;

import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the server stand-in on a free loopback port, points the app at it and empties the local
 * store before each test; stops the server after it.
 */
public class AppRule extends ExternalResource {
    public final GiorgisServer server = new GiorgisServer();
    public Application app;

    @Override
    protected void before() throws Throwable {
        server.start();
        System.setProperty("giorgis.api.url", server.apiUrl());
        System.setProperty("giorgis.news.url", server.newsUrl());
        app = RuntimeEnvironment.getApplication();
        PrimaryKeyFactory.reset();
        Realm.deleteRealm(new GiorgisModule().provideRealmConfiguration(app));
    }

    @Override
    protected void after() {
        server.stop();
    }

    /**
     * Runs the main looper, where Retrofit delivers its callbacks, until the condition holds.
     */
    public void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not reached");
    }

    /** The app's local store. */
    public Realm realm() {
        return Realm.getInstance(new GiorgisModule().provideRealmConfiguration(app));
    }

    /**
     * Runs the splash screen, which stores the server's lookup lists, and takes its LoginActivity
     * start off the queue.
     */
    public void storeLookupLists() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        final Realm realm = realm();
        waitFor(() -> realm.where(MembershipLevel.class).findAll().size() == 4);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    public ObscuredSharedPreferences preferences() {
        return new ObscuredSharedPreferences(app, PreferenceManager.getDefaultSharedPreferences(app));
    }

    /**
     * Registers a member at the server without storing a session; the fields (dateOfBirth in
     * epoch milliseconds) replace the default name and phone number. Returns the publicId.
     */
    public String registeredMember(String username, String password, JsonObject fields) throws Exception {
        JsonObject member = new JsonObject();
        member.addProperty("username", username);
        member.addProperty("password", password);
        member.addProperty("name", "Abebe");
        member.addProperty("phoneNumber", "0911223344");
        for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
            member.add(field.getKey(), field.getValue());
        }
        return post("/auth/signup", member).get("publicId").getAsString();
    }

    public String registeredMember(String username, String password) throws Exception {
        return registeredMember(username, password, new JsonObject());
    }

    /** Signs in at the server directly; the reply is the session or the server's apierror. */
    public JsonObject signIn(String username, String password) throws Exception {
        JsonObject credentials = new JsonObject();
        credentials.addProperty("username", username);
        credentials.addProperty("password", password);
        return post("/auth/signin", credentials);
    }

    /**
     * Registers a member at the server and stores its session as sign-in does; returns the
     * publicId.
     */
    public String signedInMember(String username, String password, JsonObject fields) throws Exception {
        registeredMember(username, password, fields);
        JsonObject session = signIn(username, password);
        preferences().edit()
                .putString("accessToken", session.get("accessToken").getAsString())
                .putString("tokenType", session.get("tokenType").getAsString())
                .putString("refreshToken", session.get("refreshToken").getAsString())
                .putString("publicId", session.get("publicId").getAsString())
                .putString("username", username)
                .commit();
        return session.get("publicId").getAsString();
    }

    public String signedInMember(String username, String password) throws Exception {
        return signedInMember(username, password, new JsonObject());
    }

    /** GETs from the API with the stored access token. */
    public JsonObject get(String path) throws Exception {
        return call(path, null, preferences().getString("accessToken", ""));
    }

    /** A request at the API with a bearer token: a GET, or a POST of the body when there is one. */
    public JsonObject call(String path, JsonObject body, String accessToken) throws Exception {
        Request.Builder request = new Request.Builder().url(server.apiUrl() + path)
                .header("Authorization", "Bearer " + accessToken);
        if (body != null) {
            request.post(RequestBody.create(MediaType.get("application/json"), body.toString()));
        }
        return reply(request.build());
    }

    private JsonObject post(String path, JsonObject body) throws Exception {
        return reply(new Request.Builder().url(server.apiUrl() + path)
                .post(RequestBody.create(MediaType.get("application/json"), body.toString())).build());
    }

    private JsonObject reply(Request request) throws Exception {
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }
}
