/*
 * Sets the invitationCodeProvider field of a ViewPagerPresenterImpl that already exists, taking a
 * value from the Provider on every injectMembers call. A component can keep the injector returned
 * by create, or call the static inject method to set the field directly. Nothing else in the
 * presenter is touched, and its constructor runs before this.
 */
package com.talnotec.app.authentication.ui.pager;

import com.talnotec.app.authentication.ui.signup.invitationcode.InvitationCodeProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector: sets the invitationCodeProvider field on an existing ViewPagerPresenterImpl.
 */
public final class ViewPagerPresenterImpl_MembersInjector implements MembersInjector<ViewPagerPresenterImpl> {
  private final Provider<InvitationCodeProvider> invitationCodeProviderProvider;

  public ViewPagerPresenterImpl_MembersInjector(Provider<InvitationCodeProvider> invitationCodeProviderProvider) {
    this.invitationCodeProviderProvider = invitationCodeProviderProvider;
  }

  public static MembersInjector<ViewPagerPresenterImpl> create(Provider<InvitationCodeProvider> invitationCodeProviderProvider) {
    return new ViewPagerPresenterImpl_MembersInjector(invitationCodeProviderProvider);
  }

  @Override
  public void injectMembers(ViewPagerPresenterImpl instance) {
    // get runs once per injection, so whether presenters share one provider depends on the
    // binding's scope.
    injectInvitationCodeProvider(instance, invitationCodeProviderProvider.get());
  }

  public static void injectInvitationCodeProvider(ViewPagerPresenterImpl instance, InvitationCodeProvider invitationCodeProvider) {
    // Direct field write; it compiles because the lateinit property's backing field is public.
    instance.invitationCodeProvider = invitationCodeProvider;
  }
}
