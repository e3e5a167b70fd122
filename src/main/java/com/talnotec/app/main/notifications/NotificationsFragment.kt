package com.talnotec.app.main.notifications

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talnotec.app.TalnoTecApp
import com.talnotec.app.R
import com.talnotec.app.common.BaseFragment
import com.talnotec.app.data.models.response.live.LiveVideo
import com.talnotec.app.data.models.response.main.NotificationItemData
import com.talnotec.app.data.models.response.main.NotificationsResponse
import com.talnotec.app.databinding.FragmentNotificationsBinding
import com.talnotec.app.dialogs.ErrorDialog
import com.talnotec.app.logs.TalnoTecLogger
import com.talnotec.app.main.IOnFocusListenable
import com.talnotec.app.main.mainActivity.BaseActivity
import com.talnotec.app.main.navigation.NavigationDrawerFragment
import com.talnotec.app.main.navigation.NavigationRouter
import com.talnotec.app.main.notifications.adapter.NotificationsAdapter
import com.talnotec.app.utility.UserDetails
import com.talnotec.app.utility.Utils
import javax.inject.Inject

class NotificationsFragment : BaseFragment(), NotificationsAdapter.NotificationItemCallback, NotificationsView,
    IOnFocusListenable {

    private var pastVisibleItems: Int = 0
    private var totalItemCount: Int = 0
    private var visibleItemCount: Int = 0

    private var linearLayoutManager: LinearLayoutManager? = null

    private var loading = true
    private var edge = true

    /**
     * Gets next id that uses to get new data for the list
     */
    private var firstId = ""

    /**
     * Gets previous id that uses to get old data for list
     */
    private var lastId = ""

    private var direction = "prev"

    @JvmField
    @Inject
    var mNotificationsPresenter: NotificationsPresenter? = null

    private var notificationsAdapter: NotificationsAdapter? = null

    /**
     * Since we need to inform the container activity, we must mark each notification as being viewed when it appears
     * onscreen even if its not showing anything about its viewed status. To avoid refreshing the navigation drawer
     * for every single item, therefore, we'll keep a list of notifications that have not been marked as viewed by
     * the endpoint. Once that set is empty, our job is done.
     */
    private val unreadNotificationList = mutableSetOf<Int>()

    /**
     * In notifications fragment, when a notification is clicked, we might navigate away to see content relevant to
     * said notification and then return and find that it has not been removed yet. We'll hold onto the position of
     * the selected notification so that onBroadcastReceived knows which item to remove.
     * The INVALID_POSITION constant stands in for "nothing selected" or "clear the selection."
     */
    private var selectedNotificationPosition = INVALID_POSITION
    private lateinit var binding: FragmentNotificationsBinding

    companion object {

        private const val TAG = "NotificationsFragment"
        private const val INVALID_POSITION = -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        TalnoTecApp.getInstance().presentersComponent.inject(this)
        //Set view for presenter
        (mNotificationsPresenter as NotificationsPresenterImpl?)?.setNotificationsView(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        notificationsAdapter = NotificationsAdapter(
            activity?.applicationContext,
            this
        )

        val recyclerView = binding.notificationRecyclerView
        recyclerView.adapter = notificationsAdapter
        // linearLayoutManager is created in onCreateView, which runs before this method, so it is
        // not null here.
        recyclerView.layoutManager = linearLayoutManager
        // With no item animator, items inserted at the top or removed after a broadcast appear at
        // once.
        recyclerView.itemAnimator = null
        /**
         * Setup onscroll listener for RecyclerView
         */
        setRecyclerViewOnScrollListener()
        /**
         * Setup onRefresh listener for SwipeRefreshLayout
         */
        setSwipeRefreshLayoutAction()

        mNotificationsPresenter?.getNotifications("", "")

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentNotificationsBinding.inflate(inflater, container, false)
        linearLayoutManager = LinearLayoutManager(activity)
        return binding.root
    }

    /**
     * Loads new notifications if the list already has items
     */
    override fun onResume() {
        super.onResume()
        notificationsAdapter?.notifyDataSetChanged()
        // Newer items are fetched only when a first page has already filled the list; with an
        // empty list the first request in onActivityCreated is still in charge of loading.
        if ((notificationsAdapter?.itemCount ?: 0) > 0) {
            getNewNotifications()

        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
//        Dont remove this method. It is used from interface
    }

    override fun onDestroy() {
        super.onDestroy()
        cleanResources()
    }

    private fun cleanResources() {
        linearLayoutManager = null
        notificationsAdapter = null
        // Puts direction back to its default, so a recreated fragment pages older items from the
        // start.
        direction = "prev"
    }

    /**
     * Gets new notifications
     */
    fun getNewNotifications() {
        // "next" with the newest known id fetches only items added since the list was loaded.
        mNotificationsPresenter?.getNotifications(firstId, "next")
        loading = true
        binding.notificationFragmentSwipeToRefresh.isRefreshing = true
    }

    /**
     * Sets swipe to refresh action
     */
    private fun setSwipeRefreshLayoutAction() {
        binding.notificationFragmentSwipeToRefresh.setOnRefreshListener {
            // Empty cursors ask for the first page again, and clearing the adapter drops the old
            // items before that page is added. loading stays false until the reply arrives, which
            // stops scroll paging from firing against the emptied list.
            mNotificationsPresenter?.getNotifications("", "")
            loading = false
            notificationsAdapter?.clear()
            binding.notificationFragmentSwipeToRefresh.isRefreshing = true
        }
    }

    /**
     * Sets recyclerview scroll listener
     */
    private fun setRecyclerViewOnScrollListener() {
        binding.notificationRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                linearLayoutManager?.let { layoutManager ->
                    visibleItemCount = layoutManager.childCount

                    totalItemCount = layoutManager.itemCount
                    pastVisibleItems = layoutManager.findFirstVisibleItemPosition()
                    //Load next posts if edge has not reached
                    if (loading) {
                        // Asks for older items once the last visible position comes within 5 of
                        // the end, e.g. 10 visible from position 36 of 50 gives 46 >= 45. Clearing
                        // loading first keeps further scroll events from sending the same request
                        // until processNotificationsResponse sets it back to true.
                        if (visibleItemCount + pastVisibleItems >= totalItemCount - 5) {
                            loading = false
                            // edge holds isEdge from the latest "prev" or initial response, so
                            // once the server reports the oldest page no further request is made.
                            if (!edge) {
                                mNotificationsPresenter?.getNotifications(lastId, direction)
                            }

                        }
                    }
                }

            }
        })
    }

    /**
     * Processes [NotificationItemData] and add them to notificationsAdapter
     */
    private fun processNotificationsResponse(
        notifications: List<NotificationItemData>,
        isEdge: Boolean,
        direction: String
    ) {
        binding.notificationFragmentSwipeToRefresh.isRefreshing = false
        if (direction == "prev") {
            notificationsAdapter?.addAll(notifications, isEdge)
        } else {

            // A "next" response carries items newer than firstId, so its newest id becomes the
            // cursor for the next refresh. An empty response leaves firstId unchanged.
            val firstIdResponse = notifications.firstOrNull()
            firstIdResponse?.id?.toString()?.let { firstId = it }
            // Read before inserting at index 0, since the insert shifts positions; the list is
            // scrolled to the top only when the user was already there, so a reader further down
            // keeps their place.
            val pastVisibleItem =
                (binding.notificationRecyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
                    ?: 0
            notificationsAdapter?.addAll(notifications, isEdge, 0)
            if (pastVisibleItem == 0) {
                binding.notificationRecyclerView.scrollToPosition(0)
            }
        }
        // The empty message depends on the full item count after the insert, not on the size of
        // this page, so an empty "next" page does not hide existing items.
        if (binding.notificationRecyclerView.layoutManager != null && binding.notificationRecyclerView.layoutManager!!.itemCount == 0) {
            binding.noNotificationsMessage.visibility = View.VISIBLE
        } else {
            binding.noNotificationsMessage.visibility = View.GONE
        }
        // Re-arms the scroll listener after any page arrives.
        loading = true
    }

    private fun getLastNotificationItemId(notifications: List<NotificationItemData>) {
        if (!notifications.isNullOrEmpty()) {
            lastId = notifications.last().id.toString()
            // firstId is set only when still empty, so loading older pages never moves the cursor
            // used for fetching newer items.
            if (firstId.isEmpty()) firstId = notifications.first().id.toString()
        }
    }

    /**
     * Routes based on the notification type and URI. The position of the clicked notification is saved so that it
     * can be removed once the broadcast is received.
     */
    override fun notificationItemClicked(
        notificationId: Int,
        uriId: Int,
        uri: String,
        assetType: String?,
        position: Int,
        relatedToFanWall: Boolean,
        relatedToPremiumWall: Boolean
    ) {
        if (assetType == null) {
            return
        }

        // Saved before routing so that onBroadcastReceived can remove this row after the user
        // comes back.
        selectedNotificationPosition = position

        if (assetType == getString(R.string.notification_post_commented) ||
            assetType == getString(R.string.notification_comment_liked) ||
            assetType == getString(R.string.notification_like) ||
            assetType == getString(R.string.notification_post) ||
            assetType == getString(R.string.notification_post_liked) ||
            assetType == getString(R.string.notification_mention) ||
            assetType == getString(R.string.notification_comment_added)
        ) {

            if (relatedToPremiumWall) {
                NavigationDrawerFragment.setPremiumWall(true)
                //If  fan subscriptions enabled, check this before open comments activity
                if (UserDetails.getInstance().roleId == "0" && Utils.getSlugWebHas3(activity)) {
                    val url = Uri.parse(
                        Utils.getUserSlug(activity) +
                                "/web/nft-verify?userHash=" +
                                Utils.getUserHash(activity)
                    )
                    Utils.openURL(activity, url)
                    return
                }
                if (UserDetails.getInstance().roleId == "0" && !Utils.getSlugWebHas3(activity) && Utils.getHasSubscriptions(
                        activity
                    )
                ) {
                    activity?.let { NavigationRouter.goToSubscriptionActivity(it) }
                    return
                }

                activity?.let {
                    NavigationRouter.goToCommentsActivity(
                        uriId.toString(),
                        it,
                        relatedToPremiumWall
                    )
                }

            } else {
                NavigationDrawerFragment.setPremiumWall(false)
                activity?.let {
                    NavigationRouter.goToCommentsActivity(
                        uriId.toString(),
                        it,
                        relatedToFanWall
                    )
                }
            }
        } else if (assetType == getString(R.string.notification_video_publish)) {
            mNotificationsPresenter?.getVideoById(uriId.toString())
        } else {
            activity?.let {
                NavigationRouter.routeTo(uri, true, it)
            }
        }
    }

    /**
     * Call the notification view endpoint and add its id to our tracking list.
     */
    override fun notificationItemViewed(notificationId: Int, position: Int) {

        // The id is tracked before the request is sent, so onNotificationViewed can always find
        // and remove it. Adding the same id twice is harmless because this is a set.
        unreadNotificationList.add(notificationId)
        mNotificationsPresenter?.viewNotification(notificationId)
    }

    private fun showVideoNoExistDialog() {
        activity?.let {
            ErrorDialog.newInstance(it)
                .displayError(
                    getString(R.string.live_video_unavailable)
                )
        }
    }

    private fun handleVideoResponse(liveVideo: LiveVideo?) {
        // An empty or missing HLS address counts the same as a missing video.
        if (liveVideo == null || TextUtils.isEmpty(liveVideo.hls)) {
            showVideoNoExistDialog()
            return
        } else {
            activity?.let {
                val hls = liveVideo.hls
                if (hls != null) {
                    NavigationRouter.openVodPlayerActivity(it, hls)
                }
            }
        }
    }

    /**
     * NotificationsView implementation
     */

    override fun showLoading() {
        binding.notificationFragmentSwipeToRefresh.isRefreshing = true
    }

    override fun hideLoading() {
        binding.notificationFragmentSwipeToRefresh.isRefreshing = false
    }

    override fun onDataReceived(notificationsResponse: NotificationsResponse, direction: String) {
        // Items are ordered by descending id, so the first item is the newest and the last item is
        // the oldest, which is what firstId and lastId rely on.
        val notifications = notificationsResponse.data
            .sortedByDescending { it.id }
        // Only initial and "prev" pages move the paging cursors and edge; a "next" page sets
        // firstId itself in processNotificationsResponse and leaves lastId and edge alone.
        if (direction.isEmpty() || direction == "prev") {
            edge = notificationsResponse.isEdge
            getLastNotificationItemId(notifications)
        }
        processNotificationsResponse(
            notifications,
            notificationsResponse.isEdge,
            direction
        )
    }

    override fun onNotificationViewed(notificationId: Int) {

        unreadNotificationList.remove(notificationId)
        // The drawer count is refreshed only once every pending view call has come back, not once
        // per item.
        if (unreadNotificationList.isEmpty()) {
            (activity as? BaseActivity)?.navigationDrawerFragment?.refreshNotificationsCount()
        }
    }

    override fun onVideoReceived(liveVideo: LiveVideo) {
        handleVideoResponse(liveVideo)
    }

    override fun onError(error: String) {
        TalnoTecLogger.d(TAG, error)
        if (activity != null) {
            ErrorDialog.newInstance(activity)
                .displayError(
                    Utils.getErrorMessageOrDefault(
                        error,
                        R.string.something_went_wrong,
                        activity
                    )
                )
            // After an error, edge is set to true and an empty edge page is added, which stops
            // scroll paging until a refresh or a network recovery asks for the first page again.
            edge = true
            notificationsAdapter?.addAll(ArrayList(), true)

        }
    }

    override fun onAuthenticationError(error: String) {
        logout()
    }

    override fun onNoNetworkConnection() {
        // Same as after an error: paging stops while offline.
        edge = true
        notificationsAdapter?.addAll(ArrayList(), true)
    }

    override fun onNetworkAlive() {
        // Once the network returns, loading starts over from the first page with empty cursors.
        notificationsAdapter?.clear()
        mNotificationsPresenter?.getNotifications("", "")
    }

    /**
     * Activity events that have been registered for our consideration.
     */
    override fun onBroadcastReceived(intent: Intent) {
        // Has a notification been selected before the broadcast occurred?
        if (selectedNotificationPosition != INVALID_POSITION) {
            // Remove the selected notification and clear the selection.
            notificationsAdapter?.removeAt(selectedNotificationPosition)
            // Cleared so that a later broadcast does not remove a second row at the same position.
            selectedNotificationPosition = INVALID_POSITION
        }
    }
}
