/*
 * Drives the comments screen of a post against the stub backend. Each test opens the screen with
 * an asset id, taps buttons in rows and dialog entries, and then checks both the backend state and
 * what the list shows. The static helpers bind rows on demand through the adapter's
 * createViewHolder and bindViewHolder rather than a layout pass. Position 0 is the post header,
 * which holds the like, overflow and show-more views, and comment cells follow it. Tests read the
 * shared backend state directly and lock it when scanning comments.
 */
package com.talnotec.app.main.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnotec.app.AppTestBase;
import com.talnotec.app.R;
import com.talnotec.stubs.backend.BackendState;

import java.util.ArrayList;
import java.util.List;

import android.app.AlertDialog;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CommentsTest extends AppTestBase {

    /**
     * assetId picks the post and is_fan_extra is passed through as given. setup() runs create,
     * start and resume before the activity is returned.
     */
    private CommentsActivity open(String postId, boolean fan) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentsActivity.class)
                .putExtra("assetId", postId).putExtra("is_fan_extra", fan);
        return Robolectric.buildActivity(CommentsActivity.class, intent).setup().get();
    }

    /** Texts of the comment cells the list shows, each bound as the list binds it. */
    @SuppressWarnings("unchecked")
    static List<String> shownComments(CommentsActivity activity) {
        RecyclerView list = activity.findViewById(R.id.comments_recycler_view);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        // Rows without a comment_cell_message view, such as the header, are skipped, so the result
        // holds only comment texts in list order.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position gets a fresh holder of its own view type, so the result does not
            // depend on which rows a layout pass would attach.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView message = holder.itemView.findViewById(R.id.comment_cell_message);
            if (message != null) texts.add(message.getText().toString());
        }
        return texts;
    }

    /** The list row at a position, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    public static View row(CommentsActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.comments_recycler_view);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Position of the comment cell showing a text. */
    static int positionOf(CommentsActivity activity, String text) {
        RecyclerView list = activity.findViewById(R.id.comments_recycler_view);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView message = row(activity, i).findViewById(R.id.comment_cell_message);
            // The first cell with a matching text wins, so with duplicate texts only the earliest
            // position is ever returned.
            if (message != null && text.contentEquals(message.getText())) return i;
        }
        throw new AssertionError("no comment " + text);
    }

    /**
     * Returns the backend comment whose text matches exactly, or null when there is none; the
     * tests use null to detect a deletion.
     */
    private static BackendState.Comment comment(String text) {
        // the backend's requests change its state under this lock
        synchronized (backend.state()) {
            for (BackendState.Comment c : backend.state().comments.values()) if (c.msg.equals(text)) return c;
        }
        return null;
    }

    /** Taps a button of the comment's three-dots menu. */
    private static void commentMenu(CommentsActivity activity, String text, int button) {
        row(activity, positionOf(activity, text)).findViewById(R.id.dots_menu_button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dots menu's buttons sit in the dialog's custom view, so they are looked up through
        // the shadow's view rather than on the dialog.
        View action = shadowOf(dialog).getView().findViewById(button);
        // Requires the button to be visible, so a role that hides it fails here instead of
        // clicking a hidden view.
        assertEquals(View.VISIBLE, action.getVisibility());
        action.performClick();
    }

    /** Taps an entry of the post header's actions menu. */
    public static void postMenu(CommentsActivity activity, int action) {
        // The actions menu hangs off the header at position 0. Its entries are found directly on
        // the dialog.
        row(activity, 0).findViewById(R.id.overflow_button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View entry = dialog.findViewById(action);
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
    }

    @Test
    public void theArtistLikesPinsSharesOpensThePhotoAndDeletesThePost() {
        signIn("artist@streamapp.example", "artist-pass");
        BackendState.Post post = backend.state().post("wall", "1");
        // Unpinning first means the pin tap below must be what sets pinned back to true.
        post.pinned = false;
        CommentsActivity activity = open("1", false);
        waitUntil("the comments", () -> shownComments(activity).size() == 2);

        row(activity, 0).findViewById(R.id.like_text).performClick();
        // The signed-in artist's id must show up among the post's likers.
        waitUntil("the like stored", () -> post.likedBy.contains("1"));
        // Both observable values on the companion must show exactly one like and a filled heart.
        waitUntil("the post shown liked once", () -> Long.valueOf(1).equals(CommentsActivity.Companion.getHomeCommentsLikesNumber().getValue())
                && Boolean.TRUE.equals(CommentsActivity.Companion.getHomeCommentsLikedHeart().getValue()));

        postMenu(activity, R.id.pin_action);
        waitUntil("the pin stored", () -> post.pinned);

        postMenu(activity, R.id.share_action);
        // Share is expected to go through a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());

        row(activity, 0).findViewById(R.id.content_image).performClick();
        // Tapping the content image starts a viewer whose image URL must point at the post's
        // cover.
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("extra_image_url").contains("single-cover"));

        postMenu(activity, R.id.delete_action);
        waitUntil("the post deleted", () -> backend.state().post("wall", "1") == null);
        // Deleting the post removes it from the backend and then finishes the screen.
        waitUntil("the page to close", activity::isFinishing);
    }

    @Test
    public void aFanReportsThePost() {
        signIn("fan@streamapp.example", "fan-pass");
        CommentsActivity activity = open("2", false);
        RecyclerView list = activity.findViewById(R.id.comments_recycler_view);
        // A count of 1 means only the header is shown, since this post starts with no comments.
        waitUntil("the post header", () -> list.getAdapter().getItemCount() == 1);
        postMenu(activity, R.id.report_post_inappropriate);
        // The reporter id is the signed-in fan's id in the backend.
        waitUntil("the report stored", () -> backend.state().post("wall", "2").reportedBy.contains("3"));
    }

    @Test
    public void premiumContentStaysLockedForAFreeFanAndOffersTheSubscription() {
        // Setting rate to "1" before the screen opens makes this post premium, so a free fan sees
        // it locked.
        backend.state().post("wall", "2").rate = "1";
        signIn("fan@streamapp.example", "fan-pass");
        CommentsActivity activity = open("2", false);
        RecyclerView list = activity.findViewById(R.id.comments_recycler_view);
        waitUntil("the post header", () -> list.getAdapter().getItemCount() == 1);
        View header = row(activity, 0);
        assertEquals(View.VISIBLE, header.findViewById(R.id.user_go_premium_layout).getVisibility());
        header.findViewById(R.id.go_premium_button).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The premium button must start the next screen with show_subscription set.
        assertTrue(next.getBooleanExtra("show_subscription", false));
    }

    @Test
    public void olderCommentsLoadPageByPageUntilTheEdge() {
        BackendState.Post post = backend.state().post("wall", "2");
        // Adds twelve comments by user "4" with rising timestamps, numbered 1 to 12.
        for (int i = 1; i <= 12; i++) backend.state().addComment(post, "4", "comment " + i, 1717100000L + i, List.of());
        signIn("fan@streamapp.example", "fan-pass");
        CommentsActivity activity = open("2", false);
        // Only ten of the twelve arrive on the first page.
        waitUntil("the first page", () -> shownComments(activity).size() == 10);
        // a first page still on its way would land as the older one
        settle();
        // "comment 2" is one of the oldest and must still be missing, which shows the list was
        // paged rather than fully loaded.
        assertFalse(shownComments(activity).contains("comment 2"));
        View showMore = row(activity, 0).findViewById(R.id.show_more_layout);
        assertEquals(View.VISIBLE, showMore.getVisibility());
        // The show-more row in the header requests the older page.
        showMore.performClick();
        waitUntil("the older page", () -> shownComments(activity).size() == 12);
        assertTrue(shownComments(activity).containsAll(List.of("comment 1", "comment 2", "comment 12")));
        // Once every comment is loaded, the show-more row is hidden.
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.show_more_layout).getVisibility());
    }

    @Test
    public void commentWithAMentionSendsTheMentionedUsersId() {
        BackendState.Post post = backend.state().post("wall", "1");
        signInAsSubscriber();
        CommentsActivity activity = open("1", false);
        waitUntil("the comments", () -> shownComments(activity).size() == 2);
        EditText input = activity.findViewById(R.id.create_comment_edit_Text);
        // Typing an @ prefix with the cursor at the end triggers the mention type-ahead.
        input.setText("@alexk");
        input.setSelection(input.length());
        RecyclerView mentions = activity.findViewById(R.id.mentions_recycler_view);
        waitUntil("the type-ahead", () -> mentions.getVisibility() == View.VISIBLE && mentions.getAdapter().getItemCount() > 0);
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> offered = mentions.getAdapter();
        // The first suggestion is bound by hand with view type 0 so its username can be read.
        RecyclerView.ViewHolder alex = offered.createViewHolder(mentions, 0);
        offered.bindViewHolder(alex, 0);
        assertEquals("alexk", ((TextView) alex.itemView.findViewById(R.id.username_mention)).getText().toString());
        // Picking the suggestion fills in the name and records that user's id for the comment.
        alex.itemView.performClick();
        input.append(" great");
        activity.findViewById(R.id.create_comment_button).performClick();
        waitUntil("the comment stored", () -> post.commentIds.size() == 3);
        BackendState.Comment sent = backend.state().comments.get(post.commentIds.get(2));
        // The pattern allows one or more spaces, because picking the mention may already leave a
        // space before " great" is appended.
        assertTrue(sent.msg, sent.msg.matches("@alexk +great"));
        // Exactly the picked user's id is sent as the only mention.
        assertEquals(List.of("3"), sent.mentions);
        waitUntil("the comment shown", () -> shownComments(activity).size() == 3);
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        signIn("fan@streamapp.example", "fan-pass");
        CommentsActivity activity = open("1", false);
        waitUntil("the comments", () -> shownComments(activity).size() == 2);
        ((EditText) activity.findViewById(R.id.create_comment_edit_Text)).setText("   ");
        activity.findViewById(R.id.create_comment_button).performClick();
        settle();
        // After settling, neither the backend nor the list has a third comment.
        assertEquals(2, backend.state().post("wall", "1").commentIds.size());
        assertEquals(2, shownComments(activity).size());
    }

    @Test
    public void likeDeleteOwnAndReportCommentsAndOpenTheCommentersCard() {
        signIn("fan@streamapp.example", "fan-pass");
        CommentsActivity activity = open("1", false);
        waitUntil("the comments", () -> shownComments(activity).size() == 2);
        // Backend record of the other user's comment, which the like and report checks read.
        BackendState.Comment others = comment("@alexk same");

        row(activity, positionOf(activity, "@alexk same")).findViewById(R.id.likes_number_text_view).performClick();
        waitUntil("the like stored", () -> others.likedBy.contains("3"));

        commentMenu(activity, "@alexk same", R.id.report_comment_button);
        waitUntil("the report stored", () -> others.reportedBy.contains("3"));

        // The delete button is expected only on the fan's own comment.
        commentMenu(activity, "Can't wait!", R.id.delete_comment_button);
        waitUntil("the own comment deleted", () -> comment("Can't wait!") == null);
        // The list must end up holding only the remaining comment.
        waitUntil("the list updated", () -> shownComments(activity).equals(List.of("@alexk same")));

        row(activity, positionOf(activity, "@alexk same")).findViewById(R.id.avatar_view).performClick();
        settle();
        // Tapping the avatar shows the commenter's card as a fragment with this tag.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("CustomBottomSheetDialogFragment") != null);
    }

    @Test
    public void openingAPostShowsItsCommentsAndSyncsTheCountsBack() {
        signIn("fan@streamapp.example", "fan-pass");
        CommentsActivity activity = open("1", false);
        waitUntil("the comments", () -> shownComments(activity).size() == 2);
        assertTrue(shownComments(activity).contains("Can't wait!"));
        // The companion's comment count must match the two comments shown.
        assertEquals(Long.valueOf(2), CommentsActivity.Companion.getHomeCommentsNumber().getValue());
    }
}
