/*
 * Supplies the settings pager pages. Profile is always at position 0, followed by an optional
 * wallet page and an optional subscription page, and the page count depends on the two flags and
 * the current user's role. The wallet and subscription fragments are created on first request and
 * reused after that.
 */
package com.talnotec.app.main.settings

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.talnotec.app.main.settings.wallet.WalletFragment
import com.talnotec.app.main.subscriptions.SubscriptionFragment
import com.talnotec.app.utility.UserDetails

class SettingsPagerAdapter(
    private val hasInApp: Boolean,
    private val hasSubscriptions: Boolean,
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity) {

    private var profileFragment = SettingsFragment.newInstance()
    private var walletFragment: WalletFragment? = null
    private var subscriptionFragment: SubscriptionFragment? = null





    fun getFragment(position: Int): Fragment {
        return createFragment(position)
    }
    /**
     * Returns 0 when there is no wallet page. createFragment never reaches that branch for 0,
     * because position 0 matches the profile branch first.
     */
    fun getWalletIndex() = if (hasInApp) 1 else 0

    /**
     * For example, with both flags set the subscription page is at 2, and with subscriptions but
     * no in-app it is at 1.
     */
    fun getSubscriptionIndex() = if (hasSubscriptions) getWalletIndex() + 1 else 0

    override fun getItemCount(): Int {
        // Artists and managers get a single page whatever the flags say.
        return if (UserDetails.getInstance().isArtistOrManager) {
            // Only profile for artist/manager
            1
        } else if (hasSubscriptions) {
            if (hasInApp) 3 else
                2
        } else if (hasInApp) {
            2
        } else 1
    }

    /**
     * The profile fragment is built once, at construction, and is returned for position 0 and for
     * any unmatched position.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> profileFragment
            getWalletIndex() -> {
                if (walletFragment == null) {
                    walletFragment = WalletFragment.newInstance()
                }
                walletFragment!!
            }

            getSubscriptionIndex() -> {
                if (subscriptionFragment == null) {
                    subscriptionFragment = SubscriptionFragment()
                }
                subscriptionFragment!!
            }

            else -> profileFragment
        }
    }
}
