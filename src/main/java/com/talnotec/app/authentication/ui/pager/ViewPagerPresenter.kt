/*
 * Presenter of the authentication pager: link handling plus teardown.
 */
package com.talnotec.app.authentication.ui.pager

import android.net.Uri

interface ViewPagerPresenter {
    fun handleLink(link: Uri?)
    fun unSubscribe()
}
