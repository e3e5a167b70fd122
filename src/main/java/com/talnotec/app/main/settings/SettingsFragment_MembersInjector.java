/*
 * Dagger member injection for SettingsFragment: injectMembers asks the SplashProvider Provider for
 * an instance on every call and assigns it to the fragment's splashProvider field. The static
 * injectSplashProvider performs the same assignment with an instance that is supplied directly.
 */
package com.talnotec.app.main.settings;

import com.talnotec.app.authentication.ui.splashscreen.SplashProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<SplashProvider> splashProvider;

  public SettingsFragment_MembersInjector(Provider<SplashProvider> splashProvider) {
    this.splashProvider = splashProvider;
  }

  public static MembersInjector<SettingsFragment> create(Provider<SplashProvider> splashProvider) {
    return new SettingsFragment_MembersInjector(splashProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    injectSplashProvider(instance, splashProvider.get());
  }

  public static void injectSplashProvider(SettingsFragment instance, SplashProvider splashProvider) {
    instance.splashProvider = splashProvider;
  }
}
