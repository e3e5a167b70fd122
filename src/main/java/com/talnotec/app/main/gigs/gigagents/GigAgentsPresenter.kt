/*
 * Email requests go down through it, and their outcomes come back up.
 */
package com.talnotec.app.main.gigs.gigagents

interface GigAgentsPresenter {
    fun sendEmail(gigId: String)
    fun unSubscribe()
    fun onEmailSent()
    fun onSendEmailError()
}
