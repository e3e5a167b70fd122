/*
 * Turns the base player into a live one without a control bar and turns ExoPlayer state changes
 * into buffering events for a MediaBufferingCallback host. Each state change goes through the base
 * class first, so PlayerCallback still gets idle and ended. Two flags, reset by every play call,
 * make each new address report prepared once and pair every buffering end with an earlier start.
 */
package com.talnotec.exoplayer.ui;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.talnotec.exoplayer.interfaces.MediaBufferingCallback;

/**
 * Player for the live broadcast: no control bar, the address is given with {@link #play(String)}
 * once the stream is on, and buffering is reported to the hosting activity when it is a
 * {@link MediaBufferingCallback}.
 */
public class LivePlayerFragment extends PlayerFragment {

    private MediaBufferingCallback bufferingCallback;
    /**
     * Set on the first READY after play; a restart from onStart does not clear it, so prepared is
     * not reported again then.
     */
    private boolean prepared = false;
    /**
     * True from a BUFFERING state until the next READY, so an end event never fires without a
     * start before it.
     */
    private boolean buffering = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof MediaBufferingCallback) {
            bufferingCallback = (MediaBufferingCallback) context;
        }
    }

    @Override
    protected boolean hasControls() {
        return false;
    }

    @Override
    public void play(String url) {
        prepared = false;
        buffering = false;
        super.play(url);
    }

    public void showPlayerViewBuffering() {
        playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS);
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        super.onPlaybackStateChanged(state);
        // Without a MediaBufferingCallback host the flags never change.
        if (bufferingCallback == null) return;
        // Example: BUFFERING, READY, BUFFERING, READY gives start, prepared, end, start, end.
        if (state == Player.STATE_BUFFERING) {
            buffering = true;
            bufferingCallback.onMediaInfoBufferingStart();
        } else if (state == Player.STATE_READY) {
            if (!prepared) {
                prepared = true;
                bufferingCallback.onMediaPrepared();
            }
            if (buffering) {
                buffering = false;
                bufferingCallback.onMediaInfoBufferingEnd();
            }
        }
    }

    @Override
    public void onRenderedFirstFrame() {
        if (bufferingCallback != null) bufferingCallback.onMediaInfoVideoBufferingStart();
    }
}
