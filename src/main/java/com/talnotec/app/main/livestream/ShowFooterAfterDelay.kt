package com.talnotec.app.main.livestream

import kotlinx.coroutines.delay

/**
 * Shows the footer, then suspends 100 ms before the caller continues.
 */
suspend fun showFooterAfterDelay(activity: LiveStreamFeedActivity) {
    activity.showFooter()
    // Pause briefly after showing the footer.
    delay(100)
}
