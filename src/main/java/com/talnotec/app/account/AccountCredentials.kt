/*
 * Keeps the signed-in user's hash cached in memory and backed by PersistedPreferences, so it
 * survives restarts; writes and clears update storage first, then the cached fields, under one
 * lock.
 */
package com.talnotec.app.account

import android.content.Context
import android.text.TextUtils
import com.talnotec.app.TalnoTecApp
import com.talnotec.app.sharedpreferences.PersistedPreferences

object AccountCredentials {

    const val USER_HASH = "userHash"

    private var userHash: String = ""
    /**
     * Set only in memory by persistUserHash, so after a restart it stays empty even when the hash
     * is read back.
     */
    private var isUserLoggedIn: String = ""

    @Synchronized
    fun persistUserHash(context: Context, userHash: String) {
        PersistedPreferences.getInstance().persistString(
            context,
            USER_HASH,
            userHash
        )
        this.userHash = userHash
        this.isUserLoggedIn = "user_logged_in"
    }

    @Synchronized
    fun clearAccountCredentials(context: Context) {
        PersistedPreferences.getInstance().clearSharedPreferences(
            context
        )
        this.userHash = ""
        this.isUserLoggedIn = ""
    }

    @Synchronized
    private fun readUserHash() {
        this.userHash =
            PersistedPreferences.getInstance().getStringValue(TalnoTecApp.getInstance(), USER_HASH, "")
    }

    /**
     * An empty cache is filled from storage using the application context, since no context is
     * passed in.
     */
    fun getUserHash(): String {
        if (TextUtils.isEmpty(userHash)) {
            readUserHash()
        }
        return userHash;
    }

    fun getIsUserLoggedIn(): String {
        return this.isUserLoggedIn;
    }


}
