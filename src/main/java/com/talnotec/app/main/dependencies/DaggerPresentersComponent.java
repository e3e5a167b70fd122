/*
 * Implements PresentersComponent's single inject method: each call asks PresentersModule for a
 * presenter and stores it in the fragment. The Builder supplies the module and creates a default
 * PresentersModule when none is given, so create() and builder().build() behave the same.
 */
package com.talnotec.app.main.dependencies;

import com.talnotec.app.main.notifications.NotificationsFragment;
import com.talnotec.app.main.notifications.NotificationsFragment_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Dagger component for PresentersComponent; the presenter binding is unscoped, so each inject
 * call gets a new presenter.
 */
public final class DaggerPresentersComponent implements PresentersComponent {
  private final PresentersModule presentersModule;

  private DaggerPresentersComponent(PresentersModule presentersModuleParam) {
    this.presentersModule = presentersModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static PresentersComponent create() {
    return builder().build();
  }

  @Override
  public void inject(NotificationsFragment notificationsFragment) {
    // The returned fragment is ignored; inject works only by changing its argument.
    injectNotificationsFragment(notificationsFragment);
  }

  private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
    // The static factory method runs on every inject, so two fragments never share a presenter.
    NotificationsFragment_MembersInjector.injectMNotificationsPresenter(
        instance,
        PresentersModule_ProvidesNotificationsPresenterFactory.providesNotificationsPresenter(
            presentersModule));
    return instance;
  }

  public static final class Builder {
    private PresentersModule presentersModule;

    private Builder() {}

    public Builder presentersModule(PresentersModule presentersModule) {
      // A null module is refused here with a NullPointerException rather than being left for build
      // to handle.
      this.presentersModule = Preconditions.checkNotNull(presentersModule);
      return this;
    }

    public PresentersComponent build() {
      if (presentersModule == null) {
        this.presentersModule = new PresentersModule();
      }
      return new DaggerPresentersComponent(presentersModule);
    }
  }
}
