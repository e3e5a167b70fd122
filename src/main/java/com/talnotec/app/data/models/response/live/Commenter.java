/*
 * Holds one comment author's profile as plain string fields, filled through setters or by Firebase
 * Realtime Database mapping, and flattened to an Android Parcel so it can move between components.
 * The Parcel constructor reads the nine strings in exactly the order writeToParcel writes them,
 * and CREATOR hands that constructor to the platform. The role colour is computed by
 * User.userTypeColor from roleId alone.
 */
package com.talnotec.app.data.models.response.live;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.talnotec.app.data.models.response.homefeed.IUser;
import com.talnotec.app.data.models.response.homefeed.User;
import com.google.firebase.database.IgnoreExtraProperties;

/**
 * Firebase skips database keys that match no field here instead of warning about them.
 */
@IgnoreExtraProperties
public class Commenter implements IUser, Parcelable {

    private String id;
    private String firstName;
    private String lastName;
    private String username;
    private String roleId;
    private String roleLabel;
    private String avatarUrl;
    private String color;
    private String about;

    /**
     * Firebase's object mapping needs this no-argument constructor to build instances before
     * filling the fields.
     */
    public Commenter() {
    }

    /**
     * Reads in the same order writeToParcel writes, so moving or adding a field on one side only
     * shifts every later value into the wrong field.
     */
    protected Commenter(Parcel in) {
        id = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        username = in.readString();
        roleId = in.readString();
        roleLabel = in.readString();
        avatarUrl = in.readString();
        color = in.readString();
        about = in.readString();
    }

    public static final Creator<Commenter> CREATOR = new Creator<Commenter>() {
        @Override
        public Commenter createFromParcel(Parcel in) {
            return new Commenter(in);
        }

        @Override
        public Commenter[] newArray(int size) {
            return new Commenter[size];
        }
    };

    @Override
    public String getId() {
        // String.valueOf turns an unset id into the four-letter text "null" rather than returning
        // null. getIdNumeric returns the raw field instead.
        return String.valueOf(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public String getAvatarUrl() {
        return avatarUrl;
    }

    @Override
    public String getColor() {
        return color;
    }

    public String getAbout() {

        return about;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    @Override
    public int userTypeColor(Context context, boolean customColors) {
        // Only roleId is passed on, so firstName, color and the other fields play no part in the
        // returned colour int.
        return User.userTypeColor(roleId, context, customColors);
    }

    @Override
    public String getRoleId() {
        return roleId;
    }

    public String getRoleLabel() {
        return roleLabel;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLabel(String roleLabel) {
        this.roleLabel = roleLabel;
    }

    public String getIdNumeric() {
        return id;
    }

    @Override
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(username);
        dest.writeString(roleId);
        dest.writeString(roleLabel);
        dest.writeString(avatarUrl);
        dest.writeString(color);
        dest.writeString(about);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }
}
