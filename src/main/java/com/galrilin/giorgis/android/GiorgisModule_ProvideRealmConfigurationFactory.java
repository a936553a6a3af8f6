/*
 * Supplies RealmConfiguration to Dagger by passing the resolved Context to
 * GiorgisModule.provideRealmConfiguration on each get().
 */
package com.galrilin.giorgis.android;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class GiorgisModule_ProvideRealmConfigurationFactory implements Factory<RealmConfiguration> {
  private final GiorgisModule module;

  private final Provider<Context> contextProvider;

  public GiorgisModule_ProvideRealmConfigurationFactory(
      GiorgisModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RealmConfiguration get() {    return Preconditions.checkNotNull(
        module.provideRealmConfiguration(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RealmConfiguration> create(
      GiorgisModule module, Provider<Context> contextProvider) {
    return new GiorgisModule_ProvideRealmConfigurationFactory(
        module, contextProvider);
  }
}
