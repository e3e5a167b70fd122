package com.talnotec.app.main.livestream

import kotlinx.coroutines.delay

/**
 * Suspends 100 ms so pending layout can settle before the scroll check.
 */
suspend fun pauseBeforeScrollCheck() {
// Pause briefly before continuing.
delay(100)
}
