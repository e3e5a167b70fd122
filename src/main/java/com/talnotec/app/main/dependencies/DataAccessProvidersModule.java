/*
 * Each method builds its provider with a no-argument constructor. Because of @Singleton, a
 * component with that scope that includes this module creates each provider once and hands out the
 * same instance.
 */
package com.talnotec.app.main.dependencies;

import com.talnotec.app.authentication.ui.signup.invitationcode.InvitationCodeProvider;
import com.talnotec.app.authentication.ui.splashscreen.SplashProvider;
import com.talnotec.app.authentication.ui.splashscreen.SplashProviderImpl;
import com.talnotec.app.main.notifications.NotificationsProvider;
import com.talnotec.app.notifications.NotificationsProviderImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Supplies the data-access providers (the classes that call the backend) to presenters and
 * screens.
 */
@Module
public class DataAccessProvidersModule {

    @Provides
    @Singleton
    NotificationsProvider providesNotificationsDataAccessProvider() {
        // Declares the interface while returning the implementation, so consumers depend only on
        // NotificationsProvider.
        return new NotificationsProviderImpl();
    }

    @Provides
    @Singleton
    InvitationCodeProvider providesInvitationCodesProvider() {
        return new InvitationCodeProvider();
    }

    @Provides
    @Singleton
    SplashProvider providesSplashProvider() {
        return new SplashProviderImpl();
    }
}
