/*
 * Tests the profile page of SettingsActivity as the fan account, using the test backend. Each test
 * signs in and waits until the form shows the stored username. It then edits fields or clicks
 * save, delete or back, and checks both the screen and backend.state(). Saves, uploads and
 * deletion requests finish asynchronously, so each result is awaited with waitUntil and the
 * account is re-read through fan() on every check. Dialogs are inspected through
 * ShadowDialog.getLatestDialog(), so every check reads whichever dialog opened last.
 */
package com.talnotec.app.main.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import android.app.AlertDialog;

import com.talnotec.app.AppTestBase;
import com.talnotec.app.R;
import com.talnotec.app.main.homefeed.HomeWallActivity;
import com.talnotec.app.utility.DateUtils;
import com.talnotec.stubs.backend.BackendState;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Native graphics: the picked photo is shown from its file in the cache, which only they decode here. */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ProfileSettingsTest extends AppTestBase {

    /**
     * Looks up account "3", the account the fan signs in as, on every call, so a check made after
     * a save sees the backend's current fields.
     */
    private BackendState.Account fan() {
        return backend.state().accounts.get("3");
    }

    /**
     * Signs in and builds the settings screen, then polls until the username field holds the
     * stored username, so that tests edit a form already filled from the backend.
     */
    private SettingsActivity openProfile() {
        signIn("fan@streamapp.example", "fan-pass");
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        waitUntil("the profile to load", () -> {
            EditText username = activity.findViewById(R.id.username);
            return username != null && "alexk".equals(username.getText().toString());
        });
        return activity;
    }

    /**
     * Returns null when no dialog has opened, when the latest one is no longer showing, or when it
     * has no error_message view; waitUntil keeps polling on that null before the text is compared.
     */
    private static String errorShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        TextView message = dialog.findViewById(R.id.error_message);
        return message == null ? null : message.getText().toString();
    }

    @Test
    public void aProfileEditIsSavedAndShown() {
        SettingsActivity activity = openProfile();
        ((EditText) activity.findViewById(R.id.first_name)).setText("Alexandra");
        ((EditText) activity.findViewById(R.id.username)).setText("alex.k2");
        // One click saves both edits together, so the test waits for the username to reach the
        // backend and then checks the first name on the same account record.
        activity.findViewById(R.id.saveButton).performClick();
        waitUntil("the profile to be saved", () -> "alex.k2".equals(fan().username));
        assertEquals("Alexandra", fan().firstName);
        // settle() lets the screen finish its work after the save; the fragment must then report
        // no unsaved edits, so the saved values become the new baseline.
        settle();
        assertEquals("Alexandra", ((EditText) activity.findViewById(R.id.first_name)).getText().toString());
        assertFalse(activity.settingsPagerFragment.getProfileFragment().isUserDataEdited());
    }

    @Test
    public void aGalleryPhotoIsUploadedAsTheProfilePicture() throws Exception {
        SettingsActivity activity = openProfile();
        // Writes a real 4x4 ARGB PNG into the app's files; native graphics mode lets the fragment
        // decode it.
        File photo = new File(activity.getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery answers with a content:// Uri
        Uri picked = Uri.parse("content://media/external/images/media/8");
        // The shadow content resolver serves the PNG's bytes when the fragment opens the content
        // Uri.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new FileInputStream(photo));
        String before = fan().avatarUrl;
        // Calls the profile fragment's result handler directly, as if the gallery had returned the
        // picked Uri with RESULT_OK; no picker activity is ever launched.
        activity.settingsPagerFragment.getProfileFragment().onActivityResult(21, Activity.RESULT_OK, new Intent().setData(picked));
        activity.findViewById(R.id.saveButton).performClick();
        // The upload counts as stored once the account's avatarUrl differs from the value captured
        // before the save.
        waitUntil("the new picture stored", () -> !before.equals(fan().avatarUrl));
    }

    @Test
    public void aTakenUsernameIsRefused() {
        SettingsActivity activity = openProfile();
        ((EditText) activity.findViewById(R.id.username)).setText("nova");
        // The backend refuses this name as taken; the test waits for the error dialog, then checks
        // its exact message and that the stored username did not change.
        activity.findViewById(R.id.saveButton).performClick();
        waitUntil("the refusal", () -> errorShown() != null);
        assertEquals("This username is already taken", errorShown());
        assertEquals("alexk", fan().username);
    }

    @Test
    public void deletionIsRequestedAndCancelled() {
        SettingsActivity activity = openProfile();
        // Before any deletion request, the keep-account control is hidden.
        assertFalse(activity.findViewById(R.id.keepAccountDeletionWarning).isShown());
        activity.findViewById(R.id.textViewDeletion).performClick();
        // Confirms the request in the dialog that the deletion link opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.textConfirm).performClick();
        waitUntil("the deletion to be requested", () -> fan().deletionDate != null);
        waitUntil("the deletion warning", () ->
                activity.findViewById(R.id.constraintAccountDeletionWarning).getVisibility() == View.VISIBLE);
        assertTrue(activity.findViewById(R.id.keepAccountDeletionWarning).isShown());
        // A freshly built home wall must show the deletion banner too. deletionDate is stored as a
        // numeric string of seconds, so it is multiplied by 1000 to give the milliseconds passed
        // to DateUtils.year, and the banner text must contain that year.
        TextView banner = Robolectric.buildActivity(HomeWallActivity.class).setup().get().findViewById(R.id.accountDeletionText);
        String year = DateUtils.year(Long.parseLong(fan().deletionDate) * 1000);
        waitUntil("every screen's deletion banner", () -> banner.isShown() && banner.getText().toString().contains(year));

        // Choosing to keep the account clears deletionDate in the backend, and the screen swaps
        // the warning back for the deletion link.
        activity.findViewById(R.id.keepAccountDeletionWarning).performClick();
        waitUntil("the deletion to be cancelled", () -> fan().deletionDate == null);
        waitUntil("the deletion link back", () ->
                activity.findViewById(R.id.textViewDeletion).getVisibility() == View.VISIBLE);
        assertNull(fan().deletionDate);
        assertFalse(activity.findViewById(R.id.keepAccountDeletionWarning).isShown());
    }

    @Test
    public void leavingWithUnsavedEditsAsksFirst() {
        SettingsActivity activity = openProfile();
        // With no edits, back finishes the activity at once.
        activity.onBackPressed();
        assertTrue("no edits: leaves at once", activity.isFinishing());

        SettingsActivity edited = openProfile();
        ((EditText) edited.findViewById(R.id.first_name)).setText("Changed");
        // A single edited field makes back open a confirmation dialog instead of finishing.
        edited.onBackPressed();
        assertFalse(edited.isFinishing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The negative button keeps the user on the page with the edit still in the field.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(edited.isFinishing());
        assertEquals("Changed", ((EditText) edited.findViewById(R.id.first_name)).getText().toString());

        // A second back, followed by the positive button, leaves without saving, so the backend
        // keeps the original first name.
        edited.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(edited.isFinishing());
        assertEquals("Alex", fan().firstName);
    }
}
