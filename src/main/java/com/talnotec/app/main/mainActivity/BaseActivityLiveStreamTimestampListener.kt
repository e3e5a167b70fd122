/*
 * Routes live-stream timestamp and end events to a BaseActivity. Its fetchedLiveStreamUrl flag
 * decides whether a timestamp only refreshes the stream status or first needs the stream URL. The
 * URL is fetched through LiveStreamManager only when none is cached, and the three callbacks
 * passed there all lead back to the activity.
 */
package com.talnotec.app.main.mainActivity

import com.talnotec.app.fcm.LiveStreamTimestampListener
import com.talnotec.app.main.livestream.LiveStreamFeedActivity
import com.talnotec.app.main.managers.LiveStreamManager
import com.talnotec.app.utility.Utils

class BaseActivityLiveStreamTimestampListener internal constructor(private val baseActivity: BaseActivity) :
    LiveStreamTimestampListener {
    override fun onLiveStreamTimestampChanged(timestamp: Long) {
        if (baseActivity.fetchedLiveStreamUrl) {
            baseActivity.handleStreamStatus()
            return
        }

        // The flag is set before any fetch, so timestamps that arrive while the fetch runs only
        // refresh status; onLiveStreamEnded resets it so a later timestamp can fetch again.
        baseActivity.fetchedLiveStreamUrl = true

        if (!LiveStreamManager.getStreamURL().isNullOrBlank()) {
            baseActivity.handleStreamStatus()
        } else {

            LiveStreamManager.getInitStreamState(
                TimestampStreamStatusAction(this, baseActivity),
                TimestampStreamStatusThunk(this, baseActivity),
                TimestampBroadcastingAction(this, baseActivity)
            )

        }

    }

    override fun onLiveStreamEnded() {
        Utils.cancelLiveBroadcastNotifications()
        LiveStreamManager.liveStreamEnded()
        baseActivity.hideLiveStreamBanner()
        baseActivity.liveStreamEnded = true
        baseActivity.fetchedLiveStreamUrl = false
        (baseActivity as? LiveStreamFeedActivity)?.firebaseObjectCleared()
    }

    override fun onReadError(exception: Exception) {

    }
}

internal fun liveStreamTimestampListener(baseActivity: BaseActivity): LiveStreamTimestampListener =
    BaseActivityLiveStreamTimestampListener(baseActivity)
