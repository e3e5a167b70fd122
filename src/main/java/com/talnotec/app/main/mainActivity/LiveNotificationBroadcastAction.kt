/*
 * Function object that ignores its status string and calls onBroadcastingNow on the given
 * activity.
 */
package com.talnotec.app.main.mainActivity

internal class LiveNotificationBroadcastAction(private val activity: BaseActivity) :
    (String) -> Unit {
    override fun invoke(status: String) {
        activity.onBroadcastingNow()
    }
}
