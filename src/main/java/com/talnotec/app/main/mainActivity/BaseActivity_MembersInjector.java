/*
 * Used by Dagger once a BaseActivity exists. injectMembers takes a value from the provider on each
 * call and stores it in the activity's splashProvider field. Because the assignment is direct,
 * that field must not be private.
 */
package com.talnotec.app.main.mainActivity;

import com.talnotec.app.authentication.ui.splashscreen.SplashProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector: sets the splashProvider field on an existing BaseActivity.
 */
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<SplashProvider> splashProviderProvider;

  public BaseActivity_MembersInjector(Provider<SplashProvider> splashProviderProvider) {
    this.splashProviderProvider = splashProviderProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<SplashProvider> splashProviderProvider) {
    return new BaseActivity_MembersInjector(splashProviderProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectSplashProvider(instance, splashProviderProvider.get());
  }

  /**
   * Static, so the field can also be set when an instance is already at hand, without a Provider.
   */
  public static void injectSplashProvider(BaseActivity instance, SplashProvider splashProvider) {
    instance.splashProvider = splashProvider;
  }
}
