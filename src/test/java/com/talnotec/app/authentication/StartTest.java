/*
 * Checks where the splash screen sends each kind of launch. A signed-out start goes to the
 * authentication pager. A signed-in start with a view link goes to the home wall and carries that
 * link along.
 */
package com.talnotec.app.authentication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.talnotec.app.AppTestBase;
import com.talnotec.app.authentication.ui.pager.ViewPagerActivity;
import com.talnotec.app.authentication.ui.splashscreen.SplashScreenActivity;
import com.talnotec.app.main.homefeed.HomeWallActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppTestBase {

    /**
     * Builds and sets up the splash with the given intent. It waits until the splash has started
     * another activity and returns that intent. getNextStartedActivity also takes the intent off
     * the shadow's queue.
     */
    private Intent launch(Intent intent) {
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class, intent).setup();
        waitUntil("the splash to move on", () -> shadowOf(splash.get()).peekNextStartedActivity() != null);
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    @Test
    public void signedOutUserIsSentToTheAuthenticationPager() {
        Intent next = launch(new Intent());
        assertEquals(ViewPagerActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signedInUserLandsOnTheHomeWallWithTheDeepLinkCarried() {
        signIn("fan@streamapp.example", "fan-pass");
        Uri link = Uri.parse("https://app.streamapp.example/fanwall");
        Intent next = launch(new Intent(Intent.ACTION_VIEW, link));
        assertEquals(HomeWallActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(link, next.getData());
        // Setting up the home wall with the forwarded intent must finish without throwing.
        Robolectric.buildActivity(HomeWallActivity.class, next).setup();
    }
}
