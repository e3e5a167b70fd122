/*
 * Tests the live archives list and video playback. It covers opening an archive in the VOD player,
 * the locked state for free users, the artist's rename, premium and delete actions, and that a
 * fan's direct modify call leaves the backend unchanged. Rows are found by scrolling to each
 * position and laying the list out at 1080 by 1920, so only rows near that position have holders.
 * rowWithTitle walks every position this way. Tests that change titles edit the backend's live
 * video objects before the screen opens, and later checks read the same objects through archive.
 */
package com.talnotec.app.main.livearchive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talnotec.app.AppTestBase;
import com.talnotec.app.R;
import com.talnotec.app.main.livestream.player.VodPlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LiveArchivesTest extends AppTestBase {

    private LiveArchivesActivity open() {
        LiveArchivesActivity activity = Robolectric.buildActivity(LiveArchivesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.live_video_recycler_view);
        // Waiting for a specific title rather than a count shows that the rows are bound with
        // data.
        waitUntil("the archives to load", () -> rowWithTitle(list, "Spring session") != null);
        return activity;
    }

    /** The row at the given position, scrolled into place and laid out; null when none is bound there. */
    private static View rowAt(RecyclerView list, int position) {
        // Scrolling first brings the position into the laid-out window, since a 1920-high list
        // holds only some of the rows.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static View rowWithTitle(RecyclerView list, String title) {
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            View row = rowAt(list, position);
            TextView t = row == null ? null : row.findViewById(R.id.video_title_text);
            // Positions without a holder or a title view are passed over, and the first row with a
            // matching title is returned.
            if (t != null && title.equals(t.getText().toString())) return row;
        }
        return null;
    }

    private JsonObject archive(String title) {
        for (JsonObject v : backend.state().liveVideos) {
            // Matching is by title, so after a rename the old title no longer finds the object;
            // the first match wins.
            if (title.equals(v.get("title").getAsString())) return v;
        }
        return null;
    }

    @Test
    public void browsingTheArchivesAndTappingOnePlaysItsHlsInTheVodPlayer() {
        signInAsSubscriber();
        LiveArchivesActivity activity = open();
        View row = rowWithTitle(activity.findViewById(R.id.live_video_recycler_view), "Spring session");
        row.findViewById(R.id.live_video_layout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VodPlayerActivity.class.getName(), next.getComponent().getClassName());
        // The player must receive the archive's HLS playlist.
        assertTrue(next.getStringExtra("url_to_play").endsWith("spring.m3u8"));
    }

    @Test
    public void aFreeUserSeesThePremiumArchiveLockedAndIsSentToSubscribing() {
        signIn("fan@streamapp.example", "fan-pass");
        LiveArchivesActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.live_video_recycler_view);
        // Position 1 is expected to be the premium archive.
        View row = rowAt(list, 1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.user_go_premium_layout).getVisibility());
        row.findViewById(R.id.live_video_layout).performClick();
        // Tapping a locked row must start nothing.
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
        row.findViewById(R.id.go_premium_button).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("go premium opens the subscription", next);
        // Going premium is expected to open the settings screen.
        assertEquals(com.talnotec.app.main.settings.SettingsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void artistNamesAnUntitledArchiveWhenShowingOrHidingIt() {
        // Blanking the first archive's title and giving the second the title open() waits for lets
        // open() return while the untitled row sits at position 0.
        archive("Spring session").addProperty("title", "");
        archive("Acoustic night").addProperty("title", "Spring session");
        signIn("artist@streamapp.example", "artist-pass");
        LiveArchivesActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.live_video_recycler_view);
        View untitled = rowAt(list, 0);
        // Show or hide on an untitled archive first asks for a title in a dialog.
        untitled.findViewById(R.id.show_hide_video_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.video_title_text)).setText("Summer session");
        dialog.findViewById(R.id.done_button).performClick();
        waitUntil("the rename to reach the backend", () -> archive("Summer session") != null);
        // After the rename the archive is stored as not public.
        assertTrue(!archive("Summer session").get("public").getAsBoolean());
        assertNotNull(rowWithTitle(list, "Summer session"));
    }

    @Test
    public void aFanCannotChangeArchivesThroughTheBackend() {
        signIn("fan@streamapp.example", "fan-pass");
        String id = archive("Spring session").get("id").getAsString();
        try {
            // Calls the API directly as the fan. Blocking for the first result turns an error
            // response into a RuntimeException, which is expected and ignored.
            com.talnotec.app.TalnoTecApp.apiServiceInstance.modifyVideo(id, "x", "1", "1").toBlocking().first();
        } catch (RuntimeException expected) {
        }
        // The title is unchanged whether or not the call threw.
        assertEquals("Spring session", archive("Spring session").get("title").getAsString());
    }

    @Test
    public void artistMakesAnArchivePremiumAndDeletesOne() {
        signIn("artist@streamapp.example", "artist-pass");
        LiveArchivesActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.live_video_recycler_view);
        rowWithTitle(list, "Spring session").findViewById(R.id.free_premium_video_button).performClick();
        // Confirming in the dialog sends the rate change.
        ShadowDialog.getLatestDialog().findViewById(R.id.make_premium_confirm).performClick();
        waitUntil("the rate to change", () -> "1".equals(archive("Spring session").get("rate").getAsString()));
        // Lets the list settle after the rate change before the next row is tapped.
        settle();
        rowWithTitle(list, "Acoustic night").findViewById(R.id.delete_item_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_yes).performClick();
        waitUntil("the archive to be deleted", () -> archive("Acoustic night") == null);
        // The deleted archive's row must leave the list as well as the backend.
        waitUntil("the row to go", () -> rowWithTitle(list, "Acoustic night") == null);
    }

    @Test
    public void aPostsHlsVideoPlaysInTheVodPlayer() {
        signIn("fan@streamapp.example", "fan-pass");
        // A Video parsed from JSON with only an HLS URL is enough for the router.
        com.talnotec.app.data.models.response.homefeed.Video video = new com.google.gson.Gson().fromJson(
                "{\"url\":{\"hlsUrl\":\"https://cdn.streamapp.example/post.m3u8\"}}",
                com.talnotec.app.data.models.response.homefeed.Video.class);
        android.app.Activity home = Robolectric.buildActivity(com.talnotec.app.main.homefeed.HomeWallActivity.class).setup().get();
        // The router starts the player from the home activity, and that intent is then used to
        // build the player.
        com.talnotec.app.main.navigation.NavigationRouter.Companion.openVideoPlaybackActivity(home, video);
        Intent next = shadowOf(home).getNextStartedActivity();
        VodPlayerActivity player = Robolectric.buildActivity(VodPlayerActivity.class, next).setup().get();
        settle();
        // The player view is found by walking the window's view tree.
        com.google.android.exoplayer2.ui.PlayerView view = findPlayerView(player.getWindow().getDecorView());
        assertEquals("https://cdn.streamapp.example/post.m3u8",
                view.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
    }

    /**
     * Depth-first search that returns the first PlayerView found, or null when the tree has none.
     */
    private static com.google.android.exoplayer2.ui.PlayerView findPlayerView(View v) {
        if (v instanceof com.google.android.exoplayer2.ui.PlayerView) return (com.google.android.exoplayer2.ui.PlayerView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                com.google.android.exoplayer2.ui.PlayerView p = findPlayerView(g.getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }
}
