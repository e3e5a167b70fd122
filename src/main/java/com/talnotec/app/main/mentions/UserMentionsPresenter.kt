/*
 * Three callbacks for a mention search: a non-empty user list, an empty result, or the failure.
 */
package com.talnotec.app.main.mentions

import com.talnotec.app.data.models.response.homefeed.User

/**
 * Told the outcome of an @mention user search.
 */
interface UserMentionsPresenter {
    fun onMentionsResult(usersList: MutableList<User>)
    fun onEmptyMentionsResult()
    fun onFailedToRetrieveMentions(th: Throwable)
}
