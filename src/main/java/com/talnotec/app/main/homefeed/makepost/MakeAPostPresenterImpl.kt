/*
 * Every upload call shows the upload progress dialog before handing the work to the provider, and
 * creation hides it again before telling the view. Deletion uses the separate loading indicator
 * instead. The error, authentication and network paths hide both indicators, because they may end
 * either an upload or a delete.
 */
package com.talnotec.app.main.homefeed.makepost

import android.net.Uri
import com.talnotec.app.data.models.response.homefeed.DeletePostResponse
import com.talnotec.app.data.models.response.homefeed.SetPostResponse
import okhttp3.RequestBody
import java.io.File

/**
 * Sends, edits and deletes the post through MakeAPostProviderImpl (wall chosen by isFan) and keeps
 * the upload progress dialog of the view in step.
 */
class MakeAPostPresenterImpl(private val makeAPostView: MakeAPostView, isFan: Boolean) : MakeAPostPresenter {

    /**
     * Built with this presenter as its callback target, so the provider reports back through the
     * on* methods below.
     */
    private val makeAPostProvider: MakeAPostProvider = MakeAPostProviderImpl(this, isFan)

    override fun setPost(file: File?, partMap: Map<String, RequestBody>) {
        makeAPostView.showUploadingProgress()
        makeAPostProvider.setPost(file, partMap)
    }

    override fun setPost(fileUri: Uri?, fileName: String?, partMap: Map<String, RequestBody>) {
        makeAPostView.showUploadingProgress()
        makeAPostProvider.setPost(fileUri, fileName, partMap)
    }

    override fun modPost(file: File?, partMap: Map<String, RequestBody>) {
        makeAPostView.showUploadingProgress()
        makeAPostProvider.modPost(file, partMap)
    }

    override fun modPost(fileUri: Uri?, fileName: String?, partMap: Map<String, RequestBody>) {
        makeAPostView.showUploadingProgress()
        makeAPostProvider.modPost(fileUri, fileName, partMap)
    }

    override fun deletePost(postId: String?) {
        // A null id does nothing: no loading indicator is shown and no request is made.
        postId?.let {
            makeAPostView.showLoading()
            makeAPostProvider.deletePost(it)
        }
    }

    override fun cancelUpload() {
        makeAPostProvider.cancelUpload()
    }

    override fun onPostCreated(setPostResponse: SetPostResponse) {
        // Only the upload dialog is closed, since creating a post never shows the loading
        // indicator.
        makeAPostView.hideProgress()
        makeAPostView.onPostCreated(setPostResponse)
    }

    override fun onPostDeleted(deletePostResponse: DeletePostResponse) {
        makeAPostView.hideLoading()
        makeAPostView.onPostDeleted(deletePostResponse)
    }

    override fun onUploadProgress(progress: Int, total: Int) {
        // Passed on unchanged; the view turns progress and total into what it shows.
        makeAPostView.onUploadProgress(progress, total)
    }

    override fun onError(errorMessage: String) {
        makeAPostView.hideProgress()
        makeAPostView.hideLoading()
        makeAPostView.onError(errorMessage)
    }

    override fun onAuthenticationError(error: String?) {
        makeAPostView.hideProgress()
        makeAPostView.hideLoading()
        // A missing message reaches the view as an empty string, since onError takes a non-null
        // one.
        makeAPostView.onError(error ?: "")
    }

    override fun onNoNetworkConnection() {
        makeAPostView.hideProgress()
        makeAPostView.hideLoading()
        makeAPostView.onNoNetworkConnection()
    }

    override fun unSubscribe() {
        makeAPostProvider.unSubscribe()
    }
}
