/*
 * Composer screen callbacks, with two indicators: a loading one used for deletion, and an upload
 * progress dialog that can also show transcoding and be cancelled.
 */
package com.talnotec.app.main.homefeed.makepost

import com.talnotec.app.data.models.response.homefeed.DeletePostResponse
import com.talnotec.app.data.models.response.homefeed.SetPostResponse

interface MakeAPostView {
    fun showLoading()
    fun hideLoading()
    fun onError(errorMessage: String)
    fun onNoNetworkConnection()
    fun onPostCreated(setPostResponse: SetPostResponse)
    fun onPostDeleted(deletePostResponse: DeletePostResponse)
    fun onUploadProgress(progress: Int, total: Int)
    fun showUploadingProgress()
    fun showTranscodingProgress()
    fun hideProgress()
    fun cancelUpload()
}
