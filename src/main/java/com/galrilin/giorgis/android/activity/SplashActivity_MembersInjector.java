/*
 * Sets SplashActivity's giorgisApiService field from the provider given to the constructor.
 * injectMembers throws a NullPointerException for a null activity before calling the provider. The
 * static injectGiorgisApiService does the same assignment using a provider passed in by the
 * caller. Each assignment calls get() on the provider, so the provider decides whether the
 * activity gets a shared or a new service object.
 */
package com.galrilin.giorgis.android.activity;

import com.galrilin.giorgis.android.service.GiorgisApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<GiorgisApiService> giorgisApiServiceProvider;

  public SplashActivity_MembersInjector(
      Provider<GiorgisApiService> giorgisApiServiceProvider) {
    this.giorgisApiServiceProvider = giorgisApiServiceProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<GiorgisApiService> giorgisApiServiceProvider) {
    return new SplashActivity_MembersInjector(giorgisApiServiceProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.giorgisApiService = giorgisApiServiceProvider.get();
  }

  public static void injectGiorgisApiService(
      SplashActivity instance, Provider<GiorgisApiService> giorgisApiServiceProvider) {
    instance.giorgisApiService = giorgisApiServiceProvider.get();
  }
}
