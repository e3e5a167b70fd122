/*
 * Broadcasting callback passed to LiveStreamManager.getInitStreamState, which ignores its status
 * string and calls onBroadcastingNow on the activity.
 */
package com.talnotec.app.main.mainActivity

internal class TimestampBroadcastingAction(
    private val listener: BaseActivityLiveStreamTimestampListener,
    private val activity: BaseActivity
) : (String) -> Unit {
    override fun invoke(status: String) {
        activity.onBroadcastingNow()
    }
}
