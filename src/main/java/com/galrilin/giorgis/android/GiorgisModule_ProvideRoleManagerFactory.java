package com.galrilin.giorgis.android;

import android.content.Context;

import com.galrilin.giorgis.android.core.ObscuredSharedPreferences;
import com.galrilin.giorgis.android.manager.RoleManager;
import com.galrilin.giorgis.android.manager.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
@javax.annotation.Generated("dagger.internal.codegen.ComponentProcessor")
public final class GiorgisModule_ProvideRoleManagerFactory implements Factory<RoleManager> {
  private final GiorgisModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ObscuredSharedPreferences> preferencesProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public GiorgisModule_ProvideRoleManagerFactory(
      GiorgisModule module,
      Provider<Context> contextProvider,
      Provider<ObscuredSharedPreferences> preferencesProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public RoleManager get() {
    return Preconditions.checkNotNull(
        module.provideRoleManager(contextProvider.get(), preferencesProvider.get(), sessionManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RoleManager> create(
      GiorgisModule module,
      Provider<Context> contextProvider,
      Provider<ObscuredSharedPreferences> preferencesProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new GiorgisModule_ProvideRoleManagerFactory(module, contextProvider, preferencesProvider, sessionManagerProvider);
  }
}
