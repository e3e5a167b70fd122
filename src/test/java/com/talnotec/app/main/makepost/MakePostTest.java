/*
 * Exercises the post composer MakeAPostActivity against the stub backend. Each test opens it with
 * a Bundle nested under the "MakeAPost" extra, fills in the text, and attaches media through a
 * faked picker result or through bundle fields. It then taps post and polls the backend's "wall"
 * list until a post with exactly that text appears. Editing and deleting reuse the intent that the
 * post page starts, and playback is checked from the home wall through the intents its play
 * buttons start. NewPost is a shared singleton: it is cleared before each test and set by hand
 * where the wall must not see a post in progress.
 */
package com.talnotec.app.main.makepost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talnotec.app.AppTestBase;
import com.talnotec.app.R;
import com.talnotec.app.data.models.response.homefeed.Post;
import com.talnotec.app.main.comments.CommentsActivity;
import com.talnotec.app.main.comments.CommentsTest;
import com.talnotec.app.main.homefeed.HomeWallActivity;
import com.talnotec.app.main.homefeed.adapter.HomeWallAdapter;
import com.talnotec.app.main.homefeed.makepost.MakeAPostActivity;
import com.talnotec.app.main.homefeed.makepost.NewPost;
import com.talnotec.app.main.homefeed.makepost.PostBundleBuilder;
import com.talnotec.app.main.livestream.player.VodPlayerActivity;
import com.talnotec.app.main.youtube.YoutubeActivity;
import com.talnotec.stubs.backend.BackendState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class MakePostTest extends AppTestBase {

    /** The previous make-a-post screen's onDestroy leaves no post in progress; these tests leave theirs open. */
    @Before
    public void noPostInProgress() {
        NewPost.getInstance().clear();
    }

    /** Opens the screen as the wall's make-a-post button does. */
    static MakeAPostActivity open() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_fan_extra", false);
        return open(bundle);
    }

    static MakeAPostActivity open(Bundle bundle) {
        // The caller's bundle travels nested under the "MakeAPost" extra, not as top-level extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MakeAPostActivity.class).putExtra("MakeAPost", bundle);
        return Robolectric.buildActivity(MakeAPostActivity.class, intent).setup().get();
    }

    static BackendState.Post wallPost(String text) {
        // the backend's requests change its state under this lock
        synchronized (backend.state()) {
            // Returns the first post on the "wall" list whose message equals the text exactly, or
            // null; reading under the lock avoids iterating while a request is changing the list.
            for (BackendState.Post p : backend.state().walls.get("wall")) if (text.equals(p.msg)) return p;
        }
        return null;
    }

    /** Taps the media button, then the picker's entry with the given label. */
    static void pickMedia(MakeAPostActivity activity, int label, Uri picked) {
        activity.findViewById(R.id.make_a_post_image).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's button list is never laid out, so each position below gets a view holder
        // created and bound by hand before its text is read.
        RecyclerView buttons = shadowOf(dialog).getView().findViewById(R.id.buttons_recycler);
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) buttons.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(buttons, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView button = holder.itemView.findViewById(R.id.dialog_button);
            // contentEquals compares the label with the shown CharSequence without first
            // converting it to a String.
            if (activity.getString(label).contentEquals(button.getText())) button.performClick();
        }
        // Robolectric records the picker start instead of running it; feeding back RESULT_OK with
        // the Uri as data acts as the user choosing that file.
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Fails here when no entry carried the label or its click started nothing.
        assertNotNull("the picker was started", request);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picked));
    }

    /**
     * Writes a 40 by 30 ARGB_8888 bitmap as PNG at quality 100 to picked.png in the app's files
     * directory, replacing any earlier one, and returns its file Uri.
     */
    static Uri pngFile() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void aTextPostReachesTheWall() {
        signIn("artist@streamapp.example", "artist-pass");
        MakeAPostActivity activity = open();
        ((EditText) activity.findViewById(R.id.post_message_edit_text)).setText("Soundcheck at six");
        activity.findViewById(R.id.post_to_wall_text_view).performClick();
        waitUntil("the post stored", () -> wallPost("Soundcheck at six") != null);
        // The composer stores the post first and closes afterwards, with RESULT_OK as its result.
        waitUntil("the screen to close", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void editingMyPostFromItsPageChangesTheTextAndDeletingItRemovesIt() {
        signIn("artist@streamapp.example", "artist-pass");
        Intent page = new Intent(RuntimeEnvironment.getApplication(), CommentsActivity.class).putExtra("assetId", "2");
        CommentsActivity comments = Robolectric.buildActivity(CommentsActivity.class, page).setup().get();
        RecyclerView list = comments.findViewById(R.id.comments_recycler_view);
        // One item means the page holds the post header and no comments.
        waitUntil("the post header", () -> list.getAdapter().getItemCount() == 1);
        CommentsTest.postMenu(comments, R.id.edit_action);
        // The edit action's intent is captured rather than run, and it is used below to build the
        // composer twice.
        Intent edit = shadowOf(comments).getNextStartedActivity();

        MakeAPostActivity activity = Robolectric.buildActivity(MakeAPostActivity.class, edit).setup().get();
        EditText text = activity.findViewById(R.id.post_message_edit_text);
        // A composer opened from that intent starts with the stored text of the post.
        assertEquals("Rehearsal day.", text.getText().toString());
        text.setText("Rehearsal moved to Sunday.");
        activity.findViewById(R.id.post_to_wall_text_view).performClick();
        waitUntil("the change stored", () -> "Rehearsal moved to Sunday.".equals(backend.state().post("wall", "2").msg));
        waitUntil("the screen to close", activity::isFinishing);

        // A second composer from the same intent, now on the edited post, offers delete, which
        // also needs the confirmation dialog's yes button.
        MakeAPostActivity again = Robolectric.buildActivity(MakeAPostActivity.class, edit).setup().get();
        again.findViewById(R.id.delete_button_text_view).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_yes).performClick();
        waitUntil("the post deleted", () -> backend.state().post("wall", "2") == null);
    }

    @Test
    public void anEmptyPostIsRefused() {
        signIn("artist@streamapp.example", "artist-pass");
        int before = backend.state().walls.get("wall").size();
        MakeAPostActivity activity = open();
        TextView post = activity.findViewById(R.id.post_to_wall_text_view);
        // The post action starts disabled while the composer is empty.
        assertFalse(post.isEnabled());
        // performClick calls the click listener even on a disabled view, so this also checks that
        // the listener itself refuses to post.
        post.performClick();
        settle();
        assertEquals(before, backend.state().walls.get("wall").size());
        // An unchanged wall size and a screen still open together show that nothing was sent.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPhotoPostUploadsThePickedFile() throws IOException {
        signIn("artist@streamapp.example", "artist-pass");
        MakeAPostActivity activity = open();
        ((EditText) activity.findViewById(R.id.post_message_edit_text)).setText("Backstage");
        pickMedia(activity, R.string.upload_pic_gallery, pngFile());
        // Lets the picked file's result be handled before posting.
        settle();
        activity.findViewById(R.id.post_to_wall_text_view).performClick();
        waitUntil("the post stored", () -> wallPost("Backstage") != null);
        assertEquals(1, wallPost("Backstage").photos.size());
    }

    @Test
    public void aGalleryVideoIsUploadedWithItsProgressShown() throws IOException {
        signIn("artist@streamapp.example", "artist-pass");
        MakeAPostActivity activity = open();
        ((EditText) activity.findViewById(R.id.post_message_edit_text)).setText("Tour clip");
        File clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            // 300,000 zero bytes written to clip.mp4 in the files directory, handed back as the
            // picked video.
            out.write(new byte[300_000]);
        }
        pickMedia(activity, R.string.upload_video_gallery, Uri.fromFile(clip));
        settle();
        activity.findViewById(R.id.post_to_wall_text_view).performClick();
        waitUntil("the post stored", () -> wallPost("Tour clip") != null);
        assertEquals(1, wallPost("Tour clip").videos.size());
        String completed = activity.getString(R.string.upload_completed_message);
        // Every dialog shown during the test counts, so a progress dialog that was already
        // dismissed still passes if its message reached the completed text.
        assertTrue("the upload progress reached its end", ShadowDialog.getShownDialogs().stream().anyMatch(d ->
                d.findViewById(R.id.progress_message) != null
                        && completed.contentEquals(((TextView) d.findViewById(R.id.progress_message)).getText())));
    }

    @Test
    public void aYoutubeLinkInTheTextIsPosted() {
        signIn("artist@streamapp.example", "artist-pass");
        MakeAPostActivity activity = open();
        EditText text = activity.findViewById(R.id.post_message_edit_text);
        text.performClick();
        text.setText("New video https://www.youtube.com/watch?v=bbbbbbbbbbb");
        // Done is pressed before posting, and by then the composer must have recorded source 3
        // from the link in the text.
        activity.findViewById(R.id.done_post_button).performClick();
        assertEquals(3, NewPost.getInstance().getSource());
        activity.findViewById(R.id.post_to_wall_text_view).performClick();
        waitUntil("the post stored", () -> wallPost("New video https://www.youtube.com/watch?v=bbbbbbbbbbb") != null);
    }

    @Test
    public void aVideoFromTheVideosArchiveIsAttached() {
        signIn("artist@streamapp.example", "artist-pass");
        com.google.gson.JsonObject studio = backend.state().videos.get(1);
        // Media arrives through bundle fields built from the backend's second video entry: its
        // thumb, URL and id, with ratio 0.
        Bundle bundle = new com.talnotec.app.main.homefeed.makepost.PostBundleBuilder()
                .mediaType(7).thumb(studio.get("thumb").getAsString()).mediaUrl(studio.get("videoUrl").getAsString())
                .mediaId(studio.get("id").getAsString()).ratio(0).build();
        MakeAPostActivity activity = open(bundle);
        ((EditText) activity.findViewById(R.id.post_message_edit_text)).setText("From the diary");
        activity.findViewById(R.id.post_to_wall_text_view).performClick();
        waitUntil("the post stored", () -> wallPost("From the diary") != null);
        // The stored post's first video carries the same id as the entry the bundle was built
        // from.
        assertEquals(studio.get("id").getAsLong(), wallPost("From the diary").videos.get(0).getAsJsonObject().get("id").getAsLong());
    }

    /**
     * Opens the composer with the given media bundle, posts the text and waits until the backend
     * stores it.
     */
    private static void postWith(Bundle bundle, String text) {
        MakeAPostActivity activity = open(bundle);
        ((EditText) activity.findViewById(R.id.post_message_edit_text)).setText(text);
        activity.findViewById(R.id.post_to_wall_text_view).performClick();
        waitUntil("the post stored", () -> wallPost(text) != null);
    }

    /** Taps the play button of the home wall's post with the given text. */
    private static Intent play(HomeWallActivity wall, String text) {
        // The wall's post list reuses the id comments_recycler_view.
        RecyclerView list = wall.findViewById(R.id.comments_recycler_view);
        List<Post> posts = ((HomeWallAdapter) list.getAdapter()).getCurrentList();
        int position = 0;
        while (!text.equals(posts.get(position).getMsg())) position++;
        // Scrolling and settling make the list bind a view holder at that position, which
        // findViewHolderForAdapterPosition needs.
        list.scrollToPosition(position);
        settle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.play_button).performClick();
        // Returns the intent the play button started, which Robolectric records instead of
        // launching.
        return shadowOf(wall).getNextStartedActivity();
    }

    @Test
    public void anAttachedLiveArchiveAndYoutubeVideoPlayInTheirPlayersFromTheWall() {
        signIn("artist@streamapp.example", "artist-pass");
        JsonObject archive = backend.state().liveVideos.get(0);
        // The first live archive's id and HLS address, attached with media type 2.
        postWith(new PostBundleBuilder().mediaType(2).mediaId(archive.get("id").getAsString())
                .mediaUrl(archive.get("hls").getAsString()).ratio(0).build(), "From the archives");
        JsonObject youtube = backend.state().videos.get(0);
        // The first video entry, attached with media type 3 along with its thumb, URL and id.
        postWith(new PostBundleBuilder().mediaType(3).thumb(youtube.get("thumb").getAsString())
                .mediaUrl(youtube.get("videoUrl").getAsString()).mediaId(youtube.get("id").getAsString()).ratio(0).build(), "Official video");

        // a wall opened as after a fresh start, not one returned to from the composer
        NewPost.getInstance().setNewPost(false);
        HomeWallActivity wall = Robolectric.buildActivity(HomeWallActivity.class).setup().get();
        RecyclerView list = wall.findViewById(R.id.comments_recycler_view);
        // The adapter may not exist yet when polling starts, so it is null-checked before its
        // count is read.
        waitUntil("the posts", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 5);
        shadowOf(wall).getNextStartedActivity(); // what the wall starts by itself on opening
        Intent archivePlayer = play(wall, "From the archives");
        assertEquals(VodPlayerActivity.class.getName(), archivePlayer.getComponent().getClassName());
        // The archive player gets its address in url_to_play, checked here by its file name.
        assertTrue(archivePlayer.getStringExtra("url_to_play").endsWith("spring.m3u8"));
        Intent youtubePlayer = play(wall, "Official video");
        assertEquals(YoutubeActivity.class.getName(), youtubePlayer.getComponent().getClassName());
        // The video player gets a videoId extra rather than the full URL.
        assertEquals("aaaaaaaaaaa", youtubePlayer.getStringExtra("videoId"));
    }
}
