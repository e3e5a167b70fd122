/*
 * Holds one presenter at a time: createWallPresenter replaces any earlier one, and fetchPosts does
 * nothing until a presenter has been set.
 */
package com.talnotec.app.main.wallbase

import androidx.lifecycle.ViewModel
import com.talnotec.app.main.homefeed.WallPresenter

/**
 * Activity-scoped holder of the wall presenter the current wall fragment created; the fragment
 * asks it for the latest page on start and on pull to refresh.
 */
class WallBaseViewModel : ViewModel() {

    private var wallPresenter: WallPresenter? = null

    fun createWallPresenter(wallPresenter: WallPresenter) {
        this.wallPresenter = wallPresenter
    }

    fun fetchPosts() {
        wallPresenter?.getLatestPosts()
    }
}
