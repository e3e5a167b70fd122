/*
 * Wires three shared data-access objects into four presenters, an activity and a fragment,
 * implementing DataAccessComponent. Construction runs initialize once; it wraps each
 * DataAccessProvidersModule factory in DoubleCheck, so each object is built on its first get() and
 * then reused for the life of this component. Each inject method writes one field through the
 * matching _MembersInjector using those cached providers. As a result, the email, view-pager and
 * login presenters injected by one component all receive the same InvitationCodeProvider. A
 * component comes from create() or from Builder, which supplies a default module when none is
 * given.
 */
package com.talnotec.app.main.dependencies;

import com.talnotec.app.authentication.ui.login.EmailFragmentPresenterImpl;
import com.talnotec.app.authentication.ui.login.EmailFragmentPresenterImpl_MembersInjector;
import com.talnotec.app.authentication.ui.login.LoginPresenterImpl;
import com.talnotec.app.authentication.ui.login.LoginPresenterImpl_MembersInjector;
import com.talnotec.app.authentication.ui.pager.ViewPagerPresenterImpl;
import com.talnotec.app.authentication.ui.pager.ViewPagerPresenterImpl_MembersInjector;
import com.talnotec.app.authentication.ui.signup.invitationcode.InvitationCodeProvider;
import com.talnotec.app.authentication.ui.splashscreen.SplashProvider;
import com.talnotec.app.main.mainActivity.BaseActivity;
import com.talnotec.app.main.mainActivity.BaseActivity_MembersInjector;
import com.talnotec.app.main.notifications.NotificationsPresenterImpl;
import com.talnotec.app.main.notifications.NotificationsPresenterImpl_MembersInjector;
import com.talnotec.app.main.notifications.NotificationsProvider;
import com.talnotec.app.main.settings.SettingsFragment;
import com.talnotec.app.main.settings.SettingsFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDataAccessComponent implements DataAccessComponent {
  /**
   * Each provider field is set once in initialize and only read afterwards; get() returns the same
   * instance on every call for this component.
   */
  private Provider<NotificationsProvider> providesNotificationsDataAccessProvider;

  private Provider<InvitationCodeProvider> providesInvitationCodesProvider;

  private Provider<SplashProvider> providesSplashProvider;

  private DaggerDataAccessComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() with no module set, so the default DataAccessProvidersModule is
   * used.
   */
  public static DataAccessComponent create() {
    return builder().build();
  }

  /**
   * Runs only from the constructor, before the component is handed out, so every inject call sees
   * non-null providers. All three factories share the builder's one module.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck uses double-checked locking, so even if two threads inject at once the
    // notifications provider is created only once.
    this.providesNotificationsDataAccessProvider =
        DoubleCheck.provider(
            DataAccessProvidersModule_ProvidesNotificationsDataAccessProviderFactory.create(
                builder.dataAccessProvidersModule));

    this.providesInvitationCodesProvider =
        DoubleCheck.provider(
            DataAccessProvidersModule_ProvidesInvitationCodesProviderFactory.create(
                builder.dataAccessProvidersModule));

    this.providesSplashProvider =
        DoubleCheck.provider(
            DataAccessProvidersModule_ProvidesSplashProviderFactory.create(
                builder.dataAccessProvidersModule));
  }

  /**
   * Overloads are picked by the argument's static type at compile time; each forwards to a private
   * helper that returns the same instance it received.
   */
  @Override
  public void inject(NotificationsPresenterImpl notificationPresenter) {
    injectNotificationsPresenterImpl(notificationPresenter);
  }

  @Override
  public void inject(EmailFragmentPresenterImpl emailFragmentPresenter) {
    injectEmailFragmentPresenterImpl(emailFragmentPresenter);
  }

  @Override
  public void inject(ViewPagerPresenterImpl viewPagerPresenter) {
    injectViewPagerPresenterImpl(viewPagerPresenter);
  }

  @Override
  public void inject(LoginPresenterImpl loginPresenter) {
    injectLoginPresenterImpl(loginPresenter);
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    injectBaseActivity(baseActivity);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    injectSettingsFragment(settingsFragment);
  }

  private NotificationsPresenterImpl injectNotificationsPresenterImpl(
      NotificationsPresenterImpl instance) {
    // The first get() for this component creates the object; later calls return the cached one.
    NotificationsPresenterImpl_MembersInjector.injectMNotificationsProvider(
        instance, providesNotificationsDataAccessProvider.get());
    return instance;
  }

  private EmailFragmentPresenterImpl injectEmailFragmentPresenterImpl(
      EmailFragmentPresenterImpl instance) {
    // This presenter, the view-pager presenter and the login presenter all get this one
    // InvitationCodeProvider instance.
    EmailFragmentPresenterImpl_MembersInjector.injectInvitationCodeProvider(
        instance, providesInvitationCodesProvider.get());
    return instance;
  }

  private ViewPagerPresenterImpl injectViewPagerPresenterImpl(ViewPagerPresenterImpl instance) {
    ViewPagerPresenterImpl_MembersInjector.injectInvitationCodeProvider(
        instance, providesInvitationCodesProvider.get());
    return instance;
  }

  private LoginPresenterImpl injectLoginPresenterImpl(LoginPresenterImpl instance) {
    LoginPresenterImpl_MembersInjector.injectProvider(
        instance, providesInvitationCodesProvider.get());
    return instance;
  }

  private BaseActivity injectBaseActivity(BaseActivity instance) {
    // BaseActivity and SettingsFragment share one SplashProvider from this component.
    BaseActivity_MembersInjector.injectSplashProvider(instance, providesSplashProvider.get());
    return instance;
  }

  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragment_MembersInjector.injectSplashProvider(instance, providesSplashProvider.get());
    return instance;
  }

  /**
   * Each build() call makes a new component with its own provider caches, even when the module
   * instance is reused.
   */
  public static final class Builder {
    private DataAccessProvidersModule dataAccessProvidersModule;

    private Builder() {}

    public DataAccessComponent build() {
      // A missing module is replaced with a new default one, so initialize never sees null.
      if (dataAccessProvidersModule == null) {
        this.dataAccessProvidersModule = new DataAccessProvidersModule();
      }
      return new DaggerDataAccessComponent(this);
    }

    public Builder dataAccessProvidersModule(DataAccessProvidersModule dataAccessProvidersModule) {
      // Null is rejected at once with NullPointerException instead of being replaced by the
      // default in build.
      this.dataAccessProvidersModule = Preconditions.checkNotNull(dataAccessProvidersModule);
      return this;
    }
  }
}
