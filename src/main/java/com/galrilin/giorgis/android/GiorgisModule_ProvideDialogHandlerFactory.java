/*
 * Supplies DialogHandler to Dagger by calling GiorgisModule.provideDialogHandler on each get(); it
 * keeps no instance of its own.
 */
package com.galrilin.giorgis.android;

import com.galrilin.giorgis.android.utils.DialogHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GiorgisModule_ProvideDialogHandlerFactory implements Factory<DialogHandler> {
  private final GiorgisModule module;

  public GiorgisModule_ProvideDialogHandlerFactory(GiorgisModule module) {
    this.module = module;
  }

  @Override
  public DialogHandler get() {
    // If the module method returns null, this throws a NullPointerException carrying the message
    // below.
    return Preconditions.checkNotNull(
        module.provideDialogHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DialogHandler> create(GiorgisModule module) {
    return new GiorgisModule_ProvideDialogHandlerFactory(module);
  }
}
