/*
 * The binding is unscoped, so every request builds a fresh NotificationsPresenterImpl and screens
 * never share a presenter through this module.
 */
package com.talnotec.app.main.dependencies;

import com.talnotec.app.main.notifications.NotificationsPresenter;
import com.talnotec.app.main.notifications.NotificationsPresenterImpl;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the presenters that screens get injected.
 */
@Module
public class PresentersModule {

    @Provides
    NotificationsPresenter providesNotificationsPresenter() {
        return new NotificationsPresenterImpl();
    }
}
