/*
 * Supplies GiorgisApiService to Dagger. It holds one Provider for each argument of
 * GiorgisModule.provideGiorgisApiService, and on each get() it pulls a value from every one and
 * passes them to that method. It caches nothing, so each get() builds a new service and, through
 * the module method, registers it in the GiorgisApiServiceHolder again. Repeated get() calls
 * therefore return separate services, and the one left in the holder is the last one built.
 */
package com.galrilin.giorgis.android;

import android.content.Context;

import com.google.gson.Gson;
import com.galrilin.giorgis.android.core.GiorgisApiServiceHolder;
import com.galrilin.giorgis.android.core.ObscuredSharedPreferences;
import com.galrilin.giorgis.android.provider.LocalDataProvider;
import com.galrilin.giorgis.android.service.GiorgisApiService;
import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class GiorgisModule_ProvideGiorgisApiServiceFactory implements Factory<GiorgisApiService> {
  private final GiorgisModule module;

  /**
   * Providers are only stored here; nothing is resolved until get(), so building this factory
   * creates none of its dependencies.
   */
  private final Provider<Context> contextProvider;

  private final Provider<RestAdapter> restAdapterProvider;

  private final Provider<GiorgisApiServiceHolder> giorgisApiServiceHolderProvider;

  private final Provider<LocalDataProvider> localDataProvider;

  private final Provider<ObscuredSharedPreferences> preferencesProvider;

  private final Provider<Bus> busProvider;

  private final Provider<Gson> gsonProvider;

  public GiorgisModule_ProvideGiorgisApiServiceFactory(
      GiorgisModule module,
      Provider<Context> contextProvider,
      Provider<RestAdapter> restAdapterProvider,
      Provider<GiorgisApiServiceHolder> giorgisApiServiceHolderProvider,
      Provider<LocalDataProvider> localDataProvider,
      Provider<ObscuredSharedPreferences> preferencesProvider,
      Provider<Bus> busProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.restAdapterProvider = restAdapterProvider;
    this.giorgisApiServiceHolderProvider = giorgisApiServiceHolderProvider;
    this.localDataProvider = localDataProvider;
    this.preferencesProvider = preferencesProvider;
    this.busProvider = busProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GiorgisApiService get() {    return Preconditions.checkNotNull(
        module.provideGiorgisApiService(
            contextProvider.get(), restAdapterProvider.get(), giorgisApiServiceHolderProvider.get(), localDataProvider.get(), preferencesProvider.get(), busProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static way to build the factory; the arguments are passed to the constructor in the same
   * order.
   */
  public static Factory<GiorgisApiService> create(
      GiorgisModule module,
      Provider<Context> contextProvider,
      Provider<RestAdapter> restAdapterProvider,
      Provider<GiorgisApiServiceHolder> giorgisApiServiceHolderProvider,
      Provider<LocalDataProvider> localDataProvider,
      Provider<ObscuredSharedPreferences> preferencesProvider,
      Provider<Bus> busProvider,
      Provider<Gson> gsonProvider) {
    return new GiorgisModule_ProvideGiorgisApiServiceFactory(
        module, contextProvider, restAdapterProvider, giorgisApiServiceHolderProvider, localDataProvider, preferencesProvider, busProvider, gsonProvider);
  }
}
