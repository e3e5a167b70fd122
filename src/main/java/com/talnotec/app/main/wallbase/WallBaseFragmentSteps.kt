/*
 * Glue between the wall fragment and its helpers for the home, fan and premium walls. It holds
 * factories for the fragment's receiver, scroll listener, actions callback and comparators,
 * extension steps that pass a page to the matching helper, and a few direct view changes. Suspend
 * steps can only run inside a coroutine.
 */
package com.talnotec.app.main.wallbase

import android.content.BroadcastReceiver
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talnotec.app.data.models.response.homefeed.Post
import com.talnotec.app.data.models.response.homefeed.PostItemsResponse

/*
 * The steps WallBaseFragment runs by name, each handed to the wallbase class or function that
 * does the work.
 */

internal fun wallBroadcastReceiver(fragment: WallBaseFragment): BroadcastReceiver = WallBaseFragmentReceiver(fragment)

internal fun wallScrollListener(fragment: WallBaseFragment): RecyclerView.OnScrollListener = WallBaseFragmentScrollListener(fragment)

internal fun actionsDialogCallback(fragment: WallBaseFragment): PostActionsDialog.Callback = WallBaseFragmentActionsCallback(fragment)

/**
 * pinnedComparator builds a new comparator on each call; sortComparator instead chains the shared
 * postPinnedDescending and postTsDescending values with then, so the second decides only where the
 * first ties.
 */
internal fun pinnedComparator(): Comparator<Post> = PostPinnedDescendingComparator()

/**
 * Pinned posts first, then newest first.
 */
internal fun sortComparator(): Comparator<Post> = postPinnedDescending.then(postTsDescending)

internal fun WallBaseFragment.homeLoad(response: PostItemsResponse) = appendHomeWallPosts(response)

internal fun WallBaseFragment.homeLoadCompletion(error: Throwable?) {
    // Reads the home wall's last page from WallBaseProvider; with no page there, neither the error
    // callback nor onDataReceived runs, even when error is set.
    val response = WallBaseProvider.postsListHomeWall.value ?: return
    // An error goes through a new HomeWallErrorCallback built with the cached page, whereas the
    // fan and premium walls call showResponseOnError directly.
    if (error != null) HomeWallErrorCallback(this, response).invoke(error) else onDataReceived(response)
}

internal suspend fun WallBaseFragment.homeRefresh(response: PostItemsResponse) = refreshHomeWallAfterDelay(response)

internal suspend fun WallBaseFragment.newPostLoaded(response: PostItemsResponse) = showNewPostAfterDelay(response)

internal suspend fun WallBaseFragment.homePostDeleted() = refreshHomeAdapterAfterDelete()

internal suspend fun WallBaseFragment.pinPostAt(index: Int) = refreshAfterPinChange(index)

internal fun WallBaseFragment.fanLoad(response: PostItemsResponse) = appendFanWallPosts(response)

internal fun WallBaseFragment.fanLoadCompletion(error: Throwable?) {
    val response = WallBaseProvider.postsListFanWall.value ?: return
    if (error != null) showResponseOnError(response, error) else onDataReceived(response)
}

internal suspend fun WallBaseFragment.fanRefresh(response: PostItemsResponse) = refreshFanWallAfterDelay(response)

internal suspend fun WallBaseFragment.fanNewPost(response: PostItemsResponse) = scrollAfterDelayAndShowResponse(response)

internal suspend fun WallBaseFragment.fanPostDeleted() = refreshFanAdapterAfterDelete()

internal fun WallBaseFragment.premiumLoad(response: PostItemsResponse) = appendResponseToAdapter(response)

internal fun WallBaseFragment.premiumLoadCompletion(error: Throwable?) {
    val response = WallBaseProvider.postsListPremiumWall.value ?: return
    if (error != null) showResponseOnError(response, error) else onDataReceived(response)
}

internal suspend fun WallBaseFragment.premiumRefresh(response: PostItemsResponse) = refreshFanWallAfterDelayAgain(response)

internal suspend fun WallBaseFragment.premiumNewPost(response: PostItemsResponse) = scrollAfterDelayAndShowResponseAgain(response)

internal fun WallBaseFragment.blockFanWallUser(userId: String?) {
    // A null user id blocks nothing.
    userId?.let { blockOwnerPosts(this, it) }
}

/**
 * The home list came back empty: the no-content view takes the list's place.
 */
internal fun WallBaseFragment.loadHomeFeedFirstPage() {
    binding.noContentHeader.noContentContainer.visibility = View.VISIBLE
    binding.commentsRecyclerView.visibility = View.GONE
    hideFooter()
}

/**
 * A full page is shown: the paging footer goes away and the header may collapse again; the next
 * page is asked for by the scroll listener once the last post shows.
 */
internal fun WallBaseFragment.loadHomeFeedMore() {
    hideFooter()
    // Of the two load-more steps, only the home one re-enables the collapsing header;
    // loadFanFeedMore only hides the footer.
    setExpandEnabled(true)
}

internal fun WallBaseFragment.loadFanFeedMore() {
    hideFooter()
}

internal fun WallBaseFragment.noNetworkHomeLoad() {
    // Unlike loadHomeFeedFirstPage, this shows the no-content view but leaves the list visible and
    // the footer as it is.
    binding.noContentHeader.noContentContainer.visibility = View.VISIBLE
}

internal fun WallBaseFragment.updateExpandEnabled() {
    // Only asks the collapsing toolbar for a new layout pass; it changes no setting itself.
    binding.collapsingToolbar.requestLayout()
}
