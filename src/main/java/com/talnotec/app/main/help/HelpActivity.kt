/*
 * Shows the help screen inside the shared base activity, adding a HelpFragment under the tag this
 * class supplies and reporting its own toolbar title and navigation drawer item.
 */
package com.talnotec.app.main.help

import android.os.Bundle
import com.talnotec.app.R
import com.talnotec.app.main.mainActivity.BaseActivity
import com.talnotec.app.main.navigation.HELP
import java.util.Locale

class HelpActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addFragment(HelpFragment(), this.childFragmentTag)
    }

    /**
     * Method returns title for a toolbar.
     */
    override fun getToolbarTitle(): String {
        // Locale.ENGLISH keeps the upper-casing fixed whatever case rules the device locale has.
        return resources.getString(R.string.item_help).uppercase(Locale.ENGLISH)
    }

    override fun getChildFragmentTag(): String {
        return HELP_FRAGMENT_TAG
    }

    override fun getNavigationDrawerItemId(): Int {
        return HELP
    }
}
