/*
 * Supplies LocalDataProvider to Dagger by forwarding five dependency providers to
 * GiorgisModule.provideLocalDataProvider. Each get() resolves the Context, Realm, Gson,
 * PrimaryKeyFactory and preferences and builds a new LocalDataProvider from them. The class stores
 * only the module and these providers.
 */
package com.galrilin.giorgis.android;

import android.content.Context;

import com.google.gson.Gson;
import com.galrilin.giorgis.android.core.ObscuredSharedPreferences;
import com.galrilin.giorgis.android.core.PrimaryKeyFactory;
import com.galrilin.giorgis.android.provider.LocalDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class GiorgisModule_ProvideLocalDataProviderFactory implements Factory<LocalDataProvider> {
  private final GiorgisModule module;

  private final Provider<Context> contextProvider;

  /**
   * Resolving Realm may open the database, and the PrimaryKeyFactory provider depends on Realm as
   * well, so a single get() reaches the Realm binding twice.
   */
  private final Provider<Realm> realmProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<PrimaryKeyFactory> primaryKeyFactoryProvider;

  private final Provider<ObscuredSharedPreferences> preferencesProvider;

  public GiorgisModule_ProvideLocalDataProviderFactory(
      GiorgisModule module,
      Provider<Context> contextProvider,
      Provider<Realm> realmProvider,
      Provider<Gson> gsonProvider,
      Provider<PrimaryKeyFactory> primaryKeyFactoryProvider,
      Provider<ObscuredSharedPreferences> preferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.realmProvider = realmProvider;
    this.gsonProvider = gsonProvider;
    this.primaryKeyFactoryProvider = primaryKeyFactoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LocalDataProvider get() {    return Preconditions.checkNotNull(
        module.provideLocalDataProvider(
            contextProvider.get(), realmProvider.get(), gsonProvider.get(), primaryKeyFactoryProvider.get(), preferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static builder that passes its arguments to the constructor one for one.
   */
  public static Factory<LocalDataProvider> create(
      GiorgisModule module,
      Provider<Context> contextProvider,
      Provider<Realm> realmProvider,
      Provider<Gson> gsonProvider,
      Provider<PrimaryKeyFactory> primaryKeyFactoryProvider,
      Provider<ObscuredSharedPreferences> preferencesProvider) {
    return new GiorgisModule_ProvideLocalDataProviderFactory(
        module, contextProvider, realmProvider, gsonProvider, primaryKeyFactoryProvider, preferencesProvider);
  }
}
