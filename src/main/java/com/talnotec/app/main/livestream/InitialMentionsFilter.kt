package com.talnotec.app.main.livestream

import com.talnotec.app.data.models.response.homefeed.IUser

/**
 * Matches earlier entries of the same commenter in the list of users offered for mentions.
 */
fun initialMentionsFilter(commentedUser: IUser): (IUser) -> Boolean = { user ->
    user.id == commentedUser.id
}
