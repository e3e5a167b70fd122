/*
 * Sends create, edit and delete requests for posts to the wall, fan wall or premium wall endpoint,
 * and reports results and errors to a MakeAPostPresenter. The public setPost and modPost overloads
 * build an optional multipart file part from a File or a Uri. The part name and MIME type come
 * from NewPost's fileType, and the part then goes to a private method that subscribes to the
 * request. Upload requests go through the no-timeout service, and the body's progress callbacks
 * reach this class through UploadCallbacks. The latest upload subscription is kept so cancelUpload
 * can stop it, and a flag set there makes the next upload error be ignored. All subscriptions
 * share one CompositeSubscription that unSubscribe clears.
 */
package com.talnotec.app.main.homefeed.makepost

import android.net.Uri
import com.talnotec.app.TalnoTecApp
import com.talnotec.app.data.models.response.homefeed.DeletePostResponse
import com.talnotec.app.data.models.response.homefeed.SetPostResponse
import com.talnotec.app.logs.TalnoTecLogger
import com.talnotec.app.main.homefeed.ProgressRequestBody
import com.talnotec.app.main.homefeed.ProgressRequestBodyFile
import com.talnotec.app.main.homefeed.ProgressRequestBodyStream
import com.talnotec.app.main.navigation.NavigationDrawerFragment
import com.talnotec.app.network.CustomObserver
import com.talnotec.app.utility.Utils
import java.io.File
import java.util.UUID
import okhttp3.MultipartBody
import okhttp3.RequestBody
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * responsible executing network calls related to the MakeAPost
 */
class MakeAPostProviderImpl(private val mMakeAPostPresenter: MakeAPostPresenter,
                            private val isFan: Boolean) : MakeAPostProvider,
        ProgressRequestBody.UploadCallbacks {

    private val TAG = "MakeAPostProviderImpl"

    /**
     * Worked out again on each access, so it follows the current drawer state. For example, isFan
     * true on the premium wall gives "premiumwall", and a failed create is then tagged
     * "setPost/premiumwall".
     */
    private val path: String
        get() {
            return if (isFan) {
                if (NavigationDrawerFragment.isPremiumWall()) {
                    "premiumwall"
                } else "fanwall"
            } else "wall"
        }

    /**
     * The service with timeouts, used only for delete.
     */
    private val mApiService = TalnoTecApp.apiServiceInstance
    /**
     * The no-timeout service, used for create and edit uploads, which may take long to send a
     * large file.
     */
    private val mApiServiceNoTimeouts = TalnoTecApp.apiServiceInstanceNoTimeout
    private val mCompositeSubscription: CompositeSubscription
    /**
     * Holds only the most recent create or edit subscription; each new upload overwrites it.
     */
    private var makeAPostRequest: Subscription? = null
    /**
     * Set by cancelUpload so the upload error that follows a cancel is not shown; reset in
     * onError.
     */
    private var isCancelled: Boolean = false

    init {
        mCompositeSubscription = CompositeSubscription()
    }

    /**
     * Uploads the post with its photo or video, if any. Uses apiService which has no timeout and reports the upload progress of the file
     */
    override fun setPost(file: File?, partMap: Map<String, RequestBody>) {

        var fileBody: MultipartBody.Part? = null
        //Prepare the file call and method from which to call the upload callback
        val fileType = NewPost.getInstance().fileType
        // "photos[]" becomes a JPEG part and "videos[]" an MP4 part. Any other fileType leaves the
        // part null, so the request carries only partMap.
        if (fileType == "photos[]") {
            // The file-backed body reports upload progress and failures to this class through
            // onProgressUpdate, onError and onFinish.
            val fileUploadBody = ProgressRequestBodyFile(file, this, "image/jpeg")
            fileBody = MultipartBody.Part.createFormData("photos[]", file?.name, fileUploadBody)
        }
        else if(fileType == "videos[]"){
            val fileUploadBody = ProgressRequestBodyFile(file, this, "video/mp4")
            fileBody = MultipartBody.Part.createFormData("videos[]", file?.name, fileUploadBody)
        }

        setPost(fileBody, partMap)
    }

    /**
     * Same as the File overload, but the body reads the content from fileUri and the part name
     * comes from fileName rather than from a file.
     */
    override fun setPost(fileUri: Uri?, fileName: String?, partMap: Map<String, RequestBody>) {
        var fileBody: MultipartBody.Part? = null
        val fileType = NewPost.getInstance().fileType
        if (fileType == "photos[]") {
            val fileUploadBody = ProgressRequestBodyStream(fileUri, this, "image/jpeg")
            fileBody = MultipartBody.Part.createFormData("photos[]", fileName, fileUploadBody)
        }
        else if(fileType == "videos[]"){
            val fileUploadBody = ProgressRequestBodyStream(fileUri, this, "video/mp4")
            fileBody = MultipartBody.Part.createFormData("videos[]", fileName, fileUploadBody)
        }

        setPost(fileBody, partMap)
    }

    /**
     * Request to upload the file
     */
    private fun setPost(multipart: MultipartBody.Part?, partMap: Map<String, RequestBody>) {
        // The request runs on the IO scheduler, and all observer callbacks run on the Android main
        // thread.
        makeAPostRequest = mApiServiceNoTimeouts.setPost(path, multipart, partMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : CustomObserver<SetPostResponse>() {
                    override fun onCompleted() {
                        TalnoTecLogger.d(TAG, "setPost onCompleted")
                    }

                    override fun onNext(setPostResponse: SetPostResponse) {
                        mMakeAPostPresenter.onPostCreated(setPostResponse)
                    }

                    // Every failure is logged and sent to Firebase with a fresh UUID. An
                    // unauthorized request goes to the authentication handler, and any other
                    // failure goes to onError as a message that includes that UUID.
                    override fun onCustomError(e: Throwable) {
                        TalnoTecLogger.d(TAG, e.message)
                        val uuid = UUID.randomUUID().toString()
                        Utils.sendExceptionDetailsToFirebase(e, uuid, "setPost/$path")
                        if (Utils.isUnauthorizedRequest(e)) {
                            mMakeAPostPresenter.onAuthenticationError(e.message)
                        } else {
                            mMakeAPostPresenter.onError(Utils.errorMessageWithUuid(e, uuid, "default_message_error_uuid"))
                        }
                    }

                    // Handled apart from onCustomError, so the presenter can treat a missing
                    // connection differently from a failed request.
                    override fun onNoNetworkConnection() {
                        mMakeAPostPresenter.onNoNetworkConnection()
                    }
                })
        // Added so that unSubscribe can stop it; cancelUpload removes it again.
        mCompositeSubscription.add(makeAPostRequest)
    }

    override fun modPost(file: File?, partMap: Map<String, RequestBody>) {
        var fileBody: MultipartBody.Part? = null
        //Prepare the file call and method from which to call the upload callback
        val fileType = NewPost.getInstance().fileType
        if (fileType == "photos[]") {
            val fileUploadBody = ProgressRequestBodyFile(file, this, "image/jpeg")
            fileBody = MultipartBody.Part.createFormData("photos[]", file?.name, fileUploadBody)
        }
        else if(fileType == "videos[]"){
            val fileUploadBody = ProgressRequestBodyFile(file, this, "video/mp4")
            fileBody = MultipartBody.Part.createFormData("videos[]", file?.name, fileUploadBody)
        }

        // Uses the same part building as setPost, but sends the request to the edit endpoint.
        modifyPost(fileBody, partMap)
    }

    override fun modPost(fileUri: Uri?, fileName: String?, partMap: Map<String, RequestBody>) {
        var fileBody: MultipartBody.Part? = null
        val fileType = NewPost.getInstance().fileType
        if (fileType == "photos[]") {
            val fileUploadBody = ProgressRequestBodyStream(fileUri, this, "image/jpeg")
            fileBody = MultipartBody.Part.createFormData("photos[]", fileName, fileUploadBody)
        }
        else if(fileType == "videos[]"){
            val fileUploadBody = ProgressRequestBodyStream(fileUri, this, "video/mp4")
            fileBody = MultipartBody.Part.createFormData("videos[]", fileName, fileUploadBody)
        }

        modifyPost(fileBody, partMap)
    }

    /**
     * Removing the subscription from the CompositeSubscription also unsubscribes it, which stops
     * the running request. A delete request is not stored in makeAPostRequest, so it is not
     * cancelled here.
     */
    override fun cancelUpload() {
        isCancelled = true
        // Without a stored upload this only sets the flag.
        if(makeAPostRequest != null) {
            mCompositeSubscription.remove(makeAPostRequest)
            makeAPostRequest = null
        }
    }

    /**
     * Request to upload the file
     */
    private fun modifyPost(multipart: MultipartBody.Part?, partMap: Map<String, RequestBody>) {
        // Apart from the call, this matches the create flow, and a successful edit is also
        // reported through onPostCreated. Failures are tagged "modPost/<path>".
        makeAPostRequest = mApiServiceNoTimeouts.modPost(path, multipart, partMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : CustomObserver<SetPostResponse>() {
                    override fun onCompleted() {
                        TalnoTecLogger.d(TAG, "setPost onCompleted")
                    }

                    override fun onNext(setPostResponse: SetPostResponse) {
                        mMakeAPostPresenter.onPostCreated(setPostResponse)
                    }

                    override fun onCustomError(e: Throwable) {
                        TalnoTecLogger.d(TAG, e.message)
                        val uuid = UUID.randomUUID().toString()
                        Utils.sendExceptionDetailsToFirebase(e, uuid, "modPost/$path")
                        if (Utils.isUnauthorizedRequest(e)) {
                            mMakeAPostPresenter.onAuthenticationError(e.message)
                        } else {
                            mMakeAPostPresenter.onError(Utils.errorMessageWithUuid(e, uuid, "default_message_error_uuid"))
                        }
                    }

                    override fun onNoNetworkConnection() {
                        mMakeAPostPresenter.onNoNetworkConnection()
                    }
                })
        mCompositeSubscription.add(makeAPostRequest)
    }

    override fun deletePost(postId: String) {
        // Uses the service with timeouts and is not stored in makeAPostRequest, so only
        // unSubscribe can stop it.
        mCompositeSubscription.add(mApiService.deletePost(path, postId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : CustomObserver<DeletePostResponse>() {
                    override fun onCompleted() {
                        TalnoTecLogger.d(TAG, "deletePost onCompleted")
                    }

                    override fun onNext(deletePostResponse: DeletePostResponse) {
                        mMakeAPostPresenter.onPostDeleted(deletePostResponse)
                    }

                    override fun onCustomError(e: Throwable) {
                        TalnoTecLogger.d(TAG, e.message)
                        val uuid = UUID.randomUUID().toString()
                        // The tag includes the post id, for example "deletePost/wall/42".
                        Utils.sendExceptionDetailsToFirebase(e, uuid, "deletePost/$path/$postId")
                        if (Utils.isUnauthorizedRequest(e)) {
                            mMakeAPostPresenter.onAuthenticationError(e.message)
                        } else {
                            mMakeAPostPresenter.onError(Utils.errorMessageWithUuid(e, uuid, "default_message_error_uuid"))
                        }
                    }

                    override fun onNoNetworkConnection() {
                        mMakeAPostPresenter.onNoNetworkConnection()
                    }
                }))
    }

    override fun unSubscribe() {
        // clear unsubscribes every tracked request and leaves the composite usable for new ones.
        mCompositeSubscription.clear()
    }

    override fun onProgressUpdate(updated: Int, length: Int) {
        // updated and length are passed to the presenter unchanged; any conversion to a percentage
        // is left to the presenter.
        mMakeAPostPresenter.onUploadProgress(updated, length)
    }

    override fun onError(e: java.lang.Exception) {
        //Verificamos si el error fue originado por una cancelación
        if (isCancelled) {
            isCancelled = false
            return
        }
        val uuid = UUID.randomUUID().toString()
        Utils.sendExceptionDetailsToFirebase(e, uuid, "MakeAPostProviderImpl/ProgressRequestBody.UploadCallbacks")
        mMakeAPostPresenter.onError(Utils.errorMessageWithUuid(e, uuid, "default_message_error_uuid"))
    }

    override fun onFinish(length: Int) {
        // Reports length of length so the progress reaches its full value, for example 500 of 500.
        mMakeAPostPresenter.onUploadProgress(length, length)
    }

}
