/*
 * Sets the provider field of a LoginPresenterImpl that already exists, taking a value from the
 * Provider on each injectMembers call. A component can keep an injector made by create, or call
 * the static injectProvider directly.
 */
package com.talnotec.app.authentication.ui.login;

import com.talnotec.app.authentication.ui.signup.invitationcode.InvitationCodeProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector: sets the provider field on an existing LoginPresenterImpl.
 */
public final class LoginPresenterImpl_MembersInjector implements MembersInjector<LoginPresenterImpl> {
  private final Provider<InvitationCodeProvider> providerProvider;

  public LoginPresenterImpl_MembersInjector(Provider<InvitationCodeProvider> providerProvider) {
    this.providerProvider = providerProvider;
  }

  public static MembersInjector<LoginPresenterImpl> create(Provider<InvitationCodeProvider> providerProvider) {
    return new LoginPresenterImpl_MembersInjector(providerProvider);
  }

  @Override
  public void injectMembers(LoginPresenterImpl instance) {
    injectProvider(instance, providerProvider.get());
  }

  public static void injectProvider(LoginPresenterImpl instance, InvitationCodeProvider provider) {
    // Direct field write; it compiles because the lateinit property's backing field is public.
    instance.provider = provider;
  }
}
