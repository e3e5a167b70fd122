/*
 * Checks the notifications screen and push handling against the in-process backend. It covers
 * listing and marking viewed, opening a notification's target, paging, device-token registration,
 * and showing and tapping a push. Tests seed notifications straight into the backend state for the
 * user id in FAN, build activities or services with Robolectric, and use waitUntil to let
 * asynchronous requests land before reading views or backend fields. Started activities are read
 * from the shadow queue, never launched, so a flow across screens is replayed by building the next
 * activity from the captured intent.
 */
package com.talnotec.app.main.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnotec.app.AppTestBase;
import com.talnotec.app.R;
import com.talnotec.app.TalnoTecApp;
import com.talnotec.app.authentication.ui.splashscreen.SplashScreenActivity;
import com.talnotec.app.fcm.TalnoTecMessagingService;
import com.talnotec.app.main.comments.CommentsActivity;
import com.talnotec.app.main.homefeed.HomeWallActivity;
import com.talnotec.app.main.livestream.player.VodPlayerActivity;
import com.talnotec.app.main.navigation.NavigationRouter;
import com.talnotec.stubs.backend.BackendState;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class NotificationsTest extends AppTestBase {

    /**
     * The backend's id for the signed-in fan; notifications and device tokens are keyed or valued
     * by it.
     */
    private static final String FAN = "3";

    /**
     * Adds a notification for FAN directly to the backend, with its message built from the title.
     * ts sets the order: a larger value lists earlier, as the tests below rely on.
     */
    private BackendState.Notification notify(String type, String title, String uri, long ts) {
        return backend.state().notify(FAN, type, title, title + " message", uri, null, ts);
    }

    private static RecyclerView list(NotificationsActivity activity) {
        return activity.findViewById(R.id.notification_recycler_view);
    }

    /** Notification rows shown (the adapter also holds a footer). */
    private static int rows(NotificationsActivity activity) {
        RecyclerView list = list(activity);
        int rows = 0;
        // Counts only attached children that carry a title view, which skips the footer; this is
        // what is on screen, not the size of the data.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.notification_title_text_view) != null) rows++;
        }
        return rows;
    }

    private static int adapterCount(NotificationsActivity activity) {
        RecyclerView.Adapter<?> adapter = list(activity).getAdapter();
        // Returns zero while no adapter is set, so waits that poll before the first load do not
        // throw.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Test
    public void notificationsAreListedMarkedViewedAndOpenTheirPost() {
        // Starts this fan from no notifications, so the comment made below is the only one and
        // sits at index 0.
        backend.state().notifications.remove(FAN);
        signIn("alexa@streamapp.example", "alexa-pass");
        // Commenting as another account makes the backend notify the fan. toBlocking().first()
        // waits for the call to finish before the accounts switch.
        TalnoTecApp.apiServiceInstance.setComment("fanwall", "4", "Love this", new String[0]).toBlocking().first();
        signIn("fan@streamapp.example", "fan-pass");
        BackendState.Notification commented = backend.state().notifications.get(FAN).get(0);
        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        waitUntil("the notifications to show", () -> rows(activity) > 0);
        TextView firstTitle = list(activity).getChildAt(0).findViewById(R.id.notification_title_text_view);
        assertEquals("New comment", firstTitle.getText().toString());
        // Marking viewed reaches the backend after the list shows, so it is waited for on the same
        // object the backend updates.
        waitUntil("the shown notification to be marked viewed", () -> commented.viewed);

        list(activity).getChildAt(0).findViewById(R.id.notification_layout).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), opened.getComponent().getClassName());
        // The post id from the comment flows into the CommentsActivity extras, together with the
        // fan flag.
        assertEquals("4", opened.getStringExtra("assetId"));
        assertTrue(opened.getBooleanExtra("is_fan_extra", false));
    }

    @Test
    public void aVideoNotificationOpensThePlayerOrSaysTheVideoIsGone() {
        signIn("fan@streamapp.example", "fan-pass");
        backend.state().notifications.remove(FAN);
        // Uses a real video id so one notification resolves; the other carries an id the backend
        // is expected not to hold.
        String videoId = backend.state().liveVideos.get(0).get("id").getAsString();
        notify("video_publish", "Gone", "/live_archives/video/99999", 1800000000L);
        notify("video_publish", "Spring session", "/live_archives/video/" + videoId, 1800000001L);
        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        waitUntil("the notifications to show", () -> rows(activity) == 2);

        // Child 0 is the later-stamped notification, since newer ones list first.
        list(activity).getChildAt(0).findViewById(R.id.notification_layout).performClick();
        // The player starts only after an asynchronous step, so the queue is polled before it is
        // read.
        waitUntil("the player to open", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(VodPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertTrue(player.getStringExtra("url_to_play").endsWith("spring.m3u8"));

        list(activity).getChildAt(1).findViewById(R.id.notification_layout).performClick();
        // A missing video shows a dialog instead of starting anything.
        waitUntil("an error to show", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void olderPagesLoadOnScrollUntilTheEdgeAndNewerOnesComeOnTop() {
        signIn("fan@streamapp.example", "fan-pass");
        backend.state().notifications.remove(FAN);
        // Twenty-five notifications with rising timestamps make two full pages of ten and a last
        // page of five.
        for (int i = 0; i < 25; i++) notify("post", "Post " + i, "/wall/post/1", 1800000000L + i);
        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        // ten rows and a footer per page
        waitUntil("the first page", () -> adapterCount(activity) == 11);
        // Position 10 is the first page's footer; scrolling there asks for the next page.
        list(activity).scrollToPosition(10);
        // the short list may show the second page's end at once and ask for the third straight away
        waitUntil("the second page", () -> adapterCount(activity) >= 21);
        list(activity).scrollToPosition(20);
        // the oldest page: no footer, and no further request
        waitUntil("the last page", () -> adapterCount(activity) == 25);
        list(activity).scrollToPosition(24);
        settle();
        // Unchanged after scrolling to the last row and settling, so no further page added
        // anything.
        assertEquals(25, adapterCount(activity));

        // Stamped later than all 25 existing notifications, so it belongs on top.
        notify("post", "Newest", "/wall/post/1", 1900000000L);
        // Called directly rather than through a push, so this checks that newer notifications are
        // inserted above the loaded ones.
        activity.fetchNewNotifications();
        waitUntil("the newer notification on top", () -> adapterCount(activity) == 26);
        // Scrolling to the top lays out position 0, so child 0 is the newest row.
        list(activity).scrollToPosition(0);
        settle();
        TextView firstTitle = list(activity).getChildAt(0).findViewById(R.id.notification_title_text_view);
        assertEquals("Newest", firstTitle.getText().toString());
    }

    @Test
    public void homeWallRegistersThisDeviceAndLogoutUnregistersIt() {
        signIn("fan@streamapp.example", "fan-pass");
        ActivityController<HomeWallActivity> home = Robolectric.buildActivity(HomeWallActivity.class).setup();
        // Registration happens asynchronously after the wall starts; the token map's values are
        // user ids, so the first should be FAN.
        waitUntil("the device token to be registered", () -> FAN.equals(
                backend.state().deviceTokens.values().stream().findFirst().orElse(null)));
        assertEquals("fcm", backend.state().deviceNetworks.values().iterator().next());

        NavigationRouter.Companion.logOut(home.get());
        // Logging out through the router removes the token on the backend too.
        waitUntil("the device token to be unregistered", () -> backend.state().deviceTokens.isEmpty());
    }

    @Test
    public void aPushMessageShowsANotificationThatOpensItsPostAndRefreshesTheList() {
        signIn("fan@streamapp.example", "fan-pass");
        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        waitUntil("the notifications to show", () -> rows(activity) > 0);
        // Taken after the first load, so the final wait checks for exactly one added item.
        int before = adapterCount(activity);

        // Stored in the backend first, so the list refresh the push causes finds it; its id
        // travels in the message data.
        BackendState.Notification pushed = notify("post", "New post", "/wall/post/1", 1900000000L);
        RemoteMessage message = new RemoteMessage.Builder("app")
                .setNotification("New post", "Nova posted on the wall")
                .addData("type", "post").addData("uri", "/wall/post/1").addData("id", String.valueOf(pushed.id))
                .build();
        // The service is only created, not started, and its handler is called directly with the
        // built message.
        Robolectric.buildService(TalnoTecMessagingService.class).create().get().onMessageReceived(message);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New post", shadowOf(shown).getContentTitle().toString());
        // The notification's tap intent goes to the splash screen, carrying the message's uri and
        // type as extras.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashScreenActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("/wall/post/1", tap.getStringExtra("uri"));
        assertEquals("post", tap.getStringExtra("type"));

        // An open list picks up the push and grows by exactly one.
        waitUntil("the pushed notification in the open list", () -> adapterCount(activity) == before + 1);
    }

    @Test
    public void aTappedPushOpensItsPostThroughTheSplashAndMarksItViewed() {
        signIn("fan@streamapp.example", "fan-pass");
        BackendState.Notification pushed = notify("post", "New post", "/wall/post/1", 1900000000L);
        // Builds the intent a tapped push delivers: the same type and uri extras as the previous
        // test, plus the notification id.
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class)
                .putExtra("type", "post").putExtra("uri", "/wall/post/1").putExtra("id", String.valueOf(pushed.id));
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class, tap).setup();
        // The splash moves on only after asynchronous work, so its started activity is polled.
        waitUntil("the splash to move on", () -> shadowOf(splash.get()).peekNextStartedActivity() != null);
        Intent home = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(HomeWallActivity.class.getName(), home.getComponent().getClassName());

        // The wall is built from the splash's own intent, so any extras the splash forwarded reach
        // it.
        ActivityController<HomeWallActivity> wallController = Robolectric.buildActivity(HomeWallActivity.class, home).setup();
        waitUntil("the notification to be marked viewed", () -> pushed.viewed);
        // the post's route: the home wall again, carrying the post to open
        Intent opened = routedPost(wallController.get());
        assertTrue("the post was routed to", opened != null);
        assertEquals("1", opened.getStringExtra("assetId"));
        // a recreated wall (as on rotation) does not route the same notification again
        HomeWallActivity recreated = wallController.recreate().get();
        settle();
        // Null here means no intent carrying assetId was started after recreation.
        assertNull(routedPost(recreated));
    }

    /**
     * Drains the started-activity queue, discarding intents without assetId, until one carries it;
     * returns null when the queue runs out.
     */
    private static Intent routedPost(HomeWallActivity wall) {
        Intent opened = shadowOf(wall).getNextStartedActivity();
        while (opened != null && opened.getStringExtra("assetId") == null) {
            opened = shadowOf(wall).getNextStartedActivity();
        }
        return opened;
    }
}
