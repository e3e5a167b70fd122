/*
 * Checks the photo screens against the in-process backend. It covers the fan gallery's paging and
 * full-screen viewer, premium gating for a free fan, the artist's post and delete actions, and the
 * drag-to-dismiss view opened from a wall post. Tests add photos to the backend before signing in,
 * build activities with Robolectric, force a fixed layout with layOut where views must exist on
 * screen, and wait for asynchronous loads with waitUntil. Taps are checked through the intents the
 * activity asks to start, and a flow continues by building the next activity from that intent.
 */
package com.talnotec.app.main.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.talnotec.app.AppTestBase;
import com.talnotec.app.R;
import com.talnotec.app.main.homefeed.HomeWallActivity;
import com.talnotec.app.main.homefeed.makepost.MakeAPostActivity;
import com.talnotec.app.main.settings.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PhotosTest extends AppTestBase {

    /**
     * Measures and lays out at an exact 1080 by 1920, so the view has a size and its children
     * exist for findViewHolderForAdapterPosition and touch dispatch.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Appends a photo with a fresh backend id; the premium test passes a rate of 1.
     */
    private static JsonObject addPhoto(int rate) {
        JsonObject photo = new JsonObject();
        photo.addProperty("id", backend.state().newId());
        photo.addProperty("url", "media/more.png?v=1");
        photo.addProperty("ratio", 1.0);
        photo.addProperty("rate", rate);
        photo.addProperty("ownerId", "1");
        backend.state().photos.add(photo);
        return photo;
    }

    /**
     * Scans the backend list for the id, returning false once a delete has removed it.
     */
    private static boolean held(String photoId) {
        // the backend's requests change its state under this lock
        synchronized (backend.state()) {
            for (JsonObject p : backend.state().photos) {
                if (p.get("id").getAsString().equals(photoId)) return true;
            }
        }
        return false;
    }

    @Test
    public void theFanGalleryIsPagedAndATappedPhotoOpensInTheViewer() {
        // Twelve added photos plus the two the backend already holds make 14 in all: 10 on the
        // first page and 4 on the second.
        for (int i = 0; i < 12; i++) addPhoto(0);
        signIn("fan@streamapp.example", "fan-pass");
        PhotosActivity activity = Robolectric.buildActivity(PhotosActivity.class, new Intent()).setup().get();
        RecyclerView grid = activity.findViewById(R.id.photos_recycler);
        waitUntil("the first page", () -> grid.getAdapter().getItemCount() == 10);
        layOut(grid);
        // Scrolling far past the laid-out end reaches the bottom of the grid and asks for the next
        // page.
        grid.scrollBy(0, 5000);
        waitUntil("the second page", () -> grid.getAdapter().getItemCount() >= 14);
        // Asserted exactly after waiting for at least 14, so no extra page arrived.
        assertEquals(14, grid.getAdapter().getItemCount());

        grid.scrollToPosition(3);
        // Laid out again after the scroll, so position 3 has a view holder.
        layOut(grid);
        grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.image_view).performClick();
        Intent viewerIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoViewerActivity.class.getName(), viewerIntent.getComponent().getClassName());

        PhotoViewerActivity viewer = Robolectric.buildActivity(PhotoViewerActivity.class, viewerIntent).setup().get();
        ViewPager pager = viewer.findViewById(R.id.media_viewer_pager);
        // The viewer moves to the tapped index only after its photos load, hence the wait for item
        // 3.
        waitUntil("the viewer to reach the tapped photo", () -> pager.getCurrentItem() == 3);
        viewer.findViewById(R.id.view_pager_close_button).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void aPremiumPhotoIsGatedForAFreeFan() {
        // One premium photo plus the backend's two gives the three items expected below; the added
        // one shows at position 0.
        addPhoto(1);
        signIn("fan@streamapp.example", "fan-pass");
        PhotosActivity activity = Robolectric.buildActivity(PhotosActivity.class, new Intent()).setup().get();
        RecyclerView grid = activity.findViewById(R.id.photos_recycler);
        waitUntil("the photos", () -> grid.getAdapter().getItemCount() == 3);
        layOut(grid);
        View newest = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, newest.findViewById(R.id.premium_content).getVisibility());
        newest.findViewById(R.id.image_view).performClick();
        // Tapping a gated photo opens settings instead of the viewer.
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // paging on in the viewer from a free photo, the premium one asks for the subscription
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image_view).performClick();
        Intent viewerIntent = shadowOf(activity).getNextStartedActivity();
        PhotoViewerActivity viewer = Robolectric.buildActivity(PhotoViewerActivity.class, viewerIntent).setup().get();
        ViewPager pager = viewer.findViewById(R.id.media_viewer_pager);
        waitUntil("the viewer's photos", () -> pager.getAdapter().getCount() == 3);
        // Pages back to item 0, the premium photo, from the free photo the viewer opened on.
        pager.setCurrentItem(0);
        settle();
        // Clicks every child page, since which child holds item 0 is not known; the premium page's
        // click finishes the viewer with a result.
        for (int i = 0; i < pager.getChildCount(); i++) pager.getChildAt(i).performClick();
        assertTrue(viewer.isFinishing());
        // Hands the viewer's result back to the gallery by hand, since the two activities were
        // built separately; the gallery then opens settings.
        shadowOf(activity).receiveResult(viewerIntent, Activity.RESULT_OK, shadowOf(viewer).getResultIntent());
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theArtistPicksAPhotoForAPostAndDeletesAnother() {
        signIn("artist@streamapp.example", "artist-pass");
        // Index 1 in the backend list is the photo shown at grid position 0, the one deleted
        // below.
        String newestId = backend.state().photos.get(1).get("id").getAsString();
        PhotosActivity activity = Robolectric.buildActivity(PhotosActivity.class, new Intent()).setup().get();
        RecyclerView grid = activity.findViewById(R.id.photos_recycler);
        waitUntil("the photos", () -> grid.getAdapter().getItemCount() == 2);
        View delete = activity.findViewById(R.id.delete_photo_text);
        // Hidden before any photo is selected, and checked as hidden again once the selected photo
        // is gone.
        assertEquals(View.GONE, delete.getVisibility());

        layOut(grid);
        // As the artist, tapping a photo selects it rather than opening the viewer; post_to_wall
        // then starts the post composer.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image_view).performClick();
        activity.findViewById(R.id.post_to_wall_text).performClick();
        assertEquals(MakeAPostActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        layOut(grid);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_view).performClick();
        delete.performClick();
        // Waits for both the backend removal and the grid shrinking to one item.
        waitUntil("the photo to be deleted", () -> !held(newestId) && grid.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, delete.getVisibility());
    }

    @Test
    public void aPostPhotoOpensFullScreenAndADragDismissesIt() {
        signIn("fan@streamapp.example", "fan-pass");
        // Clears the cached home-wall post list, so the wall loads its posts afresh.
        com.talnotec.app.main.wallbase.WallBaseProvider.Companion.getPostsListHomeWall().setValue(null);
        HomeWallActivity wall = Robolectric.buildActivity(HomeWallActivity.class, new Intent()).setup().get();
        RecyclerView posts = wall.findViewById(R.id.comments_recycler_view);
        waitUntil("the posts", () -> posts.getAdapter() != null && posts.getAdapter().getItemCount() > 0);
        settle();
        posts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content_image).performClick();
        Intent intent = shadowOf(wall).getNextStartedActivity();
        assertEquals(DismissibleSinglePhotoViewActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("extra_image_url").contains("media/single-cover.png"));

        Activity photo = Robolectric.buildActivity(DismissibleSinglePhotoViewActivity.class, intent).setup().get();
        View drag = photo.findViewById(R.id.drag_parent);
        layOut(drag);
        // A 100-pixel drag leaves the photo open while 900 dismisses it, so the dismiss threshold
        // lies between the two.
        drag(drag, 100);
        assertFalse(photo.isFinishing());
        drag(drag, 900);
        assertTrue(photo.isFinishing());
    }

    /**
     * Sends a down, a move halfway, a move the full distance and an up, straight down from (500,
     * 500) at 10 ms steps, all sharing one down time so they form a single gesture.
     */
    private static void drag(View view, float distance) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 500, 500 + distance / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 500, 500 + distance, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 500, 500 + distance, 0));
    }
}
