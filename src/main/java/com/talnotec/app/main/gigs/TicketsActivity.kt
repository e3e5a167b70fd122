/*
 * Hosts a GigsFragment inside the shared BaseActivity shell. It supplies the toolbar title, child
 * fragment tag and drawer item that the base class asks for. It also passes the launching intent's
 * "assetId" extra on to the fragment.
 */
package com.talnotec.app.main.gigs

import android.os.Bundle
import com.talnotec.app.R
import com.talnotec.app.main.gigs.gigs.GigsFragment
import com.talnotec.app.main.mainActivity.BaseActivity
import com.talnotec.app.main.navigation.TICKETS
import java.util.Locale

class TicketsActivity : BaseActivity() {

    override fun getToolbarTitle(): String {
        // Locale.ENGLISH keeps the upper-casing the same whatever the device locale is.
        return resources.getString(R.string.item_gigs_tickets).toUpperCase(Locale.ENGLISH)
    }

    override fun getChildFragmentTag() = BaseActivity.GIGS_FRAGMENT_TAG

    override fun getNavigationDrawerItemId(): Int {
        return TICKETS
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = Bundle()
        // If the intent has no such extra, null is stored under "assetId".
        bundle.putString("assetId", intent.getStringExtra("assetId"))

        val gigsFragment = GigsFragment()
        gigsFragment.arguments = bundle

        addFragment(gigsFragment, childFragmentTag)
    }
}
