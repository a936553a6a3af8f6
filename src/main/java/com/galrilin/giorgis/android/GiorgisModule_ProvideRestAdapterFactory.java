/*
 * Supplies the Retrofit RestAdapter to Dagger. Each get() resolves the Ok3Client,
 * RestErrorHandler, request interceptor and Gson, and GiorgisModule.provideRestAdapter assembles
 * them with the configured endpoint, BASIC logging and a Gson converter. The class keeps only the
 * module and these providers, so it builds a new adapter on every call.
 */
package com.galrilin.giorgis.android;

import com.google.gson.Gson;
import com.jakewharton.retrofit.Ok3Client;
import com.galrilin.giorgis.android.core.RestAdapterRequestInterceptor;
import com.galrilin.giorgis.android.core.RestErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class GiorgisModule_ProvideRestAdapterFactory implements Factory<RestAdapter> {
  private final GiorgisModule module;

  /**
   * Resolving this provider brings in the whole OkHttp stack, including TokenAuthenticator and the
   * GiorgisApiServiceHolder.
   */
  private final Provider<Ok3Client> ok3ClientProvider;

  private final Provider<RestErrorHandler> restErrorHandlerProvider;

  private final Provider<RestAdapterRequestInterceptor> restRequestInterceptorProvider;

  private final Provider<Gson> gsonProvider;

  public GiorgisModule_ProvideRestAdapterFactory(
      GiorgisModule module,
      Provider<Ok3Client> ok3ClientProvider,
      Provider<RestErrorHandler> restErrorHandlerProvider,
      Provider<RestAdapterRequestInterceptor> restRequestInterceptorProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.ok3ClientProvider = ok3ClientProvider;
    this.restErrorHandlerProvider = restErrorHandlerProvider;
    this.restRequestInterceptorProvider = restRequestInterceptorProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RestAdapter get() {    return Preconditions.checkNotNull(
        module.provideRestAdapter(
            ok3ClientProvider.get(), restErrorHandlerProvider.get(), restRequestInterceptorProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static builder that passes its arguments unchanged to the constructor.
   */
  public static Factory<RestAdapter> create(
      GiorgisModule module,
      Provider<Ok3Client> ok3ClientProvider,
      Provider<RestErrorHandler> restErrorHandlerProvider,
      Provider<RestAdapterRequestInterceptor> restRequestInterceptorProvider,
      Provider<Gson> gsonProvider) {
    return new GiorgisModule_ProvideRestAdapterFactory(
        module, ok3ClientProvider, restErrorHandlerProvider, restRequestInterceptorProvider, gsonProvider);
  }
}
