/*
 * Dagger factory that yields a TelephonyManager through AndroidModule.provideTelephonyManager,
 * using the Context from contextProvider.
 */
package com.galrilin.giorgis.android;

import android.content.Context;
import android.telephony.TelephonyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideTelephonyManagerFactory implements Factory<TelephonyManager> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideTelephonyManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TelephonyManager get() {  
    // The component keeps this factory unwrapped and hands it to the UserAgentProvider factory and
    // to the Main and NewsFeed activity injectors, so each of their requests repeats the lookup. A
    // null result is rejected.
    return Preconditions.checkNotNull(
        module.provideTelephonyManager(contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TelephonyManager> create(AndroidModule module, Provider<Context> contextProvider) {  
    return new AndroidModule_ProvideTelephonyManagerFactory(module, contextProvider);
  }
}
