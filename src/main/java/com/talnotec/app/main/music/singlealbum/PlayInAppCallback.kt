/*
 * The chosen item may be null; position gives its index in the list.
 */
package com.talnotec.app.main.music.singlealbum

import android.support.v4.media.MediaBrowserCompat

/**
 * Chosen from the services picker: play the track in the app instead of an outside service.
 */
interface PlayInAppCallback {
    fun playInApp(mediaItem: MediaBrowserCompat.MediaItem?, position: Int)
}
