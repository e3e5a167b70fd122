/*
 * The screen calls the first group to create or edit a post, with either a local File or a content
 * Uri plus its name, to delete a post, or to stop an upload. The provider calls back the second
 * group with the result, upload progress or an error message; network loss, authentication failure
 * and unSubscribe come from the extended interfaces.
 */
package com.talnotec.app.main.homefeed.makepost

import android.net.Uri
import com.talnotec.app.data.models.response.homefeed.DeletePostResponse
import com.talnotec.app.data.models.response.homefeed.SetPostResponse
import com.talnotec.app.network.NoNetworkObserver
import com.talnotec.app.network.OnAuthenticationError
import com.talnotec.app.network.OnRxPresenterListener
import okhttp3.RequestBody
import java.io.File

interface MakeAPostPresenter : OnRxPresenterListener, NoNetworkObserver, OnAuthenticationError {
    fun setPost(file: File?, partMap: Map<String, RequestBody>)
    fun setPost(fileUri: Uri?, fileName: String?, partMap: Map<String, RequestBody>)
    fun modPost(file: File?, partMap: Map<String, RequestBody>)
    fun modPost(fileUri: Uri?, fileName: String?, partMap: Map<String, RequestBody>)
    fun deletePost(postId: String?)
    fun cancelUpload()

    fun onPostCreated(setPostResponse: SetPostResponse)
    fun onPostDeleted(deletePostResponse: DeletePostResponse)
    fun onUploadProgress(progress: Int, total: Int)
    fun onError(errorMessage: String)
}
