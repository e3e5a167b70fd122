/*
 * A filter string goes down to be fetched; the gigs, a server error, an authentication failure or
 * lost network come back.
 */
package com.talnotec.app.main.gigs.gigs

import com.talnotec.app.data.models.response.gigs.GetGigsResponse

/**
 * Called by the fragment for requests and by the provider with their outcomes.
 */
interface GigsPresenter {
    fun requestGigs(filter: String)
    fun unSubscribe()
    fun onRequestGigsCompleted(getGigsResponse: GetGigsResponse)
    fun onRequestGigsError(message: String)
    fun onAuthenticationError(message: String?)
    fun onNoNetworkConnection()
}
