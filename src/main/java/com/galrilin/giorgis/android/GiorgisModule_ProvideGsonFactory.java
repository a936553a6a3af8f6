/*
 * Dagger factory that supplies a Gson by delegating to the module's provideGson.
 */
package com.galrilin.giorgis.android;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Unscoped: every get() builds a new Gson with the epoch date adapter.
 */
public final class GiorgisModule_ProvideGsonFactory implements Factory<Gson> {
  private final GiorgisModule module;

  public GiorgisModule_ProvideGsonFactory(GiorgisModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // A null from provideGson fails here with a NullPointerException and this message, so
    // injection sites never see a null Gson.
    return Preconditions.checkNotNull(
        module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(GiorgisModule module) {
    return new GiorgisModule_ProvideGsonFactory(module);
  }
}
