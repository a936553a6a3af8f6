/*
 * Supplies OkHttpClient to Dagger: each get() resolves a TokenAuthenticator and lets
 * GiorgisModule.provideOkHttpClient build a client with BASIC logging, that authenticator and
 * two-minute timeouts.
 */
package com.galrilin.giorgis.android;

import com.galrilin.giorgis.android.core.TokenAuthenticator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class GiorgisModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final GiorgisModule module;

  private final Provider<TokenAuthenticator> tokenAuthenticatorProvider;

  public GiorgisModule_ProvideOkHttpClientFactory(
      GiorgisModule module, Provider<TokenAuthenticator> tokenAuthenticatorProvider) {
    this.module = module;
    this.tokenAuthenticatorProvider = tokenAuthenticatorProvider;
  }

  @Override
  public OkHttpClient get() {    return Preconditions.checkNotNull(
        module.provideOkHttpClient(tokenAuthenticatorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      GiorgisModule module, Provider<TokenAuthenticator> tokenAuthenticatorProvider) {
    return new GiorgisModule_ProvideOkHttpClientFactory(
        module, tokenAuthenticatorProvider);
  }
}
