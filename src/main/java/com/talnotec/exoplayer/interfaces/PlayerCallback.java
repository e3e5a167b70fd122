/*
 * Receives a player's play, pause, resume, idle, completion and error events, and each new video
 * size in pixels.
 */
package com.talnotec.exoplayer.interfaces;

/**
 * State changes of a player fragment, reported to the activity that hosts it.
 */
public interface PlayerCallback {
    void onVideoCompleted();

    void onVideoResume();

    void onVideoSizeChanged(int width, int height);

    void onVideoIdle();

    void onVideoPause();

    void onVideoPlay();

    void onVideoError(Exception exeption);
}
