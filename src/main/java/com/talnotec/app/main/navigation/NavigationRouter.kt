/*
 * Central screen navigation for the app: small helpers build Intents with extras for each
 * destination and start them from a FragmentActivity or Context, and routeTo maps a path or URL
 * string onto those helpers. routeTo first splits the path into route and asset segments through
 * getAssetsFrom and asks Routes for the route. It then gates most destinations on the logged-in
 * state and skips relaunching a screen already showing unless an asset id must be passed. Log-in
 * and log-out reset shared state in a fixed order before returning to the splash screen, while the
 * video, web and external-browser helpers pick a player or viewer from the content's URLs.
 */
package com.talnotec.app.main.navigation

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.talnotec.app.R
import com.talnotec.app.account.AccountCredentials
import com.talnotec.app.authentication.ui.pager.ViewPagerActivity
import com.talnotec.app.authentication.ui.splashscreen.SplashScreenActivity
import com.talnotec.app.data.models.response.homefeed.Post
import com.talnotec.app.data.models.response.homefeed.Video
import com.talnotec.app.fcm.FCMMain
import com.talnotec.app.main.comments.CommentsActivity
import com.talnotec.app.main.fanwall.FanWallActivity
import com.talnotec.app.main.fanwall.PremiumWallActivity
import com.talnotec.app.main.gigs.TicketsActivity
import com.talnotec.app.main.help.HelpActivity
import com.talnotec.app.main.homefeed.HomeWallActivity
import com.talnotec.app.main.homefeed.WebViewActivity
import com.talnotec.app.main.homefeed.makepost.MakeAPostActivity
import com.talnotec.app.main.livearchive.LiveArchivesActivity
import com.talnotec.app.main.livestream.LiveStreamFeedActivity
import com.talnotec.app.main.livestream.player.VodPlayerActivity
import com.talnotec.app.main.mainActivity.BaseActivity
import com.talnotec.app.main.managers.WalletManager
import com.talnotec.app.main.music.albums.AlbumsGridActivity
import com.talnotec.app.main.music.singlealbum.MusicAlbumActivity
import com.talnotec.app.main.notifications.NotificationsActivity
import com.talnotec.app.main.photos.DismissibleSinglePhotoViewActivity
import com.talnotec.app.main.photos.PhotosActivity
import com.talnotec.app.main.settings.SettingsActivity
import com.talnotec.app.main.videos.VideosActivity
import com.talnotec.app.main.vimeo.VimeoPlayerActivity
import com.talnotec.app.main.wallbase.WallBaseProvider
import com.talnotec.app.main.youtube.YoutubeActivity
import com.talnotec.app.main.youtube.YoutubeUtil
import com.talnotec.app.sharedpreferences.PersistedPreferences
import com.talnotec.app.utility.CollectionUtils
import com.talnotec.app.utility.UserDetails
import com.talnotec.app.utility.Utils
import com.talnotec.app.utility.presentChrome
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder
import java.io.Serializable
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder

/**
 * Holds no instance state; every entry point lives in the companion object, so callers use
 * NavigationRouter.goTo(...) without creating an instance.
 */
class NavigationRouter {

    companion object {

        /**
         * Request code passed to startActivityForResult by both goToMakeAPostActivity overloads,
         * so the calling activity's result handler can recognize the post editor returning by
         * matching 9.
         */
        const val MAKE_A_POST_REQUEST_CODE = 9

        /**
         * Extra key under which the caller's Bundle is nested whole inside the post editor Intent.
         */
        const val MAKE_A_POST_BUNDLE = "MakeAPost"

        /**
         * Extra key carrying the edited Post as a JSON string; only the overload that takes a Post
         * sets it.
         */
        const val EDIT_A_POST = "editAPost"

        /**
         * Copies extras by runtime type: only String, Boolean, Int, Long and Double values are
         * put, and any other value, including null, is dropped without error. For example
         * mapOf("assetId" to "42", "uri" to "/wall") yields two string extras, while a Float entry
         * would vanish.
         */
        fun <T> goTo(activity: Class<T>, current: FragmentActivity, extras: Map<String, Any?>? = null) {
            val intent = Intent(current, activity)
            extras?.forEach {
                when (val dataType = it.value) {
                    is String -> intent.putExtra(it.key, dataType)
                    is Boolean -> intent.putExtra(it.key, dataType)
                    is Int -> intent.putExtra(it.key, dataType)
                    is Long -> intent.putExtra(it.key, dataType)
                    is Double -> intent.putExtra(it.key, dataType)
                }
            }
            current.startActivity(intent)
        }

        /**
         * Unlike goTo, every value is put as a Serializable, so any type survives.
         * FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing HomeWallActivity in
         * the task instead of stacking another copy on top.
         */
        fun goToHome(current: FragmentActivity, extras: Map<String, Serializable>? = null) {
            val intent = Intent(current, HomeWallActivity::class.java)
            extras?.forEach {
                intent.putExtra(it.key, it.value)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            current.startActivity(intent)
        }

        /**
         * Logs out with no link to hand on to the splash screen.
         */
        fun logOut(current: FragmentActivity) {
            logOut(current, null)
        }

        /**
         * Wallet state is cleared at once, but the saved token is cleared and the splash screen
         * started only inside the unregister callback, so navigation waits until device
         * unregistration reports back; if the callback never runs, the user stays on the current
         * screen.
         */
        fun logIn(activity: FragmentActivity) {
            WalletManager.cleanup()
            FCMMain(activity).unregisterDevice {
                PersistedPreferences
                        .getInstance()
                        .saveToken(activity, null)
                val intent = Intent(activity, SplashScreenActivity::class.java)
                activity.startActivity(intent)
            }
        }

        /**
         * Tears the session down in order: stop music if the screen is a BaseActivity, unregister
         * push without waiting, drop cached user details and stored credentials, clear shown
         * notifications, then launch the splash screen carrying data, such as a signup link.
         */
        fun logOut(current: FragmentActivity, data: Uri?) {
            val baseActivity = current as? BaseActivity
            baseActivity?.forceStopMusic()
            FCMMain(current)
                    .unregisterDevice(null)
            UserDetails.clearInstance()
            AccountCredentials.clearAccountCredentials(current)
            Utils.cancelAllNotifications(current)
            val intent = Intent(current, SplashScreenActivity::class.java)
            intent.data = data
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            current.startActivity(intent)
            // finishAffinity closes this task's activities so Back cannot return to a logged-in
            // screen.
            current.finishAffinity()

            // The wall post lists are set to null after navigating, so a later session does not
            // start from the previous user's posts.
            WallBaseProvider.postsListHomeWall.postValue(null)
            WallBaseProvider.postsListFanWall.postValue(null)
            WallBaseProvider.postsListPremiumWall.postValue(null)
        }

        /**
         * Passing 0 for both animations suppresses the transition; finish is optional so the same
         * call serves screens that close themselves.
         */
        fun removeTransitionAnimation(current: Activity, finish: Boolean = false) {
            current.overridePendingTransition(0, 0)
            if (finish) {
                current.finish()
            }
        }

        /**
         * The post id travels under assetId; isFan defaults to false.
         */
        fun goToCommentsActivity(postId: String, current: FragmentActivity, isFan: Boolean = false) {
            val intent = Intent(current, CommentsActivity::class.java)
            intent.putExtra("assetId", postId)
            intent.putExtra("is_fan_extra", isFan)
            current.startActivity(intent)
        }

        fun goToMakeAPostActivity(bundle: Bundle, current: FragmentActivity) {
            val intent = Intent(current, MakeAPostActivity::class.java)
            intent.putExtra(MAKE_A_POST_BUNDLE, bundle)
            current.startActivityForResult(intent, MAKE_A_POST_REQUEST_CODE)
        }

        /**
         * Same as the create overload, but also serializes the post to JSON with a Gson exclusion
         * strategy that skips no field or class, so the editor receives the post as one string.
         */
        fun goToMakeAPostActivity(bundle: Bundle, post: Post, current: FragmentActivity) {
            val intent = Intent(current, MakeAPostActivity::class.java)
            intent.putExtra(MAKE_A_POST_BUNDLE, bundle)
            intent.putExtra(EDIT_A_POST, GsonBuilder()
                    .setExclusionStrategies(object : ExclusionStrategy {
                        override fun shouldSkipField(f: FieldAttributes?): Boolean = false

                        override fun shouldSkipClass(clazz: Class<*>?): Boolean = false
                    })
                    .create()
                    .toJson(post))
            current.startActivityForResult(intent, MAKE_A_POST_REQUEST_CODE)
        }

        fun goToMusicAlbumActivity(albumId: Int, current: FragmentActivity) {
            val intent = Intent(current, MusicAlbumActivity::class.java)
            intent.putExtra("album_id", albumId)
            current.startActivity(intent)
        }

        /**
         * Reuses SettingsActivity with the wallet hidden and the subscription pane shown; context
         * must be a FragmentActivity or the cast throws ClassCastException.
         */
        fun goToSubscriptionActivity(context: Context) {
            goTo(SettingsActivity::class.java, context as FragmentActivity, mapOf(
                    Pair("show_wallet", false),
                    Pair("show_subscription", true)))
        }

        fun openDismissibleSinglePhotoActivity(context: Context, imageUrl: String) {
            val intent = Intent(context, DismissibleSinglePhotoViewActivity::class.java)
            intent.putExtra("extra_image_url", imageUrl)
            context.startActivity(intent)
        }

        fun openVodPlayerActivity(context: Context, url: String) {
            val videoPlayIntent = Intent(context, VodPlayerActivity::class.java)
            videoPlayIntent.putExtra("url_to_play", url)
            context.startActivity(videoPlayIntent)
        }

        /**
         * FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start the player; assigning flags
         * replaces any flags already set.
         */
        fun openVimeoActivity(context: Context, url: String) {
            val videoPlayIntent = Intent(context, VimeoPlayerActivity::class.java)
            videoPlayIntent.putExtra("url", url)
            videoPlayIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(videoPlayIntent)
        }

        /**
         * Only the video id extracted by YoutubeUtil is passed, not the full URL.
         */
        fun openYoutubePlayerActivity(context: Context, url: String) {
            val videoPlayIntent = Intent(context, YoutubeActivity::class.java)
            videoPlayIntent.putExtra("videoId", YoutubeUtil.getYoutubeVideoId(url))
            videoPlayIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(videoPlayIntent)
        }

        fun openWebViewActivity(url: String, title: String, context: Context) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }

        fun openUrlAsChromeTab(url: String, title: String, activity: FragmentActivity) {
            activity.presentChrome(title, url)
        }

        /**
         * Offers every other app that can view the URL in a chooser, leaving this app's own
         * package out so the link does not come back into it.
         */
        fun openUrlInExternalBrowser(url: String?, context: Context) {
            val uri = Uri.parse(url)
            val activityIntent = Intent(Intent.ACTION_VIEW, uri)
            // Flags 0 lists every activity that matches the ACTION_VIEW intent; an empty result
            // ends here with nothing opened.
            val resInfo = context.packageManager.queryIntentActivities(activityIntent, 0)
            if (CollectionUtils.isEmpty(resInfo)) return
            val intentList = ArrayList<Intent>()
            // Each package gets its own explicit intent; entries without activity info or package
            // name, and this app's package, are skipped.
            for (resolveInfo in resInfo) {
                if (resolveInfo?.activityInfo != null) {
                    if (resolveInfo.activityInfo.packageName != null
                            && context.packageName != resolveInfo.activityInfo.packageName) {
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        intent.setPackage(resolveInfo.activityInfo.packageName)
                        intentList.add(intent)
                    }
                }
            }
            if (CollectionUtils.isEmpty(intentList)) return
            // A chooser needs one target intent, so the first is removed and the rest become
            // initial intents; with three browsers, one is the target and two go in
            // EXTRA_INITIAL_INTENTS.
            val chooserIntent = Intent.createChooser(intentList.removeAt(0),
                    context.getString(R.string.open_with))
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toTypedArray<Parcelable>())
            // Starts only if something resolves the chooser, so no ActivityNotFoundException is
            // raised.
            chooserIntent.resolveActivity(context.packageManager)?.apply { context.startActivity(chooserIntent) }
        }

        /**
         * Tries sources in priority order: static file, HLS stream, YouTube, Vimeo; a video whose
         * four URLs are all empty opens nothing.
         */
        fun openVideoPlaybackActivity(context: Context, video: Video) {
            if (!TextUtils.isEmpty(video.staticUrl)) {
                openVodPlayerActivity(context, video.staticUrl)
            } else if (!TextUtils.isEmpty(video.hlsUrl)) {
                openVodPlayerActivity(context, video.hlsUrl)
            } else if (!TextUtils.isEmpty(video.youtubeUrl)) {
                openYoutubePlayerActivity(context, video.youtubeUrl)
            } else if (!TextUtils.isEmpty(video.vimeoUrl)) {
                openVimeoActivity(context, video.vimeoUrl)
            }
        }

        private fun isHomeActivity(activity: Activity): Boolean {
            return activity is HomeWallActivity
                    || activity is FanWallActivity
        }

        /**
         * Returns whether the route was consumed. Every named route returns true, including when
         * the user is logged out and nothing opens; only the fallback branch can return false,
         * when openUrlInApp is false.
         */
        fun routeTo(uriPassed: String, openUrlInApp: Boolean, activity: FragmentActivity): Boolean {
            // The trimmed string is used for route matching, asset parsing and the uri extra
            // alike.
            var uri = uriPassed.trim()
            val loggedIn = UserDetails.getInstance().isLoggedIn()
            // Only the first asset pair is read; for /wall/post/42 assetType is post and assetId
            // is 42.
            val assets = getAssetsFrom(uri)
            val assetType = assets.firstAsset
            val assetId = assets.firstId
            var handled = true

            when (Routes.getRouteFrom(uri)) {
                // Root matches but opens nothing and falls through to return handled, which is
                // true.
                Routes.root -> {
                }
                Routes.wall -> {
                    if (!loggedIn) return true
                    var params: Map<String, Any>? = null
                    // A post id is forwarded only when the asset segment is post; /wall/photo/7
                    // produces no params.
                    if (assetType == Assets.post.rawValue && assetId != null) {
                        params = mapOf(Pair("assetId", assetId), Pair("uri", uri))
                    }
                    // HomeWallActivity is opened only when there is a post to show or the user is
                    // on another screen, so the wall route on the wall itself does nothing.
                    if (params != null || activity !is HomeWallActivity) {
                        goToHome(activity, params as? Map<String, Serializable>)
                    }
                    return true
                }
                Routes.fanwall -> {
                    // The drawer flag is set before the login check, so it changes even when a
                    // logged-out user is not moved anywhere.
                    NavigationDrawerFragment.setPremiumWall(false)
                    if (!loggedIn) return true
                    var params: Map<String, Any>? = null
                    if (assetType == Assets.post.rawValue && assetId != null) {
                        params = mapOf(Pair("assetId", assetId), Pair("uri", uri))
                    }
                    goTo(FanWallActivity::class.java, activity, params)
                    return true
                }
                Routes.premiumwall -> {
                    NavigationDrawerFragment.setPremiumWall(true)
                    if (!loggedIn) return true
                    var params: Map<String, Any>? = null
                    if (assetType == Assets.post.rawValue && assetId != null) {
                        params = mapOf(Pair("assetId", assetId), Pair("uri", uri))
                    }
                    // Role 0 users go either to a web verification page built from the user slug
                    // and hash, or, when that web flag is off and subscriptions exist, to the
                    // subscription settings; everyone else, including role 0 without
                    // subscriptions, reaches the premium wall.
                    if (UserDetails.getInstance().getRoleId() == "0" && Utils.getSlugWebHas3(activity)) {
                        Utils.openURL(activity, Uri.parse("${Utils.getUserSlug(activity)}/web/nft-verify?userHash=${Utils.getUserHash(activity)}"))
                        return true
                    }
                    if (UserDetails.getInstance().getRoleId() == "0" && !Utils.getSlugWebHas3(activity)) {
                        if (Utils.getHasSubscriptions(activity)) {
                            goToSubscriptionActivity(activity)
                            return true
                        }
                    }
                    goTo(PremiumWallActivity::class.java, activity, params)
                    return true
                }
                Routes.notifications -> {
                    if (!loggedIn) return true
                    if (activity is NotificationsActivity) return true
                    goTo(NotificationsActivity::class.java, activity)
                    return true
                }
                Routes.liveVideo -> {
                    if (!loggedIn) return true
                    // Live video is opened through the hosting activity's NavigationBridge; a
                    // screen that does not implement it ignores the route, which still counts as
                    // handled.
                    if (activity is LiveStreamFeedActivity) return true
                    (activity as? NavigationBridge)?.liveVideoItemSelected()
                    return true
                }
                Routes.liveArchives -> {
                    if (!loggedIn) return true
                    var params: Map<String, Any>? = null
                    // Live archives and videos accept video assets, while tickets accept gig,
                    // photos accept photo and music accepts album; a mismatched asset type opens
                    // the list screen without an id.
                    if (assetType == Assets.video.rawValue && assetId != null) {
                        params = mapOf(Pair("assetId", assetId))
                    }
                    if (params != null || activity !is LiveArchivesActivity) {
                        goTo(LiveArchivesActivity::class.java, activity, params)
                    }
                    return true
                }
                Routes.tickets -> {
                    if (!loggedIn) return true
                    var params: Map<String, Any>? = null
                    if (assetType == Assets.gig.rawValue && assetId != null) {
                        params = mapOf(Pair("assetId", assetId))
                    }
                    if (params != null || activity !is TicketsActivity) {
                        goTo(TicketsActivity::class.java, activity, params)
                    }
                    return true
                }
                Routes.photos -> {
                    if (!loggedIn) return true
                    var params: Map<String, Any>? = null
                    if (assetType == Assets.photo.rawValue && assetId != null) {
                        params = mapOf(Pair("assetId", assetId))
                    }
                    if (params != null || activity !is PhotosActivity) {
                        goTo(PhotosActivity::class.java, activity, params)
                    }
                    return true
                }
                Routes.videos -> {
                    if (!loggedIn) return true
                    var params: Map<String, Any>? = null
                    if (assetType == Assets.video.rawValue && assetId != null) {
                        params = mapOf(Pair("assetId", assetId))
                    }
                    if (params != null || activity !is VideosActivity) {
                        goTo(VideosActivity::class.java, activity, params)
                    }
                    return true
                }
                Routes.music -> {
                    if (!loggedIn) return true
                    var params: Map<String, Any>? = null
                    if (assetType == Assets.album.rawValue && assetId != null) {
                        params = mapOf(Pair("assetId", assetId))
                    }
                    if (params != null || activity !is AlbumsGridActivity) {
                        goTo(AlbumsGridActivity::class.java, activity, params)
                    }
                    return true
                }
                Routes.settings -> {
                    if (!loggedIn) return true
                    // The wallet and subscription panes are requested only for users who are
                    // neither artists nor managers.
                    val isFanOrUser = !UserDetails.getInstance().isArtistOrManager()
                    val uriParts = uri.split("/")
                    // The last non-blank segment picks the pane: /settings/coins/ gives coins and
                    // enables the wallet, while any other tail opens plain settings, and only if
                    // not already there.
                    val lastPathPart = uriParts.filter { it.isNullOrBlank().not() }.lastOrNull()
                    val showWallet = lastPathPart == "coins" && isFanOrUser
                    val showSubscription = lastPathPart == "subscription" && isFanOrUser
                    if (showWallet || showSubscription || activity !is SettingsActivity) {
                        (activity as? NavigationBridge)?.settingsItemSelected(showWallet, showSubscription)
                    }
                    return true
                }
                Routes.help -> {
                    if (activity !is HelpActivity) {
                        goTo(HelpActivity::class.java, activity, null)
                    }
                    return true
                }
                Routes.logout -> {
                    // A NavigationBridge can veto logout by returning false; a screen that is not
                    // a bridge logs out directly.
                    if ((activity as? NavigationBridge)?.logout()?: true) {
                        logOut(activity)
                    }
                    return true
                }
                Routes.login -> {
                    // Feeds are cleared before logIn so nothing from the old session shows while
                    // unregistration completes.
                    WallBaseProvider.postsListHomeWall.postValue(null)
                    WallBaseProvider.postsListFanWall.postValue(null)
                    WallBaseProvider.postsListPremiumWall.postValue(null)
                    logIn(activity)
                    return true
                }
                Routes.signup, Routes.passwordReset -> {
                    // The signup or reset link is kept as intent data and passed to logOut, which
                    // hands it to the splash screen.
                    val urlUri = Uri.parse(uri)
                    val email = urlUri.getQueryParameter("email")
                    val code = urlUri.getQueryParameter("code")
                    val intent = Intent(activity, ViewPagerActivity::class.java)
                    intent.putExtra("email", email)
                    intent.putExtra("code", code)
                    intent.data = urlUri
                    // A logged-in user must confirm before the session ends; cancelling leaves
                    // them signed in on the current screen.
                    if (UserDetails.getInstance().isLoggedIn()) {
                        AlertDialog.Builder(activity).setTitle(R.string.logout_confirmation)
                                .setPositiveButton(R.string.continue_button_text) { dialog: DialogInterface, _: Int ->
                                    dialog.dismiss()
                                    if ((activity as? NavigationBridge)?.logout()?: true) {
                                        logOut(activity, intent.data)
                                    }
                                }
                                .setNegativeButton(R.string.cancel) { dialog: DialogInterface, _: Int -> dialog.dismiss() }.create().show()
                    } else {
                        logOut(activity, intent.data)
                    }
                    return true
                }
                else -> {
                    // encodedUri is only tested for null; a failed encoding leaves it null and
                    // sends the string to the path branch below.
                    var encodedUri: String? = null
                    try {
                        encodedUri = URLEncoder.encode(uri, "UTF-8")
                    } catch (ignored: Exception) {
                    }
                    // A string not starting with a slash is treated as an external URL: it opens
                    // in a Chrome tab when openUrlInApp is true, and the return value reports
                    // whether it was opened.
                    if (!uri.startsWith("/") && encodedUri != null) {
                        if (openUrlInApp) {
                            openUrlAsChromeTab(uri, "", activity)
                        }
                        return openUrlInApp
                    } else {
                        // An unrecognized in-app path returns openUrlInApp for a logged-in user
                        // and true otherwise, through handled.
                        if (loggedIn) {
                            return openUrlInApp
                        }
                    }
                }
            }
            return handled
        }

        // Path layout: /{route}/{firstAsset}/{firstId}/{secondAsset}/{secondId}
        private fun getAssetsFrom(path: String): UriAsset {
            // A full URL is reduced to its path; a string URL cannot parse, such as a bare
            // /wall/post/42, is used as is.
            val uri = path.trim()
            val url: URL? = try {
                URL(uri)
            } catch (ignored: MalformedURLException) {
                null
            }
            val urlPath = url?.path ?: uri

            // Empty segments are dropped, so leading, trailing or doubled slashes do not shift
            // indexes: /wall//post/42/ becomes wall, post, 42.
            val parts = urlPath
                    .split("/")
                    .filter {
                        it.isNullOrBlank().not()
                    }

            // Index 0 is the route, so assets start at 1; getOrNull gives null past the end, so
            // /photos yields four nulls.
            val firstAssetType = if (parts.isEmpty()) null else parts.getOrNull(1)
            val firstAssetId = if (parts.isEmpty()) null else parts.getOrNull(2)
            val secondAssetType = if (parts.isEmpty()) null else parts.getOrNull(3)
            val secondAssetId = if (parts.isEmpty()) null else parts.getOrNull(4)
            return UriAsset(firstAssetType, firstAssetId, secondAssetType, secondAssetId)
        }
    }

    /**
     * Holds up to two asset type and id pairs parsed from a route path; routeTo reads only the
     * first pair.
     */
    data class UriAsset(
            val firstAsset: String?,
            val firstId: String?,
            val secondAsset: String?,
            val secondId: String?
    )

    /**
     * rawValue is the literal path segment that routeTo compares with UriAsset.firstAsset.
     */
    enum class Assets(val rawValue: String) {
        post("post"),
        comment("comment"),
        gig("gig"),
        photo("photo"),
        video("video"),
        stream("stream"),
        album("album")
    }
}
