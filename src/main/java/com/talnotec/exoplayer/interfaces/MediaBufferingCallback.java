/*
 * Receives a live stream's first readiness, buffering start and end, and first rendered video
 * frame.
 */
package com.talnotec.exoplayer.interfaces;

/**
 * Buffering events of the live player, reported to the activity that hosts it.
 */
public interface MediaBufferingCallback {
    void onMediaInfoBufferingStart();

    void onMediaInfoBufferingEnd();

    void onMediaInfoVideoBufferingStart();

    void onMediaPrepared();
}
