/*
 * Shared base for the post wall screens: subclasses supply the presenter and the list adapter, and
 * this class drives loading, refreshing and in-place post updates. onCreate hands the presenter to
 * an activity-scoped view model. onCreateView builds the adapter, decides home or fan mode from
 * the adapter's tag, and registers LiveData observers and a broadcast receiver. requestLatestPosts
 * asks the view model for posts. The lists arrive through the WallBaseProvider streams, and the
 * observers submit them to a HomeWallAdapter or FanWallAdapter depending on whether the call came
 * from a new post, a refresh or a normal load. Presenter callbacks from HomefeedView stop the
 * refresh spinner, set the footer and header state, and undo likes that failed.
 */
package com.talnotec.app.main.wallbase

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talnotec.app.R
import com.talnotec.app.account.AccountCredentials
import com.talnotec.app.authentication.ui.pager.ViewPagerActivity
import com.talnotec.app.common.BaseFragment
import com.talnotec.app.data.models.response.homefeed.DeletePostResponse
import com.talnotec.app.data.models.response.homefeed.Post
import com.talnotec.app.data.models.response.homefeed.PostItemsResponse
import com.talnotec.app.databinding.FragmentHomeFeedBinding
import com.talnotec.app.dialogs.ErrorDialog
import com.talnotec.app.getTAG
import com.talnotec.app.isDebug
import com.talnotec.app.logs.TalnoTecLogger
import com.talnotec.app.main.comments.CommentsActivity
import com.talnotec.app.main.fanwall.adapter.FanWallAdapter
import com.talnotec.app.main.homefeed.HomefeedView
import com.talnotec.app.main.homefeed.WallPresenter
import com.talnotec.app.main.homefeed.adapter.HomeWallAdapter
import com.talnotec.app.main.homefeed.makepost.NewPost
import com.talnotec.app.main.homefeed.makepost.PostBundleBuilder
import com.talnotec.app.main.mainActivity.BaseActivity
import com.talnotec.app.main.navigation.NavigationDrawerFragment
import com.talnotec.app.main.navigation.NavigationRouter
import com.talnotec.app.main.userblocking.UserBlockingProvider
import com.talnotec.app.sharedpreferences.PersistedPreferences
import com.talnotec.app.utility.SnackbarHelper
import com.talnotec.app.utility.UserDetails
import com.talnotec.app.utility.Utils
import com.talnotec.app.utility.presentChrome
import com.talnotec.app.utility.sharing.ShareManager
import com.google.android.material.appbar.AppBarLayout
import java.io.File
import kotlinx.coroutines.launch

/**
 * Every `adapter as HomeWallAdapter` cast runs only when isHomeAdapter is true, and every `adapter
 * as FanWallAdapter` cast only when it is false. buildAdapter must therefore return the adapter
 * type that matches the tag test in onCreateView.
 */
abstract class WallBaseFragment : BaseFragment(), HomefeedView {

    /**
     * Assigned in onCreateView. Because it is lateinit, any access before that throws instead of
     * returning null.
     */
    internal lateinit var binding: FragmentHomeFeedBinding
    /**
     * Scoped to the host activity, so every fragment in that activity shares one instance and one
     * registered presenter.
     */
    private val viewModel: WallBaseViewModel by activityViewModels()

    /**
     * Called once from onCreate. A null result skips registration with the view model, and every
     * later `wallPresenter?.` call does nothing.
     */
    abstract fun createWallPresenter(): WallPresenter?
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    internal var lastPosition = 0
    var linearLayoutManager: LinearLayoutManager? = null
    var state: Parcelable? = null

    /**
     * Every presenter callback sets this back to true: onError, onNoNetworkConnection,
     * onDataReceived and onAuthenticationError. Only cleanRefresh sets it to false in this class.
     */
    var isLoading = true

    var width = 0

    /**
     * Copied from the edge field of every non-null response before the home/fan filter runs, so
     * these always reflect the latest emission of their streams whatever mode this fragment is in.
     */
    internal var isEdgeHome = false
    internal var isEdgeFan = false

    /**
     * Read once when the fragment is constructed. The fan comment observers compare it with the
     * current value and patch posts only when premium mode has not changed since then.
     */
    internal val isPremiumWallBoolean : Boolean = NavigationDrawerFragment.isPremiumWall()
    /**
     * Holds its default of true until onCreateView computes it from the adapter's tag.
     */
    internal var isHomeAdapter = true
    internal var scrollDown = true

    /**
     * Reset to an empty string after each deletion callback.
     */
    var postId = ""
    private lateinit var broadcastReceiver: BroadcastReceiver
    /**
     * Starts from preferences and is replaced by the buttonShareUri observer. The share button's
     * click handler chooses its branch from this value and sendButtonText.
     */
    private var sendButtonUri: String? = null
    private var sendButtonText: String? = null

    /**
     * Set to null in onDestroyView. The observers and callbacks cast it without a null check.
     */
    var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>? = null
    abstract fun buildAdapter(): ListAdapter<Post, RecyclerView.ViewHolder>?

    internal var homePostIsPositionRecyclerView = ""
    /**
     * These two fields hold post ids. The CommentsActivity position observers set them, and the
     * comment, like, delete and pin handlers compare them with each post's id to find their
     * target.
     */
    internal var fanPostIsPositionRecyclerView = ""

    var wallPresenter: WallPresenter? = null
    /**
     * Set by cleanRefresh. The next wall emission then replaces the list instead of taking the
     * load path, and the flag is cleared right after.
     */
    var afterRefresh = false
    /**
     * Set in onResume when NewPost reports a new post. The next emission inserts one post at the
     * top of the list instead of replacing it, and the insert path clears the flag.
     */
    private var newPostCreated = false
    var snackbarHelper: SnackbarHelper? = null
    var userBlockingProvider: UserBlockingProvider? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen width is read once per creation.
        width = Utils.getScreenWidth(activity)
        wallPresenter = createWallPresenter()
        wallPresenter?.let {
            // Registered only when a presenter exists. The view model keeps it for later
            // fetchPosts calls.
            viewModel.createWallPresenter(it)
        }
    }

    /**
     * The order of these steps matters. The adapter must exist before isHomeAdapter is read from
     * its tag, and that flag must be set before the observers run, since they branch on it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHomeFeedBinding.inflate(inflater, container, false)
        snackbarHelper = SnackbarHelper(activity)

        // The button label and sendButtonText both read the "home_wall_button_text" key and fall
        // back to the share_the_app string, so the text is normally non-empty.
        binding.shareTheAppArtistButton.text = PersistedPreferences.getInstance().getStringValue(requireActivity(), "home_wall_button_text", requireActivity().resources.getString(R.string.share_the_app))
        sendButtonText = PersistedPreferences.getInstance().getStringValue(requireActivity(), "home_wall_button_text", requireActivity().resources.getString(R.string.share_the_app))
        // Example: with the default "do nothing uri", the non-empty text sends a click past the
        // share fallback. The value does not start with "http", and after trimming it still
        // contains spaces, so the click does nothing.
        sendButtonUri = PersistedPreferences.getInstance().getStringValue(requireActivity(), "home_wall_button_uri", "do nothing uri")
        createAdapter()
        setUpHeader()
        setSwipeRefreshLayoutAction()
        setRecyclerViewScrollListener()

        // Opens the make-a-post screen with media type 0 and ratio 0f.
        binding.makeAPostButton.setOnClickListener {
            val bundle = PostBundleBuilder().mediaType(0).ratio(0f).build()
            activity?.let { activity -> NavigationRouter.goToMakeAPostActivity(bundle, activity) }
        }

        // True only when the adapter's tag begins with "Home". A tag such as "HomeWallAdapter"
        // gives true. A null adapter gives a null tag prefix, which does not equal "Home", so the
        // result is false.
        isHomeAdapter = adapter?.let { getTAG(it) }?.take(4) == "Home"

        observeValues()
        // The receiver registered here is unregistered in onDestroyView. The two calls must stay
        // paired.
        setUpBroadcastReceiver()
        return binding.root
    }

    /**
     * Every observer here uses the activity as its lifecycle owner, so they follow the activity's
     * lifecycle, not the fragment view's.
     */
    private fun observeValues() {
        // Only the home wall relabels the button. A null or empty buttonText falls back to the
        // share_the_app string. The URI is stored even when it is null.
        BaseActivity.buttonShareUri.observe(requireActivity()) { response ->
            if (isHomeAdapter) {
                if (response != null) {
                    sendButtonText = response.data?.buttonText
                    sendButtonUri = response.data?.buttonUri

                    if (!sendButtonText.isNullOrEmpty()) {
                        binding.shareTheAppArtistButton.text = sendButtonText
                    } else {
                        binding.shareTheAppArtistButton.text = requireActivity().resources.getString(R.string.share_the_app)
                    }
                }
            }
        }

        // The home stream has three paths. A new post is inserted after the pinned ones, a refresh
        // replaces the list, and otherwise the homeLoad coroutine runs.
        WallBaseProvider.postsListHomeWall.observe(requireActivity()){
            if (it != null){
                isEdgeHome = it.edge
            }
            if (!isHomeAdapter) return@observe

            if (it != null) {

                // Counts the pinned posts already shown. newPostWithSortedPinPosts uses that count
                // as the index into the response, on the expectation that the response holds the
                // same pinned posts first.
                if (newPostCreated){
                    val currentList = adapter?.run { (this as HomeWallAdapter).currentList }?.toMutableList()

                    var numberOfPinnedPost = 0
                    val size = currentList!!.size
                    for (i in 0 until size) {
                        if (currentList[i].`realmGet$pinned`()) {
                            numberOfPinnedPost++
                        }
                    }
                    // For brand "lge" on API level M (23), an empty response only re-installs the
                    // swipe listener. Every other device inserts without checking for empty data.
                    val brand = Build.BRAND.lowercase()
                    if (brand == "lge" && Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                        if (it.data.isNotEmpty()) {
                            newPostWithSortedPinPosts(currentList, it, numberOfPinnedPost)
                        } else {
                            setSwipeRefreshLayoutAction()
                        }
                    } else {
                        newPostWithSortedPinPosts(currentList, it, numberOfPinnedPost)
                    }
                } else {
                    // Submitting null first clears the list, so the new data is applied as a fresh
                    // list instead of being diffed against the old rows.
                    if (afterRefresh) {
                        (adapter as HomeWallAdapter).submitList(null)
                        (adapter as HomeWallAdapter).submitList(it.data)
                        lifecycleScope.launch {
                            homeRefresh(it)
                        }
                        afterRefresh = false
                    } else {
                        // The completion handler receives the coroutine's Throwable, which is null
                        // when homeLoad finishes normally, and passes it on to homeLoadCompletion.
                        lifecycleScope.launch {
                            homeLoad(it)
                        }.invokeOnCompletion {
                            homeLoadCompletion(it)
                        }
                    }
                }
            }
        }

        // The fan stream takes the same three paths as the home stream, but a new post always goes
        // to index 0 with no pinned-post handling.
        WallBaseProvider.postsListFanWall.observe(requireActivity()){
            if (it != null){
                isEdgeFan = it.edge
            }
            if (isHomeAdapter) return@observe
            if (it != null) {

                if (newPostCreated){
                    val currentList = adapter?.run { (this as FanWallAdapter).currentList }?.toMutableList()
                    currentList!!.add(0, it.data[0])
                    (adapter as FanWallAdapter).submitList(currentList)
                    newPostCreated = false
                    lifecycleScope.launch {
                        fanNewPost(it)
                    }
                } else {
                    if (afterRefresh) {
                        (adapter as FanWallAdapter).submitList(null)
                        (adapter as FanWallAdapter).submitList(it.data)
                        lifecycleScope.launch {
                            fanRefresh(it)
                        }
                        afterRefresh = false
                    } else {
                        // Normal fan loads run only outside premium mode. In premium mode the
                        // premium stream below does the loading, even though both streams feed the
                        // same FanWallAdapter.
                        if (!NavigationDrawerFragment.isPremiumWall()) {
                            lifecycleScope.launch {
                                fanLoad(it)
                            }.invokeOnCompletion {
                                fanLoadCompletion(it)
                            }
                        }
                    }
                }
            }
        }

        // The premium stream also writes isEdgeFan, so that flag reflects whichever of the fan and
        // premium streams emitted last.
        WallBaseProvider.postsListPremiumWall.observe(requireActivity()){
            if (it != null){
                isEdgeFan = it.edge
            }

            if (isHomeAdapter) return@observe
            if (it != null) {

                if (newPostCreated){
                    val currentList = adapter?.run { (this as FanWallAdapter).currentList }?.toMutableList()
                    currentList!!.add(0, it.data[0])
                    (adapter as FanWallAdapter).submitList(currentList)
                    newPostCreated = false
                    lifecycleScope.launch {
                        premiumNewPost(it)
                    }
                } else {
                    if (afterRefresh) {
                        (adapter as FanWallAdapter).submitList(null)
                        (adapter as FanWallAdapter).submitList(it.data)
                        lifecycleScope.launch {
                            premiumRefresh(it)
                        }
                        afterRefresh = false
                    } else {
                        // Mirrors the fan stream's check: this stream loads only while premium
                        // mode is on.
                        if (NavigationDrawerFragment.isPremiumWall()) {
                            lifecycleScope.launch {
                                premiumLoad(it)
                            }.invokeOnCompletion {
                                premiumLoadCompletion(it)
                            }
                        }
                    }
                }
            }
        }

        // Each of these observers patches the matching post in place and then submits the same
        // list. ListAdapter ignores a list instance it already holds, so notifyDataSetChanged is
        // what actually rebinds the rows.
        CommentsActivity.homeCommentsNumber.observe(requireActivity()) {
            if (isHomeAdapter) {
                val adapter = adapter as HomeWallAdapter

                val size = adapter.currentList.size
                for (i in 0 until size) {
                    if (adapter.currentList[i].`realmGet$id`() == homePostIsPositionRecyclerView) {
                        if (it != null) {
                            adapter.currentList[i].`realmSet$comments`(it)
                            adapter.submitList(adapter.currentList)
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
        CommentsActivity.homeCommentsLikedHeart.observe(requireActivity()) {
            if (isHomeAdapter) {
                val adapter = adapter as HomeWallAdapter
                val size = adapter.currentList.size
                for (i in 0 until size) {
                    if (adapter.currentList[i].`realmGet$id`() == homePostIsPositionRecyclerView) {
                        if (it != null) {
                            adapter.currentList[i].`realmSet$liked`(it)
                            adapter.submitList(adapter.currentList)
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
        // Matches on the current value of homeRecyclerViewPosition instead of the cached
        // homePostIsPositionRecyclerView. The views observer below does the same.
        CommentsActivity.homeLastCommentTimestamp.observe(requireActivity()) {
            if (isHomeAdapter) {
                val adapter = adapter as HomeWallAdapter

                val size = adapter.currentList.size
                for (i in 0 until size) {
                    if (adapter.currentList[i].`realmGet$id`() == CommentsActivity.homeRecyclerViewPosition.value) {
                        if (it != null) {
                            adapter.currentList[i].`realmSet$lastCommentTs`(it)
                            adapter.submitList(adapter.currentList)
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
        CommentsActivity.homeNumberOfViews.observe(requireActivity()) {
            if (isHomeAdapter) {
                val adapter = adapter as HomeWallAdapter

                val size = adapter.currentList.size
                for (i in 0 until size) {
                    if (adapter.currentList[i].`realmGet$id`() == CommentsActivity.homeRecyclerViewPosition.value) {
                        if (it != null) {
                            adapter.currentList[i].`realmSet$views`(it)
                            adapter.submitList(adapter.currentList)
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
        CommentsActivity.homeCommentsLikesNumber.observe(requireActivity()) {
            if (isHomeAdapter) {
                val adapter = adapter as HomeWallAdapter

                val size = adapter.currentList.size
                for (i in 0 until size) {
                    if (adapter.currentList[i].`realmGet$id`() == homePostIsPositionRecyclerView) {
                        if (it != null) {
                            adapter.currentList[i].`realmSet$likes`(it)
                            adapter.submitList(adapter.currentList)
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
        CommentsActivity.fanCommentsNumber.observe(requireActivity()) {
            if (!isHomeAdapter) {
                // Skips the patch when premium mode has changed since construction, so a fan
                // fragment never touches rows that belong to the other mode.
                if (isPremiumWallBoolean == NavigationDrawerFragment.isPremiumWall()) {
                    val adapter = adapter as FanWallAdapter
                    val size = adapter.currentList.size
                    for (i in 0 until size) {
                        if (adapter.currentList[i].`realmGet$id`() == fanPostIsPositionRecyclerView) {
                            if (it != null) {
                                adapter.currentList[i].`realmSet$comments`(it)
                                adapter.submitList(adapter.currentList)
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }
        CommentsActivity.fanCommentsLikedHeart.observe(requireActivity()) {
            if (!isHomeAdapter) {
                if (isPremiumWallBoolean == NavigationDrawerFragment.isPremiumWall()) {
                    val adapter = adapter as FanWallAdapter
                    val size = adapter.currentList.size
                    for (i in 0 until size) {
                        if (adapter.currentList[i].`realmGet$id`() == fanPostIsPositionRecyclerView) {
                            if (it != null) {
                                adapter.currentList[i].`realmSet$liked`(it)
                                adapter.submitList(adapter.currentList)
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }
        // Like its home counterpart, this observer reads fanRecyclerViewPosition directly instead
        // of the cached fan id. So does the views observer that follows.
        CommentsActivity.fanLastCommentTimestamp.observe(requireActivity()) {
            if (!isHomeAdapter) {
                if (isPremiumWallBoolean == NavigationDrawerFragment.isPremiumWall()) {
                    val adapter = adapter as FanWallAdapter
                    val size = adapter.currentList.size
                    for (i in 0 until size) {
                        if (adapter.currentList[i].`realmGet$id`() == CommentsActivity.fanRecyclerViewPosition.value) {
                            if (it != null) {
                                adapter.currentList[i].`realmSet$lastCommentTs`(it)
                                adapter.submitList(adapter.currentList)
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }
        CommentsActivity.fanNumberOfViews.observe(requireActivity()) {
            if (!isHomeAdapter) {
                if (isPremiumWallBoolean == NavigationDrawerFragment.isPremiumWall()) {
                    val adapter = adapter as FanWallAdapter

                    val size = adapter.currentList.size
                    for (i in 0 until size) {
                        if (adapter.currentList[i].`realmGet$id`() == CommentsActivity.fanRecyclerViewPosition.value) {
                            if (it != null) {
                                adapter.currentList[i].`realmSet$views`(it)
                                adapter.submitList(adapter.currentList)
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }
        CommentsActivity.fanCommentsLikesNumber.observe(requireActivity()) {
            if (!isHomeAdapter) {
                if (isPremiumWallBoolean == NavigationDrawerFragment.isPremiumWall()) {
                    val adapter = adapter as FanWallAdapter
                    val size = adapter.currentList.size
                    for (i in 0 until size) {
                        if (adapter.currentList[i].`realmGet$id`() == fanPostIsPositionRecyclerView) {
                            if (it != null) {
                                adapter.currentList[i].`realmSet$likes`(it)
                                adapter.submitList(adapter.currentList)
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }

        // These two observers keep the cached target ids used by the comment, like, delete and pin
        // handlers. Each one stores an id only when the fragment is in the matching mode.
        CommentsActivity.homeRecyclerViewPosition.observe(requireActivity()){ positionId ->
            if (isHomeAdapter) {
                homePostIsPositionRecyclerView = positionId
            }
        }
        CommentsActivity.fanRecyclerViewPosition.observe(requireActivity()){ positionId ->
            if (!isHomeAdapter) {
                fanPostIsPositionRecyclerView = positionId
            }
        }
    }

    /**
     * Inserts the response item at index numberOfPinnedPost, then sorts twice. Kotlin's sortedWith
     * is stable, so the final order comes from sortComparator, and pinnedComparator's order
     * survives only among posts that sortComparator ranks equal. Example: with 2 posts already
     * pinned, the response item at index 2 is inserted at position 0.
     */
    private fun newPostWithSortedPinPosts(currentList: MutableList<Post>, it: PostItemsResponse, numberOfPinnedPost: Int) {
        currentList.add(0, it.data[numberOfPinnedPost])

        val sortedByPinned = currentList
            .sortedWith(pinnedComparator())
            .sortedWith(sortComparator())

        (adapter as HomeWallAdapter).submitList(sortedByPinned)
        (adapter as HomeWallAdapter).notifyDataSetChanged()
        // Clears the flag before the coroutine starts, so another emission during newPostLoaded
        // goes through the refresh or load path.
        newPostCreated = false
        lifecycleScope.launch {
            newPostLoaded(it)
        }
    }

    /**
     * Runs only when the host activity's simple class name is "HomeWallActivity". On other hosts
     * the header, its buttons and the app bar listener are never wired.
     */
    private fun setUpHeader() {
        if (activity?.javaClass?.simpleName == "HomeWallActivity") {

            binding.headerNoContent.visibility = View.VISIBLE

            // Only artists or managers see the post button.
            if (UserDetails.getInstance().isArtistOrManager()) {
                binding.makeAPostButton.visibility = View.VISIBLE
            } else {
                binding.makeAPostButton.visibility = View.GONE
            }

            // Empty text shares the app. An "http" URI opens in Chrome with the text as its title.
            // Any other non-null URI is routed only if it has no inner spaces. A null URI shares
            // the app.
            binding.shareTheAppArtistButton.setOnClickListener {
                if (sendButtonText.isNullOrEmpty()) {
                    ShareManager.shareApp(requireContext())
                } else {
                    if (!sendButtonUri.isNullOrEmpty() && sendButtonUri?.startsWith("http")!!) {
                        if (sendButtonText != null && sendButtonUri != null) {
                            presentChrome(requireActivity(), sendButtonText!!, sendButtonUri!!)
                        }
                    } else if (sendButtonUri != null) {
                        // The trimmed URI is checked for spaces, so a route such as "do nothing
                        // uri" is silently ignored.
                        if (!sendButtonUri?.trim()?.contains(" ")!!) {
                            NavigationRouter.routeTo(sendButtonUri!!, false, requireActivity())
                        }
                    } else {
                        ShareManager.shareApp(requireContext())
                    }
                }
            }

            binding.makeAPostButton.setOnClickListener {
                val bundle = PostBundleBuilder().mediaType(0).ratio(0f).build()
                activity?.let { activity -> NavigationRouter.goToMakeAPostActivity(bundle, activity) }
            }

            // Pull-to-refresh works only while the app bar is fully expanded (offset 0). The swipe
            // gesture therefore cannot start while the toolbar is partly collapsed.
            binding.appBarLayout.addOnOffsetChangedListener { _, verticalOffset ->
                binding.homeFeedSwipeToRefresh.isEnabled = verticalOffset == 0
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // In debug builds the debug view appears when the user id or role id is null.
        if (isDebug()) {
            binding.debugView.visibility = if (UserDetails.getInstance().id != null && UserDetails.getInstance().roleId != null) View.GONE else View.VISIBLE
            PersistedPreferences.logInvalidUser()
        }
        // The toolbar cannot collapse until processResponse finds at least one home post.
        setExpandEnabled(false)
        requestLatestPosts()
    }

    /**
     * The fetch starts before newPostCreated is set. processResponse clears the NewPost flag only
     * while the fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        if (NewPost.getInstance().isNewPost) {
            requestLatestPosts()
            newPostCreated = true
        }
    }

    /**
     * Pairs with onCreateView: the adapter is dropped, the presenter unsubscribes, and the
     * receiver registered in setUpBroadcastReceiver is removed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
        wallPresenter?.unSubscribe()
        requireActivity().unregisterReceiver(broadcastReceiver)
    }

    /**
     * The layout manager's state is kept in the `state` field, not written into outState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        state = binding.commentsRecyclerView.layoutManager?.onSaveInstanceState()
    }

    /**
     * Does nothing for subscribed users. Otherwise it opens the web verify page, built from the
     * user slug plus the user hash, when getSlugWebHas3 is true, and opens the subscription screen
     * when it is false.
     */
    fun goToSubscription() {
        if (!UserDetails.getInstance().isSubscribed) {
            if (Utils.getSlugWebHas3(requireContext())) {
                val uri = Uri.parse(Utils.getUserSlug(requireContext()) + "/web/nft-verify?userHash=" + Utils.getUserHash(activity))
                Utils.openURL(activity, uri)
            } else {
                activity?.let { NavigationRouter.goToSubscriptionActivity(it) }
            }
        }
    }

    /**
     * Does nothing on an empty or null adapter. Otherwise it jumps to the first row and expands
     * the app bar so the header is visible again.
     */
    fun scrollToTop() {
        if ((adapter?.itemCount ?: 0) > 0) {
            binding.commentsRecyclerView.scrollToPosition(0)
            binding.appBarLayout.setExpanded(true)
        }
    }

    private fun createAdapter() {
        adapter = buildAdapter()

        binding.commentsRecyclerView.adapter = adapter
        if (isHomeAdapter) {
            binding.commentsRecyclerView.itemAnimator = null
        }
    }

    /**
     * Starts the spinner here. onDataReceived, onError or onNoNetworkConnection stops it, while
     * the posts themselves arrive through the WallBaseProvider observers.
     */
    private fun requestLatestPosts() {
        binding.homeFeedSwipeToRefresh.isRefreshing = true
        viewModel.fetchPosts()
    }

    private fun setSwipeRefreshLayoutAction() {
        binding.homeFeedSwipeToRefresh.setOnRefreshListener { cleanRefresh() }
    }

    /**
     * Setting afterRefresh makes the next emission replace the whole list instead of appending to
     * it.
     */
    private fun cleanRefresh() {
        isLoading = false
        afterRefresh = true
        requestLatestPosts()
    }

    private fun setRecyclerViewScrollListener() {
        // wallScrollListener receives this fragment, so it can call requestPosts and the footer
        // helpers.
        binding.commentsRecyclerView.addOnScrollListener(wallScrollListener(this))
    }

    /**
     * Forwards the paging cursor (lastId) and direction to the presenter. With no presenter the
     * request is dropped after logging.
     */
    internal fun requestPosts(dir: String?, lastId: String?) {
        TalnoTecLogger.d(getTAG(this), "requesting data : last id is $lastId | Direction: $dir")
        wallPresenter?.getPosts(lastId, dir)
    }

    internal fun showFooter() {
        if (isHomeAdapter) {
            (adapter as HomeWallAdapter).showLoading(true)
        } else {
            (adapter as FanWallAdapter).showLoading(true)
        }
    }

    internal fun hideFooter() {
        if (isHomeAdapter) {
            (adapter as HomeWallAdapter).showLoading(false)
        } else {
            (adapter as FanWallAdapter).showLoading(false)
        }
    }

    /**
     * Branches on the list size, read after the observers have submitted the list. Home: 0
     * disables collapsing and loads the first page, 1 to 9 hides the footer and enables
     * collapsing, and 10 or more leaves the footer and loads more. Example: 10 posts skip the 1..9
     * range and take the load-more branch.
     */
    internal fun processResponse() {
        if (isHomeAdapter) {
            val size = (adapter as HomeWallAdapter).currentList.size
            if (size == 0) {
                setExpandEnabled(false)
                lifecycleScope.launch {
                    loadHomeFeedFirstPage()
                }
            } else if (size in 1..9) {
                binding.noContentHeader.noContentContainer.visibility = View.GONE
                binding.commentsRecyclerView.visibility = View.VISIBLE
                hideFooter()
                setExpandEnabled(true)
            } else {
                binding.noContentHeader.noContentContainer.visibility = View.GONE
                binding.commentsRecyclerView.visibility = View.VISIBLE
                lifecycleScope.launch {
                    loadHomeFeedMore()
                }
            }
        } else {
            // The fan wall shows its own no-content view when empty and loads more only from 10
            // posts upward. It never touches the collapsing toolbar.
            val size = (adapter as FanWallAdapter).currentList.size
            if (size == 0) {
                binding.noContent.noContentContainer.visibility = View.VISIBLE
                binding.commentsRecyclerView.visibility = View.GONE
                hideFooter()
            } else if (size in 1..9) {
                binding.noContent.noContentContainer.visibility = View.GONE
                binding.commentsRecyclerView.visibility = View.VISIBLE
                hideFooter()
            } else {
                binding.noContent.noContentContainer.visibility = View.GONE
                binding.commentsRecyclerView.visibility = View.VISIBLE

                lifecycleScope.launch {
                    loadFanFeedMore()
                }
            }
        }

        // The NewPost flag is cleared only while resumed, so a response that arrives in the
        // background leaves it set for onResume.
        if (isResumed) {
            NewPost.getInstance().setNewPost(false)
        }
    }

    /**
     * Flags of 0 keep the toolbar fixed. Scroll plus exit-until-collapsed lets it collapse as the
     * list scrolls. Assigning layoutParams back makes the view apply the change.
     */
    internal fun setExpandEnabled(enabled: Boolean) {
        val params = binding.collapsingToolbar.layoutParams as AppBarLayout.LayoutParams
        if (enabled) {
            params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        } else {
            params.scrollFlags = 0
        }
        binding.collapsingToolbar.layoutParams = params
        lifecycleScope.launch {
            updateExpandEnabled()
        }
    }

    /**
     * actionsDialogCallback receives this fragment, so dialog actions can call back into it.
     */
    fun showActionsDialog(post: Post, isArtistWall: Boolean) {
        PostActionsDialog(activity, post, actionsDialogCallback(this), isArtistWall)
            .show()
    }

    private fun updateCommentsNumber(plus: Boolean) {}

    /**
     * For REQUEST_CODE, deletes tmp/Image.jpg under external storage if that file exists.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE) {
            val exStorage = Environment.getExternalStorageDirectory().toString()
            val mFileTemp = File(exStorage + "/tmp/Image.jpg")
            if (mFileTemp.exists()) {
                if (mFileTemp.delete()) {
                    if (File("$exStorage/tmp").exists()) {
                    }
                }
            }
        }
    }

    /**
     * Resets loading and the spinner, then shows an error dialog with a fallback message. Any
     * exception while building or showing the dialog is logged under "Error dialog", and nothing
     * is logged when its message is null.
     */
    override fun onError(error: String) {
        isLoading = true
        binding.homeFeedSwipeToRefresh.isRefreshing = false
        TalnoTecLogger.d(getTAG(this), error)

        try {
            ErrorDialog.newInstance(activity).displayError(Utils.getErrorMessageOrDefault(error, R.string.something_went_wrong, activity))
        } catch (e: Exception) {
            e.message?.let { Log.e("Error dialog", it) }
        }
    }

    override fun onNetworkAlive() {
        //nothing to do here
    }

    /**
     * Acts only on an empty list, so posts already on screen stay visible while offline.
     */
    override fun onNoNetworkConnection() {
        isLoading = true
        binding.homeFeedSwipeToRefresh.isRefreshing = false
        if (isHomeAdapter) {
            if ((adapter as HomeWallAdapter).currentList.size == 0) {
                setExpandEnabled(false)
                lifecycleScope.launch {
                    noNetworkHomeLoad()
                }
            }
        } else {
            if ((adapter as FanWallAdapter).currentList.size == 0) {
                binding.noContent.noContentContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The response is not read here. processResponse works on the adapter's current list, which
     * the provider observers have filled.
     */
    override fun onDataReceived(postItemsResponse: PostItemsResponse) {
        isLoading = true
        binding.homeFeedSwipeToRefresh.isRefreshing = false
        processResponse()
    }


    /**
     * Listens for eight actions covering edit, delete, block, unblock, pin and unpin.
     * wallBroadcastReceiver handles them with this fragment as its target.
     */
    private fun setUpBroadcastReceiver() {
        broadcastReceiver = wallBroadcastReceiver(this)
        val filter = IntentFilter()
        filter.addAction("home_post_edited_successfully")
        filter.addAction("fan_post_edited_successfully")
        filter.addAction("home_post_deleted_successfully")
        filter.addAction("fan_post_deleted_successfully")
        filter.addAction("fan_wall_block_user")
        filter.addAction("fan_wall_unblock_user")
        filter.addAction("comments_pin_post_return_artist_wall")
        filter.addAction("comments_unpin_post_and_return_to_artist_wall")

        requireActivity().registerReceiver(broadcastReceiver, filter)
    }

    /**
     * Removes the post whose id matches the cached target, then submits the copied list. Because
     * it is a new instance, the ListAdapter diffs it and applies the change. Any exception is
     * logged, and the id reset and NewPost clear still run.
     */
    override fun onPostDeleted(deletePostResponse: DeletePostResponse) {
        if (isHomeAdapter) {
            val currentList = (adapter as HomeWallAdapter).currentList.toMutableList()
            try {
                val size = currentList.size
                for (i in 0 until size) {
                    if (currentList[i].`realmGet$id`() == homePostIsPositionRecyclerView) {
                        currentList.removeAt(i)
                        (adapter as HomeWallAdapter).submitList(currentList)
                        lifecycleScope.launch {
                            homePostDeleted()
                        }
                    }
                }
            } catch (e: Exception) {
                TalnoTecLogger.e(getTAG(this), e.toString())
            }
        } else {
            val currentList = (adapter as FanWallAdapter).currentList.toMutableList()
            try {
                val size = currentList.size
                for (i in 0 until size) {
                    if (currentList[i].`realmGet$id`() == fanPostIsPositionRecyclerView) {
                        currentList.removeAt(i)
                        (adapter as FanWallAdapter).submitList(currentList)
                        lifecycleScope.launch {
                            fanPostDeleted()
                        }
                    }
                }
            } catch (e: Exception) {
                TalnoTecLogger.e(getTAG(this), e.toString())
            }
        }

        postId = ""
        NewPost.getInstance().clear()
    }

    override fun onPostLikedOrDisliked(position: Int) { }

    /**
     * A failed like request flips the row back to how it was before the tap.
     */
    override fun onPostLikedOrDislikedError(message: String?, position: Int) {
        revertBackLikeOnError(position)
    }

    /**
     * Same rollback as the error case, plus a short no-internet toast.
     */
    override fun onPostLikedOrDislikedNoNetworkError(position: Int) {
        revertBackLikeOnError(position)
        Toast.makeText(activity, R.string.no_internet_connection_message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Inverts liked and moves likes one step the other way. Example: liked true with 5 likes
     * becomes false with 4, and false with 5 becomes true with 6. The same list is resubmitted, so
     * notifyDataSetChanged forces the rebind.
     */
    private fun revertBackLikeOnError(position: Int) {
        if (isHomeAdapter) {
            // Revert back the updating of the values
            if ((adapter as HomeWallAdapter).currentList[position].`realmGet$liked`()) {
                (adapter as HomeWallAdapter).currentList[position].`realmSet$liked`(false)
                (adapter as HomeWallAdapter).currentList[position].`realmSet$likes`((adapter as HomeWallAdapter).currentList[position].`realmGet$likes`() + -1)
                (adapter as HomeWallAdapter).submitList((adapter as HomeWallAdapter).currentList)
                (adapter as HomeWallAdapter).notifyDataSetChanged()
            } else {
                (adapter as HomeWallAdapter).currentList[position].`realmSet$liked`(true)
                (adapter as HomeWallAdapter).currentList[position].`realmSet$likes`((adapter as HomeWallAdapter).currentList[position].`realmGet$likes`() + 1)
                (adapter as HomeWallAdapter).submitList((adapter as HomeWallAdapter).currentList)
                (adapter as HomeWallAdapter).notifyDataSetChanged()
            }
        } else {
            // Revert back the updating of the values
            if ((adapter as FanWallAdapter).currentList[position].`realmGet$liked`()) {
                (adapter as FanWallAdapter).currentList[position].`realmSet$liked`(false)
                (adapter as FanWallAdapter).currentList[position].`realmSet$likes`((adapter as FanWallAdapter).currentList[position].`realmGet$likes`() + -1)
                (adapter as FanWallAdapter).submitList((adapter as FanWallAdapter).currentList)
                (adapter as FanWallAdapter).notifyDataSetChanged()
            } else {
                (adapter as FanWallAdapter).currentList[position].`realmSet$liked`(true)
                (adapter as FanWallAdapter).currentList[position].`realmSet$likes`((adapter as FanWallAdapter).currentList[position].`realmGet$likes`() + 1)
                (adapter as FanWallAdapter).submitList((adapter as FanWallAdapter).currentList)
                (adapter as FanWallAdapter).notifyDataSetChanged()
            }
        }
    }

    /**
     * Only acts when attached to a context: it clears the stored credentials, opens the sign-in
     * pager and finishes the host activity.
     */
    override fun onAuthenticationError(error: String?) {
        isLoading = true
        context?.let {
            AccountCredentials.clearAccountCredentials(it)
            startAuthenticationActivity()
        }
    }

    private fun startAuthenticationActivity() {
        val intent = Intent(activity, ViewPagerActivity::class.java)
        startActivity(intent)
        activity?.finish()
    }

    /**
     * Report results appear only as snackbars and change no rows.
     */
    override fun onPostReportedSuccess(message: String) {
        snackbarHelper?.showSnackBarWithText(message)
    }

    override fun onPostReportedError(error: String) {
        snackbarHelper?.showSnackBarWithText(error)
    }

    /**
     * A failed pin shows an error and leaves the rows as they are.
     */
    override fun onPinPostError(error: String?) {
        ErrorDialog.newInstance(activity).displayError(Utils.getErrorMessageOrDefault(error, R.string.something_went_wrong, activity))
    }

    /**
     * A successful pin marks the target post as pinned and re-sorts the home list.
     */
    override fun onPinPostSuccess(message: String?) {
        snackbarHelper?.showSnackBarWithText(message)
        pinUnPinActionOrError(true)
    }

    /**
     * A failed unpin puts the pinned flag back on the target post. A successful unpin below only
     * shows a snackbar and changes no rows in this class.
     */
    override fun onUnPinPostError(error: String?) {
        ErrorDialog.newInstance(activity).displayError(Utils.getErrorMessageOrDefault(error, R.string.something_went_wrong, activity))
        pinUnPinActionOrError(true)
    }

    override fun onUnPinPostSuccess(message: String?) {
        snackbarHelper?.showSnackBarWithText(message)
    }

    /**
     * Home wall only. It sets the pinned flag on the post matching the cached id, re-sorts with
     * the same two stable sorts as new posts, and submits a new sorted list. pinPostAt receives
     * the index from before the sort. Any exception is logged.
     */
    internal fun pinUnPinActionOrError(isAction: Boolean) {
        if (isHomeAdapter) {
            try {
                val size = (adapter as HomeWallAdapter).currentList.size
                for (i in 0 until size) {
                    if ((adapter as HomeWallAdapter).currentList[i].`realmGet$id`() == homePostIsPositionRecyclerView) {
                        (adapter as HomeWallAdapter).currentList[i].`realmSet$pinned`(isAction)
                        val currentList = (adapter as HomeWallAdapter).currentList

                        val sortedByPinned = currentList
                            .sortedWith(pinnedComparator())
                            .sortedWith(sortComparator())

                        (adapter as HomeWallAdapter).submitList(sortedByPinned)
                        (adapter as HomeWallAdapter).notifyDataSetChanged()
                        lifecycleScope.launch {
                            pinPostAt(i)
                        }
                    }
                }
            } catch (e: Exception) {
                TalnoTecLogger.e(getTAG(this), e.toString())
            }
        }
    }


    /**
     * Shown as a long toast with fixed English text, not a string resource.
     */
    override fun onNoInternetConnection() {
        Toast.makeText(activity, "No network connection", Toast.LENGTH_LONG).show()
    }


    companion object {
        const val TAG = "WallBaseFragment"
        /**
         * The request code that onActivityResult checks before deleting the temporary image.
         */
        const val REQUEST_CODE = 1
        const val TYPE_OF_FAN_WALL = "typeOfFanWall"
        const val POST_ID_BLOCK = "postIdToBlock"
        const val POST_EDITED = "postEditedSuccessfully"
    }
}
