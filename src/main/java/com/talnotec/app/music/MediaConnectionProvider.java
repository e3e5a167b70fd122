/*
 * A single getter returning the MediaBrowserConnection its implementer holds.
 */
package com.talnotec.app.music;

/**
 * Implemented by screens that hold the connection to the music service.
 */
public interface MediaConnectionProvider {
    MediaBrowserConnection getMediaConnection();
}
