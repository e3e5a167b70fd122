/*
 * First callback given to LiveStreamManager.getInitStreamState, which ignores the nullable string
 * it receives and asks the activity to handle stream status.
 */
package com.talnotec.app.main.mainActivity

internal class TimestampStreamStatusAction(
    private val listener: BaseActivityLiveStreamTimestampListener,
    private val activity: BaseActivity
) : (String?) -> Unit {
    override fun invoke(timestamp: String?) {
        activity.handleStreamStatus()
    }
}
