/*
 * Sits between the gigs screen and GigsProviderImpl. Each request first shows the loading state
 * and is then handed to the provider, which answers through this presenter's on* methods. Only
 * completion and authentication failure hide the loading state here.
 */
package com.talnotec.app.main.gigs.gigs

import com.talnotec.app.data.models.response.gigs.GetGigsResponse
import com.talnotec.app.main.gigs.gigagents.gigs.GigsProviderImpl

class GigsPresenterImpl(private val gigsView: GigsView) : GigsPresenter {

    private val gigsProvider: GigsProvider = GigsProviderImpl(this)

    override fun requestGigs(filter: String) {
        gigsView.showLoading()
        gigsProvider.requestGigs(filter)
    }

    override fun unSubscribe() {
        gigsProvider.unSubscribe()
    }

    override fun onRequestGigsCompleted(getGigsResponse: GetGigsResponse) {
        gigsView.hideLoading()
        gigsView.onRequestGigsCompleted(getGigsResponse)
    }

    /**
     * Unlike completion, the loading indicator is not hidden here.
     */
    override fun onRequestGigsError(message: String) {
        gigsView.onRequestGigsError(message)
    }

    /**
     * The session itself is ended by the HTTP interceptor on a 401; the screen only shows the
     * generic error.
     */
    override fun onAuthenticationError(message: String?) {
        gigsView.hideLoading()
        gigsView.onError()
    }

    override fun onNoNetworkConnection() {
        gigsView.onNoNetworkConnection()
    }
}
