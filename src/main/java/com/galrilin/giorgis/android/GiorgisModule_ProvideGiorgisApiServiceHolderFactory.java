package com.galrilin.giorgis.android;

import com.galrilin.giorgis.android.core.GiorgisApiServiceHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
@javax.annotation.Generated("dagger.internal.codegen.ComponentProcessor")
public final class GiorgisModule_ProvideGiorgisApiServiceHolderFactory implements Factory<GiorgisApiServiceHolder> {
  private final GiorgisModule module;

  public GiorgisModule_ProvideGiorgisApiServiceHolderFactory(GiorgisModule module) {
    this.module = module;
  }

  @Override
  public GiorgisApiServiceHolder get() {
    return Preconditions.checkNotNull(
        module.provideGiorgisApiServiceHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GiorgisApiServiceHolder> create(GiorgisModule module) {
    return new GiorgisModule_ProvideGiorgisApiServiceHolderFactory(module);
  }
}
