/*
 * Builds plain-text ACTION_SEND intents and always wraps them in a chooser titled with the app
 * name. sharePost sends the link Utils builds for a post id; shareApp sends a store listing
 * address built from the running package name.
 */
package com.talnotec.app.utility.sharing;

import android.content.Context;
import android.content.Intent;

import com.talnotec.app.R;
import com.talnotec.app.utility.Utils;

/**
 * Opens the system share sheet for a post's link or for the app's store page.
 */
public final class ShareManager {

    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=";

    private ShareManager() {
    }

    public static void sharePost(Context context, String postId) {
        share(context, Utils.getPostUrlLink(context, postId));
    }

    public static void shareApp(Context context) {
        // Built from the running package name, so the shared page follows the installed
        // application id.
        share(context, STORE_URL + context.getPackageName());
    }

    private static void share(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser is shown even when the user has a default share target, and the shared text
        // goes in EXTRA_TEXT with no subject.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.app_name)));
    }
}
