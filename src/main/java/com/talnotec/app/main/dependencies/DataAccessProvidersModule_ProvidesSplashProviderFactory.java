/*
 * Factory for the SplashProvider binding: create() wraps a module, and get() asks that module for
 * a SplashProvider through the static method.
 */
package com.talnotec.app.main.dependencies;

import com.talnotec.app.authentication.ui.splashscreen.SplashProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory: calls DataAccessProvidersModule.providesSplashProvider() for each get().
 */
public final class DataAccessProvidersModule_ProvidesSplashProviderFactory implements Factory<SplashProvider> {
  private final DataAccessProvidersModule module;

  public DataAccessProvidersModule_ProvidesSplashProviderFactory(DataAccessProvidersModule module) {
    this.module = module;
  }

  @Override
  public SplashProvider get() {
    // Nothing is cached here: each call gets whatever providesSplashProvider returns, which is a
    // new SplashProviderImpl.
    return providesSplashProvider(module);
  }

  public static DataAccessProvidersModule_ProvidesSplashProviderFactory create(DataAccessProvidersModule module) {
    return new DataAccessProvidersModule_ProvidesSplashProviderFactory(module);
  }

  public static SplashProvider providesSplashProvider(DataAccessProvidersModule instance) {
    // A null result throws NullPointerException before any caller sees it.
    return Preconditions.checkNotNullFromProvides(instance.providesSplashProvider());
  }
}
