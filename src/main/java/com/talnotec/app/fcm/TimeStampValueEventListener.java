/*
 * Reads the node as a map and turns its startTs entry into a long; a cancelled read becomes
 * onReadError, with the error converted to an exception.
 */
package com.talnotec.app.fcm;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.Map;

/**
 * Passes every value of the stream status node to a {@link LiveStreamTimestampListener}: its start
 * timestamp while a stream is set, the end when the node is empty.
 */
public class TimeStampValueEventListener implements ValueEventListener {

    private final LiveStreamTimestampListener listener;

    public TimeStampValueEventListener(LiveStreamTimestampListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        Map<String, Object> streamStatusMap = (Map<String, Object>) dataSnapshot.getValue();
        // A deleted node and a node without startTs both count as ended.
        Object startTs = streamStatusMap == null ? null : streamStatusMap.get("startTs");
        if (startTs == null) {
            listener.onLiveStreamEnded();
            return;
        }
        // String.valueOf accepts a Long or numeric text, so 42L and "42" both give 42. A value
        // that is not integer text makes parseLong throw NumberFormatException.
        listener.onLiveStreamTimestampChanged(Long.parseLong(String.valueOf(startTs)));
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        listener.onReadError(databaseError.toException());
    }
}
