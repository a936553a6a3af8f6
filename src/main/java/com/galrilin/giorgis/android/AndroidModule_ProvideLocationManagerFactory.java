/*
 * Dagger factory that supplies a LocationManager by passing the Context from its provider to the
 * module's provideLocationManager.
 */
package com.galrilin.giorgis.android;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Unscoped: each get() looks the LocationManager up on the Context again.
 */
public final class AndroidModule_ProvideLocationManagerFactory implements Factory<LocationManager> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideLocationManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationManager get() {  
    // contextProvider.get() runs first, then the module call; if that returns null, checkNotNull
    // throws a NullPointerException with this message, so no null LocationManager reaches the
    // class being injected.
    return Preconditions.checkNotNull(
        module.provideLocationManager(contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationManager> create(AndroidModule module, Provider<Context> contextProvider) {  
    return new AndroidModule_ProvideLocationManagerFactory(module, contextProvider);
  }
}
