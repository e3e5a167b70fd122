/*
 * A single yes-or-no query; implementers report whether the countdown is running right now.
 */
package com.talnotec.app.main.livestream.user

/**
 * Tells whether the live stream countdown is running.
 */
interface StreamStateWatcher {
    fun isCountDownStarted(): Boolean
}
