/*
 * Routes a link by its path. A path containing password_reset goes to the reset flow, and any
 * other path containing signup goes to sign up; other links, or no link, do nothing. The email and
 * code query values are passed through as found, and either may be null.
 */
package com.talnotec.app.authentication.ui.pager

import android.net.Uri
import com.talnotec.app.authentication.ui.signup.invitationcode.InvitationCodeProvider
import com.talnotec.app.main.dependencies.DaggerDataAccessComponent
import javax.inject.Inject

/**
 * Reads the sign-up and password reset links (`/signup?email=&code=`,
 * `/password_reset?email=&code=`) the pager is opened with.
 */
class ViewPagerPresenterImpl(private val viewPagerView: ViewPagerView) : ViewPagerPresenter {

    @Inject
    lateinit var invitationCodeProvider: InvitationCodeProvider

    init {
        DaggerDataAccessComponent.create().inject(this)
    }

    override fun handleLink(link: Uri?) {
        // A null Uri, or one without a path, returns here.
        val path = link?.path ?: return
        val email = link.getQueryParameter("email")
        val code = link.getQueryParameter("code")
        // Checked first, so a path containing both words counts as a password reset.
        if (path.contains("password_reset")) {
            viewPagerView.showPasswordResetFromLink(email, code)
        } else if (path.contains("signup")) {
            viewPagerView.showSignUpFromLink(email, code)
        }
    }

    override fun unSubscribe() {
        invitationCodeProvider.unSubscribe()
    }
}
