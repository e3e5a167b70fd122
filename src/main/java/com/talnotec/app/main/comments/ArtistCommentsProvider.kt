/*
 * Uses CommentsProviderImpl's calls unchanged and overrides only path, which is fixed to "wall".
 */
package com.talnotec.app.main.comments

import com.talnotec.app.main.wallbase.CommentsProviderImpl

/**
 * Comment and post calls for a post of the artist's (home) wall.
 */
class ArtistCommentsProvider(commentsPresenter: CommentsPresenter) : CommentsProviderImpl(commentsPresenter) {
    override val path: String
        get() = "wall"
}
