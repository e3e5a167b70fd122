/*
 * Turns an incoming Intent into navigation for a BaseActivity. handleIntentData takes exactly one
 * path, in priority order: a data URI goes to handleDeepLink, a push-notification extras bundle
 * goes to handleNotification, and otherwise an album_id extra opens the album screen. Deep links
 * are matched by substring on the full URI text, and notifications carry their target in a "uri"
 * extra. Both paths end in NavigationRouter calls, and the only state written is the Intent's
 * extras and the activity's shouldAuthorizeUser flag.
 */
package com.talnotec.app.main.navigation

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import com.talnotec.app.R
import com.talnotec.app.main.homefeed.HomeWallActivity
import com.talnotec.app.main.mainActivity.BaseActivity
import com.talnotec.app.main.notifications.NotificationMarker
import com.talnotec.app.utility.UserDetails

import java.util.Locale

class IntentHandler {

    companion object {

        fun handleIntentData(intent: Intent, activity: BaseActivity) {
            if (intent.data != null) {
                handleDeepLink(intent, activity)
            } else if (isPushNotificationData(intent.extras)) {
                handleNotification(intent.extras, activity)
                // Swapping in an empty Bundle makes a repeat call on the same intent do nothing.
                // The empty bundle still passes isPushNotificationData, but with no "uri" or "id"
                // it routes and marks nothing.
                intent.replaceExtras(Bundle())
            } else if (intent.hasExtra("album_id")) {
                val albumId = intent.getStringExtra("album_id")
                if (albumId == null) {
                    intent.putExtra("album_id", "")
                } else if (albumId.isNotEmpty()) {
                    // A non-empty id is parsed with toInt, so it must be a decimal integer; for
                    // example, "42" opens album 42.
                    NavigationRouter.goToMusicAlbumActivity(albumId.toInt(), activity)
                } else {
                    intent.putExtra("album_id", "")
                }
            }
        }

        private fun handleNotification(extras: Bundle?, activity: BaseActivity) {
            val uri = extras?.getString("uri")
            // toIntOrNull skips a missing or non-numeric id. Marking happens only when the
            // activity implements NotificationMarker.
            extras?.getString("id")?.toIntOrNull()?.let { id ->
                (activity as? NotificationMarker)?.markNotificationAsViewed(id)
            }
            uri?.let {
                NavigationRouter.routeTo(it, true, activity)
            }

        }

        private fun handleDeepLink(intent: Intent, activity: BaseActivity) {
            val targetActivity = activity as? HomeWallActivity
            targetActivity?.homeFeedFragment?.afterRefresh = false
            val incoming = intent.data!!.toString()
            if (incoming.contains(
                    activity.resources
                        .getString(R.string
                            .universal_links_host),
                    true
                )
            ) {
                val uri = Uri.parse(incoming)
                // This is checked first and on the whole lowercased string, so a link containing
                // "post" anywhere, even in its query, opens comments. The last path segment is the
                // id, and an empty id or "-1" is ignored.
                if (incoming.lowercase(Locale.ROOT).contains("post")) {
                    val id = uri.lastPathSegment
                    if (id != null &&
                        !TextUtils.isEmpty(id) &&
                        !id.equals("-1", true)
                    ) {
                        NavigationRouter.goToCommentsActivity(id, activity)
                    }
                } else if (incoming.contains("password_reset") ||
                    incoming.contains("signup")
                ) {
                    // The flag is cleared before the dialog so the activity does not authorize
                    // while the user decides. The cancel button sets it back and calls
                    // authorizeUser.
                    activity.shouldAuthorizeUser = false
                    if (UserDetails.getInstance().isLoggedIn) {
                        AlertDialog.Builder(activity)
                            .setTitle(R.string.logout_confirmation)
                            .setPositiveButton(R.string.continue_button_text) { dialog, i ->
                                dialog.dismiss()
                                if (activity.logout()) {
                                    NavigationRouter.logOut(activity, intent.data)
                                }
                            }
                            .setNegativeButton(R.string.cancel) { dialog, i ->
                                dialog.dismiss()
                                activity.shouldAuthorizeUser = true
                                activity.authorizeUser()
                            }
                            .create().show()
                    } else {
                        NavigationRouter.logOut(activity, intent.data)
                    }

                } else if (incoming.contains("login")) {
                    NavigationRouter.logIn(activity)
                }

            }
        }

        /**
         * Push data is any non-null bundle lacking all four keys. Excluding album_id leaves album
         * intents for the last branch of handleIntentData.
         */
        private fun isPushNotificationData(bundle: Bundle?): Boolean =
            bundle != null &&
                    !bundle.containsKey("live_stream_ended") && !bundle
                .containsKey("open_fuzzy_screen") && !bundle.containsKey("postId") && !bundle
                .containsKey("album_id")

    }
}
