package com.talnotec.app.utility

import android.app.Activity
import android.net.Uri
import android.util.Log

import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment

/**
 * Presents a url to the user via a Chrome [CustomTabsIntent].
 */

fun Activity.presentChrome(title: String, url: String) {
    val fullUrl = if (!url.startsWith("http://") && !url.startsWith("https://")) {
        "https://$url"
    } else {
        url
    }

    val customTabActivityIntent = CustomTabsIntent.Builder().run {
        setShowTitle(true)
        build()
    }

    try {
        val packageName = ChromeCustomTabHelper.getPackageNameToUse(this)
        customTabActivityIntent.intent.setPackage(packageName)
        customTabActivityIntent.launchUrl(this, Uri.parse(fullUrl))
    } catch (e: Exception) {
        Log.e("ChromeCustomTabs", "Could not show Chrome CustomTab. Failed to parse URL: $url", e)
    }
}

fun Fragment.presentChrome(title: String, url: String) {
        // Does nothing while the fragment has no activity.
        activity?.presentChrome(title, url)
}
