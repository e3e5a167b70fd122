package com.talnotec.app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.talnotec.app.AppTestBase;
import com.talnotec.app.R;
import com.talnotec.app.TalnoTecApp;
import com.talnotec.app.account.AccountCredentials;
import com.talnotec.app.authentication.ui.splashscreen.SplashScreenActivity;
import com.talnotec.app.dialogs.UpdateAppDialog;
import com.talnotec.app.main.homefeed.HomeWallActivity;
import com.talnotec.app.utility.UserDetails;
import com.talnotec.stubs.backend.StandInBackend;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ApiClientTest extends AppTestBase {

    /**
     * setup runs create, start and resume, and settle then drains the looper so the network
     * answers started by those steps are delivered.
     */
    private HomeWallActivity homeWall() {
        HomeWallActivity activity = Robolectric.buildActivity(HomeWallActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeWallActivity.class)).setup().get();
        settle();
        return activity;
    }

    @Test
    public void screenAuthorisationFillsUserDetailsAndSendsTheDocumentedUserAgent() {
        signIn("fan@streamapp.example", "fan-pass");
        // The name is changed in the backend before the activity exists, so it can only reach
        // UserDetails through the authorisation response.
        backend.state().accountByEmail("fan@streamapp.example").firstName = "Alexandra";
        homeWall();
        assertEquals("Alexandra", UserDetails.getInstance().getUser().getFirstName());
        TalnoTecApp app = TalnoTecApp.getInstance();
        // The expected format is android/package/versionName/versionCode:accountId; for example,
        // version 2.1 with code 21 and account id 3 gives "android/com.talnotec.app/2.1/21:3".
        assertEquals("android/com.talnotec.app/" + app.getVersionName() + "/" + app.getVersionCode() + ":"
                + backend.state().accountByEmail("fan@streamapp.example").id, backend.state().lastUserAgent);
    }

    @Test
    public void retiredAppVersionShowsTheUpdateDialogOnce() {
        signIn("fan@streamapp.example", "fan-pass");
        // The flag is static and shared by the whole app, so it is cleared to keep an earlier
        // dialog from hiding this one.
        UpdateAppDialog.messageShown = false;
        // Setting the minimum one above the installed code marks this build as retired.
        backend.state().minVersionCode = TalnoTecApp.getInstance().getVersionCode() + 1;
        HomeWallActivity activity = homeWall();
        int updateDialogs = 0;
        // All dialogs shown in this test are scanned and only those with the update_available
        // title are counted. Exactly one must appear, even if the version check runs more than
        // once.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView title = dialog.findViewById(R.id.error_title);
            if (title != null && activity.getString(R.string.update_available).contentEquals(title.getText())) {
                updateDialogs++;
                assertEquals("This version of the app is no longer supported. Please update to the newest version of the app",
                        ((TextView) dialog.findViewById(R.id.error_message)).getText().toString());
            }
        }
        assertEquals(1, updateDialogs);
    }

    @Test
    public void unauthorisedAnswerLogsTheSignedInUserOut() {
        signIn("fan@streamapp.example", "fan-pass");
        HomeWallActivity activity = homeWall();
        // Clearing the sessions makes the backend reject the signed-in user's token, so the next
        // authorisation gets an unauthorised answer.
        backend.state().sessions.clear();
        activity.authorizeUser();
        waitUntil("the splash screen", () -> {
            // Peeking leaves the intent on the queue; the splash is started through the
            // application, so it is read from the application's shadow.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(SplashScreenActivity.class.getName());
        });
        // After logout the stored user hash is the empty string.
        assertEquals("", AccountCredentials.INSTANCE.getUserHash());
    }

    @Test
    public void roleChangedOnTheServerRestartsFromTheSplash() {
        signIn("fan@streamapp.example", "fan-pass");
        HomeWallActivity activity = homeWall();
        // Drains the starts made during setup, so the wait below only sees a start caused by the
        // role change.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        backend.state().accountByEmail("fan@streamapp.example").roleId = "1";
        activity.authorizeUser();
        waitUntil("the splash screen", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(SplashScreenActivity.class.getName());
        });
        // The new role from the server is stored locally, as well as leading to the restart.
        assertEquals("1", UserDetails.getInstance().getRoleId());
    }

    @Test
    public void unreachableBackendIsReportedAsNoNetwork() {
        AtomicBoolean noNetwork = new AtomicBoolean();
        AtomicBoolean otherError = new AtomicBoolean();
        // The port is saved so the backend can be restarted where the client already points.
        int port = backend.port();
        backend.stop();
        try {
            // The assertions come straight after subscribe without waiting, so the error is
            // expected to arrive before subscribe returns.
            TalnoTecApp.apiServiceInstance.getAppEnvironment("YOUR_API_KEY").subscribe(new CustomObserver<Object>() {
                @Override
                public void onNext(Object o) {
                }

                @Override
                public void onCustomError(Throwable e) {
                    otherError.set(true);
                }

                @Override
                public void onNoNetworkConnection() {
                    noNetwork.set(true);
                }
            });
        } finally {
            // Restarting in finally means later code still has a backend even if subscribe throws;
            // the new instance replaces the field.
            backend = StandInBackend.start(port);
        }
        // A refused connection must go only to onNoNetworkConnection and never to onCustomError.
        assertTrue(noNetwork.get());
        assertFalse(otherError.get());
    }
}
