/*
 * Maps URL paths to app destinations. invoke looks up a route by exact rawValue. getRouteFrom
 * accepts full URLs or bare paths, reduces them to a path and matches by prefix. It folds the
 * aliases /share, /gigs and /audio into wall, tickets and music.
 */
package com.talnotec.app.main.navigation

import java.net.URI
import java.net.URISyntaxException

enum class Routes(val rawValue: String) {
    web("/web"),
    root("/"),
    signup("/signup"),
    passwordReset("/password_reset"),
    share("/share"),
    wall("/wall"),
    fanwall("/fanwall"),
    premiumwall("/premiumwall"),
    notifications("/ntfs"),
    liveVideo("/live"),
    liveArchives("/live_archives"),
    gigs("/gigs"),
    tickets("/tickets"),
    photos("/photos"),
    videos("/videos"),
    music("/music"),
    audio("/audio"),
    settings("/settings"),
    help("/help"),
    logout("/logout"),
    login("/login");

    companion object {

        /**
         * Matches exactly: Routes("/ntfs") is notifications, but Routes("/ntfs/3") is null.
         */
        operator fun invoke(rawValue: String) =
            Routes.values().firstOrNull { it.rawValue == rawValue }

        fun getRouteFrom(uriPassed: String): Routes? {
            var uri = uriPassed
            if (!uri.contains(" ")) {
                val incomingURL = try {
                    URI(uri)
                } catch (e: URISyntaxException) {
                    return null
                }
                val parts = incomingURL.path.split("/")
                uri = if (uri.startsWith("/")) uri else
                    parts.joinToString("/")
            }

            return if (uri == "" || uri == root.rawValue) {
                root
            } else if (uri.startsWith(wall.rawValue) || uri.startsWith(share.rawValue)
            ) {
                wall
            } else if (uri.startsWith(fanwall.rawValue)) {
                fanwall
            } else if (uri.startsWith(premiumwall.rawValue)) {
                premiumwall
            } else if (uri.startsWith(notifications.rawValue)) {
                notifications
            } else if (uri.startsWith(liveArchives.rawValue)) {
                liveArchives
            } else if (uri.startsWith(liveVideo.rawValue)) {
                liveVideo
            } else if (uri.startsWith(gigs.rawValue) || uri.startsWith(tickets.rawValue)) {
                tickets
            } else if (uri.startsWith(photos.rawValue)) {
                photos
            } else if (uri.startsWith(videos.rawValue)) {
                videos
            } else if (uri.startsWith(audio.rawValue) || uri.startsWith(music.rawValue)) {
                music
            } else if (uri.startsWith(settings.rawValue)) {
                settings
            } else if (uri.startsWith(help.rawValue)) {
                help
            } else if (uri.startsWith(logout.rawValue)) {
                logout
            } else if (uri.startsWith(login.rawValue)) {
                login
            } else if (uri.startsWith(signup.rawValue)) {
                signup
            } else if (uri.startsWith(passwordReset.rawValue)) {
                passwordReset
            } else if (uri.startsWith(web.rawValue)) {
                web
            } else {
                null
            }
        }
    }
}
