/*
 * Dagger factory that yields the app's ApplicationInfo by passing the Context from contextProvider
 * to AndroidModule.provideApplicationInfo.
 */
package com.galrilin.giorgis.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideApplicationInfoFactory implements Factory<ApplicationInfo> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideApplicationInfoFactory(AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ApplicationInfo get() {  
    // No caching happens here, and the component stores this factory unwrapped, so each request
    // reads the Context's ApplicationInfo again. A null result is rejected with the message below.
    return Preconditions.checkNotNull(
        module.provideApplicationInfo(contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApplicationInfo> create(AndroidModule module, Provider<Context> contextProvider) {  
    return new AndroidModule_ProvideApplicationInfoFactory(module, contextProvider);
  }
}
