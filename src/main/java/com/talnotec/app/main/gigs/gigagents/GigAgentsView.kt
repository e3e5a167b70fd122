/*
 * Screen callbacks for the outcome of a gig email request.
 */
package com.talnotec.app.main.gigs.gigagents

interface GigAgentsView {
    fun onEmailSentSuccess()
    fun onEmailSentError()
}
