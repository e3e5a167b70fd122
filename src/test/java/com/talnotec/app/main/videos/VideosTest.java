/*
 * Tests VideosActivity's list of the backend's three videos under different roles, checking which
 * player, gate or dialog each action leads to. openVideos builds the activity from an intent and
 * waits until rows exist. row forces a tall layout so every view holder exists before a child view
 * is read, and tap returns the activity the click started. Changes made on the screen are checked
 * in backend.state().videos, where video finds an entry by its title.
 */
package com.talnotec.app.main.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talnotec.app.AppTestBase;
import com.talnotec.app.R;
import com.talnotec.app.main.homefeed.makepost.MakeAPostActivity;
import com.talnotec.app.main.settings.SettingsActivity;
import com.talnotec.app.main.vimeo.VimeoPlayerActivity;
import com.talnotec.app.main.livestream.player.VodPlayerActivity;
import com.talnotec.app.main.youtube.YoutubeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class VideosTest extends AppTestBase {

    /**
     * Replaced on each openVideos call, so a test that opens the screen twice works on the second
     * instance.
     */
    private VideosActivity activity;
    private RecyclerView list;

    private void openVideos(Intent intent) {
        activity = Robolectric.buildActivity(VideosActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.youtube_video_player_recycler_view);
        waitUntil("the videos to be listed", () -> list.getAdapter().getItemCount() > 0);
        settle();
    }

    private View row(int position, int viewId) {
        // Measures and lays out the list at 1080 by 20000 pixels so every row is bound;
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, and
        // the following dereference would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    /**
     * Scans the backend's videos by title and returns null once the video is deleted, which the
     * delete test waits on.
     */
    private JsonObject video(String title) {
        for (JsonObject v : backend.state().videos) {
            if (v.get("title").getAsString().equals(title)) return v;
        }
        return null;
    }

    private Intent tap(int position) {
        row(position, R.id.video_layout).performClick();
        // Pops the next activity the click started from the shadow's queue; the result is null if
        // nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void videosAreListedAndEachKindOpensInItsPlayer() {
        signInAsSubscriber();
        openVideos(new Intent());
        // There are three rows: position 0 opens in the Vimeo player, 1 is a hosted stream for
        // VodPlayerActivity, and 2 is a YouTube video.
        assertEquals(3, list.getAdapter().getItemCount());

        Intent youtube = tap(2);
        assertEquals(YoutubeActivity.class.getName(), youtube.getComponent().getClassName());
        assertEquals("aaaaaaaaaaa", youtube.getStringExtra("videoId"));
        // Building the player from the intent checks that it starts with the extras the list
        // supplied.
        Robolectric.buildActivity(YoutubeActivity.class, youtube).setup();

        Intent file = tap(1);
        assertEquals(VodPlayerActivity.class.getName(), file.getComponent().getClassName());
        assertTrue(file.getStringExtra("url_to_play").endsWith("/media/studio.m3u8"));

        Intent vimeo = tap(0);
        assertEquals(VimeoPlayerActivity.class.getName(), vimeo.getComponent().getClassName());
        assertEquals("https://vimeo.com/123456789", vimeo.getStringExtra("url"));
        Robolectric.buildActivity(VimeoPlayerActivity.class, vimeo).setup();
    }

    @Test
    public void aPremiumVideoIsGatedForAFreeFan() {
        signIn("fan@streamapp.example", "fan-pass");
        openVideos(new Intent());
        // For a free fan, the premium row at position 1 shows the go-premium layout and hides the
        // video layout.
        assertEquals(View.VISIBLE, row(1, R.id.user_go_premium_layout).getVisibility());
        assertEquals(View.GONE, row(1, R.id.video_layout).getVisibility());
        row(1, R.id.go_premium_button).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());

        // a link straight to the premium video also leads to the subscription, not to the player
        openVideos(new Intent().putExtra("assetId", video("Studio diary").get("id").getAsString()));
        // The assetId extra names the premium video by its backend id and the activity follows it
        // by itself, so the test waits until something was started and then expects
        // SettingsActivity rather than a player.
        waitUntil("the link to be followed", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theArtistMakesAVideoPremiumThenHiddenThenDeletesIt() {
        signIn("artist@streamapp.example", "artist-pass");
        openVideos(new Intent());

        // Position 2 is the video titled Official video; confirming the dialog sets its rate to 1.
        row(2, R.id.free_premium_video_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.make_premium_confirm).performClick();
        waitUntil("the video to be premium", () -> video("Official video").get("rate").getAsInt() == 1);

        row(2, R.id.show_hide_video_button).performClick();
        // Hiding sets public to false in the backend; after settling, the button shows the private
        // label.
        waitUntil("the video to be hidden", () -> !video("Official video").get("public").getAsBoolean());
        settle();
        assertEquals(activity.getString(R.string.text_private), ((android.widget.TextView) row(2, R.id.show_hide_video_button)).getText().toString());

        row(2, R.id.delete_video_list).performClick();
        // Confirming the delete removes the video from the backend, and the list drops to two
        // rows.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_yes).performClick();
        waitUntil("the video to be deleted", () -> video("Official video") == null);
        settle();
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aFansDeleteIsRefusedAndTheErrorShown() {
        signIn("fan@streamapp.example", "fan-pass");
        openVideos(new Intent());
        // The backend refuses the fan's delete: an error dialog shows, and both the backend and
        // the list keep three videos.
        row(0, R.id.delete_video_list).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_yes).performClick();
        waitUntil("the error to be shown", () -> ShadowDialog.getLatestDialog().findViewById(R.id.error_message) != null
                && ShadowDialog.getLatestDialog().isShowing());
        settle();
        assertEquals(3, backend.state().videos.size());
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void onlyAPublicVideoCanBeAttachedToAPost() {
        signIn("manager@streamapp.example", "manager-pass");
        // The video is made private before the screen opens, so posting the row at position 0 only
        // opens a dialog and starts nothing.
        video("Rehearsal").addProperty("public", false);
        openVideos(new Intent());

        row(0, R.id.video_item_post_to_wall_button).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // Posting the public video at position 2 opens MakeAPostActivity with non-empty extras.
        row(2, R.id.video_item_post_to_wall_button).performClick();
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals(MakeAPostActivity.class.getName(), post.getComponent().getClassName());
        assertFalse(post.getExtras().isEmpty());
    }
}
