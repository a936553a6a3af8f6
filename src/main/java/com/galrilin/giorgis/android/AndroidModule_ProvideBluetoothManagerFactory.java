/*
 * Dagger factory that yields a BluetoothManager through AndroidModule.provideBluetoothManager,
 * using the Context from contextProvider; create is the static entry point for building it.
 */
package com.galrilin.giorgis.android;

import android.bluetooth.BluetoothManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideBluetoothManagerFactory implements Factory<BluetoothManager> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideBluetoothManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BluetoothManager get() {  
    // Each call repeats the system-service lookup. If the lookup returns null, checkNotNull throws
    // instead of handing a null manager to the caller.
    return Preconditions.checkNotNull(
        module.provideBluetoothManager(contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BluetoothManager> create(AndroidModule module, Provider<Context> contextProvider) {  
    return new AndroidModule_ProvideBluetoothManagerFactory(module, contextProvider);
  }
}
