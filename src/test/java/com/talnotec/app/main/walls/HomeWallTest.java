/*
 * Tests the home wall for a fan: ordering with the pinned post first, paging, pull to refresh,
 * likes, and the counters the post page sends back. Each test signs in, builds HomeWallActivity
 * and waits for its post ids through WallTestBase. It then changes backend.state() or acts on the
 * list, and waits for the screen or the backend to catch up.
 */
package com.talnotec.app.main.walls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talnotec.app.R;
import com.talnotec.app.main.comments.CommentsActivity;
import com.talnotec.app.main.homefeed.HomeWallActivity;
import com.talnotec.app.main.livestream.LiveStreamFeedActivity;
import com.talnotec.stubs.backend.BackendState;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeWallTest extends WallTestBase {

    private HomeWallActivity openHomeWall() {
        return Robolectric.buildActivity(HomeWallActivity.class).setup().get();
    }

    @Test
    public void fanReadsTheHomeWallPinnedFirstWithTheHeaderButtonFromTheEnvironment() {
        // Backend timestamps are in seconds: now divided by 1000, minus 300 seconds, gives a
        // comment five minutes old, shown as "Last comment 5 minutes ago".
        backend.state().post("wall", "1").lastCommentTs = System.currentTimeMillis() / 1000 - 300;
        signIn("fan@streamapp.example", "fan-pass");
        HomeWallActivity activity = openHomeWall();
        // Post 1 is pinned and comes first, ahead of posts 3 and 2.
        assertEquals(Arrays.asList("1", "3", "2"), waitForPosts(activity));
        settle();
        assertTrue(showsText(row(activity, 0, R.id.post_item_view), "New single out Friday!"));
        assertTrue(((TextView) row(activity, 0, R.id.viewsLastCommentTextView)).getText().toString().endsWith("Last comment 5 minutes ago"));
        assertFalse("no-content text hidden", showsText(activity.getWindow().getDecorView(), "Nothing here yet"));

        TextView headerButton = activity.findViewById(R.id.share_the_app_artist_button);
        // The header button's text comes from the environment, and clicking it starts
        // LiveStreamFeedActivity.
        assertEquals("Watch live", headerButton.getText().toString());
        headerButton.performClick();
        assertEquals(LiveStreamFeedActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void scrollingLoadsOlderPagesUntilTheEdge() {
        BackendState state = backend.state();
        // Adds 15 older posts with rising timestamps, making 18 together with the existing three,
        // while the first page holds 10.
        for (int i = 0; i < 15; i++) state.addPost("wall", "1", "Older post " + i, 1716000000L + i);
        signIn("fan@streamapp.example", "fan-pass");
        HomeWallActivity activity = openHomeWall();
        assertEquals(10, waitForPosts(activity).size());

        // Binding row 9, the last row of the first page, loads the next page with the remaining 8,
        // for 18 posts with none repeated; "Older post 0" has the lowest timestamp and ends up
        // last.
        row(activity, 9, R.id.post_item_view);
        waitUntil("the second page", () -> ids(activity).size() == 18);
        List<String> all = ids(activity);
        assertEquals("no post twice", 18, all.stream().distinct().count());
        assertEquals("Older post 0", state.post("wall", all.get(17)).msg);

        // Binding the last row again must request nothing more, so the count stays at 18.
        row(activity, 17, R.id.post_item_view);
        settle();
        assertEquals("nothing asked past the edge", 18, ids(activity).size());
    }

    @Test
    public void pullToRefreshShowsANewPostBelowThePinnedOne() throws Exception {
        signIn("fan@streamapp.example", "fan-pass");
        HomeWallActivity activity = openHomeWall();
        waitForPosts(activity);
        BackendState.Post fresh = backend.state().addPost("wall", "1", "Surprise show tonight", backend.state().now());

        // In this layout the swipe layout is the list's grandparent.
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list(activity).getParent().getParent();
        // No gesture is simulated: the private mListener field of SwipeRefreshLayout is read by
        // reflection and its onRefresh is called directly, so renaming that library field breaks
        // the test.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        waitUntil("the refreshed list", () -> ids(activity).contains(fresh.id));
        // The new post goes straight below the pinned post 1, above posts 3 and 2.
        assertEquals(Arrays.asList("1", fresh.id, "3", "2"), ids(activity));
    }

    @Test
    public void likeAndUnlikeReachTheBackendAndCountersFromThePostPageComeBack() {
        signIn("fan@streamapp.example", "fan-pass");
        HomeWallActivity activity = openHomeWall();
        waitForPosts(activity);
        BackendState.Post post = backend.state().post("wall", "1");

        // Each tap toggles the like, so the backend's likedBy first gains and then loses the fan's
        // id "3".
        row(activity, 0, R.id.like_text).performClick();
        waitUntil("the like stored", () -> post.likedBy.contains("3"));
        row(activity, 0, R.id.like_text).performClick();
        waitUntil("the like removed", () -> !post.likedBy.contains("3"));

        row(activity, 0, R.id.comments_text).performClick();
        assertEquals(CommentsActivity.class.getName(), nextStarted(activity));
        settle();
        // what the post page publishes when its counters change
        CommentsActivity.Companion.getHomeCommentsNumber().postValue(5L);
        CommentsActivity.Companion.getHomeCommentsLikesNumber().postValue(9L);
        CommentsActivity.Companion.getHomeNumberOfViews().postValue(42L);
        // postValue delivers on the main looper later, so settle() is needed before the row shows
        // 42 views and the adapter's current list holds 5 comments and 9 likes.
        settle();
        assertTrue(showsText(row(activity, 0, R.id.viewsLastCommentTextView), "42"));
        com.talnotec.app.data.models.response.homefeed.Post shown = ((com.talnotec.app.main.homefeed.adapter.HomeWallAdapter) list(activity).getAdapter()).getCurrentList().get(0);
        assertEquals(5L, shown.getComments());
        assertEquals(9L, shown.getLikes());
    }
}
