/*
 * Supplies ObscuredSharedPreferences to Dagger: get() resolves a Context and a SharedPreferences
 * from their providers and hands both to GiorgisModule.provideObscuredSharedPreferences, which
 * wraps the plain preferences.
 */
package com.galrilin.giorgis.android;

import android.content.Context;
import android.content.SharedPreferences;

import com.galrilin.giorgis.android.core.ObscuredSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GiorgisModule_ProvideObscuredSharedPreferencesFactory implements Factory<ObscuredSharedPreferences> {
  private final GiorgisModule module;

  private final Provider<Context> contextProvider;

  /**
   * The underlying SharedPreferences comes from another binding; this factory only passes it on.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public GiorgisModule_ProvideObscuredSharedPreferencesFactory(
      GiorgisModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ObscuredSharedPreferences get() {    return Preconditions.checkNotNull(
        module.provideObscuredSharedPreferences(
            contextProvider.get(), sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObscuredSharedPreferences> create(
      GiorgisModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new GiorgisModule_ProvideObscuredSharedPreferencesFactory(
        module, contextProvider, sharedPreferencesProvider);
  }
}
