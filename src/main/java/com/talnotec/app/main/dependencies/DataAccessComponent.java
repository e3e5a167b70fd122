/*
 * Declares the injection entry points for objects built from DataAccessProvidersModule, scoped so
 * one component instance shares them across every target it injects. Each inject method fills the
 * target's injected fields and returns nothing.
 */
package com.talnotec.app.main.dependencies;

import com.talnotec.app.authentication.ui.login.EmailFragmentPresenterImpl;
import com.talnotec.app.authentication.ui.login.LoginPresenterImpl;
import com.talnotec.app.authentication.ui.pager.ViewPagerPresenterImpl;
import com.talnotec.app.main.mainActivity.BaseActivity;
import com.talnotec.app.main.notifications.NotificationsPresenterImpl;
import com.talnotec.app.main.settings.SettingsFragment;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = DataAccessProvidersModule.class)
public interface DataAccessComponent {
    /**
     * Overloads differ only by parameter type, so callers pass a reference typed as one of these
     * classes.
     */
    void inject(NotificationsPresenterImpl notificationPresenter);

    void inject (EmailFragmentPresenterImpl emailFragmentPresenter);

    void inject(ViewPagerPresenterImpl viewPagerPresenter);

    void inject(LoginPresenterImpl loginPresenter);

    void inject(BaseActivity baseActivity);

    void inject(SettingsFragment settingsFragment);
}
