/*
 * Tells Dagger how to build the app's shared services: an event bus, a Realm database and its
 * configuration, preference, session and role managers, and a network stack of OkHttp, the
 * Ok3Client bridge and a Retrofit RestAdapter. Network calls flow OkHttpClient → Ok3Client →
 * RestAdapter → GiorgisApiService, with TokenAuthenticator attached to the OkHttpClient.
 * TokenAuthenticator is given the GiorgisApiServiceHolder, not the service itself, and
 * provideGiorgisApiService fills that holder. This lets the authenticator reach the service even
 * though the service depends on the authenticator through RestAdapter and OkHttpClient. Every
 * provider except provideGson is @Singleton, so a singleton-scoped component builds each one once
 * and shares it.
 */
package com.galrilin.giorgis.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit.Ok3Client;
import com.galrilin.giorgis.android.core.GiorgisApiServiceHolder;
import com.galrilin.giorgis.android.core.ObscuredSharedPreferences;
import com.galrilin.giorgis.android.core.PostFromAnyThreadBus;
import com.galrilin.giorgis.android.core.PrimaryKeyFactory;
import com.galrilin.giorgis.android.core.RestAdapterRequestInterceptor;
import com.galrilin.giorgis.android.core.RestErrorHandler;
import com.galrilin.giorgis.android.core.TokenAuthenticator;
import com.galrilin.giorgis.android.core.UnixEpochDateTypeAdapter;
import com.galrilin.giorgis.android.core.UserAgentProvider;
import com.galrilin.giorgis.android.manager.RoleManager;
import com.galrilin.giorgis.android.manager.SessionManager;
import com.galrilin.giorgis.android.provider.LocalDataProvider;
import com.galrilin.giorgis.android.service.GiorgisApiService;
import com.galrilin.giorgis.android.utils.DialogHandler;
import com.squareup.otto.Bus;

import dagger.Provides;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

@dagger.Module
public class GiorgisModule {
    /**
     * A single shared bus, so every class injected with Bus registers on and posts to the same
     * instance, among them RestErrorHandler, SessionManager and GiorgisApiService.
     */
    @Provides @Singleton
    Bus provideOttoBus() {
        return new PostFromAnyThreadBus();
    }

    @Provides @Singleton
    GiorgisApiService provideGiorgisApiService(
            Context context,
            RestAdapter restAdapter,
            GiorgisApiServiceHolder holder,
            LocalDataProvider localDataProvider,
            ObscuredSharedPreferences preferences,
            Bus bus,
            Gson gson) {
        GiorgisApiService giorgisApiService = new GiorgisApiService(context, restAdapter, localDataProvider, preferences, bus, gson);

        // This is the only place in this module that fills the holder, so TokenAuthenticator finds
        // the holder empty until GiorgisApiService has been requested once.
        holder.setGiorgisApiService(giorgisApiService);

        return giorgisApiService;
    }

    @Provides @Singleton
    SessionManager provideSessionManager(Context context,
                                         ObscuredSharedPreferences preferences,
                                         Bus bus) {
        return new SessionManager(context, preferences, bus);
    }

    /**
     * Needs SessionManager, so Dagger resolves the session manager first and both share the same
     * preferences instance.
     */
    @Provides @Singleton
    RoleManager provideRoleManager(Context context,
                                   ObscuredSharedPreferences preferences,
                                   SessionManager sessionManager) {
        return new RoleManager(context, preferences, sessionManager);
    }

    @Provides @Singleton
    Ok3Client provideOk3Client(OkHttpClient okHttpClient) {
        return new Ok3Client(okHttpClient);
    }

    @Provides @Singleton
    RealmConfiguration provideRealmConfiguration(Context context) {
        // deleteRealmIfMigrationNeeded means that changing the classes in GiorgisRealmModule
        // without a migration drops the stored data instead of migrating it, and raising
        // schemaVersion has the same effect.
        return new RealmConfiguration.Builder()
                .name("giorgis.com.db")
                .schemaVersion(1)
                .modules(new GiorgisRealmModule())
                .deleteRealmIfMigrationNeeded()
                .build();
    }

    @Provides @Singleton
    Realm provideRealm(RealmConfiguration realmConfiguration) {
        try {
            // As a singleton, the one Realm instance is opened on whichever thread first requests
            // it, and Realm instances are bound to the thread that opened them.
            return Realm.getInstance(realmConfiguration);
        } catch (Exception e) {
            // Database can't be opened: wipe it and start over
            Realm.deleteRealm(realmConfiguration);
            // Only one retry is made: if this second open also throws, the exception leaves the
            // provider and every binding that depends on Realm fails.
            return Realm.getInstance(realmConfiguration);
        }
    }

    @Provides
    @Singleton
    PrimaryKeyFactory providePrimaryKeyFactory(Realm realm) {
        PrimaryKeyFactory primaryKeyFactory = new PrimaryKeyFactory();
        // The factory is initialised against the shared Realm before it is returned, so
        // LocalDataProvider receives a factory that is already set up.
        primaryKeyFactory.init(realm);
        return primaryKeyFactory;
    }

    @Provides @Singleton
    ObscuredSharedPreferences provideObscuredSharedPreferences(Context context, SharedPreferences sharedPreferences) {
        return new ObscuredSharedPreferences(context, sharedPreferences);
    }

    @Provides @Singleton
    LocalDataProvider provideLocalDataProvider(Context context,
                                               Realm realm,
                                               Gson gson, PrimaryKeyFactory primaryKeyFactory, ObscuredSharedPreferences preferences) {
        return new LocalDataProvider(context, realm, gson, primaryKeyFactory, preferences);
    }

    /**
     * Not scoped, so each injection point gets its own Gson, all built with the same Date
     * handling.
     */
    @Provides
    Gson provideGson() {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, UnixEpochDateTypeAdapter.getUnixEpochDateTypeAdapter().nullSafe())
                .create();
    }

    @Provides @Singleton
    RestErrorHandler provideRestErrorHandler(Bus bus) {
        return new RestErrorHandler(bus);
    }

    @Provides @Singleton
    UserAgentProvider providesUserAgentProvider(
            ApplicationInfo applicationInfo,
            PackageInfo packageInfo,
            TelephonyManager telephonyManager,
            ClassLoader classLoader) {
        return new UserAgentProvider(applicationInfo, packageInfo, telephonyManager, classLoader);
    }

    @Provides @Singleton
    RestAdapterRequestInterceptor provideRestAdapterRequestInterceptor(
            UserAgentProvider userAgentProvider,
            ObscuredSharedPreferences preferences) {
        return new RestAdapterRequestInterceptor(userAgentProvider, preferences);
    }

    @Provides @Singleton
    GiorgisApiServiceHolder provideGiorgisApiServiceHolder() {
        return new GiorgisApiServiceHolder();
    }

    /**
     * Takes the holder rather than GiorgisApiService; depending on the service directly would form
     * a cycle, since the service needs RestAdapter, which needs OkHttpClient, which needs this
     * authenticator.
     */
    @Provides @Singleton
    TokenAuthenticator provideTokenAuthenticator(GiorgisApiServiceHolder serviceHolder,
                                                 ObscuredSharedPreferences preferences,
                                                 SessionManager sessionManager) {
        return new TokenAuthenticator(serviceHolder, preferences, sessionManager);
    }

    @Provides @Singleton
    OkHttpClient provideOkHttpClient(TokenAuthenticator tokenAuthenticator) {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BASIC logs only the request and response lines, with method, URL, status and size, and
        // leaves out headers and bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        builder.addInterceptor(interceptor);

        // The same object fills two roles: OkHttp calls it as the Authenticator when a response
        // comes back 401, and also runs it as an application interceptor on every request, after
        // the logger because it was added later.
        builder.authenticator(tokenAuthenticator);
        builder.addInterceptor(tokenAuthenticator);
        // Read and connect timeouts are both two minutes, so a stalled server holds a call for up
        // to that long before it fails.
        builder.readTimeout(2, TimeUnit.MINUTES);
        builder.connectTimeout(2, TimeUnit.MINUTES);

        return builder.build();
    }

    @Provides @Singleton
    DialogHandler provideDialogHandler() {
        return new DialogHandler();
    }

    @Provides @Singleton
    RestAdapter provideRestAdapter(
            Ok3Client ok3Client,
            RestErrorHandler restErrorHandler,
            RestAdapterRequestInterceptor restRequestInterceptor,
            Gson gson) {

        RestAdapter.Builder builder = new RestAdapter.Builder();
        builder.setClient(ok3Client);
        // Uses the giorgis.api.url system property when it is set and otherwise the literal
        // default; relative paths in the API interface are appended to this endpoint.
        builder.setEndpoint(System.getProperty("giorgis.api.url", "https://203.0.113.10:58021/membership/api"));
        builder.setErrorHandler(restErrorHandler);
        builder.setRequestInterceptor(restRequestInterceptor);
        // Logging then happens at two layers, here in Retrofit and in the OkHttp interceptor, so
        // each call can be logged twice.
        builder.setLogLevel(RestAdapter.LogLevel.BASIC);
        // The converter uses the injected Gson, so request and response bodies get the same Date
        // adapter as the rest of the app.
        builder.setConverter(new GsonConverter(gson));
        return builder.build();
    }

}
