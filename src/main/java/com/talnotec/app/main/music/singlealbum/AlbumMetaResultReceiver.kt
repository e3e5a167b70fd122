/*
 * Results are posted to the main looper, so the fragment is updated on the UI thread.
 */
package com.talnotec.app.main.music.singlealbum

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver

/**
 * Receives the album details the music service answers to "fetch_album_meta" and shows them in
 * the album header.
 */
class AlbumMetaResultReceiver(private val fragment: MusicAlbumFragment) : ResultReceiver(Handler(Looper.getMainLooper())) {

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        // Results arriving after the fragment is detached are dropped, and resultCode is not
        // checked.
        if (fragment.isAdded) {
            fragment.setAlbumData(resultData)
        }
    }
}
