/*
 * What the gigs screen must show: the loading state, the list, a generic error, a server message
 * or lost network.
 */
package com.talnotec.app.main.gigs.gigs

import com.talnotec.app.common.MvpView
import com.talnotec.app.data.models.response.gigs.GetGigsResponse

interface GigsView : MvpView {
    fun showLoading()
    fun hideLoading()
    fun onRequestGigsCompleted(getGigsResponse: GetGigsResponse)
    fun onError()
    fun onRequestGigsError(message: String)
    fun onNoNetworkConnection()
}
