/*
 * A null giftId means the comment carries no gift; mentioned users are passed only by id.
 */
package com.talnotec.app.main.livestream

import com.talnotec.app.network.OnRxPresenterListener

/**
 * Posts live comments (text, mentioned user ids and an optional gift id) to the backend.
 */
interface LiveCommentProvider : OnRxPresenterListener {
    fun postLiveComment(message: String, mentionedUsersIds: List<String>, giftId: Int?)
}
