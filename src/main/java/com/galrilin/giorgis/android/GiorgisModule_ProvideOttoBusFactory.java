/*
 * Supplies the event Bus to Dagger by calling GiorgisModule.provideOttoBus on each get().
 */
package com.galrilin.giorgis.android;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GiorgisModule_ProvideOttoBusFactory implements Factory<Bus> {
  private final GiorgisModule module;

  public GiorgisModule_ProvideOttoBusFactory(GiorgisModule module) {
    this.module = module;
  }

  @Override
  public Bus get() {    return Preconditions.checkNotNull(
        module.provideOttoBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Bus> create(GiorgisModule module) {
    return new GiorgisModule_ProvideOttoBusFactory(module);
  }
}
