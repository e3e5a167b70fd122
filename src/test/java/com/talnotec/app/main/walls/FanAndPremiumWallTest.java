/*
 * Robolectric tests drive the fan wall, premium wall and home wall against a fake backend whose
 * state a test edits before signing in. The first test and the last one start the home wall first,
 * since it loads the environment flags the posting and premium gates read. After signing in, a
 * wall activity is built, its posts are awaited, and then rows, clicks and the next started intent
 * are checked. When a gate refuses the user, the click or route produces a VIEW intent for the
 * nft-verify web page instead of an activity.
 */
package com.talnotec.app.main.walls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.talnotec.app.R;
import com.talnotec.app.main.fanwall.FanWallActivity;
import com.talnotec.app.main.fanwall.PremiumWallActivity;
import com.talnotec.app.main.homefeed.HomeWallActivity;
import com.talnotec.app.main.homefeed.makepost.MakeAPostActivity;
import com.talnotec.app.main.navigation.NavigationDrawerFragment;
import com.talnotec.app.main.navigation.NavigationRouter;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FanAndPremiumWallTest extends WallTestBase {

    /** The home wall loads the app environment (flags the gates read), as after every start. */
    private static HomeWallActivity startHome() {
        HomeWallActivity home = Robolectric.buildActivity(HomeWallActivity.class).setup().get();
        waitForPosts(home);
        return home;
    }

    /**
     * Passes false to updatePremiumWall before building the activity, the opposite of the true the
     * subscriber test passes before building PremiumWallActivity.
     */
    private static FanWallActivity openFanWall() {
        NavigationDrawerFragment.Companion.updatePremiumWall(false);
        return Robolectric.buildActivity(FanWallActivity.class).setup().get();
    }

    @Test
    public void fanReadsTheFanWallAndIsLetIntoTheComposerOnlyWhenAllFansMayPost() {
        signIn("fan@streamapp.example", "fan-pass");
        startHome();
        FanWallActivity open = openFanWall();
        // Post ids come back in display order, so row 0 is post "5", whose text is checked next.
        assertEquals(Arrays.asList("5", "4"), waitForPosts(open));
        assertTrue(WallTestBase.showsText(row(open, 0, R.id.post_item_view), "Who is going to the Berlin show?"));
        open.findViewById(R.id.fan_post_button).performClick();
        Intent composer = shadowOf(open).getNextStartedActivity();
        assertEquals(MakeAPostActivity.class.getName(), composer.getComponent().getClassName());
        assertTrue(composer.getBundleExtra(NavigationRouter.MAKE_A_POST_BUNDLE).getBoolean("is_fan_extra"));

        // The flag is read only when the home wall loads the environment, so the home wall is
        // started again before the second fan wall is built; the same click then opens the web
        // gate instead of the composer.
        backend.state().environment.addProperty("fanwallAllCanPost", false);
        installBrowser();
        startHome();
        FanWallActivity closed = openFanWall();
        closed.findViewById(R.id.fan_post_button).performClick();
        Intent gate = shadowOf(closed).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, gate.getAction());
        assertTrue(gate.getDataString().contains("/web/nft-verify?userHash="));
    }

    @Test
    public void anArtistPostOnTheFanWallShowsTheArtistsName() {
        // The extra post's author id is "1", and the row is expected to show that account's
        // username.
        backend.state().addPost("fanwall", "1", "Thanks for the drawings", 1717400000L);
        signIn("fan@streamapp.example", "fan-pass");
        FanWallActivity activity = openFanWall();
        waitForPosts(activity);
        assertEquals("sixtyfirststreet", ((TextView) row(activity, 0, R.id.username)).getText().toString());
    }

    @Test
    public void memberProfileCardOpensFromAFanWallPost() {
        // Sixty repeated lines give the subscriber's about text enough height to reach the card's
        // size limit.
        backend.state().accountByEmail("subscriber@streamapp.example").about = String.join("\n", Collections.nCopies(60, "Fan since the first tour"));
        signIn("fan@streamapp.example", "fan-pass");
        FanWallActivity activity = openFanWall();
        waitForPosts(activity);
        row(activity, 0, R.id.fan_details).performClick();
        settle();
        DialogFragment card = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CustomBottomSheetDialogFragment");
        TextView name = card.getDialog().findViewById(R.id.userName);
        assertEquals("@marial", name.getText().toString());
        // a long "about" grows the card, which stays within 55% of the portrait screen's height
        View sheet = card.getDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        // On a screen 1000 px tall, the sheet may be at most 550 px high; the failure message
        // reports the measured height.
        assertTrue(sheet.getHeight() + " px", sheet.getHeight() <= activity.getResources().getDisplayMetrics().heightPixels * 0.55);
    }

    @Test
    public void subscriberReadsThePremiumWall() {
        signInAsSubscriber();
        NavigationDrawerFragment.Companion.updatePremiumWall(true);
        PremiumWallActivity activity = Robolectric.buildActivity(PremiumWallActivity.class).setup().get();
        assertEquals(Collections.singletonList("6"), waitForPosts(activity));
        assertTrue(showsText(row(activity, 0, R.id.post_item_view), "Unreleased demo for subscribers"));
    }

    @Test
    public void freeFanIsSentToTheWeb3PageInsteadOfThePremiumWall() {
        signIn("fan@streamapp.example", "fan-pass");
        installBrowser();
        HomeWallActivity home = startHome();
        // Takes the intent already queued by starting the home wall, so the next read returns the
        // one produced by the route.
        shadowOf(home).getNextStartedActivity();
        NavigationRouter.Companion.routeTo("/premiumwall", true, home);
        Intent next = shadowOf(home).getNextStartedActivity();
        // A VIEW intent may have no component, so a null class name is compared rather than
        // calling a method on a null component.
        assertNotEquals(PremiumWallActivity.class.getName(), next.getComponent() == null ? null : next.getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertTrue(next.getDataString().contains("/web/nft-verify?userHash="));
    }
}
