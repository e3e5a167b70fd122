/*
 * Implements NotificationsProvider by turning three ApiService calls into Rx subscriptions that
 * run on the io scheduler and deliver results on the Android main thread, passing each result to a
 * listener supplied by the caller. Every subscription is added to one CompositeSubscription, so
 * unSubscribe cancels all requests still in flight at once. On failure, viewNotification and
 * getNotifications tell the listener, log the error and send it to Firebase with a fresh UUID and
 * a tag built from the endpoint and its argument.
 */
package com.talnotec.app.notifications

import com.talnotec.app.TalnoTecApp
import com.talnotec.app.data.models.response.main.NotificationsResponse
import com.talnotec.app.data.models.response.main.ViewAssetNotification
import com.talnotec.app.logs.TalnoTecLogger
import com.talnotec.app.main.notifications.GetVideoListener
import com.talnotec.app.main.notifications.NotificationUpdateStatus
import com.talnotec.app.main.notifications.NotificationsFetchListener
import com.talnotec.app.main.notifications.NotificationsProvider
import com.talnotec.app.network.ApiService
import com.talnotec.app.network.CustomObserver
import com.talnotec.app.utility.Utils

import java.util.UUID

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class NotificationsProviderImpl : NotificationsProvider{

    private val mApiService: ApiService = TalnoTecApp.apiServiceInstance
    /**
     * clear() unsubscribes everything but keeps the composite usable; after unsubscribe() any
     * later add would be unsubscribed at once.
     */
    private val mCompositeSubscription: CompositeSubscription = CompositeSubscription()
    companion object {
        private const val TAG = "NotificationsProviderImpl"
    }

    /**
     * The listener is nullable, so with null the call still reaches the server but its outcome
     * goes only to the log and Firebase.
     */
    override fun viewNotification(notificationId: Int, notificationUpdateStatus: NotificationUpdateStatus?) {
        val newSubscription = mApiService.viewNotification(notificationId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ViewAssetNotification> {
                override fun onCompleted() {
                    TalnoTecLogger.d(
                        TAG,
                        "viewNotification onCompleted"
                    )
                }

                override fun onError(errorResponse: Throwable) {
                    notificationUpdateStatus?.onFailedToViewNotification(errorResponse)
                    TalnoTecLogger.d(
                        TAG,
                        "viewNotification onErrorResponse"
                    )
                    // Each failure gets its own random id, and the tag carries the id being
                    // viewed, e.g. "viewNotification/42".
                    val errorId = UUID.randomUUID().toString()

                    //send exception details to firebase
                    Utils.sendExceptionDetailsToFirebase(errorResponse, errorId, "viewNotification/$notificationId")
                }

                override fun onNext(response: ViewAssetNotification) {
                    notificationUpdateStatus?.onNotificationViewed()
                }
            })

        mCompositeSubscription.add(newSubscription)
    }

    /**
     * lastId and direction go straight to the API for paging, and lastId also appears in the
     * failure tag, e.g. "getNotifications/120".
     */
    override fun getNotifications(lastId: String, direction: String, notificationsFetchListener: NotificationsFetchListener) {
        val newSubscription = mApiService.getNotifications(lastId, direction)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CustomObserver<NotificationsResponse>() {
                override fun onCompleted() {
                    TalnoTecLogger.d(
                        TAG,
                        "getNotifications onCompleted"
                    )
                }

                override fun onCustomError(errorResponse: Throwable) {
                    notificationsFetchListener.onFetchFailed(errorResponse)
                    TalnoTecLogger.d(
                        TAG,
                        errorResponse.message
                    )
                    val errorId = UUID.randomUUID().toString()

                    //send exception details to firebase
                    Utils.sendExceptionDetailsToFirebase(errorResponse, errorId, "getNotifications/$lastId")
                }

                override fun onNoNetworkConnection() {
                    notificationsFetchListener.onNoNetworkConnection()
                }

                override fun onNext(response: NotificationsResponse) {
                    notificationsFetchListener.onNotificationsReceived(response)
                }
            })
        mCompositeSubscription.add(newSubscription)
    }

    /**
     * VideoByIdSubscriber handles the results and reports to the listener; this method only
     * schedules the call and keeps the subscription for cancellation.
     */
    override fun getVideoById(videoId: String, listener: GetVideoListener) {
        val newSubscription = mApiService.getLiveVideo(videoId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(VideoByIdSubscriber(listener))
        mCompositeSubscription.add(newSubscription)
    }

    override fun unSubscribe() {
        // Cancels every pending request from this provider, so listeners receive no more
        // callbacks, and the provider can still be used afterwards.
        mCompositeSubscription.clear()
    }
}
