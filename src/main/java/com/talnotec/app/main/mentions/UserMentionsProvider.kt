/*
 * Starts a mention search by username prefix, which may be null.
 */
package com.talnotec.app.main.mentions

import com.talnotec.app.network.OnRxPresenterListener

interface UserMentionsProvider : OnRxPresenterListener {
    fun findUserMentions(usernamePrefix: String?)
}
