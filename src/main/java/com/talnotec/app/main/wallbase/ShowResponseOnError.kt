/*
 * Passes the given response to onDataReceived, whatever error accompanies it.
 */
package com.talnotec.app.main.wallbase

import com.talnotec.app.data.models.response.homefeed.PostItemsResponse

internal fun WallBaseFragment.showResponseOnError(response: PostItemsResponse, e: Throwable) {
onDataReceived(response)
}
