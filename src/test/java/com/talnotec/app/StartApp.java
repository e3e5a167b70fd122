/*
 * Drives the launch by hand: each started activity's intent is turned into a new Robolectric
 * activity taken through setup, for at most three hops. The window of the last activity is then
 * walked depth first, and its visible non-empty texts are printed.
 */
package com.talnotec.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): launches the manifest's launcher activity as the host does, with the
 * stand-in backend on loopback, follows where the app goes and prints that screen's visible texts.
 * Signed in as -Demail=... -Dpassword=... when given. Not part of the test suite (run by name).
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        String email = System.getProperty("email");
        // Sign-in happens before the launcher activity is built, so the credentials are already
        // stored when it starts.
        if (email != null) {
            signIn(email, System.getProperty("password", ""));
        }
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(classOf(launcher), launcher).setup().get();
        // A start after the third hop is not followed; the activity reached by then is the one
        // printed.
        for (int hop = 0; hop < 3; hop++) {
            settle();
            // getNextStartedActivity consumes the intent, so each hop sees only newer starts.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                break;
            }
            activity = Robolectric.buildActivity(classOf(next), next).setup().get();
        }
        settle();
        System.out.println("Landed on: " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // Throws an unchecked exception when the component names a class missing from the test
            // classpath.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void printTexts(View view) {
        // A hidden or gone view skips its whole subtree, so no text inside it prints.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
