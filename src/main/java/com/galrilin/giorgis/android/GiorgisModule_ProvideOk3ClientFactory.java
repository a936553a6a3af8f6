/*
 * Supplies the Ok3Client bridge to Dagger by resolving an OkHttpClient and passing it to
 * GiorgisModule.provideOk3Client on each get().
 */
package com.galrilin.giorgis.android;

import com.jakewharton.retrofit.Ok3Client;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class GiorgisModule_ProvideOk3ClientFactory implements Factory<Ok3Client> {
  private final GiorgisModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public GiorgisModule_ProvideOk3ClientFactory(
      GiorgisModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Ok3Client get() {    return Preconditions.checkNotNull(
        module.provideOk3Client(okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Ok3Client> create(GiorgisModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new GiorgisModule_ProvideOk3ClientFactory(
        module, okHttpClientProvider);
  }
}
