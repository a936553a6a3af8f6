package com.galrilin.giorgis.android;

import com.galrilin.giorgis.android.core.RestErrorHandler;
import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
@javax.annotation.Generated("dagger.internal.codegen.ComponentProcessor")
public final class GiorgisModule_ProvideRestErrorHandlerFactory implements Factory<RestErrorHandler> {
  private final GiorgisModule module;

  private final Provider<Bus> busProvider;

  public GiorgisModule_ProvideRestErrorHandlerFactory(
      GiorgisModule module,
      Provider<Bus> busProvider) {
    this.module = module;
    this.busProvider = busProvider;
  }

  @Override
  public RestErrorHandler get() {
    return Preconditions.checkNotNull(
        module.provideRestErrorHandler(busProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RestErrorHandler> create(
      GiorgisModule module,
      Provider<Bus> busProvider) {
    return new GiorgisModule_ProvideRestErrorHandlerFactory(module, busProvider);
  }
}
