/*
 * Dagger factory that yields an InputMethodManager by passing the Context from contextProvider to
 * AndroidModule.provideInputMethodManager, with create as its static builder.
 */
package com.galrilin.giorgis.android;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideInputMethodManagerFactory implements Factory<InputMethodManager> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideInputMethodManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public InputMethodManager get() {  
    // Performs a fresh system-service lookup on every get and stores nothing. When the lookup
    // yields null, checkNotNull throws with the message below rather than returning it.
    return Preconditions.checkNotNull(
        module.provideInputMethodManager(contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InputMethodManager> create(AndroidModule module, Provider<Context> contextProvider) {  
    return new AndroidModule_ProvideInputMethodManagerFactory(module, contextProvider);
  }
}
