/*
 * Pages call these to move the pager; neither method takes arguments or returns a result.
 */
package com.talnotec.app.authentication.managers

/**
 * Implemented by the authentication pager host: moves between its pages.
 */
interface SlidingManager {
    fun slideToNextScreen()

    /**
     * Replaces the pages after the current one with the password reset pages.
     */
    fun addResetPasswordFragments()
}
