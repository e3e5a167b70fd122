/*
 * Chooses which installed browser should host a Custom Tab, and offers top-level wrappers around
 * the presentChrome extensions for Java callers. getPackageNameToUse asks the package manager
 * twice: once for every app that views a web link, then for which of those also expose the Custom
 * Tabs service.
 */
package com.talnotec.app.utility

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsService
import androidx.fragment.app.Fragment

/**
 * Picks the browser that opens Custom Tabs: the default browser when it supports them, else the
 * first installed one that does; null when none does (the link then opens in any browser).
 */
object ChromeCustomTabHelper {

    @JvmStatic
    fun getPackageNameToUse(context: Context): String? {
        val packageManager = context.packageManager
        // A bare https address is enough for the package manager to match every app that opens web
        // links.
        val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://"))
        // The package of the activity the system would pick for a web link; it is used below only
        // if that package supports Custom Tabs.
        val defaultBrowser = packageManager.resolveActivity(viewIntent, 0)?.activityInfo?.packageName
        val customTabsBrowsers = packageManager.queryIntentActivities(viewIntent, 0)
            .map { it.activityInfo.packageName }
            .filter { packageName ->
                val serviceIntent = Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage(packageName)
                // A browser counts only if it offers the Custom Tabs connection service.
                packageManager.resolveService(serviceIntent, 0) != null
            }
        // Example: if the default is one browser but only two others support Custom Tabs, the
        // first of those two in query order is returned; if the list is empty, the result is null.
        return if (defaultBrowser in customTabsBrowsers) defaultBrowser else customTabsBrowsers.firstOrNull()
    }
}

// Callers that pass the screen as the first argument.
@JvmName("presentChromeFrom")
fun presentChrome(activity: Activity, title: String, url: String) = activity.presentChrome(title, url)

/**
 * Same JVM name as the Activity version; the parameter type keeps the two apart for Java callers.
 */
@JvmName("presentChromeFrom")
fun presentChrome(fragment: Fragment, title: String, url: String) = fragment.presentChrome(title, url)
