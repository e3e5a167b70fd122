/*
 * Supplies the wall's comments path from the shared premium-wall flag, read on every access, so
 * one provider serves both walls.
 */
package com.talnotec.app.main.fanwall

import com.talnotec.app.main.comments.CommentsPresenter
import com.talnotec.app.main.navigation.NavigationDrawerFragment
import com.talnotec.app.main.wallbase.CommentsProviderImpl

class FanCommentsProvider(commentsPresenter: CommentsPresenter) : CommentsProviderImpl(commentsPresenter) {
    override val path: String
        get() = if (NavigationDrawerFragment.isPremiumWall) "premiumwall" else "fanwall"

}
