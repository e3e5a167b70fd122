/*
 * Builds the right-hand navigation drawer's menu from resource flags, shows it in a list whose row
 * 0 is a header, and routes taps to screens only after the drawer has finished closing. The menu
 * list is computed in onCreateView; the adapter receives titles and icons in that order, so list
 * row n maps to menuItems[n - 1]. The host activity must call setUp before any drawer or toolbar
 * method runs, because setUp assigns navDrawerView, toolbarView and drawerLayout. A presenter
 * fetches the notification count and reports back through updateNotificationsCounts, which stores
 * the count in the companion. The presenter is unsubscribed in onStop.
 */
package com.talnotec.app.main.navigation

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView

import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment

import butterknife.BindView
import butterknife.ButterKnife.bind

import com.talnotec.app.R
import com.talnotec.app.account.AccountCredentials
import com.talnotec.app.dialogs.ErrorDialog
import com.talnotec.app.logs.TalnoTecLogger
import com.talnotec.app.main.settings.SettingsActivity
import com.talnotec.app.main.widget.DrawerLayoutWithSwipeControl
import com.talnotec.app.utility.UserDetails
import com.talnotec.app.utility.Utils
import com.talnotec.app.utility.Utils.getHasSubscriptions
import com.talnotec.app.utility.Utils.getSlugWebHas3
import com.talnotec.app.utility.Utils.getUserHash
import com.talnotec.app.utility.Utils.getUserSlug
import com.talnotec.app.utility.Utils.hideSoftInput
import com.talnotec.app.utility.Utils.openURL

/**
 * Acts both as the drawer's UI fragment and as the view the presenter calls back into through
 * NavigationDrawerView.
 */
class NavigationDrawerFragment : Fragment(), NavigationDrawerView {

    /**
     * Set from the host activity on attach; the host must implement NavigationBridge.
     */
    private var navigationBridge: NavigationBridge? = null
    private lateinit var navDrawerView: View
    private lateinit var drawerLayout: DrawerLayoutWithSwipeControl
    private lateinit var navigationDrawerPresenter: NavigationDrawerPresenterContract
    /**
     * Both maps are keyed by the item id constants and filled in onCreateView.
     */
    private val navItemsToIconsMap = HashMap<Int, Int>()
    private val navItemsToTitlesMap = HashMap<Int, Int>()

    private lateinit var navigationDrawerAdapter: NavigationDrawerAdapter
    /**
     * Bound by ButterKnife in onCreateView; reading it before that call throws because it is
     * lateinit.
     */
    @BindView(R.id.right_drawer_list_home_feed) lateinit var navigationDrawerList: ListView
    private lateinit var toolbarView: ToolbarView

    /**
     * A single listener instance holds the pending after-close action for both list taps and the
     * adapter's toggle callback.
     */
    private val drawerLayoutToggle = DrawerLayoutToggle()
    /**
     * Holds only the enabled items, in the fixed order of menuItems(), so an item's index shifts
     * when an earlier item is hidden by its resource flag.
     */
    lateinit var menuItems: List<MenuItem>

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Both attach overloads do the same setup, so the presenter and bridge are ready whichever
        // one the platform calls.
        initPresenter()
        bindToActivity()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        initPresenter()
        bindToActivity()
    }

    /**
     * Order matters here: views must be bound and menuItems assigned before the adapter is built,
     * since the adapter takes the titles and icons derived from menuItems.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.navigation_drawer_fragment, container, false)
        view?.let { bind(this, it) }

        initNavigationSectionsToIconsMap()
        initNavigationSectionsToTitlesMap()

        menuItems = menuItems()

        // The adapter gets a callback that toggles the drawer and the header position, so it can
        // reserve row 0 for the header.
        navigationDrawerAdapter = NavigationDrawerAdapter(activity,
                menuItemsTitles(),
                menuItemsIcons(),
                { drawerLayoutToggle.toggleDrawer() },
                HEADER_POSITION)

        navigationDrawerList.adapter = navigationDrawerAdapter

        navigationDrawerList.setOnItemClickListener { _, _, position, _ -> onItemSelected(position) }

        return view
    }

    /**
     * Navigation is deferred into the close callback so the screen change starts once the drawer
     * is closed.
     */
    private fun onItemSelected(position: Int) {

        drawerLayoutToggle.toggleDrawer {
            // Tapping the header only closes the drawer.
            if (position == HEADER_POSITION) return@toggleDrawer

            // Subtracts one for the header row, for example list position 3 selects menuItems[2].
            val menuItem = menuItems[position - 1]

            val activity = activity
            // In the settings screen the activity may take over the choice, for example to ask
            // about leaving first; when it does, this tap navigates nowhere.
            if (activity is SettingsActivity) {
                val isSettings = activity.shouldLeaveSettingsWithDialogMenuItem(menuItem)

                if (isSettings) {
                    TalnoTecLogger.d(TAG, "waiting for user selection")
                    return@toggleDrawer
                }
            }

            navigateTo(menuItem)
        }
    }

    internal fun navigateTo(menuItem: MenuItem) {

        // Users whose role id is "0" who pick the premium wall are sent elsewhere instead of being
        // routed to it; every other combination goes through NavigationRouter.
        if (UserDetails.getInstance().user.roleId == "0" && menuItem.uri == Routes.premiumwall.rawValue) {

            val slugWebHas3 = getSlugWebHas3(context)

            when {
                slugWebHas3 -> {
                    // The URL is the user slug followed by the fixed path and the user hash as a
                    // query parameter.
                    val url =
                        Uri.parse(getUserSlug(context) + "/web/nft-verify?userHash=" + getUserHash(context))
                    openURL(context, url)
                }
                // With no web flag, the subscription screen opens only if the user has
                // subscriptions; otherwise the tap does nothing.
                !getSlugWebHas3(context) -> {
                    val hasSubscriptions = getHasSubscriptions(context)
                    if (hasSubscriptions) {
                        context?.let { NavigationRouter.goToSubscriptionActivity(it) }
                    }
                }
            }

        } else {
            // Routing is skipped when the fragment is detached and activity is null.
            activity?.let {
                NavigationRouter.routeTo(
                    menuItem.uri,
                    true,
                    it
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The notification count is refreshed on resume only in the activity whose simple class
        // name is HomeWallActivity, and only when a user hash is stored.
        val currentActivity = activity
        val currentActivityName = currentActivity?.javaClass?.simpleName

        if (currentActivityName.toString() == "HomeWallActivity") {
            if (!TextUtils.isEmpty(AccountCredentials.getUserHash()) && currentActivity != null) {
                navigationDrawerPresenter.getNotificationsCount()
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // Stops the presenter's pending count request while the fragment is not visible; onResume
        // can start a new one.
        navigationDrawerPresenter.unSubscribe()
    }

    private fun initPresenter() {
        navigationDrawerPresenter = NavigationDrawerPresenter(this)
    }

    private fun bindToActivity(){
        // Throws if the host activity does not implement NavigationBridge.
        navigationBridge = activity as NavigationBridge
    }

    /**
     * Titles and icons are mapped from the same list in the same order, so index i of each refers
     * to the same item.
     */
    private fun menuItemsTitles() = menuItems.map { menuItem -> menuItem.title }

    private fun menuItemsIcons() = menuItems.map { menuItem -> menuItem.icon }

    /**
     * listOfNotNull drops every item whose show flag is false, and the entries in this argument
     * list set the drawer order.
     */
    private fun menuItems() = listOfNotNull(
            if (resources.getBoolean(R.bool.show_item_home)) {
                MenuItem(
                        title = resources.getString(R.string.item_home),
                        icon = resources.getString(R.string.nav_icon_font_home),
                        uri = resources.getString(R.string.uri_item_home),
                        id = HOME)
            } else null,
            if (resources.getBoolean(R.bool.show_item_fan_wall)) {
                MenuItem(
                    title = resources.getString(R.string.item_fan_wall),
                    icon = resources.getString(R.string.nav_icon_font_fan_wall),
                    uri = resources.getString(R.string.uri_item_fan_wall),
                    id = FAN_WALL
                )
            } else null,
            if (resources.getBoolean(R.bool.show_item_premium_wall)) {
                MenuItem(
                    title = resources.getString(R.string.item_premium_wall),
                    icon = resources.getString(R.string.nav_icon_font_premium_wall),
                    uri = resources.getString(R.string.uri_item_premium_wall),
                    id = PREMIUM_WALL
                )
            } else null,
            if (resources.getBoolean(R.bool.show_item_notifications)) {
                MenuItem(
                        title = resources.getString(R.string.item_notifications),
                        icon = resources.getString(R.string.nav_icon_font_notification),
                        uri = resources.getString(R.string.uri_item_notifications),
                        id = NOTIFICATIONS)
            } else null,
            if (resources.getBoolean(R.bool.show_item_live_broadcast)) {
                MenuItem(
                        title = resources.getString(R.string.item_live_broadcast),
                        icon = resources.getString(R.string.nav_icon_font_live_broadcast),
                        uri = resources.getString(R.string.uri_item_live_broadcast),
                        id = LIVE_BROADCAST)
            } else null,
            if (resources.getBoolean(R.bool.show_item_live_archives)) {
                MenuItem(
                        title = resources.getString(R.string.item_live_archives),
                        icon = resources.getString(R.string.nav_icon_font_live_archives),
                        uri = resources.getString(R.string.uri_item_live_archives),
                        id = LIVE_ARCHIVES)
            } else null,
            if (resources.getBoolean(R.bool.show_item_gigs_tickets)) {
                MenuItem(
                        title = resources.getString(R.string.item_gigs_tickets),
                        icon = resources.getString(R.string.nav_icon_font_tickets),
                        uri = resources.getString(R.string.uri_item_gigs_tickets),
                        id = TICKETS)
            } else null,
            if (resources.getBoolean(R.bool.show_item_photos)) {
                MenuItem(
                        title = resources.getString(R.string.item_photos),
                        icon = resources.getString(R.string.nav_icon_font_photos),
                        uri = resources.getString(R.string.uri_item_photos),
                        id = PHOTOS)
            } else null,
            if (resources.getBoolean(R.bool.show_item_videos)) {
                MenuItem(
                        title = resources.getString(R.string.item_videos),
                        icon = resources.getString(R.string.nav_icon_font_videos),
                        uri = resources.getString(R.string.uri_item_videos),
                        id = VIDEOS)
            } else null,
            if (resources.getBoolean(R.bool.show_item_music)) {
                MenuItem(
                        title = resources.getString(R.string.item_music),
                        icon = resources.getString(R.string.nav_icon_font_music),
                        uri = resources.getString(R.string.uri_item_music),
                        id = MUSIC)
            } else null,
            if (resources.getBoolean(R.bool.show_item_url_1)) {
                MenuItem(
                        title = resources.getString(R.string.item_url_1),
                        icon = resources.getString(R.string.nav_icon_font_url_1),
                        uri = resources.getString(R.string.uri_item_url_1),
                        id = URL_1)
            } else null,
            if (resources.getBoolean(R.bool.show_item_url_2)) {
                MenuItem(
                        title = resources.getString(R.string.item_url_2),
                        icon = resources.getString(R.string.nav_icon_font_url_2),
                        uri = resources.getString(R.string.uri_item_url_2),
                        id = URL_2)
            } else null,
            if (resources.getBoolean(R.bool.show_item_settings)) {
                MenuItem(
                        title = resources.getString(R.string.item_settings),
                        icon = resources.getString(R.string.nav_icon_font_settings),
                        uri = resources.getString(R.string.uri_item_settings),
                        id = SETTINGS)
            } else null,
            if (resources.getBoolean(R.bool.show_item_help)) {
                MenuItem(
                        title = resources.getString(R.string.item_help),
                        icon = resources.getString(R.string.nav_icon_font_help),
                        uri = resources.getString(R.string.uri_item_help),
                        id = HELP)
            } else null,
            if (resources.getBoolean(R.bool.show_item_log_out)) {
                MenuItem(
                        title = resources.getString(R.string.item_log_out),
                        icon = resources.getString(R.string.nav_icon_font_logout),
                        uri = resources.getString(R.string.uri_item_log_out),
                        id = LOG_OUT)
            } else null
    )

    /**
     * Must run after the fragment is attached; if it is not, the method returns without assigning
     * the drawer views, and later drawer calls would fail on uninitialised properties.
     */
    fun setUp(fragmentId: Int, drawerLayout: DrawerLayoutWithSwipeControl) {

        val currentActivity = activity ?: return

        navDrawerView = currentActivity.findViewById(fragmentId)
        // The toolbar layout in the activity must be a ToolbarView or this cast throws.
        toolbarView = currentActivity.findViewById(R.id.toolbarLayout) as ToolbarView
        this.drawerLayout = drawerLayout

        // Registers the toggle so slide and close events reach it, which is what makes deferred
        // navigation work.
        drawerLayout.addDrawerListener(drawerLayoutToggle)
    }

    /**
     * Shows the count kept in the companion, so a freshly created screen can display the last
     * known number before a new fetch returns.
     */
    fun setPreviousNotificationsCount() {
        toolbarView.updateNotificationsCount(lastNotificationCount)
    }

    fun toggleDrawer() {
        drawerLayoutToggle.toggleDrawer()
    }

    fun closeDrawer() {
        drawerLayoutToggle.closeDrawer()
    }

    fun selectItem(itemId: Int) {
        // Adds one to skip the header row; for items Home, Fan Wall, Settings, selecting SETTINGS
        // gives index 2 and adapter row 3.
        navigationDrawerAdapter.selectItem(findItemIndex(itemId) + 1)
    }

    /**
     * Returns the index of the first item with the given id, or 0 when none matches, so an unknown
     * or hidden id selects the first menu item.
     */
    private fun findItemIndex(itemId: Int): Int {
        menuItems.forEachIndexed { index, menuItem ->
            if (menuItem.id == itemId) {
                return index
            }
        }

        return 0
    }

    /**
     * Checks the END edge, the same edge the toggle uses, so it agrees with toggleDrawer and
     * closeDrawer.
     */
    val isNavigationDrawerOpen get() = drawerLayout.isDrawerOpen(Gravity.END)

    /**
     *  Init hashmaps matching navigation item ids to icon and title string resources respectively
     */

    private fun initNavigationSectionsToIconsMap() {
        navItemsToIconsMap[HOME] = R.string.nav_icon_font_home_code
        navItemsToIconsMap[FAN_WALL] = R.string.nav_icon_font_fan_wall_code
        navItemsToIconsMap[PREMIUM_WALL] = R.string.nav_icon_font_fan_wall_code
        navItemsToIconsMap[NOTIFICATIONS] = R.string.nav_icon_font_notification
        navItemsToIconsMap[LIVE_BROADCAST] = R.string.nav_icon_font_live_video
        navItemsToIconsMap[LIVE_ARCHIVES] = R.string.nav_icon_font_live_archives
        navItemsToIconsMap[TICKETS] = R.string.nav_icon_font_tickets
        navItemsToIconsMap[PHOTOS] = R.string.nav_icon_font_photos
        navItemsToIconsMap[VIDEOS] = R.string.nav_icon_font_videos
        navItemsToIconsMap[MUSIC] = R.string.nav_icon_font_music
        navItemsToIconsMap[SETTINGS] = R.string.nav_icon_font_settings
        navItemsToIconsMap[HELP] = R.string.nav_icon_font_help
        navItemsToIconsMap[URL_1] = R.string.nav_icon_font_url_1
        navItemsToIconsMap[URL_2] = R.string.nav_icon_font_url_2
        navItemsToIconsMap[LOG_OUT] = R.string.nav_icon_font_logout
    }

    private fun initNavigationSectionsToTitlesMap() {
        navItemsToTitlesMap[HOME] = R.string.item_home
        navItemsToTitlesMap[FAN_WALL] = R.string.item_fan_wall
        navItemsToTitlesMap[PREMIUM_WALL] = R.string.item_premium_wall
        navItemsToTitlesMap[NOTIFICATIONS] = R.string.item_notifications
        navItemsToTitlesMap[LIVE_BROADCAST] = R.string.item_live_broadcast
        navItemsToTitlesMap[LIVE_ARCHIVES] = R.string.item_live_archives
        navItemsToTitlesMap[TICKETS] = R.string.item_gigs_tickets
        navItemsToTitlesMap[PHOTOS] = R.string.item_photos
        navItemsToTitlesMap[VIDEOS] = R.string.item_videos
        navItemsToTitlesMap[MUSIC] = R.string.item_music
        navItemsToTitlesMap[SETTINGS] = R.string.item_settings
        navItemsToTitlesMap[HELP] = R.string.item_help
        navItemsToTitlesMap[URL_1] = R.string.item_url_1
        navItemsToTitlesMap[URL_2] = R.string.item_url_2
        navItemsToTitlesMap[LOG_OUT] = R.string.item_log_out
    }

    /**
     * Updates the drawer row and the toolbar badge together and saves the count for
     * setPreviousNotificationsCount.
     */
    override fun updateNotificationsCounts(notificationsCount: Int) {
        navigationDrawerAdapter.updateNotificationsNumber(notificationsCount)
        toolbarView.updateNotificationsCount(notificationsCount)

        lastNotificationCount = notificationsCount
    }

    /**
     * Any exception from creating or showing the dialog is caught and logged, so a failed count
     * request cannot crash the screen through this path.
     */
    override fun onErrorNotificationsCount(errorMessage: String) {
        try {
            ErrorDialog.newInstance(activity).displayError(
                Utils.getErrorMessageOrDefault(errorMessage, R.string.something_went_wrong, activity))
        } catch (e: Exception) {
            // Only a non-null message is logged; an exception without a message leaves no log
            // entry.
            e.message?.let { Log.e("Error dialog", it) }
        }
    }

    fun refreshNotificationsCount() {
        navigationDrawerPresenter.getNotificationsCount()
    }

    fun lockDrawer() {
        // Keeps the drawer shut and ignores swipes until unlockDrawer is called.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    fun unlockDrawer() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    /**
     * Inner class so it can reach the fragment's drawerLayout, navDrawerView and activity; it
     * opens and closes the drawer and runs a one-shot action when it closes.
     */
    inner class DrawerLayoutToggle : DrawerLayout.DrawerListener {
        /**
         * Action to run on the next close; it is cleared when consumed, so it runs at most once.
         */
        private var onClosed: (() -> Unit)? = null

        fun toggleDrawer(onClosed: () -> Unit = {}) {

            // Each toggle replaces the pending callback, and the default is a no-op. A close
            // started by the list button or by closeDrawer can still run an action that is
            // still pending.
            this.onClosed = onClosed

            // Requires setUp to have run first, since drawerLayout and navDrawerView are assigned
            // there.
            val control = drawerLayout
            when (control.isDrawerOpen(Gravity.END)) {
                true -> control.closeDrawer(navDrawerView)
                false -> control.openDrawer(navDrawerView)
            }
        }

        /**
         * Does not touch the pending action, and does nothing when the drawer is already closed.
         */
        fun closeDrawer() {
            val control = drawerLayout
            when (control.isDrawerOpen(Gravity.END)) {
                true -> control.closeDrawer(navDrawerView)
                false -> Unit
            }
        }

        override fun onDrawerStateChanged(newState: Int) {
        }

        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            // Called on every slide step, so the keyboard is hidden as soon as the drawer starts
            // moving in either direction.
            hideSoftInput(activity)
        }

        override fun onDrawerClosed(drawerView: View) {
            // The field is cleared before the action runs, so an action that starts a new toggle
            // keeps the callback it sets.
            val action = onClosed
            onClosed = null
            action?.invoke()
        }

        override fun onDrawerOpened(drawerView: View) {
        }

    }

    companion object {
        /**
         * Log tag used by onItemSelected.
         */
        val TAG = "NavigationDrawerFragment"
        @JvmStatic
        val HEADER_POSITION = 0

        /**
         * Shared by all instances, so the last fetched count outlives this fragment and is reused
         * by setPreviousNotificationsCount.
         */
        var lastNotificationCount = 0
        var isPremiumWall = false
        /**
         * The property's own JVM accessors would clash with these functions, so JvmName gives the
         * functions the distinct names premiumWall and updatePremiumWall for Java callers.
         */
        @JvmName("premiumWall") fun isPremiumWall(): Boolean = isPremiumWall
        @JvmName("updatePremiumWall") fun setPremiumWall(premiumWall: Boolean) { isPremiumWall = premiumWall }
    }
}
