/*
 * Drives the home wall in Robolectric to check where its navigation leads: drawer rows, the
 * log-out row, the notification badge, the drawer header for a user without a paid offer, link
 * routing, and the offline banner. Each test signs in, may edit the backend's app environment,
 * builds the wall with homeWall, and then reads the next started activity from the activity's
 * shadow. Nothing is actually launched; each assertion inspects the Intent the activity asked to
 * start. getNextStartedActivity consumes that intent, so a later null means nothing further was
 * started.
 */
package com.talnotec.app.main.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.talnotec.app.AppTestBase;
import com.talnotec.app.R;
import com.talnotec.app.account.AccountCredentials;
import com.talnotec.app.authentication.ui.splashscreen.SplashScreenActivity;
import com.talnotec.app.main.homefeed.HomeWallActivity;
import com.talnotec.app.main.photos.PhotosActivity;

import android.text.SpannableString;

import com.talnotec.app.main.widget.ClickSpan;
import com.talnotec.app.Extensions;
import com.talnotec.app.main.help.HelpActivity;
import com.talnotec.app.main.managers.LiveStreamManager;
import com.talnotec.app.main.settings.SettingsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class NavigationTest extends AppTestBase {

    /**
     * setup runs the activity through create, start and resume, and settle follows so tests read
     * views afterwards. Any backend environment change must be made before this call, as the tests
     * below do.
     */
    private HomeWallActivity homeWall() {
        HomeWallActivity activity = Robolectric.buildActivity(HomeWallActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeWallActivity.class)).setup().get();
        settle();
        return activity;
    }

    /**
     * Opens the drawer, taps the row titled as given and lets the drawer close (without the slide,
     * which needs drawing to run).
     */
    private static void tapDrawerRow(HomeWallActivity activity, String title) {
        DrawerLayout drawer = activity.findViewById(R.id.home_feed_drawer_layout);
        drawer.openDrawer(Gravity.END, false);
        ListView list = activity.findViewById(R.id.right_drawer_list_home_feed);
        // Starts at position 1 because position 0 is the header view the later tests inspect, not
        // a titled row. Rows are inflated fresh with getView rather than found on screen.
        for (int position = 1; position < list.getAdapter().getCount(); position++) {
            View row = list.getAdapter().getView(position, null, list);
            TextView text = row.findViewById(R.id.drawer_layout_text_view);
            // contentEquals compares characters against the CharSequence directly, so styled text
            // still matches.
            if (text != null && title.contentEquals(text.getText())) {
                // The position doubles as the item id passed to the click.
                list.performItemClick(row, position, position);
                // Closed without animation and then settled, so any work tied to the drawer
                // closing has run before the caller reads started activities.
                drawer.closeDrawer(Gravity.END, false);
                settle();
                return;
            }
        }
        // Fails the test outright when no row's text matches the title.
        throw new AssertionError("no drawer row " + title);
    }

    @Test
    public void drawerRowOpensItsSection() {
        signIn("fan@streamapp.example", "fan-pass");
        HomeWallActivity activity = homeWall();
        tapDrawerRow(activity, "Photos");
        // This consumes the intent, which is why the null check below sees only activities started
        // after this point.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotosActivity.class.getName(), next.getComponent().getClassName());
        // the row's action runs once: opening and closing the drawer again goes nowhere
        DrawerLayout drawer = activity.findViewById(R.id.home_feed_drawer_layout);
        drawer.openDrawer(Gravity.END, false);
        drawer.closeDrawer(Gravity.END, false);
        settle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void logOutFromTheDrawerEndsTheSession() {
        signIn("fan@streamapp.example", "fan-pass");
        HomeWallActivity activity = homeWall();
        tapDrawerRow(activity, activity.getString(R.string.item_log_out));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), next.getComponent().getClassName());
        // Log-out empties the stored user hash, sends the user to the splash screen and finishes
        // the wall.
        assertEquals("", AccountCredentials.INSTANCE.getUserHash());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void toolbarBadgeShowsTheUnreadNotifications() {
        signIn("fan@streamapp.example", "fan-pass");
        HomeWallActivity activity = homeWall();
        TextView badge = activity.findViewById(R.id.notification_number_text_view);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
    }

    @Test
    public void appEnvironmentIsCachedAndDrivesTheWallButtonAndTheFreeUserHeader() {
        signIn("fan@streamapp.example", "fan-pass");
        // Added before homeWall so the environment the wall reads already carries them. With
        // hasWeb3 false, the header shows the upgrade button.
        backend.state().environment.addProperty("whBtnText", "See the tour");
        backend.state().environment.addProperty("hasWeb3", false);
        HomeWallActivity activity = homeWall();
        // Checks the value cached on LiveStreamManager as well as the button, so the environment
        // must be kept after it is read, not only rendered.
        assertEquals("See the tour", LiveStreamManager.INSTANCE.appEnvironmentValue().getButtonText());
        assertEquals("See the tour", ((TextView) activity.findViewById(R.id.share_the_app_artist_button)).getText().toString());
        ListView list = activity.findViewById(R.id.right_drawer_list_home_feed);
        View header = list.getAdapter().getView(0, null, list);
        assertEquals("Upgrade", ((TextView) header.findViewById(R.id.buttonWeb3)).getText().toString());
        // Clicks the enclosing frame, not its text; this opens settings with show_subscription
        // set.
        header.findViewById(R.id.frameWeb3).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("show_subscription", false));
    }

    @Test
    public void freeUserWithNoPaidOfferSeesThePremiumText() {
        signIn("fan@streamapp.example", "fan-pass");
        backend.state().environment.addProperty("hasWeb3", false);
        // With both hasWeb3 and hasSubscriptions false, the header falls back to the premium text
        // and hides the upgrade frame.
        backend.state().environment.addProperty("hasSubscriptions", false);
        HomeWallActivity activity = homeWall();
        ListView list = activity.findViewById(R.id.right_drawer_list_home_feed);
        View header = list.getAdapter().getView(0, null, list);
        assertEquals("Go Premium", ((TextView) header.findViewById(R.id.menu_text_view)).getText().toString());
        assertEquals(View.GONE, header.findViewById(R.id.frameWeb3).getVisibility());
    }

    @Test
    public void linksOpenHelpACustomTabOrAskBeforeLeavingTheApp() {
        signIn("fan@streamapp.example", "fan-pass");
        HomeWallActivity activity = homeWall();
        // routeTo returns whether it started anything; an in-app path starting with a slash goes
        // to the help screen.
        assertTrue(NavigationRouter.Companion.routeTo("/help", true, activity));
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        // The help screen is built from the captured intent to check the version text it shows.
        TextView version = Robolectric.buildActivity(HelpActivity.class, help).setup().get().findViewById(R.id.app_version);
        assertEquals("Version 1.0 (1)", version.getText().toString());

        // With the flag true, an outside web address is opened as an ACTION_VIEW intent carrying
        // that address.
        assertTrue(NavigationRouter.Companion.routeTo("https://example.org/page", true, activity));
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://example.org/page", tab.getDataString());

        // With the flag false, the same outside link is refused: routeTo returns false and starts
        // nothing.
        assertFalse(NavigationRouter.Companion.routeTo("https://example.org/page", false, activity));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A fan's link in someone else's text asks first; confirming opens it.
        SpannableString text = Extensions.showTextWithUrlsAndEmailLinks("see www.example.org", activity, false, "1", "0");
        // Takes the first ClickSpan over the whole text, expecting the address to have produced
        // one.
        ClickSpan span = text.getSpans(0, text.length(), ClickSpan.class)[0];
        span.onClick(new TextView(activity));
        settle();
        // Clicking the span only opens a confirmation dialog; nothing is started until its confirm
        // view is clicked.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.textConfirm).performClick();
        settle();
        // The bare address is opened with an https scheme prefixed.
        assertEquals("https://www.example.org", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void noInternetBannerStaysHiddenWhileTheDeviceIsOnline() {
        signIn("fan@streamapp.example", "fan-pass");
        HomeWallActivity activity = homeWall();
        // The test device counts as online, so the banner must stay gone.
        assertEquals(View.GONE, activity.findViewById(R.id.no_internet_connection_text).getVisibility());
    }
}
