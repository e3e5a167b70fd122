/*
 * Stand-in for Firebase Cloud Messaging's client (push delivery is an outside service that cannot run
 * here: it needs Google Play services and Google's servers). It gives this installation a token; a test
 * or a run delivers a message by handing a RemoteMessage to the app's own FirebaseMessagingService.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final String token = "stand-in-" + UUID.randomUUID();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        // The task comes back already complete, with a token made once when the class loads,
        // whereas Firebase's task completes only after a token is fetched from its servers, and it
        // can fail.
        return Tasks.forResult(token);
    }
}
