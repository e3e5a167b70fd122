/*
 * Four playback commands; only playForItem says which item, the others take no item.
 */
package com.talnotec.app.music;

import android.support.v4.media.MediaBrowserCompat;

/**
 * Playback commands a screen forwards to the music service.
 */
public interface MediaPlaybackProvider {
    void playForItem(MediaBrowserCompat.MediaItem mediaItem);

    void play();

    void pause();

    void seekTo(long position);
}
