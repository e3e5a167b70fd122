/*
 * Models a user profile stored in Realm under its string id and passed between Android components
 * as a Parcelable. Equality and hashing use only the id, so two copies of the same user compare
 * equal whatever their other fields hold. Static helpers map a role id to a subscription check and
 * a display colour. dummyArtistUser builds a new placeholder user for the app's own artist
 * account.
 */
package com.talnotec.app.data.models.response.homefeed;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;

import com.talnotec.app.R;
import com.talnotec.app.utility.Utils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Objects;

public class User extends RealmObject implements Parcelable, IUser {
    /**
     * The only field that equals and hashCode use.
     */
    @PrimaryKey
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
     * Kept as the raw string given; nothing here parses it.
     */
    private String deletionDate;
    private boolean blocked;

    /**
     * The id given to the placeholder user that dummyArtistUser builds.
     */
    private static final String ARTIST_ID = "-1";

    /**
     * Sets every field in declaration order; the deleteDate argument fills deletionDate.
     */
    public User(String id, String firstName, String lastName, String username, String roleId, String roleLabel, String avatarUrl, String color, String about, String deleteDate, boolean blocked) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.username = username;
        this.roleId = roleId;
        this.roleLabel = roleLabel;
        this.avatarUrl = avatarUrl;
        this.color = color;
        this.about = about;
        deletionDate = deleteDate;
        this.blocked = blocked;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    @Override
    public String getLastName() {
        return lastName;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public String getRoleId() {
        return roleId;
    }

    public String getRoleLabel() {
        return roleLabel;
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

    public String getDeletionDate() {
        return deletionDate;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLabel(String roleLabel) {
        this.roleLabel = roleLabel;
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

    public void setDeletionDate(String deletionDate) {
        this.deletionDate = deletionDate;
    }

    public void setIsBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    /**
     * Reads in the same order writeToParcel writes, and blocked comes last as a one-element
     * boolean array.
     */
    protected User(Parcel in) {
        id = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        username = in.readString();
        roleId = in.readString();
        roleLabel = in.readString();
        avatarUrl = in.readString();
        color = in.readString();
        about = in.readString();
        deletionDate = in.readString();
        // The length must be 1 to match the single-element array written, because readBooleanArray
        // requires matching lengths.
        boolean[] tmpBlocked = new boolean[1];
        in.readBooleanArray(tmpBlocked);
        blocked = tmpBlocked[0];
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    public User() {
    }

    @Override
    public int describeContents() {
        return 0;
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
        dest.writeString(deletionDate);
        dest.writeBooleanArray(new boolean[] {blocked});
    }

    /**
     * Requires the exact same runtime class, then compares ids with Objects.equals, so two users
     * with null ids are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        User user = (User) o;
        return Objects.equals(getId(), user.getId());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId());
    }

    /**
     * Role 1 is the subscribed role; any other number, 0 included, gives false.
     */
    public static boolean isSubscribed(long roleId) {
        return roleId == 1;
    }

    /**
     * The string form of the same rule: only exactly "1" matches, and a null roleId throws
     * NullPointerException.
     */
    public static boolean isSubscribed(String roleId) {
        return roleId.equals("1");
    }

    /**
     * Builds a new user with id "-1", the app name as first name, an empty last name, role "5" and
     * the artist slug as username. The colour resource is turned into hex with its alpha: an
     * opaque 0xFF112233 becomes "#ff112233".
     */
    public static User dummyArtistUser(Context context) {
        User artistUser = new User();
        artistUser.setId(ARTIST_ID);
        artistUser.setFirstName(context.getString(R.string.app_name));
        artistUser.setLastName("");
        artistUser.setRoleId("5");
        artistUser.setUsername(Utils.artistSlug(context));
        artistUser.setColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.artistBaseColor)));
        return artistUser;
    }

    /**
     * Both branches pass the same flag on, so this is the same as calling the static version with
     * this user's roleId.
     */
    @Override
    public int userTypeColor(Context context, boolean customColors) {
        if (customColors) {
            return userTypeColor(getRoleId(), context, true);
        } else {
            return userTypeColor(getRoleId(), context, false);
        }
    }

    /**
     * The checks run in order. An artist or manager gets the theme's primary colour and a
     * subscriber gets the accent colour. Anyone else gets R.color.grayColor when customColors is
     * true, else R.color.grayLightColor. A null roleId not matched as artist or manager throws in
     * isSubscribed.
     */
    public static int userTypeColor(String roleId, Context context, boolean customColors) {
        if (Utils.isRoleArtistOrManager(roleId)) {
            return Utils.themeAttributeToColor(R.attr.colorPrimary, context);
        } else if (isSubscribed(roleId)) {
            return Utils.themeAttributeToColor(R.attr.colorAccent, context);
        } else if (customColors) {
            return ContextCompat.getColor(context, R.color.grayColor);
        } else {
            return ContextCompat.getColor(context, R.color.grayLightColor);
        }
    }

    /**
     * Leaves out color, about and deletionDate.
     */
    @Override
    public String toString() {
        return "User{" +
                "id='" + id + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", username='" + username + '\'' +
                ", roleId='" + roleId + '\'' +
                ", roleLabel='" + roleLabel + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", blocked=" + blocked +
                '}';
    }
}
