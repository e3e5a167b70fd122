/*
 * Dagger calls injectMembers on a fragment that already exists; each call takes one presenter from
 * the Provider and writes it straight to the field, so the field cannot be private.
 */
package com.talnotec.app.main.notifications;

import com.talnotec.app.main.notifications.NotificationsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector: sets the mNotificationsPresenter field on an existing NotificationsFragment.
 */
public final class NotificationsFragment_MembersInjector implements MembersInjector<NotificationsFragment> {
  /**
   * Kept as a Provider so the presenter is resolved at injection time, not when this injector is
   * built.
   */
  private final Provider<NotificationsPresenter> mNotificationsPresenterProvider;

  public NotificationsFragment_MembersInjector(Provider<NotificationsPresenter> mNotificationsPresenterProvider) {
    this.mNotificationsPresenterProvider = mNotificationsPresenterProvider;
  }

  public static MembersInjector<NotificationsFragment> create(Provider<NotificationsPresenter> mNotificationsPresenterProvider) {
    return new NotificationsFragment_MembersInjector(mNotificationsPresenterProvider);
  }

  @Override
  public void injectMembers(NotificationsFragment instance) {
    // Provider.get may give a new or a shared instance, depending on how the binding is scoped.
    injectMNotificationsPresenter(instance, mNotificationsPresenterProvider.get());
  }

  public static void injectMNotificationsPresenter(NotificationsFragment instance, NotificationsPresenter mNotificationsPresenter) {
    instance.mNotificationsPresenter = mNotificationsPresenter;
  }
}
