package com.galrilin.giorgis.android;

import android.content.Context;

import com.galrilin.giorgis.android.core.ObscuredSharedPreferences;
import com.galrilin.giorgis.android.manager.SessionManager;
import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
@javax.annotation.Generated("dagger.internal.codegen.ComponentProcessor")
public final class GiorgisModule_ProvideSessionManagerFactory implements Factory<SessionManager> {
  private final GiorgisModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ObscuredSharedPreferences> preferencesProvider;

  private final Provider<Bus> busProvider;

  public GiorgisModule_ProvideSessionManagerFactory(
      GiorgisModule module,
      Provider<Context> contextProvider,
      Provider<ObscuredSharedPreferences> preferencesProvider,
      Provider<Bus> busProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.busProvider = busProvider;
  }

  @Override
  public SessionManager get() {
    return Preconditions.checkNotNull(
        module.provideSessionManager(contextProvider.get(), preferencesProvider.get(), busProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SessionManager> create(
      GiorgisModule module,
      Provider<Context> contextProvider,
      Provider<ObscuredSharedPreferences> preferencesProvider,
      Provider<Bus> busProvider) {
    return new GiorgisModule_ProvideSessionManagerFactory(module, contextProvider, preferencesProvider, busProvider);
  }
}
