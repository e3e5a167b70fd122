/*
 * Wraps Firebase Realtime Database access for live streams: one shared instance watches the
 * stream-status node and reads live comments, turning snapshots into LiveComment and Commenter
 * objects. The status handler is registered in the constructor and stays registered;
 * attachListenerToStreamStatus only changes which LiveStreamTimestampListener receives its events,
 * while streamId remembers the last stream reported so repeated updates for the same stream stay
 * silent. Comments arrive two ways: attachSingleListenerForLiveComments loads one historical page
 * positioned by counting back from the newest key, and attachUpdatesListenerForLiveComments
 * streams the newest comments through one reused child listener.
 */
package com.talnotec.app.fcm;

import com.talnotec.app.data.models.response.live.Commenter;
import com.talnotec.app.data.models.response.live.LiveComment;
import com.talnotec.app.main.managers.WalletManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FCMDatabaseObserver {

    /**
     * Created on the first getInstance call, which also starts stream-status monitoring.
     */
    private static FCMDatabaseObserver instance = null;

    private final String REMOTE_FIREBASE_STREAM = "/stream";

    private final String REMOTE_FIREBASE_LIVE_COMMENTS = "/live_video/comments";

    private final FirebaseDatabase database;

    private final String urlToObserve;

    private final String liveCommentsEndpoint;

    private LiveStreamTimestampListener liveTimestampListener = null;

    private LiveCommentEventListener liveCommentEventListener = null;

    private ValueEventListener batchLiveCommentsListener = null;

    private Query liveCommentsQuery = null;

    private ValueEventListener broadcastStatusListener = null;

    /**
     * Id of the last stream reported as started; 0 means none is known.
     */
    private long streamId = 0;

    private final ValueEventListener liveStreamStatusListener = new ValueEventListener() {

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            // Updates arriving before attachListenerToStreamStatus are dropped and streamId is
            // left unchanged, so the first update after attaching is still reported.
            if(liveTimestampListener == null) return;

            HashMap<String,Object> streamStatusMap = (HashMap<String, Object>) dataSnapshot.getValue();
            // A missing node means no stream: streamId is reset so the next stream, even one
            // reusing an earlier id, is reported as new.
            if(streamStatusMap == null){
                streamId = 0;
                liveTimestampListener.onLiveStreamEnded();
                return;
            }

            Object startTs = streamStatusMap.get("startTs");
            Object id = streamStatusMap.get("id");
            // An incomplete node is logged to Crashlytics and treated as an ended stream, but
            // streamId keeps its old value.
            if(startTs == null || id == null) {
                FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException("LiveStream startTs or id was null. | " + streamStatusMap));
                liveTimestampListener.onLiveStreamEnded();
                return;
            }

            // id is cast to a Long, which is how Firebase returns whole numbers, while startTs
            // must be a numeric string; any other type makes the cast or parse throw. Example:
            // with streamId 0, an update with id 7 and startTs "1234" sets streamId to 7 and
            // reports 1234; a later update with id 7 reports nothing.
            long newLiveStreamId = ((long)id);
            if(newLiveStreamId != streamId) {
                streamId = newLiveStreamId;
                liveTimestampListener.onLiveStreamTimestampChanged(Long.parseLong((String)startTs));
            }
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            if(liveTimestampListener != null) {
                liveTimestampListener.onReadError(databaseError.toException());
            }
        }
    };


    /**
     * Both remote locations are absolute URLs built from the same base plus a path suffix.
     */
    private FCMDatabaseObserver() {
        database = FirebaseDatabase.getInstance();
        urlToObserve = "https://live-db.example/268" + REMOTE_FIREBASE_STREAM;
        liveCommentsEndpoint = "https://live-db.example/268" + REMOTE_FIREBASE_LIVE_COMMENTS;

        // constantly monitor the stream status
        getStreamStatusReference().addValueEventListener(liveStreamStatusListener);
    }

    public static FCMDatabaseObserver getInstance() {
        if (instance == null) {
            instance = new FCMDatabaseObserver();
        }
        return instance;
    }

    /**
     * Resolves a path relative to the database root, unlike the private helpers below, which use
     * absolute URLs.
     */
    public DatabaseReference getReference(String reference) {
        return database.getReference(reference);
    }
    private DatabaseReference getStreamStatusReference() {
        return database.getReferenceFromUrl(urlToObserve);
    }
    private DatabaseReference getLiveCommentsReference() {
        return database.getReferenceFromUrl(liveCommentsEndpoint);
    }



    /**
     * The same final handler object is removed and added again, so Firebase delivers the current
     * status to it right away and the new listener learns the present state; a timestamp callback
     * still follows only if that stream's id differs from streamId.
     */
    public void attachListenerToStreamStatus(LiveStreamTimestampListener listener) {
        // remove current listener
        if(liveStreamStatusListener != null) {
            getStreamStatusReference().removeEventListener(liveStreamStatusListener);
        }
        // add new listener
        this.liveTimestampListener = listener;
        getStreamStatusReference().addValueEventListener(liveStreamStatusListener);
    }

    /**
     * Works in two steps: a first read collects every comment key in key order, then one
     * single-value query loads up to commentsQuantity comments ending at index size - 1 -
     * currentCommentsQuantity. With 10 keys, currentCommentsQuantity 3 and commentsQuantity 5, the
     * index is 6 and keys 2 to 6 are returned, skipping the three newest. A negative index makes
     * the query end before the first key, and with no keys it ends before "0". The page reaches
     * the listener in key order.
     */
    public void attachSingleListenerForLiveComments(int commentsQuantity, int currentCommentsQuantity, InitialLiveCommentsListener listener) {
        final List<String> entriesIdList =  new ArrayList<>();

        // collect all comment keys first, then load one batch ending at the requested position
        getLiveCommentsReference().addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                for (DataSnapshot ds: snapshot.getChildren()) {
                    entriesIdList.add(ds.getKey());
                }

                // The key scan is detached after its first result, so later changes to the node do
                // not start more page queries.
                getLiveCommentsReference().removeEventListener(this);

                // Stored in the field so removeBatchListenerForComments can detach it.
                batchLiveCommentsListener = new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot updatedSnapshot) {
                        List<LiveComment> updatedComments = new ArrayList<>();
                        for (DataSnapshot ds: updatedSnapshot.getChildren()) {
                            LiveComment liveComment = mapLiveComment(ds);
                            updatedComments.add(liveComment);
                        }
                        getLiveCommentsReference().removeEventListener(this);
                        if(listener != null) listener.onLiveCommentsReceived(updatedComments);
                    }
                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        getLiveCommentsReference().removeEventListener(this);
                        if(listener != null) listener.onLiveCommentsReadError(databaseError.toException());
                    }
                };
                if(entriesIdList.size() == 0) {
                    getLiveCommentsReference().
                            orderByKey().
                            endBefore("0").
                            limitToLast(commentsQuantity).
                            addListenerForSingleValueEvent(batchLiveCommentsListener);
                } else if((entriesIdList.size() - 1) - currentCommentsQuantity >= 0){
                    getLiveCommentsReference().
                            orderByKey().
                            endAt(entriesIdList.get(entriesIdList.size() -1 -currentCommentsQuantity)).
                            limitToLast(commentsQuantity).
                            addListenerForSingleValueEvent(batchLiveCommentsListener);
                } else {
                    getLiveCommentsReference().
                        orderByKey().
                            endBefore(entriesIdList.get(0)).
                            limitToLast(commentsQuantity).
                            addListenerForSingleValueEvent(batchLiveCommentsListener);

                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                getLiveCommentsReference().removeEventListener(this);
                if(listener != null) listener.onLiveCommentsReadError(databaseError.toException());
            }
        });



    }



    /**
     * Acts only on added children; with a limitToLast query Firebase first reports the newest
     * existing comments as added, then each new one. The wrapped listener must be non-null or
     * onChildAdded throws.
     */
    private class LiveCommentEventListener implements ChildEventListener {

        private CommentsUpdatesListener listener;

        public LiveCommentEventListener(CommentsUpdatesListener listener){
            this.listener = listener;
        }

        public void setListener(CommentsUpdatesListener listener){
            this.listener = listener;
        }

        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String s) {
            LiveComment liveComment = mapLiveComment(dataSnapshot);
            listener.onNewCommentAdded(liveComment);
        }

        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String s) { }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) { }

        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String s) { }

        @Override
        public void onCancelled(DatabaseError databaseError) { }
    }

    /**
     * One LiveCommentEventListener is reused: a later call points it at the new callback and
     * detaches it from the previous query before registering it on a new limitToLast(limit) query.
     */
    public void attachUpdatesListenerForLiveComments(int limit, CommentsUpdatesListener listener){
        if(liveCommentEventListener == null){
            liveCommentEventListener = new LiveCommentEventListener(listener);
        } else {
            liveCommentEventListener.setListener(listener);
            if(liveCommentsQuery != null) liveCommentsQuery.removeEventListener(liveCommentEventListener);
        }
        // The limitToLast query is kept so a later call can detach the previous registration;
        // removing from the plain reference may not detach these query registrations.
        liveCommentsQuery = getLiveCommentsReference().limitToLast(limit);
        liveCommentsQuery.addChildEventListener(liveCommentEventListener);
    }

    /**
     * Clears the field, so the next attachUpdatesListenerForLiveComments builds a fresh listener
     * instead of reusing this one.
     */
    public void removeUpdatesListenerForComments(){
        if(liveCommentEventListener != null){
            getLiveCommentsReference().removeEventListener(liveCommentEventListener);
            liveCommentEventListener = null;
        }
    }

    public void removeBatchListenerForComments(){
        if(batchLiveCommentsListener != null){
            getLiveCommentsReference().removeEventListener(batchLiveCommentsListener);
            batchLiveCommentsListener = null;
        }
    }

    /**
     * Each call wraps the listener in a new TimeStampValueEventListener, independent of the shared
     * handler used by attachListenerToStreamStatus.
     */
    public void attachListenerToStreamStatusForLiveBroadcast(LiveStreamTimestampListener listener) {
        // The previous listener is removed so only the latest one stays registered.
        if(broadcastStatusListener != null) {
            getStreamStatusReference().removeEventListener(broadcastStatusListener);
        }
        broadcastStatusListener = new TimeStampValueEventListener(listener);
        getStreamStatusReference().addValueEventListener(broadcastStatusListener);
    }


    /**
     * ts is unboxed to long, so a comment without ts throws NullPointerException. giftIdx is
     * stored as a string and parsed to an int before WalletManager resolves the gift, so a
     * non-numeric value throws NumberFormatException. Mentions, when present, are mapped in child
     * order.
     */
    private LiveComment mapLiveComment(DataSnapshot dataSnapshot) {
        LiveComment liveComment = new LiveComment();
        liveComment.setId(dataSnapshot.getKey());
        liveComment.setMsg(dataSnapshot.child("msg").getValue(String.class));
        long tsValue = dataSnapshot.child("ts").getValue(Long.class);
        liveComment.setTs(tsValue);
        Commenter owner = mapCommenter(dataSnapshot.child("owner"));
        liveComment.setOwner(owner);

        if(dataSnapshot.hasChild("giftIdx")){
            String giftIdxStr = dataSnapshot.child("giftIdx").getValue(String.class);
            int giftIdx = Integer.parseInt(giftIdxStr);
            liveComment.setGift(WalletManager.INSTANCE.giftWith(giftIdx));
        }

        if(dataSnapshot.hasChild("mentions")) {
            List<Commenter> commenters = new ArrayList<>();
            for(DataSnapshot commenterSnapshot: dataSnapshot.child("mentions").getChildren()){
                Commenter commenter = mapCommenter(commenterSnapshot);
                commenters.add(commenter);
            }
            liveComment.setMentions(commenters);
        }


        return liveComment;
    }

    /**
     * id and roleId may be strings or other values: a number 42 becomes "42", and an absent value
     * becomes the text "null". color, about and roleLabel become an empty string when absent.
     */
    private Commenter mapCommenter(DataSnapshot commenterSnapshot) {
        Commenter owner = new Commenter();
        owner.setAvatarUrl(commenterSnapshot.child("avatarUrl").getValue(String.class));
        owner.setFirstName(commenterSnapshot.child("firstName").getValue(String.class));
        owner.setLastName(commenterSnapshot.child("lastName").getValue(String.class));
        owner.setUsername(commenterSnapshot.child("username").getValue(String.class));
        owner.setAbout(commenterSnapshot.child("about").getValue(String.class));

        Object ownerId = commenterSnapshot.child("id").getValue();
        Object ownerRoleId = commenterSnapshot.child("roleId").getValue();
        if(ownerId instanceof String){
            owner.setId((String) ownerId);
        } else {
            owner.setId(String.valueOf(ownerId));
        }
        if(ownerRoleId instanceof String){
            owner.setRoleId((String) ownerRoleId);
        } else {
            owner.setRoleId(String.valueOf(ownerRoleId));
        }
        String color = commenterSnapshot.child("color").getValue(String.class);
        // This second read decides the final value of about, replacing the one set above.
        String about = commenterSnapshot.child("about").getValue(String.class);
        if(color == null) {
            owner.setColor("");
        } else {
            owner.setColor(color);
        }
        if(about == null) {
            owner.setAbout("");
        } else {
            owner.setAbout(about);
        }

        String roleLabel = commenterSnapshot.child("roleLabel").getValue(String.class);
        if(roleLabel == null) {
            owner.setRoleLabel("");
        } else {
            owner.setRoleLabel(roleLabel);
        }

        return owner;
    }

    /**
     * Receives either the page from attachSingleListenerForLiveComments or the error from either
     * of its two reads.
     */
    public interface InitialLiveCommentsListener {
        void onLiveCommentsReceived(List<LiveComment> newComments);
        void onLiveCommentsReadError(Exception e);
    }

    public interface CommentsUpdatesListener {
        void onNewCommentAdded(LiveComment newComment);
    }

}
