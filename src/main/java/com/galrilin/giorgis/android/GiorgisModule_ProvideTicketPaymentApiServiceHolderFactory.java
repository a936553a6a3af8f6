package com.galrilin.giorgis.android;

import com.galrilin.giorgis.android.core.GiorgisApiServiceHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
@javax.annotation.Generated("dagger.internal.codegen.ComponentProcessor")
public final class GiorgisModule_ProvideTicketPaymentApiServiceHolderFactory implements Factory<GiorgisApiServiceHolder> {
  private final GiorgisModule module;

  public GiorgisModule_ProvideTicketPaymentApiServiceHolderFactory(GiorgisModule module) {
    this.module = module;
  }

  @Override
  public GiorgisApiServiceHolder get() {
    return Preconditions.checkNotNull(
        module.provideTicketPaymentApiServiceHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GiorgisApiServiceHolder> create(GiorgisModule module) {
    return new GiorgisModule_ProvideTicketPaymentApiServiceHolderFactory(module);
  }
}
