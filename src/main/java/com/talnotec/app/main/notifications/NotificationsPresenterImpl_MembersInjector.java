/*
 * Dagger's injector for the presenter: injectMembers takes one NotificationsProvider from the
 * Provider per call, and the static method assigns the field directly, so that field must be
 * visible to this package.
 */
package com.talnotec.app.main.notifications;

import com.talnotec.app.main.notifications.NotificationsProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector: sets the mNotificationsProvider field on an existing NotificationsPresenterImpl.
 */
public final class NotificationsPresenterImpl_MembersInjector implements MembersInjector<NotificationsPresenterImpl> {
  /**
   * Kept as a Provider so the instance is resolved on each injection, not when the injector is
   * built.
   */
  private final Provider<NotificationsProvider> mNotificationsProviderProvider;

  public NotificationsPresenterImpl_MembersInjector(Provider<NotificationsProvider> mNotificationsProviderProvider) {
    this.mNotificationsProviderProvider = mNotificationsProviderProvider;
  }

  public static MembersInjector<NotificationsPresenterImpl> create(Provider<NotificationsProvider> mNotificationsProviderProvider) {
    return new NotificationsPresenterImpl_MembersInjector(mNotificationsProviderProvider);
  }

  @Override
  public void injectMembers(NotificationsPresenterImpl instance) {
    // Injecting the same presenter again replaces its provider with whatever get returns at that
    // point.
    injectMNotificationsProvider(instance, mNotificationsProviderProvider.get());
  }

  public static void injectMNotificationsProvider(NotificationsPresenterImpl instance, NotificationsProvider mNotificationsProvider) {
    instance.mNotificationsProvider = mNotificationsProvider;
  }
}
