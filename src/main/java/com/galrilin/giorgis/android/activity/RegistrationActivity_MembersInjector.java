/*
 * Fills RegistrationActivity's four injected fields, the bus, the local data provider, the API
 * service and the preferences, from the providers given to its constructor. injectMembers sets all
 * four at once, while the static inject methods each set one field from the provider passed to
 * them. Every field assignment calls get() on its provider, so whether the activity receives a
 * shared or a fresh object depends on that provider. The class is in the same package as
 * RegistrationActivity, which lets it assign the fields that are protected or package-private
 * there.
 */
package com.galrilin.giorgis.android.activity;

import com.galrilin.giorgis.android.core.ObscuredSharedPreferences;
import com.galrilin.giorgis.android.provider.LocalDataProvider;
import com.galrilin.giorgis.android.service.GiorgisApiService;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationActivity_MembersInjector
    implements MembersInjector<RegistrationActivity> {
  private final Provider<Bus> mBusProvider;

  private final Provider<LocalDataProvider> localDataProvider;

  private final Provider<GiorgisApiService> giorgisApiServiceProvider;

  private final Provider<ObscuredSharedPreferences> preferencesProvider;

  public RegistrationActivity_MembersInjector(
      Provider<Bus> mBusProvider,
      Provider<LocalDataProvider> localDataProvider,
      Provider<GiorgisApiService> giorgisApiServiceProvider,
      Provider<ObscuredSharedPreferences> preferencesProvider) {
    this.mBusProvider = mBusProvider;
    this.localDataProvider = localDataProvider;
    this.giorgisApiServiceProvider = giorgisApiServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Factory that only wraps the four providers; nothing is injected until injectMembers runs.
   */
  public static MembersInjector<RegistrationActivity> create(
      Provider<Bus> mBusProvider,
      Provider<LocalDataProvider> localDataProvider,
      Provider<GiorgisApiService> giorgisApiServiceProvider,
      Provider<ObscuredSharedPreferences> preferencesProvider) {
    return new RegistrationActivity_MembersInjector(
        mBusProvider, localDataProvider, giorgisApiServiceProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(RegistrationActivity instance) {
    // A null activity fails fast with an explicit message before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // onCreate calls inject before it reads localDataProvider, so these assignments must complete
    // first.
    instance.mBus = mBusProvider.get();
    instance.localDataProvider = localDataProvider.get();
    instance.giorgisApiService = giorgisApiServiceProvider.get();
    instance.preferences = preferencesProvider.get();
  }

  public static void injectMBus(RegistrationActivity instance, Provider<Bus> mBusProvider) {
    instance.mBus = mBusProvider.get();
  }

  public static void injectLocalDataProvider(
      RegistrationActivity instance, Provider<LocalDataProvider> localDataProvider) {
    instance.localDataProvider = localDataProvider.get();
  }

  public static void injectGiorgisApiService(
      RegistrationActivity instance, Provider<GiorgisApiService> giorgisApiServiceProvider) {
    instance.giorgisApiService = giorgisApiServiceProvider.get();
  }

  public static void injectPreferences(
      RegistrationActivity instance, Provider<ObscuredSharedPreferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }
}
