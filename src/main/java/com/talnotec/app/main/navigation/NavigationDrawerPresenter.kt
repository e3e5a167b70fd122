/*
 * Fetches the environment through NavigationDrawerProvider and hands its notification count, or an
 * error message, to the NavigationDrawerView. unSubscribe cancels any request still in flight.
 */
package com.talnotec.app.main.navigation

import com.talnotec.app.data.models.response.main.EnvironmentResponse

/**
 * Interface between NavigationDrawerView and Provider.
 */
class NavigationDrawerPresenter(view: NavigationDrawerView) :
    NavigationDrawerPresenterContract {

    var navigationDrawerView: NavigationDrawerView = view
    /**
     * Each presenter creates its own provider, so unSubscribe affects only requests started here.
     */
    var navigationDrawerProvider: NavigationDrawerProvider = NavigationDrawerProvider()

    override fun getNotificationsCount() {
        navigationDrawerProvider.getEnvironment(object :
            NavigationDrawerProvider.EnvironmentFetchResult {
            override fun onSuccess(response: EnvironmentResponse) {
                processEnvironment(response)
            }

            // Errors with a null message are dropped, and the view is not told of them.
            override fun onError(error: Throwable, errorMessage: String?) {
                errorMessage?.let {
                    navigationDrawerView.onErrorNotificationsCount(it)
                }
            }
        })
    }

    override fun unSubscribe() {
        navigationDrawerProvider.unSubscribe()
    }

    private fun processEnvironment(environmentResponse: EnvironmentResponse) {
        val notificationsCount = environmentResponse.data.notificationsCount
        navigationDrawerView.updateNotificationsCounts(notificationsCount)
    }
}
