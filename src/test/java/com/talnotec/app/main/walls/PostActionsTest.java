/*
 * Robolectric tests of the overflow dialog on wall posts: each test signs in as an account, builds
 * a wall activity, opens a row's overflow dialog and clicks one of its actions. The outcome is
 * checked twice, first in the backend's stored state and then in the adapter's list of post ids,
 * because the list only changes after the backend has answered. The account signed in decides
 * which actions the dialog shows, so the artist gets pin, edit, share and delete, while a fan gets
 * report and block. The expected id orders are those the backend holds when each test starts.
 */
package com.talnotec.app.main.walls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.talnotec.app.R;
import com.talnotec.app.main.fanwall.FanWallActivity;
import com.talnotec.app.main.homefeed.HomeWallActivity;
import com.talnotec.app.main.homefeed.makepost.MakeAPostActivity;
import com.talnotec.app.main.navigation.NavigationDrawerFragment;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class PostActionsTest extends WallTestBase {

    /**
     * Clicks the row's overflow button and lets the main looper run so the dialog is shown. It
     * then returns the most recently created dialog, so the click must open a new one; otherwise
     * an older dialog comes back.
     */
    private static Dialog overflow(Activity activity, int position) {
        row(activity, position, R.id.overflow_button).performClick();
        settle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Gives null when the dialog has no view with that id.
     */
    private static View action(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    @Test
    public void artistUnpinsPinsEditsSharesAndDeletesOnTheHomeWall() {
        signIn("artist@streamapp.example", "artist-pass");
        HomeWallActivity activity = Robolectric.buildActivity(HomeWallActivity.class).setup().get();
        // Post 1 is first while pinned; the pin and unpin steps below check that this order comes
        // back.
        assertEquals(Arrays.asList("1", "3", "2"), waitForPosts(activity));

        // Row 0 holds pinned post 1, so its pin action unpins it.
        action(overflow(activity, 0), R.id.pin_action).performClick();
        waitUntil("the post unpinned", () -> !backend.state().post("wall", "1").pinned);
        // Unpinned, post 1 moves from position 0 to position 2, which is why the next overflow is
        // opened on row 2.
        waitUntil("the list re-sorted", () -> ids(activity).equals(Arrays.asList("3", "2", "1")));

        action(overflow(activity, 2), R.id.pin_action).performClick();
        waitUntil("the post pinned", () -> backend.state().post("wall", "1").pinned);
        waitUntil("the pinned post first", () -> ids(activity).equals(Arrays.asList("1", "3", "2")));

        action(overflow(activity, 0), R.id.edit_action).performClick();
        // Robolectric only records the started intent, so the editor activity is built here by
        // hand from that same intent.
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(MakeAPostActivity.class.getName(), edit.getComponent().getClassName());
        MakeAPostActivity editor = Robolectric.buildActivity(MakeAPostActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.post_message_edit_text)).setText("New single out Saturday!");
        // Clicking this view is what submits the edited message.
        editor.findViewById(R.id.post_to_wall_text_view).performClick();
        // Looks through the whole row view, because the message may sit in any nested TextView.
        waitUntil("the edit shown on the wall", () -> showsText(row(activity, 0, R.id.post_item_view), "New single out Saturday!"));

        action(overflow(activity, 0), R.id.share_action).performClick();
        // Share goes through a chooser, and the real share intent is carried in its EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is expected to end with the id of the post in row 0, here "1".
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("1"));

        // With the order back to 1, 3, 2, row 2 holds post "2".
        action(overflow(activity, 2), R.id.delete_action).performClick();
        waitUntil("the post deleted", () -> backend.state().post("wall", "2") == null);
        waitUntil("the row gone", () -> ids(activity).equals(Arrays.asList("1", "3")));
    }

    @Test
    public void fanReportsAHomeWallPostButSeesNoOwnerActions() {
        signIn("fan@streamapp.example", "fan-pass");
        HomeWallActivity activity = Robolectric.buildActivity(HomeWallActivity.class).setup().get();
        waitForPosts(activity);
        Dialog dialog = overflow(activity, 0);
        assertEquals(View.GONE, action(dialog, R.id.delete_action).getVisibility());
        assertEquals(View.GONE, action(dialog, R.id.pin_action).getVisibility());
        action(dialog, R.id.report_post_inappropriate).performClick();
        // The report is expected to be stored under the id "3" for this signed-in fan.
        waitUntil("the report stored", () -> backend.state().post("wall", "1").reportedBy.contains("3"));
    }

    @Test
    public void fanBlocksAndUnblocksAnotherFanAndCannotDeleteTheirPost() {
        signIn("fan@streamapp.example", "fan-pass");
        // The premium-wall flag is turned off before the activity is built; with it off, the wall
        // is expected to show posts 5 and 4.
        NavigationDrawerFragment.Companion.updatePremiumWall(false);
        FanWallActivity activity = Robolectric.buildActivity(FanWallActivity.class).setup().get();
        assertEquals(Arrays.asList("5", "4"), waitForPosts(activity));

        // Row 0 is post 5, which belongs to another member; the block check below expects that
        // owner's id to be "4".
        Dialog dialog = overflow(activity, 0);
        assertEquals(View.GONE, action(dialog, R.id.delete_action).getVisibility());
        assertEquals(View.GONE, action(dialog, R.id.pin_action).getVisibility());
        assertEquals(View.GONE, action(dialog, R.id.unblock_user_button).getVisibility());
        // a delete sent for another member's post is refused by the backend and the post stays
        action(dialog, R.id.delete_action).performClick();
        // View.performClick runs the click listener even on a view that is GONE, so the hidden
        // delete above still reaches the backend. The refusal counts as shown once the latest
        // dialog is a new one, not the overflow, and is showing.
        waitUntil("the refusal shown", () -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
        // The refused delete must leave the post both in the backend and in the list.
        assertNotNull(backend.state().post("fanwall", "5"));
        assertEquals(Arrays.asList("5", "4"), ids(activity));
        ShadowDialog.getLatestDialog().dismiss();

        action(overflow(activity, 0), R.id.block_user_button).performClick();
        // Blocking adds the owner's id to the blocked list of the signed-in fan's own account.
        waitUntil("the owner blocked", () -> backend.state().accountByEmail("fan@streamapp.example").blocked.contains("4"));
        // The row itself switches to the blocked label once the block is stored.
        waitUntil("the blocked label", () -> row(activity, 0, R.id.blocked_content_text_view).getVisibility() == View.VISIBLE);

        Dialog again = overflow(activity, 0);
        // Unblock only appears in the dialog after a block, which is why the earlier dialog showed
        // it as GONE.
        assertEquals(View.VISIBLE, action(again, R.id.unblock_user_button).getVisibility());
        action(again, R.id.unblock_user_button).performClick();
        waitUntil("the owner unblocked", () -> !backend.state().accountByEmail("fan@streamapp.example").blocked.contains("4"));
    }
}
