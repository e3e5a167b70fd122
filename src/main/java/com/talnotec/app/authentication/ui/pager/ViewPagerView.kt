/*
 * Lets the pager screen open sign-up or a password reset from a link, given its email and code.
 */
package com.talnotec.app.authentication.ui.pager

interface ViewPagerView {
    fun showSignUpFromLink(email: String?, code: String?)
    fun showPasswordResetFromLink(email: String?, code: String?)
}
