/*
 * Separate success and failure calls for blocking and unblocking, each with the user id; failure
 * messages may be null.
 */
package com.talnotec.app.main.userblocking

/**
 * Told the outcome of blocking or unblocking a user.
 */
interface UserBlockingPresenter {
    fun onUserSuccessfullyBlocked(userId: String)
    fun onFailedToBlockUser(userId: String, message: String?)
    fun onUserSuccessfullyUnblocked(userId: String)
    fun onFailedToUnblockUser(userId: String, message: String?)
}
