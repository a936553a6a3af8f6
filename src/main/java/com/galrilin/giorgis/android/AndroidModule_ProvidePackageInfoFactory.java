/*
 * Dagger factory that yields this app's PackageInfo through AndroidModule.providePackageInfo,
 * using the Context from contextProvider.
 */
package com.galrilin.giorgis.android;

import android.content.Context;
import android.content.pm.PackageInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvidePackageInfoFactory implements Factory<PackageInfo> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvidePackageInfoFactory(AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PackageInfo get() {  
    // Repeats the package lookup on each get. A missing package surfaces as the RuntimeException
    // thrown by the module, and a null result as the failure message below.
    return Preconditions.checkNotNull(
        module.providePackageInfo(contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PackageInfo> create(AndroidModule module, Provider<Context> contextProvider) {  
    return new AndroidModule_ProvidePackageInfoFactory(module, contextProvider);
  }
}
