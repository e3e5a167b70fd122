/*
 * Lets Dagger get an InvitationCodeProvider either through a Factory object that holds the module
 * or through the static method, which needs no object.
 */
package com.talnotec.app.main.dependencies;

import com.talnotec.app.authentication.ui.signup.invitationcode.InvitationCodeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory: calls DataAccessProvidersModule.providesInvitationCodesProvider() for each get().
 */
public final class DataAccessProvidersModule_ProvidesInvitationCodesProviderFactory implements Factory<InvitationCodeProvider> {
  private final DataAccessProvidersModule module;

  public DataAccessProvidersModule_ProvidesInvitationCodesProviderFactory(DataAccessProvidersModule module) {
    this.module = module;
  }

  @Override
  public InvitationCodeProvider get() {
    // Delegates to the static method, so both paths apply the same null check.
    return providesInvitationCodesProvider(module);
  }

  public static DataAccessProvidersModule_ProvidesInvitationCodesProviderFactory create(DataAccessProvidersModule module) {
    return new DataAccessProvidersModule_ProvidesInvitationCodesProviderFactory(module);
  }

  public static InvitationCodeProvider providesInvitationCodesProvider(DataAccessProvidersModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null. This
    // class stores no instance, so each call builds a new provider.
    return Preconditions.checkNotNullFromProvides(instance.providesInvitationCodesProvider());
  }
}
