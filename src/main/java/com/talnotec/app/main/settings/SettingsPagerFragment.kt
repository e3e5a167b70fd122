/*
 * Hosts the settings pages in a ViewPager2 under a TabLayout, driven by three boolean flags that
 * newInstance stores in the arguments. onCreate reads the flags, and onViewCreated builds the tab
 * titles, creates the adapter and links tabs to pages. It hides the tab strip when there is only
 * one page and, once resumed, jumps to the wallet or subscription page. In debug builds a label
 * shows user and device details, copies them to the clipboard on tap and then hides.
 * setSelectedTab, getProfileFragment and getWalletFragment let callers reach pages, and the first
 * needs the view to exist.
 */
package com.talnotec.app.main.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.talnotec.app.R
import com.talnotec.app.account.AccountCredentials
import com.talnotec.app.isDebug
import com.talnotec.app.main.managers.LiveStreamManager
import com.talnotec.app.main.settings.wallet.WalletFragment
import com.talnotec.app.utility.UserDetails
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.util.Locale

class SettingsPagerFragment : Fragment() {

    private var settingsPagerAdapter: SettingsPagerAdapter? = null
    private var hasInApp : Boolean = false
    private var showWallet : Boolean = false
    private var showSubscription : Boolean = false
    /**
     * Read once when the fragment is constructed, from the app environment rather than the
     * arguments, and false when that environment is null.
     */
    private var hasSubscriptions : Boolean = LiveStreamManager.getAppEnvironment()?.hasSubscriptions ?: false

    /**
     * The mediator picks each tab label as tabTitles[position], so this list needs an entry for
     * every adapter position. onViewCreated appends COINS, then SUBSCRIPTION, after PROFILE.
     */
    private val tabTitles : MutableList<String> = mutableListOf("PROFILE" , )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The keys match those written in newInstance, and a missing arguments bundle leaves all
        // three flags false.
        arguments?.let {
            hasInApp    = it.getBoolean("HAS_INAPP")
            showWallet  = it.getBoolean("show_wallet")
            showSubscription  = it.getBoolean("show_subscription")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_settings_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With hasInApp true and hasSubscriptions false, the titles become ["PROFILE", "COINS"].
        if (hasInApp) tabTitles.add("COINS")
        if (hasSubscriptions) tabTitles.add("SUBSCRIPTION")


        // The adapter gets the same two flags that chose the titles above, so pages and labels
        // line up by position.
        settingsPagerAdapter = SettingsPagerAdapter(hasInApp , hasSubscriptions , requireActivity())
        // Keeps up to two pages on each side of the current one alive instead of recreating them
        // while swiping.
        requireView().findViewById<ViewPager2>(R.id.settingsViewPager).offscreenPageLimit = 2
        requireView().findViewById<ViewPager2>(R.id.settingsViewPager).adapter = settingsPagerAdapter
        
        TabLayoutMediator(requireView().findViewById(R.id.settingsTabLayout), requireView().findViewById(R.id.settingsViewPager)) { tab, position -> tab.text = tabTitles[position]}.attach()
        // Besides the mediator's own syncing, selecting a tab scrolls to its page with smooth
        // scrolling.
        requireView().findViewById<TabLayout>(R.id.settingsTabLayout).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let { selectedTab ->
                    val targetIndex = selectedTab.position
                    requireView().findViewById<ViewPager2>(R.id.settingsViewPager)?.setCurrentItem(targetIndex, true)
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // The tab strip is shown only when the adapter has more than one page, and a null adapter
        // counts as zero.
        requireView().findViewById<TabLayout>(R.id.settingsTabLayout).visibility = if ((settingsPagerAdapter?.itemCount ?: 0) > 1) View.VISIBLE else View.GONE

        if(isDebug()){
            setupDebugLabel()
        } else {
            requireView().findViewById<TextView>(R.id.settingsDebugTextView).visibility = View.GONE
        }
        // Open the requested tab once the fragment is resumed
        lifecycleScope.launchWhenResumed {
            // showWallet wins when both flags are set, and a null adapter falls back to the first
            // page.
            if(showWallet) {
                requireView().findViewById<ViewPager2>(R.id.settingsViewPager).currentItem = settingsPagerAdapter?.getWalletIndex() ?: 0
            } else if(showSubscription) {
                requireView().findViewById<ViewPager2>(R.id.settingsViewPager).currentItem = settingsPagerAdapter?.getSubscriptionIndex() ?: 0
            }
        }
    }

    /**
     * Sends an activity broadcast with the action "subscriptions_received" and no extras.
     */
    fun notifySubscriptionFragment(){
        val intent = Intent()
        intent.action = "subscriptions_received"
        requireActivity().sendBroadcast(intent)
    }

    fun setSelectedTab(index: Int){
        // requireView throws if the fragment has no view yet, so callers must wait until after
        // onViewCreated.
        requireView().findViewById<ViewPager2>(R.id.settingsViewPager).currentItem = index
    }

    fun getProfileFragment(): SettingsFragment? {
        // Assumes the profile page sits at position 0, and the safe cast yields null if that page
        // is not a SettingsFragment.
        return settingsPagerAdapter?.getFragment(0) as? SettingsFragment
    }

    fun getWalletFragment(): WalletFragment? {
        // The wallet position comes from the adapter, and a page of another type gives null.
        return settingsPagerAdapter?.getFragment(settingsPagerAdapter!!.getWalletIndex()) as? WalletFragment
    }

    private fun setupDebugLabel(){
        // A tap copies the label's current text under the clip label "Debug Information", then
        // hides the label even if no clipboard service was found.
        requireView().findViewById<TextView>(R.id.settingsDebugTextView).setOnClickListener { view ->
            val debugText = requireView().findViewById<TextView>(R.id.settingsDebugTextView).text.toString()
            context?.let { context ->
                val clipboard = ContextCompat.getSystemService(context, ClipboardManager::class.java)
                val clip = ClipData.newPlainText("Debug Information", debugText)
                clipboard?.setPrimaryClip(clip)
                Toast.makeText(context, "Debug information copied to clipboard!", Toast.LENGTH_SHORT).show()
            }
            view.visibility = View.GONE
        }

        // trimIndent strips the shared indentation, and null identifiers are shown as the literal
        // text null.
        requireView().findViewById<TextView>(R.id.settingsDebugTextView).text ="""
            Debug Information:
            userId: `${UserDetails.getInstance().id ?: "null"}`
            userHash: `${AccountCredentials.getUserHash() ?: "null"}`
            username: `${UserDetails.getInstance().username ?: "null"}`
            API URL: `https://api.streamapp.example/v1.3/`
            App Version: ${getAppVersion()}
            Device: ${getDeviceName()} | ${getAndroidVersion()}
        """.trimIndent()

        requireView().findViewById<TextView>(R.id.settingsDebugTextView).visibility = View.VISIBLE
    }

    /**
     * If the lookup throws first, the name stays "Version Name not found". A null package info or
     * name gives "Error", and the code defaults to 0. Both values are formatted through
     * R.string.version.
     */
    private fun getAppVersion():String {
        var versionName = "Version Name not found"
        var versionCode : Long = 0
        try {
            versionName = activity?.packageManager?.getPackageInfo(
                activity?.packageName ?: "", 0
            )?.versionName ?: "Error"

            @Suppress("DEPRECATION")
            versionCode = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                activity?.packageManager?.getPackageInfo(
                    activity?.packageName ?: "", 0
                )?.longVersionCode ?: 0
            } else {
                activity?.packageManager?.getPackageInfo(
                    activity?.packageName ?: "", 0
                )?.versionCode?.toLong() ?: 0
            }

        } catch ( e: PackageManager.NameNotFoundException ){
            // The exception is only logged, so whatever defaults remain are still formatted and
            // returned.
            Log.e("SettingsFragment", "Exception Version Name. ", e)
        }

        return getString(R.string.version, versionName, versionCode.toString())
    }

    private fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // This avoids repeating the maker when the model already starts with it, ignoring case.
        // Maker "google" and model "Pixel 7" give "Google Pixel 7", while maker "samsung" and
        // model "samsung x" give "Samsung x".
        return if (model.lowercase(Locale.getDefault()).startsWith(manufacturer.lowercase(Locale.getDefault()))) {
            capitalize(model).orEmpty()
        } else {
            capitalize(manufacturer).orEmpty() + " " + model
        }
    }

    /**
     * Returns "" for null or empty input, so it never returns null in practice. Only the first
     * character changes, so "abc" becomes "Abc".
     */
    private fun capitalize(s: String?): String? {
        if (s == null || s.isEmpty()) {
            return ""
        }
        val first = s[0]
        return if (Character.isUpperCase(first)) {
            s
        } else {
            Character.toUpperCase(first).toString() + s.substring(1)
        }
    }

    private fun getAndroidVersion(): String{
        val androidSdk = Build.VERSION.SDK_INT
        val androidOs = Build.VERSION.RELEASE
        // For example, it gives "Android SDK: 33 (aOS 13)".
        return "Android SDK: $androidSdk (aOS $androidOs)"
    }

    companion object {
        @JvmStatic
        fun newInstance(showWallet : Boolean , hasInApp : Boolean , showSubscription : Boolean) =
            SettingsPagerFragment().apply {
                arguments = Bundle()
                arguments?.putBoolean("HAS_INAPP", hasInApp)
                arguments?.putBoolean("show_wallet", showWallet)
                arguments?.putBoolean("show_subscription", showSubscription)
            }
    }
}
