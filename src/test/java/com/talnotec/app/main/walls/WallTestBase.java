/*
 * Static helpers shared by the wall tests, built on AppTestBase's settle and waitUntil. They find
 * a wall's RecyclerView, read its post ids from the adapter, wait for the first posts to arrive,
 * fetch a view inside a laid-out row and search a view tree for text. There are also helpers that
 * register a browser for https links and read the class of the next activity started. The setup
 * hook empties the app-wide wall lists before every test.
 */
package com.talnotec.app.main.walls;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.talnotec.app.AppTestBase;
import com.talnotec.app.R;
import com.talnotec.app.data.models.response.homefeed.Post;

import java.util.ArrayList;
import java.util.List;

/** What the wall tests share: reading a wall's list and the rows it shows. */
abstract class WallTestBase extends AppTestBase {

    /** The wall pages are kept app-wide; each test starts as after a fresh start (the splash clears them). */
    @org.junit.Before
    public void noWallPagesYet() {
        // LiveData.setValue must run on the main thread, which is where Robolectric runs the test.
        // A null value means no page yet, so the wall loads from the backend instead of showing
        // posts left over from an earlier test.
        com.talnotec.app.main.wallbase.WallBaseProvider.Companion.getPostsListHomeWall().setValue(null);
        com.talnotec.app.main.wallbase.WallBaseProvider.Companion.getPostsListFanWall().setValue(null);
        com.talnotec.app.main.wallbase.WallBaseProvider.Companion.getPostsListPremiumWall().setValue(null);
    }

    /**
     * Every wall screen is expected to hold its posts in the view with this id; the result is null
     * if the activity has none.
     */
    static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.comments_recycler_view);
    }

    @SuppressWarnings("unchecked")
    static List<String> ids(Activity activity) {
        List<String> ids = new ArrayList<>();
        RecyclerView.Adapter<?> adapter = list(activity).getAdapter();
        if (adapter == null) return ids;
        for (Post p : ((ListAdapter<Post, ?>) adapter).getCurrentList()) ids.add(p.realmGet$id());
        return ids;
    }

    /**
     * Returns the first list that is not empty, which could be partial if posts arrive in several
     * submissions.
     */
    static List<String> waitForPosts(Activity activity) {
        waitUntil("posts on the wall", () -> !ids(activity).isEmpty());
        return ids(activity);
    }

    /** A view of the row at the given position, scrolled into place and laid out. */
    static View row(Activity activity, int position, int id) {
        // RecyclerView only keeps holders for positions that are laid out, so it scrolls and
        // settles first. Otherwise findViewHolderForAdapterPosition returns null and the next line
        // throws.
        list(activity).scrollToPosition(position);
        settle();
        RecyclerView.ViewHolder holder = list(activity).findViewHolderForAdapterPosition(position);
        return holder.itemView.findViewById(id);
    }

    static boolean showsText(View view, String text) {
        // A hidden view hides its whole subtree, so this returns false before looking at any
        // children.
        if (view.getVisibility() != View.VISIBLE) return false;
        // Matches on substrings, so a TextView reading "New single out Saturday!!" still matches
        // "New single out Saturday!".
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** A browser on the device, so links the app opens outside resolve. */
    static void installBrowser() {
        android.content.ComponentName browser = new android.content.ComponentName("org.example.browser", "org.example.browser.Browser");
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        // The activity has to be registered first, because adding a filter for an activity the
        // package manager does not know fails.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        try {
            // The filter is for ACTION_VIEW on https with the DEFAULT category, so implicit view
            // intents for https links resolve to this activity.
            shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, filter);
        } catch (Exception e) {
            // The checked exception from adding the filter is rethrown unchecked so that callers
            // need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Takes the next started intent off the queue, so it is consumed. An implicit intent with
        // no component is described by its toString, and null means nothing was started.
        return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() : next.toString();
    }
}
