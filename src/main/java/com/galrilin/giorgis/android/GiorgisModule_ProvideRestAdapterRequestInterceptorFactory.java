package com.galrilin.giorgis.android;

import com.galrilin.giorgis.android.core.ObscuredSharedPreferences;
import com.galrilin.giorgis.android.core.RestAdapterRequestInterceptor;
import com.galrilin.giorgis.android.core.UserAgentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
@javax.annotation.Generated("dagger.internal.codegen.ComponentProcessor")
public final class GiorgisModule_ProvideRestAdapterRequestInterceptorFactory implements Factory<RestAdapterRequestInterceptor> {
  private final GiorgisModule module;

  private final Provider<UserAgentProvider> userAgentProvider;

  private final Provider<ObscuredSharedPreferences> sharedPreferencesProvider;

  public GiorgisModule_ProvideRestAdapterRequestInterceptorFactory(
      GiorgisModule module,
      Provider<UserAgentProvider> userAgentProvider,
      Provider<ObscuredSharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.userAgentProvider = userAgentProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public RestAdapterRequestInterceptor get() {
    return Preconditions.checkNotNull(
        module.provideRestAdapterRequestInterceptor(userAgentProvider.get(), sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RestAdapterRequestInterceptor> create(
      GiorgisModule module,
      Provider<UserAgentProvider> userAgentProvider,
      Provider<ObscuredSharedPreferences> sharedPreferencesProvider) {
    return new GiorgisModule_ProvideRestAdapterRequestInterceptorFactory(module, userAgentProvider, sharedPreferencesProvider);
  }
}
