/*
 * Dagger factory that yields the Context's ClassLoader via AndroidModule.provideClassLoader.
 */
package com.galrilin.giorgis.android;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideClassLoaderFactory implements Factory<ClassLoader> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideClassLoaderFactory(AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ClassLoader get() {  
    // The component holds this factory uncached and passes it only to the UserAgentProvider
    // factory, so each request calls the module again. A null loader is rejected with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideClassLoader(contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ClassLoader> create(AndroidModule module, Provider<Context> contextProvider) {  
    return new AndroidModule_ProvideClassLoaderFactory(module, contextProvider);
  }
}
