/*
 * Points the shared wall requests at the wall path; all other behaviour comes from
 * WallBaseProvider.
 */
package com.talnotec.app.main.homefeed

import com.talnotec.app.main.wallbase.WallBaseProvider

/**
 * Wall calls for the artist's (home) wall.
 */
class ArtistWallProvider(wallPresenter: WallPresenter) : WallBaseProvider(wallPresenter) {
    override fun getPath(): String = "wall"
}
