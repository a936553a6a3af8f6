package com.galrilin.giorgis.android;

import com.galrilin.giorgis.android.core.GiorgisApiServiceHolder;
import com.galrilin.giorgis.android.core.ObscuredSharedPreferences;
import com.galrilin.giorgis.android.core.TokenAuthenticator;
import com.galrilin.giorgis.android.manager.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
@javax.annotation.Generated("dagger.internal.codegen.ComponentProcessor")
public final class GiorgisModule_ProvideTokenAuthenticatorFactory implements Factory<TokenAuthenticator> {
  private final GiorgisModule module;

  private final Provider<GiorgisApiServiceHolder> giorgisApiServiceHolderProvider;

  private final Provider<ObscuredSharedPreferences> preferencesProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public GiorgisModule_ProvideTokenAuthenticatorFactory(
      GiorgisModule module,
      Provider<GiorgisApiServiceHolder> giorgisApiServiceHolderProvider,
      Provider<ObscuredSharedPreferences> preferencesProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.module = module;
    this.giorgisApiServiceHolderProvider = giorgisApiServiceHolderProvider;
    this.preferencesProvider = preferencesProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public TokenAuthenticator get() {
    return Preconditions.checkNotNull(
        module.provideTokenAuthenticator(giorgisApiServiceHolderProvider.get(), preferencesProvider.get(), sessionManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TokenAuthenticator> create(
      GiorgisModule module,
      Provider<GiorgisApiServiceHolder> giorgisApiServiceHolderProvider,
      Provider<ObscuredSharedPreferences> preferencesProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new GiorgisModule_ProvideTokenAuthenticatorFactory(module, giorgisApiServiceHolderProvider, preferencesProvider, sessionManagerProvider);
  }
}
