/*
 * Sets the invitationCodeProvider field of a presenter that already exists, taking a value from
 * the Provider on every injectMembers call. The static create factory builds an injector that can
 * be kept, and the static inject method lets a component set the field directly without one.
 */
package com.talnotec.app.authentication.ui.login;

import com.talnotec.app.authentication.ui.signup.invitationcode.InvitationCodeProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector: sets the invitationCodeProvider field on an existing EmailFragmentPresenterImpl.
 */
public final class EmailFragmentPresenterImpl_MembersInjector implements MembersInjector<EmailFragmentPresenterImpl> {
  private final Provider<InvitationCodeProvider> invitationCodeProviderProvider;

  public EmailFragmentPresenterImpl_MembersInjector(Provider<InvitationCodeProvider> invitationCodeProviderProvider) {
    this.invitationCodeProviderProvider = invitationCodeProviderProvider;
  }

  public static MembersInjector<EmailFragmentPresenterImpl> create(Provider<InvitationCodeProvider> invitationCodeProviderProvider) {
    return new EmailFragmentPresenterImpl_MembersInjector(invitationCodeProviderProvider);
  }

  @Override
  public void injectMembers(EmailFragmentPresenterImpl instance) {
    // get runs once per injection, so whether presenters share one provider depends on the
    // binding's scope.
    injectInvitationCodeProvider(instance, invitationCodeProviderProvider.get());
  }

  public static void injectInvitationCodeProvider(EmailFragmentPresenterImpl instance, InvitationCodeProvider invitationCodeProvider) {
    // Writes the field directly; Kotlin exposes a lateinit property's backing field publicly,
    // which is what makes this assignment compile.
    instance.invitationCodeProvider = invitationCodeProvider;
  }
}
