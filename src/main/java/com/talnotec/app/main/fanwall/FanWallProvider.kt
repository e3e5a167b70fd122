/*
 * Gives the shared wall provider its path, choosing by the premium wall flag, which is read again
 * on every call.
 */
package com.talnotec.app.main.fanwall

import com.talnotec.app.main.homefeed.WallPresenter
import com.talnotec.app.main.navigation.NavigationDrawerFragment
import com.talnotec.app.main.wallbase.WallBaseProvider

class FanWallProvider(wallPresenter: WallPresenter) : WallBaseProvider(wallPresenter) {
    override fun getPath(): String =
        if (NavigationDrawerFragment.isPremiumWall()) "premiumwall" else "fanwall"

}
