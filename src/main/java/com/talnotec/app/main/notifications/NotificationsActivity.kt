/*
 * Hosts a NotificationsFragment inside the shared base screen, supplying its title, fragment tag
 * and drawer item. The fragment is added under that tag in onCreate, and fetchNewNotifications
 * later finds it by the same tag to ask it for new notifications.
 */
package com.talnotec.app.main.notifications

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.talnotec.app.R
import com.talnotec.app.main.mainActivity.BaseActivity
import com.talnotec.app.main.navigation.NOTIFICATIONS
import java.util.Locale

class NotificationsActivity : BaseActivity() {

    override fun getToolbarTitle(): String {
        return resources.getString(R.string.item_notifications).toUpperCase(Locale.ENGLISH)
    }

    override fun getChildFragmentTag(): String {
        return NOTIFICATIONS_FRAGMENT_TAG
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addFragment(NotificationsFragment(), childFragmentTag)
    }

    /**
     * Does nothing when no fragment is registered under the tag or when the one found is of
     * another type.
     */
    public fun fetchNewNotifications() {
        val notificationsFragment: Fragment? = getFragmentWithTag(childFragmentTag)
        if (notificationsFragment !== null && notificationsFragment is NotificationsFragment) {
            notificationsFragment.getNewNotifications()
        }
    }

    override fun getNavigationDrawerItemId(): Int {
        return NOTIFICATIONS
    }
}
