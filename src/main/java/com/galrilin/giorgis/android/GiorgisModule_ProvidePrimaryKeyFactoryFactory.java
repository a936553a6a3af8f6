/*
 * Supplies PrimaryKeyFactory to Dagger: get() resolves a Realm and hands it to
 * GiorgisModule.providePrimaryKeyFactory, which initialises the factory against that Realm before
 * returning it.
 */
package com.galrilin.giorgis.android;

import com.galrilin.giorgis.android.core.PrimaryKeyFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class GiorgisModule_ProvidePrimaryKeyFactoryFactory implements Factory<PrimaryKeyFactory> {
  private final GiorgisModule module;

  private final Provider<Realm> realmProvider;

  public GiorgisModule_ProvidePrimaryKeyFactoryFactory(
      GiorgisModule module, Provider<Realm> realmProvider) {
    this.module = module;
    this.realmProvider = realmProvider;
  }

  @Override
  public PrimaryKeyFactory get() {    return Preconditions.checkNotNull(
        module.providePrimaryKeyFactory(realmProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PrimaryKeyFactory> create(
      GiorgisModule module, Provider<Realm> realmProvider) {
    return new GiorgisModule_ProvidePrimaryKeyFactoryFactory(
        module, realmProvider);
  }
}
