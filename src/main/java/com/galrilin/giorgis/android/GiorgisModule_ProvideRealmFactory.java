/*
 * Supplies the Realm instance to Dagger: get() resolves a RealmConfiguration and lets
 * GiorgisModule.provideRealm open the database, which deletes the file and opens it again if the
 * first open throws.
 */
package com.galrilin.giorgis.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class GiorgisModule_ProvideRealmFactory implements Factory<Realm> {
  private final GiorgisModule module;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  public GiorgisModule_ProvideRealmFactory(
      GiorgisModule module, Provider<RealmConfiguration> realmConfigurationProvider) {
    this.module = module;
    this.realmConfigurationProvider = realmConfigurationProvider;
  }

  @Override
  public Realm get() {    return Preconditions.checkNotNull(
        module.provideRealm(realmConfigurationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Realm> create(
      GiorgisModule module, Provider<RealmConfiguration> realmConfigurationProvider) {
    return new GiorgisModule_ProvideRealmFactory(
        module, realmConfigurationProvider);
  }
}
