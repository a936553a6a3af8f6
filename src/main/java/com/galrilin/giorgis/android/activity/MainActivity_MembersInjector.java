/*
 * Fills MainActivity's ten injected fields from javax.inject Provider objects, one provider per
 * field. The providers are given once, through the constructor or through the create factory in
 * the same order, and then kept. Each injectMembers call asks every provider for a value, so one
 * injector can serve many activity instances. The static inject methods set a single field from a
 * provider passed in, without needing an injector instance. It lives in MainActivity's package
 * because the fields it writes are package-private or protected.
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
 * Implements Dagger's MembersInjector interface, whose injectMembers writes into an object that
 * already exists instead of constructing one.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Each field holds a provider, not a value, so values are fetched when injection runs, not when
   * the injector is built.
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
   * Every parameter has a different generic type, so passing the arguments in the wrong order
   * fails to compile.
   */
  public MainActivity_MembersInjector(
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
   * Static factory that returns the interface type and only forwards to the constructor.
   */
  public static MembersInjector<MainActivity> create(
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
    return new MainActivity_MembersInjector(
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
  public void injectMembers(MainActivity instance) {
    // Rejects null before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set one after another. If a get throws, the fields after it stay unset, while the
    // earlier ones keep their new values.
    instance.mBus = mBusProvider.get();
    instance.localDataProvider = localDataProvider.get();
    instance.giorgisApiService = giorgisApiServiceProvider.get();
    instance.telephonyManager = telephonyManagerProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.roleManager = roleManagerProvider.get();
    instance.sessionManager = sessionManagerProvider.get();
    instance.gson = gsonProvider.get();
    instance.locationManager = locationManagerProvider.get();
    instance.dialogHandler = dialogHandlerProvider.get();
  }

  /**
   * Single-field helpers do no null check. For a field assignment, Java evaluates the right side
   * before testing the target, so a null instance throws NullPointerException only after get has
   * run.
   */
  public static void injectMBus(MainActivity instance, Provider<Bus> mBusProvider) {
    instance.mBus = mBusProvider.get();
  }

  public static void injectLocalDataProvider(
      MainActivity instance, Provider<LocalDataProvider> localDataProvider) {
    instance.localDataProvider = localDataProvider.get();
  }

  public static void injectGiorgisApiService(
      MainActivity instance, Provider<GiorgisApiService> giorgisApiServiceProvider) {
    instance.giorgisApiService = giorgisApiServiceProvider.get();
  }

  public static void injectTelephonyManager(
      MainActivity instance, Provider<TelephonyManager> telephonyManagerProvider) {
    instance.telephonyManager = telephonyManagerProvider.get();
  }

  public static void injectPreferences(
      MainActivity instance, Provider<ObscuredSharedPreferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }

  public static void injectRoleManager(
      MainActivity instance, Provider<RoleManager> roleManagerProvider) {
    instance.roleManager = roleManagerProvider.get();
  }

  public static void injectSessionManager(
      MainActivity instance, Provider<SessionManager> sessionManagerProvider) {
    instance.sessionManager = sessionManagerProvider.get();
  }

  public static void injectGson(MainActivity instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }

  public static void injectLocationManager(
      MainActivity instance, Provider<LocationManager> locationManagerProvider) {
    instance.locationManager = locationManagerProvider.get();
  }

  public static void injectDialogHandler(
      MainActivity instance, Provider<DialogHandler> dialogHandlerProvider) {
    instance.dialogHandler = dialogHandlerProvider.get();
  }
}
