/*
 * Connects a NotificationsView to a NotificationsProvider. Each request method calls the provider
 * with an anonymous listener, and the listener's results come back through this presenter's
 * onDataReceived, onError and onNoNetworkConnection, which hide the loading state before passing
 * the result to the view. The view is attached through setNotificationsView and may be null, in
 * which case the ?. calls skip every view update. The provider is injected during construction; if
 * it is null, every request and unSubscribe does nothing.
 */
package com.talnotec.app.main.notifications

import com.talnotec.app.TalnoTecApp
import com.talnotec.app.R
import com.talnotec.app.data.models.response.live.LiveVideo
import com.talnotec.app.data.models.response.main.NotificationsResponse
import com.talnotec.app.main.dependencies.DaggerDataAccessComponent
import com.talnotec.app.utility.Utils
import java.util.UUID
import javax.inject.Inject

class NotificationsPresenterImpl : NotificationsPresenter {

    /**
     * Reference to the view of this presenter
     */
    private var mNotificationsView: NotificationsView? = null

    /**
     * Reference to the notifications provider
     */
    @JvmField
    @Inject
    var mNotificationsProvider: NotificationsProvider? = null

    /**
     * Injection runs in the initializer, so the provider is in place before any request method can
     * be called.
     */
    init {
        val component = DaggerDataAccessComponent.builder().build()
        component.inject(this)
    }

    override fun viewNotification(notificationId: Int) {
        // On success, only the notification id is sent on to the view, through
        // onNotificationViewed.
        mNotificationsProvider?.viewNotification(notificationId, object : NotificationUpdateStatus {
            override fun onNotificationViewed() {
                onNotificationViewed(notificationId)
            }

            override fun onFailedToViewNotification(error: Throwable) {

            }
        })
    }

    /**
     * The "prev" direction skips showLoading, but onDataReceived still calls hideLoading. Both
     * lastId and direction go to the provider unchanged, and direction is passed back to the view
     * with the page.
     */
    override fun getNotifications(lastId: String, direction: String) {
        if (direction != "prev") {
            mNotificationsView?.showLoading()
        }
        mNotificationsProvider?.getNotifications(
            lastId,
            direction,
            object : NotificationsFetchListener {
                override fun onNotificationsReceived(notificationsResponse: NotificationsResponse) {
                    onDataReceived(notificationsResponse, direction)
                }

                override fun onFetchFailed(error: Throwable) {
                    // A single random UUID is used both for the reported exception and for the
                    // message text, so the error the user sees can be matched to the report;
                    // getErrorMessageOrDefault falls back to something_went_wrong.
                    val uuid = UUID.randomUUID().toString()
                    Utils.sendExceptionDetailsToFirebase(error, uuid, "NotificationsPresenterImpl/getNotifications")
                    onError(
                        Utils.getErrorMessageOrDefault(Utils.errorMessageWithUuid(error, uuid, "default_message_error_uuid"), R.string.something_went_wrong, TalnoTecApp.getInstance())
                    )
                }

                override fun onNoNetworkConnection() {
                    // The qualified this is needed because the listener declares its own
                    // onNoNetworkConnection; an unqualified call would resolve to the listener
                    // method itself.
                    this@NotificationsPresenterImpl.onNoNetworkConnection()
                }
            })
    }


    /**
     * Unlike getNotifications, this always shows loading, and its callbacks update the view
     * directly instead of going through the presenter's onError and onNoNetworkConnection.
     */
    override fun getVideoById(videoId: String?) {
        mNotificationsView?.showLoading()
        mNotificationsProvider?.getVideoById(videoId, object : GetVideoListener {
            override fun onVideoReceived(liveVideo: LiveVideo) {
                mNotificationsView?.hideLoading()
                mNotificationsView?.onVideoReceived(liveVideo)
            }

            override fun onError(e: Throwable) {
                mNotificationsView?.hideLoading()
                val uuid = UUID.randomUUID().toString()
                Utils.sendExceptionDetailsToFirebase(e, uuid, "getVideoById/$videoId")
                // Unauthorized requests go to onAuthenticationError with the raw exception
                // message. Other errors get the UUID-tagged message, which is not passed through
                // getErrorMessageOrDefault.
                if (Utils.isUnauthorizedRequest(e)) {
                    mNotificationsView?.onAuthenticationError(e.message)
                } else {
                    mNotificationsView?.onError(Utils.errorMessageWithUuid(e, uuid, "default_message_error_uuid"))
                }
            }

            override fun onNoNetworkConnection() {
                mNotificationsView?.hideLoading()
                mNotificationsView?.onNoNetworkConnection()
            }
        })
    }


    /**
     * Loading is hidden before the data arrives, so the view gets the response with the spinner
     * already gone; a null response is passed through as it is.
     */
    override fun onDataReceived(notificationsResponse: NotificationsResponse?, direction: String) {
        mNotificationsView?.hideLoading()
        mNotificationsView?.onDataReceived(notificationsResponse, direction)
    }


    override fun onNoNetworkConnection() {
        mNotificationsView?.hideLoading()
        mNotificationsView?.onNoNetworkConnection()
    }


    override fun onError(error: String?) {
        mNotificationsView?.hideLoading()
        mNotificationsView?.onError(Utils.getErrorMessageOrDefault(error, R.string.something_went_wrong, TalnoTecApp.getInstance()))
    }


    override fun onNotificationViewed(notificationId: Int) {
        mNotificationsView?.onNotificationViewed(notificationId)
    }


    override fun unSubscribe() {
        mNotificationsProvider?.unSubscribe()
    }


    /**
     * Must be called before any request for results to reach a view; passing null detaches it.
     */
    fun setNotificationsView(notificationsView: NotificationsView?) {
        this.mNotificationsView = notificationsView
    }

}
