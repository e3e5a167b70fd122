/*
 * Error callback that ignores the Throwable and passes the response given at construction to the
 * fragment.
 */
package com.talnotec.app.main.wallbase

import com.talnotec.app.data.models.response.homefeed.PostItemsResponse

class HomeWallErrorCallback(
    private val fragment: WallBaseFragment,
    private val response: PostItemsResponse,
) : (Throwable) -> Unit {
    override fun invoke(error : Throwable) {
        fragment.onDataReceived(response)
    }
}
