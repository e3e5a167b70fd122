/*
 * No-argument callback given to LiveStreamManager.getInitStreamState that asks the activity to
 * handle stream status when invoked.
 */
package com.talnotec.app.main.mainActivity

internal class TimestampStreamStatusThunk(
    private val listener: BaseActivityLiveStreamTimestampListener,
    private val activity: BaseActivity
) : () -> Unit {
    override fun invoke() {
        activity.handleStreamStatus()
    }
}
