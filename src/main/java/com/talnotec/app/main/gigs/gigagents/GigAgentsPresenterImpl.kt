/*
 * Passes the email request to a provider built around this presenter, and turns the provider's
 * success or failure callback into the matching view call.
 */
package com.talnotec.app.main.gigs.gigagents

class GigAgentsPresenterImpl(private val gigAgentsView: GigAgentsView) : GigAgentsPresenter {

    private val gigAgentsProvider: GigAgentsProvider = GigAgentsProviderImpl(this)

    override fun sendEmail(gigId: String) {
        gigAgentsProvider.sendEmail(gigId)
    }

    override fun unSubscribe() {
        gigAgentsProvider.unSubscribe()
    }

    override fun onEmailSent() {
        gigAgentsView.onEmailSentSuccess()
    }

    override fun onSendEmailError() {
        gigAgentsView.onEmailSentError()
    }
}
