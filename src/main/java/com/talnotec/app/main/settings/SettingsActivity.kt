/*
 * Hosts the settings pager and acts as the SettingsState that navigation consults. Leaving
 * settings is routed through the pager's profile fragment, which can hold unsaved edits, and tab
 * switches go to the pager. Creation may first fetch the app environment, then builds the pager
 * from intent flags and the user's role.
 */
package com.talnotec.app.main.settings

import android.os.Bundle
import com.talnotec.app.R
import com.talnotec.app.main.mainActivity.BaseActivity
import com.talnotec.app.main.managers.LiveStreamManager
import com.talnotec.app.main.navigation.MenuItem
import com.talnotec.app.main.navigation.SETTINGS
import com.talnotec.app.main.navigation.SettingsState
import com.talnotec.app.utility.UserDetails
import java.util.Locale

class SettingsActivity : BaseActivity(), SettingsState {

    /**
     * A bare pager is assigned in onCreate so the state callbacks have an instance before
     * addSettingsPagerFragment replaces it with the configured one.
     */
    lateinit var settingsPagerFragment: SettingsPagerFragment

    /**
     * Returns true after showing a confirmation dialog, which is given the target, when the
     * profile has unsaved edits. False lets the caller navigate directly, and it is also returned
     * when no profile fragment exists.
     */
    override fun shouldLeaveSettingsWithDialog(navigate: String): Boolean {
        if (settingsPagerFragment.getProfileFragment()?.isUserDataEdited() == true) {
            settingsPagerFragment.getProfileFragment()?.showLeaveConfirmationDialog(navigate)
            return true
        }
        return false
    }

    override fun shouldLeaveSettingsWithDialogMenuItem(menuItem: MenuItem): Boolean {
        if (settingsPagerFragment.getProfileFragment()?.isUserDataEdited() == true) {
            settingsPagerFragment.getProfileFragment()?.showLeaveConfirmationDialogNavigationDrawer(menuItem)
            return true
        }
        return false
    }

    override fun showSettingsTabAt(index: Int) {
        settingsPagerFragment.setSelectedTab(index)
    }

    override fun getNavigationDrawerItemId(): Int
        = SETTINGS

    override fun getChildFragmentTag(): String
        = SETTINGS_FRAGMENT_TAG

    override fun getToolbarTitle(): String
        = resources.getString(R.string.item_settings).uppercase(Locale.ENGLISH)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shouldUpdateUI = false
        settingsPagerFragment = SettingsPagerFragment()
        // With no cached environment, the pager is added only once getAppEnvironment calls back;
        // otherwise it is added at once.
        if (LiveStreamManager.appEnvironment == null)
            getAppEnvironment { addSettingsPagerFragment() }
        else addSettingsPagerFragment()
    }

    private fun addSettingsPagerFragment() {
        val walletFragment = intent.getBooleanExtra(ARG_SHOW_WALLET, false)
        val subscriptionFragment = intent.getBooleanExtra(ARG_SHOW_SUBSCRIPTION, false)
        // The wallet tab is offered only to users who are neither artist nor manager and have
        // in-app enabled.
        val hasWallet = mEnvironmentProvider.hasInAppEnabled(this) && !UserDetails.getInstance().isArtistOrManager
        settingsPagerFragment = SettingsPagerFragment.newInstance(walletFragment, hasWallet, subscriptionFragment)

        addFragment(settingsPagerFragment, childFragmentTag)
    }

    /**
     * Back closes an open drawer first and otherwise goes to the profile fragment. super is never
     * called, so the activity does not finish by itself.
     */
    override fun onBackPressed() {
        if (navigationDrawerFragment.isNavigationDrawerOpen) {
            navigationDrawerFragment.closeDrawer()
        } else {
            settingsPagerFragment.getProfileFragment()?.onBackPressed()
        }
    }

    companion object {
        const val ARG_SHOW_WALLET = "show_wallet"
        const val ARG_SHOW_SUBSCRIPTION = "show_subscription"
    }

}
