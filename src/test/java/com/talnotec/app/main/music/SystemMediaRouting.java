/*
 * Routes media-session traffic between Robolectric shadows through static state. A session's
 * setCallback stores its callback. Transport-control calls post to the main looper and, when that
 * task runs, invoke whatever callback is stored. setPlaybackState and setMetadata record the
 * latest values and push them to every registered controller. A controller built later is seeded
 * with those last values before it joins the list, so it still reads the current state. All state
 * is static and lives until the resetter clears it.
 */
package com.talnotec.app.main.music;

import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowMediaController;

/**
 * Test stand-in for the system's media-session routing, which Robolectric leaves out: a media
 * controller's transport controls reach the app's one media session (the music service's) on the
 * main thread, and the session's playback state and metadata reach every media controller, as the
 * system hands them on.
 */
public final class SystemMediaRouting {

    /**
     * Only one callback is held, so a second setCallback replaces the first.
     */
    private static MediaSession.Callback sessionCallback;
    /**
     * Holds every controller constructed since the last reset, because nothing removes one
     * earlier.
     */
    private static final List<RoutedController> controllers = new ArrayList<>();
    /**
     * Holds the last values any session set, used to seed controllers built afterwards; both are
     * null until a session publishes.
     */
    private static PlaybackState lastState;
    private static MediaMetadata lastMetadata;

    private SystemMediaRouting() {
    }

    private static void route(Consumer<MediaSession.Callback> call) {
        // Posting makes transport calls asynchronous, so the callback fires only once the main
        // looper runs. The callback is read when the task runs, not when it was posted. If none is
        // set by then, the call is dropped.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (sessionCallback != null) call.accept(sessionCallback);
        });
    }

    @Implements(MediaSession.class)
    public static class RoutedSession {
        @Implementation
        protected void setCallback(MediaSession.Callback callback, Handler handler) {
            // The handler argument is dropped, since route always posts to the main looper.
            sessionCallback = callback;
        }

        @Implementation
        protected void setPlaybackState(PlaybackState state) {
            lastState = state;
            // Iterates over a copy, so the loop is unaffected if a listener constructs another
            // controller while being notified.
            for (RoutedController controller : new ArrayList<>(controllers)) controller.executeOnPlaybackStateChanged(state);
        }

        @Implementation
        protected void setMetadata(MediaMetadata metadata) {
            lastMetadata = metadata;
            for (RoutedController controller : new ArrayList<>(controllers)) controller.executeOnMetadataChanged(metadata);
        }

        /**
         * The static fields would otherwise carry one test's session and controllers into the
         * next.
         */
        @Resetter
        public static void reset() {
            sessionCallback = null;
            controllers.clear();
            lastState = null;
            lastMetadata = null;
        }
    }

    @Implements(MediaController.class)
    public static class RoutedController extends ShadowMediaController {
        @Implementation
        @Override
        protected void __constructor__(Context context, MediaSession.Token token) {
            super.__constructor__(context, token);
            // Seeds the new controller with what the session last published, so one created after
            // playback began still reads the current state.
            setPlaybackState(lastState);
            setMetadata(lastMetadata);
            // Registered only after the superclass constructor and seeding have completed.
            controllers.add(this);
        }
    }

    /**
     * TransportControls is a nested class, so it is named by its binary name with a dollar sign.
     */
    @Implements(className = "android.media.session.MediaController$TransportControls")
    public static class RoutedTransportControls {
        @Implementation
        protected void playFromMediaId(String mediaId, Bundle extras) {
            // mediaId and extras are captured now and handed over only when the posted task runs.
            route(c -> c.onPlayFromMediaId(mediaId, extras));
        }

        @Implementation
        protected void play() {
            route(MediaSession.Callback::onPlay);
        }

        @Implementation
        protected void pause() {
            route(MediaSession.Callback::onPause);
        }

        @Implementation
        protected void seekTo(long position) {
            route(c -> c.onSeekTo(position));
        }

        @Implementation
        protected void skipToNext() {
            route(MediaSession.Callback::onSkipToNext);
        }

        @Implementation
        protected void stop() {
            route(MediaSession.Callback::onStop);
        }
    }
}
