package com.talnotec.app.main.subscriptions

/**
 * Where a subscription was bought: the product name shown, the backend's name for the platform,
 * the page that manages it and the text pointing there.
 */
data class Platform(
    val productType: String,
    val apiString: String,
    val url: String,
    val text: String,
)
