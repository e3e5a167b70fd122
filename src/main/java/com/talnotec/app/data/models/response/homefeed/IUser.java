/*
 * Read-only user profile contract on a Parcelable type, with names, role, avatar, a colour string
 * and a role-based display colour lookup.
 */
package com.talnotec.app.data.models.response.homefeed;

import android.content.Context;

public interface IUser extends android.os.Parcelable {
    String getFirstName();

    String getLastName();

    String getId();

    String getUsername();

    String getRoleId();

    String getAvatarUrl();

    String getColor();

    int userTypeColor(Context context, boolean customColors);
}
