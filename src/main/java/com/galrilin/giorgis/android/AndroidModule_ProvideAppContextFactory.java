/*
 * Dagger factory that supplies a Context by delegating to the module's provideAppContext and
 * refusing a null result.
 */
package com.galrilin.giorgis.android;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the application Context. The component wraps it in DoubleCheck, so get() runs once.
 */
public final class AndroidModule_ProvideAppContextFactory implements Factory<Context> {
  private final AndroidModule module;

  public AndroidModule_ProvideAppContextFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public Context get() {  
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // a caller never receives a null Context.
    return Preconditions.checkNotNull(
        module.provideAppContext(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(AndroidModule module) {  
    return new AndroidModule_ProvideAppContextFactory(module);
  }
}
