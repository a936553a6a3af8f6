/*
 * Fills a NewsFeedActivity's injected fields from one javax Provider per dependency, using
 * Dagger's MembersInjector interface. create and the constructor only store the providers; each is
 * queried at every injectMembers call, not at construction. injectMembers sets four fields twice,
 * once through a MainActivity cast and once on NewsFeedActivity, because both classes declare
 * fields with those names. The static inject helpers set only the NewsFeedActivity copy of one
 * field each.
 */
package com.galrilin.giorgis.android.activity;

import android.location.LocationManager;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.galrilin.giorgis.android.core.ObscuredSharedPreferences;
import com.galrilin.giorgis.android.manager.RoleManager;
import com.galrilin.giorgis.android.manager.SessionManager;
import com.galrilin.giorgis.android.provider.LocalDataProvider;
import com.galrilin.giorgis.android.service.GiorgisApiService;
import com.galrilin.giorgis.android.utils.DialogHandler;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Final and built only from providers; it keeps no state besides them.
 */
public final class NewsFeedActivity_MembersInjector implements MembersInjector<NewsFeedActivity> {
  /**
   * One provider per injected field, asked for a value at each injectMembers call.
   */
  private final Provider<Bus> mBusProvider;
  private final Provider<LocalDataProvider> localDataProvider;
  private final Provider<GiorgisApiService> giorgisApiServiceProvider;
  private final Provider<TelephonyManager> telephonyManagerProvider;
  private final Provider<ObscuredSharedPreferences> preferencesProvider;
  private final Provider<RoleManager> roleManagerProvider;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<LocationManager> locationManagerProvider;
  private final Provider<DialogHandler> dialogHandlerProvider;

  /**
   * Stores the ten providers unchanged.
   */
  public NewsFeedActivity_MembersInjector(
      Provider<Bus> mBusProvider,
      Provider<LocalDataProvider> localDataProvider,
      Provider<GiorgisApiService> giorgisApiServiceProvider,
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<ObscuredSharedPreferences> preferencesProvider,
      Provider<RoleManager> roleManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<DialogHandler> dialogHandlerProvider) {
    this.mBusProvider = mBusProvider;
    this.localDataProvider = localDataProvider;
    this.giorgisApiServiceProvider = giorgisApiServiceProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.roleManagerProvider = roleManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.gsonProvider = gsonProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.dialogHandlerProvider = dialogHandlerProvider;
  }

  /**
   * Static factory that passes its arguments straight to the constructor, in the same order.
   */
  public static MembersInjector<NewsFeedActivity> create(
      Provider<Bus> mBusProvider,
      Provider<LocalDataProvider> localDataProvider,
      Provider<GiorgisApiService> giorgisApiServiceProvider,
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<ObscuredSharedPreferences> preferencesProvider,
      Provider<RoleManager> roleManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<DialogHandler> dialogHandlerProvider) {
    return new NewsFeedActivity_MembersInjector(
        mBusProvider,
        localDataProvider,
        giorgisApiServiceProvider,
        telephonyManagerProvider,
        preferencesProvider,
        roleManagerProvider,
        sessionManagerProvider,
        gsonProvider,
        locationManagerProvider,
        dialogHandlerProvider);
  }

  @Override
  public void injectMembers(NewsFeedActivity instance) {
    // Rejects null before any field is touched, so no instance is ever left partly injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((MainActivity) instance).mBus = mBusProvider.get();
    ((MainActivity) instance).localDataProvider = localDataProvider.get();
    ((MainActivity) instance).giorgisApiService = giorgisApiServiceProvider.get();
    // Fields reached without a cast, like this one and the five below, resolve through
    // NewsFeedActivity.
    instance.telephonyManager = telephonyManagerProvider.get();
    ((MainActivity) instance).preferences = preferencesProvider.get();
    instance.roleManager = roleManagerProvider.get();
    instance.sessionManager = sessionManagerProvider.get();
    instance.gson = gsonProvider.get();
    instance.locationManager = locationManagerProvider.get();
    instance.dialogHandler = dialogHandlerProvider.get();
    // NewsFeedActivity declares its own mBus, localDataProvider, giorgisApiService and
    // preferences, which hide MainActivity's fields of the same names. These lines set the
    // subclass copies and the casts above set MainActivity's; skipping either leaves that copy
    // null for the code reading it. Each get() is a separate call, so the two copies share an
    // object only if the provider returns the same one.
    instance.mBus = mBusProvider.get();
    instance.localDataProvider = localDataProvider.get();
    instance.giorgisApiService = giorgisApiServiceProvider.get();
    instance.preferences = preferencesProvider.get();
  }

  /**
   * Sets only NewsFeedActivity's own mBus; the MainActivity field of that name is left as it was.
   * The three helpers below work the same way for their fields.
   */
  public static void injectMBus(NewsFeedActivity instance, Provider<Bus> mBusProvider) {
    instance.mBus = mBusProvider.get();
  }

  public static void injectLocalDataProvider(NewsFeedActivity instance,
      Provider<LocalDataProvider> localDataProvider) {
    instance.localDataProvider = localDataProvider.get();
  }

  public static void injectGiorgisApiService(NewsFeedActivity instance,
      Provider<GiorgisApiService> giorgisApiServiceProvider) {
    instance.giorgisApiService = giorgisApiServiceProvider.get();
  }

  public static void injectPreferences(NewsFeedActivity instance,
      Provider<ObscuredSharedPreferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }
}
