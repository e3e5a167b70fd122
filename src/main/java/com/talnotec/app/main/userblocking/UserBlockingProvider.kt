/*
 * Starts blocking or unblocking one user, given by id.
 */
package com.talnotec.app.main.userblocking

import com.talnotec.app.network.OnRxPresenterListener

interface UserBlockingProvider : OnRxPresenterListener {
    fun blockUser(userId: String)
    fun unblockUser(userId: String)
}
