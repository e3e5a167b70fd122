/*
 * Models one comment with its text, id, author, timestamp, optional mentioned users, optional gift
 * and a shouldAnimate flag. It round-trips through a Parcel, with the author and mentions
 * serialised by Commenter's own Parcelable code. Two comments count as equal when they are of the
 * same class and share an id.
 */
package com.talnotec.app.data.models.response.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.database.IgnoreExtraProperties;

import java.util.List;

import javax.annotation.Nullable;

@IgnoreExtraProperties
public class LiveComment implements Parcelable {

    private String msg;
    private String id;
    private Commenter owner;
    private long ts;
    /**
     * Null when the comment mentions nobody, so callers of getMentions must handle null.
     */
    @Nullable
    private List<Commenter> mentions;

    /**
     * Null for comments without a gift. Parcel writes a null marker for it and reads it back as
     * null.
     */
    @Nullable
    private Gift gift = null;

    private boolean shouldAnimate = false;

    public LiveComment() {
    }

    /**
     * The order must mirror writeToParcel exactly: msg, id, owner, ts, mentions, gift, then the
     * animate byte.
     */
    protected LiveComment(Parcel in) {
        msg = in.readString();
        id = in.readString();
        owner = in.readParcelable(Commenter.class.getClassLoader());
        ts = in.readLong();
        // A list written as null comes back as null, so an absent mention list stays distinct from
        // an empty one.
        mentions = in.createTypedArrayList(Commenter.CREATOR);
        gift = in.readParcelable(Gift.class.getClassLoader());
        shouldAnimate = in.readByte() != 0;
    }

    public static final Creator<LiveComment> CREATOR = new Creator<LiveComment>() {
        @Override
        public LiveComment createFromParcel(Parcel in) {
            return new LiveComment(in);
        }

        @Override
        public LiveComment[] newArray(int size) {
            return new LiveComment[size];
        }
    };

    public String getMsg() {
        return msg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Commenter getOwner() {
        return owner;
    }

    public long getTs() {
        return ts;
    }

    public List<Commenter> getMentions() {
        return mentions;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOwner(Commenter owner) {
        this.owner = owner;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setMentions(@Nullable List<Commenter> mentions) {
        this.mentions = mentions;
    }

    @Override
    public boolean equals(Object object) {
        // Equality rests only on id and exact class, so two copies of one comment with different
        // text or gift still compare equal. Example: two comments with id "a1" give true whatever
        // msg holds.
        return object != null
                && getClass().equals(object.getClass())
                && ((LiveComment) object).getId().equals(this.id);
    }

    @Nullable
    public Gift getGift() {
        return gift;
    }

    public void setGift(@Nullable Gift gift) {
        this.gift = gift;
    }

    public boolean shouldAnimate() {
        return shouldAnimate;
    }

    public void setShouldAnimate(boolean shouldAnimate) {
        this.shouldAnimate = shouldAnimate;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msg);
        dest.writeString(id);
        dest.writeParcelable(owner, flags);
        dest.writeLong(ts);
        dest.writeTypedList(mentions);
        dest.writeParcelable(gift, flags);
        // The boolean is stored as one byte, 1 for true and 0 for false, and is decoded by the !=
        // 0 test in the Parcel constructor.
        dest.writeByte((byte) (shouldAnimate ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
