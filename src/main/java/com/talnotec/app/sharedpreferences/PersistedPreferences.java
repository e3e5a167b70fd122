/*
 * Wraps the app's single SharedPreferences file behind a lazily created singleton. Generic typed
 * getters and setters take their key from the caller, while a few methods own their keys: the
 * environment timestamp, the device registration flag, the push token and the pending purchase
 * tokens. Every method takes a Context and looks the file up again, so no Context is held. Objects
 * are stored as Gson JSON strings, and writes use apply, so they return before the data reaches
 * disk.
 */
package com.talnotec.app.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.Purchase;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.talnotec.app.data.models.response.authentication.AuthorizationResponse;
import com.talnotec.app.utility.UserDetails;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * The app's stored settings and session data, kept in the app-private preferences file named
 * after the package.
 */
public class PersistedPreferences {

    private static final String LAST_APP_ENV_TIMESTAMP = "last_app_env_timestamp";
    private static final String PENDING_PURCHASES = "pending_purchases";
    private static final String DEVICE_REGISTERED = "device_registered";
    private static final String PUSH_TOKEN = "push_token";

    /**
     * Created on first use by getInstance and then kept for the life of the process.
     */
    private static PersistedPreferences instance;
    private final Gson gson = new Gson();

    private PersistedPreferences() {
    }

    /**
     * Synchronized so that two threads calling it first at the same moment cannot create two
     * instances.
     */
    public static synchronized PersistedPreferences getInstance() {
        if (instance == null) {
            instance = new PersistedPreferences();
        }
        return instance;
    }

    /**
     * Records in the crash log that the stored user has no id or role.
     */
    public static void logInvalidUser() {
        UserDetails userDetails = UserDetails.getInstance();
        FirebaseCrashlytics.getInstance().log("Invalid user: id=" + userDetails.getId() + ", roleId=" + userDetails.getRoleId());
    }

    /**
     * Looked up on every call; the system returns the same cached object for the same name, so
     * this adds no extra file reads.
     */
    private SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public void persistString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        preferences(context).edit().putString(key, value).apply();
    }

    public String getStringValue(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public void persistBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public boolean getBooleanValue(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    public void persistFloat(Context context, String key, float value) {
        preferences(context).edit().putFloat(key, value).apply();
    }

    public float getFloatValue(Context context, String key, float defaultValue) {
        return preferences(context).getFloat(key, defaultValue);
    }

    public void removeKey(Context context, String key) {
        preferences(context).edit().remove(key).apply();
    }

    public void clearSharedPreferences(Context context) {
        // Wipes every key in the file, including the owned ones such as the push token, the
        // registration flag and the pending purchase tokens.
        preferences(context).edit().clear().apply();
    }

    public void persistJson(Context context, String key, Object value) {
        // Stored as a plain string, so the value reads back through getStringValue under the same
        // key.
        persistString(context, key, gson.toJson(value));
    }

    public boolean hasJsonStored(Context context, String key) {
        // True for any stored value under the key, whatever its type, not just JSON.
        return preferences(context).contains(key);
    }

    public UserDetails retrieveUserDetails(Context context, String key) {
        // Gson turns a missing key, read as null, into a null result rather than an empty
        // UserDetails.
        return gson.fromJson(getStringValue(context, key, null), UserDetails.class);
    }

    /**
     * Copies the authorised user into UserDetails, which stores itself.
     */
    public void persistUserDetails(Context context, AuthorizationResponse authorizationResponse) {
        UserDetails.getInstance().updateUserData(authorizationResponse);
    }

    public void setLastAppEnvTimestamp(Context context) {
        // Stores the current time in milliseconds since the epoch.
        preferences(context).edit().putLong(LAST_APP_ENV_TIMESTAMP, new Date().getTime()).apply();
    }

    public long getLastAppEnvTimestamp(Context context) {
        // 0 when never set, so a caller comparing it with the current time sees the full epoch
        // offset and treats it as long expired.
        return preferences(context).getLong(LAST_APP_ENV_TIMESTAMP, 0);
    }

    public void setDeviceRegisteredSuccessfully(Context context, boolean registered) {
        persistBoolean(context, DEVICE_REGISTERED, registered);
    }

    public void saveToken(Context context, String token) {
        persistString(context, PUSH_TOKEN, token);
    }

    /**
     * Purchases waiting for payment are remembered by their purchase token.
     */
    public boolean purchaseIsAlreadyPending(Context context, Purchase purchase) {
        // A null purchase is never pending.
        return purchase != null && pendingPurchases(context).contains(purchase.getPurchaseToken());
    }

    public void savePendingPurchaseId(Context context, Purchase purchase) {
        Set<String> pending = pendingPurchases(context);
        // Adding a token that is already stored leaves the set as it was, because a Set holds each
        // value once.
        pending.add(purchase.getPurchaseToken());
        // The whole set is written back under one key, so each save or remove rewrites every
        // pending token.
        preferences(context).edit().putStringSet(PENDING_PURCHASES, pending).apply();
    }

    public void removePendingPurchaseId(Context context, Purchase purchase) {
        Set<String> pending = pendingPurchases(context);
        // Removing a token that is not stored is a no-op, but the set is still rewritten.
        pending.remove(purchase.getPurchaseToken());
        preferences(context).edit().putStringSet(PENDING_PURCHASES, pending).apply();
    }

    private Set<String> pendingPurchases(Context context) {
        // Returns a copy because the set from getStringSet must not be modified, and writing back
        // that same instance may not be saved.
        return new HashSet<>(preferences(context).getStringSet(PENDING_PURCHASES, new HashSet<>()));
    }
}
