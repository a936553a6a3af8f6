/*
 * Dagger factory that yields an AccountManager by passing the Context from contextProvider to
 * AndroidModule.provideAccountManager; the component builds it through the static create method.
 */
package com.galrilin.giorgis.android;

import android.accounts.AccountManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideAccountManagerFactory implements Factory<AccountManager> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideAccountManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountManager get() {  
    // Asks contextProvider for a Context and calls the module on every get, keeping nothing, so
    // any caching must come from a wrapper. A null result throws with the message below.
    return Preconditions.checkNotNull(
        module.provideAccountManager(contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountManager> create(AndroidModule module, Provider<Context> contextProvider) {  
    return new AndroidModule_ProvideAccountManagerFactory(module, contextProvider);
  }
}
