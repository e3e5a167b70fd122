/*
 * Callers pair pauseMedia before their own playback with playMedia after it ends.
 */
package com.talnotec.app.main.mainActivity

/**
 * Lets a screen's content pause or resume the music while it plays its own media.
 */
interface MusicControl {
    fun playMedia()
    fun pauseMedia()
}
