/*
 * Factory for the NotificationsProvider binding. get() and the static method both end in the
 * module call, so this object only adds the stored module.
 */
package com.talnotec.app.main.dependencies;

import com.talnotec.app.main.notifications.NotificationsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory: calls DataAccessProvidersModule.providesNotificationsDataAccessProvider() for each get().
 */
public final class DataAccessProvidersModule_ProvidesNotificationsDataAccessProviderFactory implements Factory<NotificationsProvider> {
  private final DataAccessProvidersModule module;

  public DataAccessProvidersModule_ProvidesNotificationsDataAccessProviderFactory(DataAccessProvidersModule module) {
    this.module = module;
  }

  @Override
  public NotificationsProvider get() {
    // Every get() runs the module method again; any reuse of one instance has to come from outside
    // this class.
    return providesNotificationsDataAccessProvider(module);
  }

  public static DataAccessProvidersModule_ProvidesNotificationsDataAccessProviderFactory create(DataAccessProvidersModule module) {
    return new DataAccessProvidersModule_ProvidesNotificationsDataAccessProviderFactory(module);
  }

  public static NotificationsProvider providesNotificationsDataAccessProvider(DataAccessProvidersModule instance) {
    // A null return from the module method becomes a NullPointerException here instead of reaching
    // an injected field.
    return Preconditions.checkNotNullFromProvides(instance.providesNotificationsDataAccessProvider());
  }
}
