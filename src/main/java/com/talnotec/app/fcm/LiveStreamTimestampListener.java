/*
 * TimeStampValueEventListener calls exactly one of these for each database update or cancellation
 * it receives.
 */
package com.talnotec.app.fcm;

/**
 * Receives the live stream start timestamp from the realtime database.
 */
public interface LiveStreamTimestampListener {
    void onLiveStreamTimestampChanged(long timestamp);

    void onLiveStreamEnded();

    void onReadError(Exception exception);
}
