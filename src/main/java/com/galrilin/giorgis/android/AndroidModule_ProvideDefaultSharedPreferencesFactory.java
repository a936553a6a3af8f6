/*
 * Dagger factory that supplies SharedPreferences: it takes a Context from the injected provider
 * and passes it to the module's provideDefaultSharedPreferences, refusing a null result.
 */
package com.galrilin.giorgis.android;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() asks PreferenceManager again for the Context's default SharedPreferences.
 */
public final class AndroidModule_ProvideDefaultSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideDefaultSharedPreferencesFactory(AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {  
    // The Context provider is asked on every get(), before the module call; a null from the module
    // raises a NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(
        module.provideDefaultSharedPreferences(contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(AndroidModule module, Provider<Context> contextProvider) {  
    return new AndroidModule_ProvideDefaultSharedPreferencesFactory(module, contextProvider);
  }
}
