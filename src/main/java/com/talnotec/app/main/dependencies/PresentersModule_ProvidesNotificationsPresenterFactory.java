/*
 * Factory for the NotificationsPresenter binding; DaggerPresentersComponent calls its static
 * method directly rather than creating the factory.
 */
package com.talnotec.app.main.dependencies;

import com.talnotec.app.main.notifications.NotificationsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory: calls PresentersModule.providesNotificationsPresenter() for each get().
 */
public final class PresentersModule_ProvidesNotificationsPresenterFactory implements Factory<NotificationsPresenter> {
  private final PresentersModule module;

  public PresentersModule_ProvidesNotificationsPresenterFactory(PresentersModule module) {
    this.module = module;
  }

  @Override
  public NotificationsPresenter get() {
    // Each get() yields a new NotificationsPresenterImpl, since neither this class nor the module
    // keeps one.
    return providesNotificationsPresenter(module);
  }

  public static PresentersModule_ProvidesNotificationsPresenterFactory create(PresentersModule module) {
    return new PresentersModule_ProvidesNotificationsPresenterFactory(module);
  }

  public static NotificationsPresenter providesNotificationsPresenter(PresentersModule instance) {
    // Turns a null return from the module into a NullPointerException at the point where the
    // presenter is provided.
    return Preconditions.checkNotNullFromProvides(instance.providesNotificationsPresenter());
  }
}
