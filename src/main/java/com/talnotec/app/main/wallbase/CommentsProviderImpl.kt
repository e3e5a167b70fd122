/*
 * Turns each comments-screen action into a request on the shared API service: loading a post or
 * its comments, sending a comment, liking, deleting, reporting and pinning. Each request runs on
 * an I/O thread, and its results are handed to the presenter on the Android main thread. Every
 * request except the user-mention lookup targets the endpoint family named by the subclass's path.
 * Each subscription is kept in one composite set, so unSubscribe can cancel everything pending at
 * once; only the mention lookup also cancels its own earlier request. Failures get a random UUID
 * reference that is sent with the exception to Firebase and, for the load, send, delete,
 * report-post and pin calls, also goes into the message given to the presenter.
 */
package com.talnotec.app.main.wallbase

import com.talnotec.app.TalnoTecApp
import com.talnotec.app.R
import com.talnotec.app.data.models.response.authentication.MessageResponse
import com.talnotec.app.data.models.response.homefeed.CommentItemsResponse
import com.talnotec.app.data.models.response.homefeed.DeletePostResponse
import com.talnotec.app.data.models.response.homefeed.IdResponse
import com.talnotec.app.data.models.response.homefeed.PinUnPinPostResponse
import com.talnotec.app.data.models.response.homefeed.PostItemResponse
import com.talnotec.app.data.models.response.homefeed.ReportPostResponse
import com.talnotec.app.data.models.response.main.UserMentionsResponse
import com.talnotec.app.logs.TalnoTecLogger
import com.talnotec.app.main.comments.CommentsPresenter
import com.talnotec.app.main.comments.CommentsProvider
import com.talnotec.app.main.comments.MentionsProviderResponse
import com.talnotec.app.network.ApiService
import com.talnotec.app.network.CustomObserver
import com.talnotec.app.network.RetrofitException
import com.talnotec.app.utility.Utils

import java.util.UUID

import rx.Observer
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * Subclasses supply only path, so the same request and error-handling code runs against whichever
 * endpoint family they name. Every result and error, except those of mention lookups, goes to the
 * one presenter given at construction.
 */
abstract class CommentsProviderImpl(private val mCommentsPresenter: CommentsPresenter) : CommentsProvider {

    /**
     * Log tag for most messages here; the error branch of getPost logs under a different literal.
     */
    private val TAG = "CommentsProviderImpl"

    /**
     * Read once, when the instance is constructed; every request below goes through this same
     * service object.
     */
    private val mApiService = TalnoTecApp.apiServiceInstance
    /**
     * Holds every request's subscription. Entries stay after a request finishes and are dropped
     * only by unSubscribe or, for mention lookups, by findUserMentions.
     */
    private val mCompositeSubscription = CompositeSubscription()
    /**
     * Passed first to every service call except getUsers, and part of every Firebase context
     * string except the mention lookup's. It is read on each call, so a subclass may return a
     * computed value.
     */
    abstract val path: String
    /**
     * Latest mention lookup, kept apart so a new prefix can cancel it without touching other
     * requests. It is null before the first lookup and after a null or blank prefix.
     */
    var mentionsResponseSubscription: Subscription? = null
    /**
     * Only logs; the error still flows on to the observer. Placed before observeOn it runs on the
     * I/O thread, after observeOn on the main thread. deletePost, reportPost, pinPost and
     * unPinPost do not attach it.
     */
    private val logError = Action1<Throwable> {
        TalnoTecLogger.d(TAG, it.message)
    }

    /**
     * Success goes to onPostReceived and lost connectivity to onNoNetworkConnection. Other
     * failures are split into authentication errors and post errors.
     */
    override fun getPost(postId: String) {

        val subscription = mApiService
                .getPost(path, postId)
                .subscribeOn(Schedulers.io())
                .doOnError(logError)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<PostItemResponse>() {

                    override fun onNext(postItemResponse: PostItemResponse) {

                        mCommentsPresenter.onPostReceived(postItemResponse)
                    }

                    override fun onNoNetworkConnection() {

                        mCommentsPresenter.onNoNetworkConnection()
                    }

                    // Only logs; the presenter gets no completion signal from any request in this
                    // class.
                    override fun onCompleted() {

                        TalnoTecLogger.d(TAG, "getPost onCompleted")
                    }

                    // The Firebase report is sent before the unauthorized check, so unauthorized
                    // failures are reported too. For those, return@let skips onPostError, so the
                    // presenter receives only onAuthenticationError.
                    override fun onCustomError(e: Throwable) {
                        e.let {
                            TalnoTecLogger.d("Comments provider", it.message)
                            // The same reference goes to Firebase and into the presenter's
                            // message, so a shown message can be matched to its reported
                            // exception.
                            val reference = UUID.randomUUID().toString()
                            Utils.sendExceptionDetailsToFirebase(it, reference, "getPost-CommentsProviderImpl/" + path + "/" + postId)
                            if (Utils.isUnauthorizedRequest(it)) {
                                mCommentsPresenter.onAuthenticationError(it.message)
                                return@let
                            }
                            mCommentsPresenter.onPostError(Utils.errorMessageWithUuid(it, reference, "default_message_error_uuid"))
                        }

                    }
                })

        mCompositeSubscription.add(subscription)
    }

    /**
     * Mentioned ids become an array for the service call; an empty list sends an empty array. A
     * plain Observer is used, so there is no separate no-network callback and every failure
     * reaches onCommentSentError.
     */
    override fun sendComment(postId: String, message: String, mentionedUsersIds: List<String>) {

        val subscription = mApiService
                .setComment(path, postId, message, mentionedUsersIds.toTypedArray())
                .subscribeOn(Schedulers.io())
                .doOnError(logError)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<IdResponse> {

                    override fun onNext(idResponse: IdResponse) {

                        mCommentsPresenter.onCommentSent(idResponse)
                    }

                    override fun onCompleted() {

                        TalnoTecLogger.d(TAG, "sendComment onCompleted")
                    }

                    override fun onError(e: Throwable) {
                        e.let {
                            val reference = UUID.randomUUID().toString()
                            // The context string joins path, postId and the message text with
                            // slashes. For example, path feed, post 7 and text hi give
                            // setComment-CommentsProviderImpl/feed/7/hi.
                            Utils.sendExceptionDetailsToFirebase(it, reference, "setComment-CommentsProviderImpl/" + path + "/" + postId + "/" + message)
                            mCommentsPresenter.onCommentSentError(Utils.errorMessageWithUuid(it, reference, "default_message_error_uuid"))
                        }

                    }
                })

        mCompositeSubscription.add(subscription)
    }

    /**
     * lastId and dir are passed to the service unchanged. Nothing cancels an earlier page request,
     * so overlapping calls each deliver to onCommentsReceived in whatever order the responses
     * arrive.
     */
    override fun getComments(postId: String, lastId: String, dir: String) {

        val subscription = mApiService
                .getComments(path, postId, lastId, dir)
                .subscribeOn(Schedulers.io())
                .doOnError(logError)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<CommentItemsResponse>() {

                    override fun onNext(commentItemsResponse: CommentItemsResponse) {

                        mCommentsPresenter.onCommentsReceived(commentItemsResponse)
                    }

                    override fun onCompleted() {

                        TalnoTecLogger.d(TAG, "getComments onCompleted")
                    }

                    // Unauthorized failures go only to onAuthenticationError. For any other error,
                    // the UUID message passes through getErrorMessageOrDefault, with
                    // something_went_wrong as the fallback, before reaching onError.
                    override fun onCustomError(e: Throwable) {
                        e.let {
                            TalnoTecLogger.e(TAG, it.message, it)

                            val reference = UUID.randomUUID().toString()
                            Utils.sendExceptionDetailsToFirebase(it, reference, "getCommentsCustomError-CommentsProviderImpl/" + path + "/" + postId + "/" + lastId + "/" + dir)
                            if (Utils.isUnauthorizedRequest(it)) {
                                mCommentsPresenter.onAuthenticationError(it.message)
                                return@let
                            }
                            mCommentsPresenter.onError(Utils.getErrorMessageOrDefault(Utils.errorMessageWithUuid(it, reference, "default_message_error_uuid"), R.string.something_went_wrong, TalnoTecApp.getInstance()))
                        }

                    }

                    // onError is overridden here as well. It reports the failure and, only for a
                    // RetrofitException, hands the presenter the UUID message plus the HTTP
                    // status, or -1 when the exception carries no response. For example, a 500
                    // reply gives code 500. Other exception types are reported but reach no
                    // presenter call from this method.
                    override fun onError(e: Throwable) {
                        val reference = UUID.randomUUID().toString()
                        Utils.sendExceptionDetailsToFirebase(e, reference, "getCommentsError-CommentsProviderImpl/" + path + "/" + postId + "/" + lastId + "/" + dir)
                        if (e is RetrofitException) {
                            val code = e.response?.code() ?: -1
                            mCommentsPresenter.onGetCommentsError(Utils.errorMessageWithUuid(e, reference, "default_message_error_uuid"), code)
                        }

                    }
                })

        mCompositeSubscription.add(subscription)
    }

    /**
     * First cancels any earlier lookup, so only the newest prefix can reach callback. A null or
     * blank prefix, e.g. "" or "  ", only cancels and returns, so callback gets no call at all for
     * it.
     */
    override fun findUserMentions(usernamePrefix: String?, callback: MentionsProviderResponse) {
        //region Validation
        if (mentionsResponseSubscription != null) {
            // remove on a CompositeSubscription also unsubscribes the removed entry, so a slower
            // earlier response is dropped instead of being delivered after a newer one.
            mCompositeSubscription.remove(mentionsResponseSubscription)
            mentionsResponseSubscription = null
        }

        if (usernamePrefix == null || usernamePrefix.isBlank()) {
            return
        }
        //endregion

        mentionsResponseSubscription = mApiService
                .getUsers(usernamePrefix)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(logError)
                .subscribe(object : Observer<UserMentionsResponse> {

                    override fun onNext(userMentionsResponse: UserMentionsResponse) {

                        // The return exits onNext because let is inline, so a non-empty list goes
                        // only to onResult. Null data or an empty list falls through to
                        // onEmptyResult.
                        userMentionsResponse.data?.let {
                            if (it.isNotEmpty()) {
                                callback.onResult(it)
                                return
                            }
                        }
                        callback.onEmptyResult()
                    }

                    override fun onCompleted() {
                        //Don't do anything here
                    }

                    // The callback hears of the failure before the report is sent. No UUID message
                    // is built for it, only the raw Throwable.
                    override fun onError(e: Throwable) {
                        e.let {
                            callback.onFailedToRetrieve(it)
                            val reference = UUID.randomUUID().toString()
                            Utils.sendExceptionDetailsToFirebase(it, reference, "getUsers-CommentsProviderImpl/" + usernamePrefix)
                        }
                    }
                })
        // Added to the composite as well, so unSubscribe cancels a pending lookup with everything
        // else.
        mentionsResponseSubscription?.let { mCompositeSubscription.add(it) }
    }

    /**
     * position is not sent to the server; it is handed back unchanged with the response to
     * onCommentDeleted.
     */
    override fun deleteComment(commentId: String, position: Int) {

        val subscription = mApiService
                .deleteComment(path, commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(logError)
                .subscribe(object : Observer<MessageResponse> {

                    override fun onNext(messageResponse: MessageResponse) {

                        mCommentsPresenter.onCommentDeleted(messageResponse, position)
                    }

                    override fun onCompleted() {

                        TalnoTecLogger.d(TAG, "deleteComment onCompleted")
                    }

                    override fun onError(e: Throwable) {

                        e.let {
                            val reference = UUID.randomUUID().toString()
                            Utils.sendExceptionDetailsToFirebase(it, reference, "deleteComment-CommentsProviderImpl/" + path + "/" + commentId)
                            // Uses the presenter's general onError with no unauthorized check, and
                            // position is not passed back on failure.
                            mCommentsPresenter.onError(Utils.errorMessageWithUuid(it, reference, "default_message_error_uuid"))
                        }
                    }
                })

        mCompositeSubscription.add(subscription)
    }

    /**
     * observeOn comes before subscribeOn here, but subscribeOn applies to the source wherever it
     * sits. So the request still runs on the I/O thread and results still arrive on the main
     * thread. There is no doOnError, so logging happens only inside onCustomError.
     */
    override fun deletePost(postId: String) {

        val subscription = mApiService
                .deletePost(path, postId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : CustomObserver<DeletePostResponse>() {

                    override fun onNext(deletePostResponse: DeletePostResponse) {

                        mCommentsPresenter.onPostDeleted(deletePostResponse)
                    }

                    override fun onNoNetworkConnection() {

                        mCommentsPresenter.onNoNetworkConnection()
                    }

                    override fun onCompleted() {

                        TalnoTecLogger.d(TAG, "deletePost onCompleted")
                    }

                    // Same split as getPost: unauthorized failures go only to
                    // onAuthenticationError, and the rest go to the general onError with the UUID
                    // message.
                    override fun onCustomError(e: Throwable) {

                        e.let {
                            TalnoTecLogger.d(TAG, it.message)
                            val reference = UUID.randomUUID().toString()
                            Utils.sendExceptionDetailsToFirebase(it, reference, "deletePost-CommentsProviderImpl/" + path + "/" + postId)
                            if (Utils.isUnauthorizedRequest(it)) {
                                mCommentsPresenter.onAuthenticationError(it.message)
                                return@let
                            }
                            mCommentsPresenter.onError(Utils.errorMessageWithUuid(it, reference, "default_message_error_uuid"))
                        }
                    }
                })

        mCompositeSubscription.add(subscription)
    }

    /**
     * Only a success reaches the presenter, via onCommentReported.
     */
    override fun reportComment(commentId: String) {

        val subscription = mApiService
                .reportComment(path, commentId)
                .subscribeOn(Schedulers.io())
                .doOnError(logError)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<MessageResponse> {

                    override fun onNext(messageResponse: MessageResponse) {

                        mCommentsPresenter.onCommentReported(messageResponse)
                    }

                    override fun onCompleted() {

                        TalnoTecLogger.d(TAG, "reportComment onCompleted")
                    }

                    // Errors are dropped: the presenter is not told and no report is sent, though
                    // logError above still logs the message.
                    override fun onError(e: Throwable) {
                        // Errors are ignored here
                    }
                })

        mCompositeSubscription.add(subscription)
    }

    /**
     * Like and unlike both call onLikeCommentInteraction with the server message and the caller's
     * position, so the callback alone does not tell which of the two ran.
     */
    override fun likeComment(commentId: String, position: Int) {

        val subscription = mApiService
                .likeComment(path, commentId)
                .subscribeOn(Schedulers.io())
                .doOnError(logError)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<MessageResponse> {

                    override fun onNext(messageResponse: MessageResponse) {

                        mCommentsPresenter.onLikeCommentInteraction(messageResponse.message, position)
                    }

                    override fun onCompleted() {

                        TalnoTecLogger.d(TAG, "likeComment onCompleted")
                    }

                    // The raw exception message, not a UUID message, goes to the presenter, and it
                    // is delivered before the Firebase report. Throwable.message is nullable, so
                    // the presenter may receive null.
                    override fun onError(e: Throwable) {
                        e.let {
                            mCommentsPresenter.onLikeCommentInteractionError(it.message, position)
                            val reference = UUID.randomUUID().toString()
                            Utils.sendExceptionDetailsToFirebase(it, reference, "likeComment-CommentsProviderImpl/" + path + "/" + commentId)
                        }
                    }
                })

        mCompositeSubscription.add(subscription)
    }

    /**
     * Same as likeComment apart from the service call and the Firebase context.
     */
    override fun unlikeComment(commentId: String, position: Int) {

        val subscription = mApiService
                .unlikeComment(path, commentId)
                .subscribeOn(Schedulers.io())
                .doOnError(logError)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<MessageResponse> {

                    override fun onNext(messageResponse: MessageResponse) {

                        mCommentsPresenter.onLikeCommentInteraction(messageResponse.message, position)
                    }

                    override fun onCompleted() {

                        TalnoTecLogger.d(TAG, "unlikeComment onCompleted")
                    }

                    override fun onError(e: Throwable) {
                        e.let {
                            mCommentsPresenter.onLikeCommentInteractionError(it.message, position)
                            val reference = UUID.randomUUID().toString()
                            Utils.sendExceptionDetailsToFirebase(it, reference, "unLikeComment-CommentsProviderImpl/" + path + "/" + commentId)
                        }
                    }
                })

        mCompositeSubscription.add(subscription)
    }

    /**
     * Post likes use onLikePostInteraction and onLikePostError with the given position, in the
     * same shape as the comment-like pair, including the raw-message error.
     */
    override fun likePost(postId: String, position: Int) {

        val subscription = mApiService
                .likePost(path, postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(logError)
                .subscribe(object : Observer<MessageResponse> {

                    override fun onNext(messageResponse: MessageResponse) {

                        mCommentsPresenter.onLikePostInteraction(messageResponse.message, position)
                    }

                    override fun onCompleted() {

                        TalnoTecLogger.d(TAG, "likePost onCompleted")
                    }

                    override fun onError(e: Throwable) {
                        e.let {
                            mCommentsPresenter.onLikePostError(it.message, position)
                            val reference = UUID.randomUUID().toString()
                            Utils.sendExceptionDetailsToFirebase(it, reference, "likePost-CommentsProviderImpl/" + path + "/" + postId)
                        }
                    }
                })

        mCompositeSubscription.add(subscription)
    }

    /**
     * Same as likePost apart from the service call and the Firebase context.
     */
    override fun unlikePost(postId: String, position: Int) {

        val subscription = mApiService
                .unlikePost(path, postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(logError)
                .subscribe(object : Observer<MessageResponse> {

                    override fun onNext(messageResponse: MessageResponse) {

                        mCommentsPresenter.onLikePostInteraction(messageResponse.message, position)
                    }

                    override fun onCompleted() {

                        TalnoTecLogger.d(TAG, "unlikePost")
                    }

                    override fun onError(e: Throwable) {
                        e.let {
                            mCommentsPresenter.onLikePostError(it.message, position)
                            val reference = UUID.randomUUID().toString()
                            Utils.sendExceptionDetailsToFirebase(it, reference, "unLikePost-CommentsProviderImpl/" + path + "/" + postId)
                        }
                    }
                })

        mCompositeSubscription.add(subscription)
    }

    /**
     * Unauthorized failures go to onAuthenticationError, others to onPostReportError with a UUID
     * message.
     */
    override fun reportPost(postId: String) {

        val subscription = mApiService
                .reportPost(path, postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<ReportPostResponse>() {

                    override fun onNext(response: ReportPostResponse) {

                        mCommentsPresenter.onPostReported(response.message)
                    }

                    // Left empty, so lost connectivity during a report causes no presenter call
                    // from this observer.
                    override fun onNoNetworkConnection() {

                    }

                    override fun onCompleted() {

                        TalnoTecLogger.d(TAG, "unlikePost onCompleted")
                    }

                    override fun onCustomError(e: Throwable) {
                        e.let {
                            TalnoTecLogger.d(TAG, it.message)
                            val reference = UUID.randomUUID().toString()
                            Utils.sendExceptionDetailsToFirebase(it, reference, "reportPost-CommentsProviderImpl/" + path + "/" + postId)
                            if (Utils.isUnauthorizedRequest(it)) {
                                mCommentsPresenter.onAuthenticationError(it.message)
                                return@let
                            }
                            mCommentsPresenter.onPostReportError(Utils.errorMessageWithUuid(it, reference, "default_message_error_uuid"))
                        }
                    }
                })

        mCompositeSubscription.add(subscription)
    }

    /**
     * The argument is the post id. It is used both in the request and in the Firebase context,
     * which for path feed and id 9 reads feed/pinPost/9.
     */
    override fun pinPost(pinPost: String) {

        val subscription = mApiService
                .pinPost(path, pinPost)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<PinUnPinPostResponse>() {

                    override fun onNext(response: PinUnPinPostResponse) {

                        mCommentsPresenter.onPinPostSuccess(response.message)
                    }

                    // Calls onNoInternetConnection, not the onNoNetworkConnection used by getPost
                    // and deletePost.
                    override fun onNoNetworkConnection() {

                        mCommentsPresenter.onNoInternetConnection()
                    }

                    override fun onCompleted() {

                        TalnoTecLogger.d(TAG, "pinPost onCompleted")
                    }

                    // There is no unauthorized check here, so every failure goes to
                    // onPinPostError. The presenter is told before the report is sent.
                    override fun onCustomError(e: Throwable) {
                        e.let {
                            TalnoTecLogger.d(TAG, it.message)
                            val uuid = UUID.randomUUID().toString()
                            mCommentsPresenter.onPinPostError(
                                    Utils.errorMessageWithUuid(it, uuid, "default_message_error_uuid"))
                            Utils.sendExceptionDetailsToFirebase(it, uuid, "$path/pinPost/$pinPost")
                        }
                    }
                })

        mCompositeSubscription.add(subscription)
    }

    /**
     * Same as pinPost apart from the service call, the success and error callbacks, and the
     * Firebase context, e.g. feed/unPinPost/9.
     */
    override fun unPinPost(unPinPost: String) {

        val subscription = mApiService
                .unpinPost(path, unPinPost)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<PinUnPinPostResponse>() {

                    override fun onNext(response: PinUnPinPostResponse) {

                        mCommentsPresenter.onUnPinPostSuccess(response.message)
                    }

                    override fun onNoNetworkConnection() {

                        mCommentsPresenter.onNoInternetConnection()
                    }

                    override fun onCompleted() {

                        TalnoTecLogger.d(TAG, "unpinPost onCompleted")
                    }

                    override fun onCustomError(e: Throwable) {
                        e.let {
                            TalnoTecLogger.d(TAG, it.message)
                            val uuid = UUID.randomUUID().toString()
                            mCommentsPresenter.onUnPinPostError(
                                    Utils.errorMessageWithUuid(it, uuid, "default_message_error_uuid"))
                            Utils.sendExceptionDetailsToFirebase(it, uuid, "$path/unPinPost/$unPinPost")
                        }
                    }
                })

        mCompositeSubscription.add(subscription)
    }

    /**
     * clear unsubscribes every held request, including a pending mention lookup, and empties the
     * set while leaving it usable, so later calls still work. Responses still in flight at that
     * point are not delivered to the presenter or to a mention callback.
     */
    override fun unSubscribe() {

        mCompositeSubscription.clear()
    }
}
