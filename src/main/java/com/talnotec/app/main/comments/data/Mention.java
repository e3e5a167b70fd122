/*
 * Mentionable for the Spyglass mention library. One name string serves as the displayed text, the
 * suggestion text and, through its hash, the suggestion id, and it is the only value written to
 * and read from a Parcel.
 */
package com.talnotec.app.main.comments.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.linkedin.android.spyglass.mentions.Mentionable;

/**
 * An @mention put into a comment's text ("@username"); it is deleted as a whole.
 */
public class Mention implements Mentionable {
    private final String name;

    public Mention(String name) {
        this.name = name;
    }

    protected Mention(Parcel in) {
        // Reads the one string that writeToParcel writes; the two must stay matched in order and
        // count.
        name = in.readString();
    }

    @NonNull
    @Override
    public String getTextForDisplayMode(@NonNull MentionDisplayMode mode) {
        // NONE shows nothing; every other mode shows the name as it is.
        return mode == MentionDisplayMode.NONE ? "" : name;
    }

    @NonNull
    @Override
    public MentionDeleteStyle getDeleteStyle() {
        return MentionDeleteStyle.FULL_DELETE;
    }

    @Override
    public int getSuggestibleId() {
        // Equal names give equal ids; a null name throws NullPointerException here.
        return name.hashCode();
    }

    @Override
    public String getSuggestiblePrimaryText() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    public static final Creator<Mention> CREATOR = new Creator<Mention>() {
        @Override
        public Mention createFromParcel(Parcel in) {
            return new Mention(in);
        }

        @Override
        public Mention[] newArray(int size) {
            return new Mention[size];
        }
    };
}
