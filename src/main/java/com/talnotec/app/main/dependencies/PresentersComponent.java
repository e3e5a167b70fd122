/*
 * DaggerPresentersComponent implements this interface; inject sets the fragment's presenter field
 * from PresentersModule, with a new presenter on every call.
 */
package com.talnotec.app.main.dependencies;

import com.talnotec.app.main.notifications.NotificationsFragment;

import dagger.Component;

/**
 * Injects presenters into screens; TalnoTecApp holds the one instance.
 */
@Component(modules = PresentersModule.class)
public interface PresentersComponent {
    void inject(NotificationsFragment notificationsFragment);
}
