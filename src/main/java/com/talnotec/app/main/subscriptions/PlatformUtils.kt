/*
 * Describes the subscription platforms a user may have subscribed through, and maps an API string
 * back to one of them. Each platform is a Platform built from a display name, an API key string, a
 * management URL and a hint text. The Apple and Woo entries are built when the companion object
 * loads. The others are lateinit because their URLs need a Context for a string resource or the
 * artist slug. So initialize must run before getPlatform or any lateinit entry is read, or Kotlin
 * throws UninitializedPropertyAccessException.
 */
package com.talnotec.app.main.subscriptions

import android.content.Context
import com.talnotec.app.R
import com.talnotec.app.utility.Utils

class PlatformUtils

{
    companion object {

        val appStore = Platform(
            "Apple",
            "apple",
            "https://apps.apple.com/account/subscriptions",
            "Manage your Apple Subscriptions, with the same Apple ID used to subscribe"
        )
        lateinit var playStore: Platform
        lateinit var paywhirl: Platform
        val woo = Platform(
            "",
            "woo",
            "https://shop.example/my-account/",
            "Manage your Subscription, by logging in to shop.example"
        )
        lateinit var chargebee: Platform
        lateinit var defaultText: Platform
        /**
         * Builds the entries that need a Context; calling it again replaces them with new
         * instances.
         */
        fun initialize(context: Context)
        {
            playStore = Platform(
                "Google",
                "google",
                "https://play.google.com/store/account/subscriptions?package=${context.getString(R.string.app)}",
                "Manage your Google Subscriptions, with the same Google account used to subscribe"
            )
            paywhirl = Platform(
                "",
                "paywhirl",
                "https://${Utils.artistSlug(context)}.artists.example/web/login",
                "Manage your Subscription, by logging in to the webApp"
            )
            chargebee = Platform(
                "",
                "chargebee",
                "https://${Utils.artistSlug(context)}.artists.example/web/login",
                "Manage your Subscription, by logging in to the webApp"
            )
            defaultText = Platform(
                "",
                "default",
                "",
                "No subscription platform"
            )
        }

        /**
         * Branches are tried in order, so "woo" returns woo, while null or an unknown string such
         * as "stripe" falls through to defaultText.
         */
        fun getPlatform(platformString: String?): Platform
        {

            return when(platformString) {
                appStore.apiString ->  appStore
                paywhirl.apiString ->  paywhirl
                woo.apiString ->  woo
                chargebee.apiString ->  chargebee
                playStore.apiString ->  playStore
                else -> defaultText
            }
        }

    }
}
