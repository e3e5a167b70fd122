/*
 * Exercises the live stream as a fan sees it, with the backend's stream state set through
 * startStream. It covers the home banner counting down and then opening the stream, HLS playback
 * with the viewer added and removed and landscape going full screen, and comments with @-mentions.
 * It also covers gifts, which are paid from the account's coins or, with too few coins, open the
 * embedded wallet. LiveStreamManager.INSTANCE is one object shared by every test, so the @After
 * method resets it. The view helpers search the view tree recursively and lay lists out before
 * scanning their rows.
 */
package com.talnotec.app.main.livestream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.JsonObject;
import com.talnotec.app.AppTestBase;
import com.talnotec.app.R;
import com.talnotec.app.main.homefeed.HomeWallActivity;
import com.talnotec.app.main.livestream.gifts.embeddedwallet.EmbeddedWalletFragment;
import com.talnotec.app.main.managers.LiveStreamManager;
import com.talnotec.stubs.backend.BackendState;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LiveStreamTest extends AppTestBase {

    /**
     * Handed to startStream and compared with the uri of the player's current media item.
     */
    private static final String HLS = "https://cdn.streamapp.example/live/now.m3u8";

    /**
     * Seconds since the epoch, the unit that startStream is given here: now() + 300 yields a
     * countdown just under five minutes.
     */
    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * The manager's countdown timer, broadcasting flag and stream URL are held in a single shared
     * instance and would otherwise carry into the next test.
     */
    @After
    public void forgetTheStream() {
        LiveStreamManager.INSTANCE.stopCountdownTimer();
        LiveStreamManager.INSTANCE.setBroadcastingNow(false);
        LiveStreamManager.INSTANCE.setStreamURL(null);
    }

    /**
     * Returns "" while the banner is hidden, so a wait never matches text left on an invisible
     * view.
     */
    private static String banner(android.app.Activity activity) {
        TextView banner = activity.findViewById(R.id.live_stream_will_begin_text_view);
        return banner.getVisibility() == View.VISIBLE ? banner.getText().toString() : "";
    }

    /**
     * Linear scan of the accounts by email; returns null for an unknown email, and callers
     * dereference the result directly.
     */
    private BackendState.Account account(String email) {
        for (BackendState.Account a : backend.state().accounts.values()) {
            if (email.equals(a.email)) return a;
        }
        return null;
    }

    /**
     * setup() takes the activity through create, start and resume; the controller is returned so a
     * test can later pause it or change its configuration.
     */
    private ActivityController<LiveStreamFeedActivity> watch() {
        ActivityController<LiveStreamFeedActivity> c = Robolectric.buildActivity(LiveStreamFeedActivity.class).setup();
        return c;
    }

    @Test
    public void bannerCountsDownToAnUpcomingStreamThenSaysLiveNowAndOpensIt() {
        signIn("fan@streamapp.example", "fan-pass");
        // The stream starts 300 seconds from now, so the banner must count down first.
        backend.startStream(now() + 300, HLS);
        HomeWallActivity home = Robolectric.buildActivity(HomeWallActivity.class).setup().get();
        // Accepts a countdown of 4:5x with or without a leading zero, for example "04:59" one
        // second in; the \b keeps "14:5x" from matching.
        waitUntil("the countdown banner", () -> banner(home).matches(".*\\b4:5\\d.*|.*\\b04:5\\d.*"));
        // Runs the main looper 301 seconds ahead, past the stream's start time.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(301, java.util.concurrent.TimeUnit.SECONDS);
        String liveNow = home.getString(R.string.banner_live_stream_available_now);
        waitUntil("the live-now banner", () -> liveNow.equals(banner(home)));
        home.findViewById(R.id.live_stream_will_begin_text_view).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LiveStreamFeedActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void watchingPlaysTheStreamsHlsCountsTheViewerAndRotationGoesFullScreen() {
        signIn("fan@streamapp.example", "fan-pass");
        String me = account("fan@streamapp.example").id;
        // Started five seconds ago, so the stream is already live when the activity opens.
        backend.startStream(now() - 5, HLS);
        ActivityController<LiveStreamFeedActivity> c = watch();
        LiveStreamFeedActivity activity = c.get();
        // Watching adds the user's account id to the stream's viewers; pausing later removes it.
        waitUntil("the viewer to be counted", () -> backend.state().stream.viewers.contains(me));
        PlayerView player = findPlayerView(activity.findViewById(R.id.liveFeedPlayer));
        waitUntil("the player to get the stream", () -> player.getPlayer() != null);
        assertEquals(HLS, player.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
        // played again (the stream restarts), it starts afresh rather than where the last player was
        player.getPlayer().seekTo(5_000);
        activity.playLiveBroadcast();
        assertEquals(0, player.getPlayer().getCurrentPosition());

        // Copies the current configuration and changes only the orientation, so the controller
        // sees a rotation to landscape.
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        c.configurationChange(landscape);
        settle();
        // Full screen is checked as the FULLSCREEN bit among the decor view's system UI flags.
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);

        c.pause();
        waitUntil("the viewer to be uncounted", () -> !backend.state().stream.viewers.contains(me));
    }

    /**
     * Depth-first search that returns the first PlayerView in the subtree, or null; liveFeedPlayer
     * itself may be a container holding it.
     */
    private static PlayerView findPlayerView(View v) {
        if (v instanceof PlayerView) return (PlayerView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                PlayerView p = findPlayerView(g.getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }

    private static boolean listShows(RecyclerView list, String text) {
        return rowShowing(list, text) != null;
    }

    /**
     * measure(0, 0) passes size 0 with UNSPECIFIED mode for both axes; the layout to 1080 by 5000
     * then binds rows, and only the children attached by that layout are scanned.
     */
    private static View rowShowing(RecyclerView list, String text) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (containsText(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    private static boolean containsText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (containsText(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void aPostedLiveCommentArrivesInTheList() {
        signInAsSubscriber();
        backend.startStream(now() - 5, HLS);
        LiveStreamFeedActivity activity = watch().get();
        settle();
        ((EditText) activity.findViewById(R.id.create_comment_edit_Text)).setText("What a show");
        activity.findViewById(R.id.create_comment_button).performClick();
        // The comment must first reach the backend and then show in the list; these are two
        // separate waits.
        waitUntil("the comment to reach the backend", () -> !backend.state().liveComments.isEmpty());
        RecyclerView list = activity.findViewById(R.id.liveFeedRecyclerView);
        waitUntil("the comment in the list", () -> listShows(list, "What a show"));
    }

    /** Types as a keyboard does: text committed at the cursor, which then moves past it. */
    private static void type(EditText input, String text) {
        // Committing with cursor position 1 leaves the cursor after the inserted text, so a later
        // call appends to it.
        input.onCreateInputConnection(new android.view.inputmethod.EditorInfo()).commitText(text, 1);
    }

    @Test
    public void aLiveCommentWithAnAtMentionSendsTheMentionedUsersId() {
        signInAsSubscriber();
        backend.startStream(now() - 5, HLS);
        LiveStreamFeedActivity activity = watch().get();
        settle();
        EditText input = activity.findViewById(R.id.create_comment_edit_Text);
        input.requestFocus();
        // A bare "@" lists recent commenters and the artist; a prefix asks the backend for users.
        type(input, "@al");
        RecyclerView list = activity.findViewById(R.id.liveFeedRecyclerView);
        waitUntil("alexa among the mention suggestions", () -> listShows(list, "alexa"));
        // Picking the suggestion turns "@al" into "@alexa " with a trailing space, since the later
        // typed text follows it directly and the message must read "@alexa see you there".
        rowShowing(list, "alexa").performClick();
        type(input, "see you there");
        activity.findViewById(R.id.create_comment_button).performClick();
        waitUntil("the comment to reach the backend", () -> !backend.state().liveComments.isEmpty());
        JsonObject comment = backend.state().liveComments.get(0);
        assertEquals("@alexa see you there", comment.get("msg").getAsString());
        // The first mention carries the picked user's account id.
        assertEquals(account("alexa@streamapp.example").id,
                comment.getAsJsonArray("mentions").get(0).getAsJsonObject().get("id").getAsString());
    }

    private static String coins(android.app.Activity activity) {
        return ((TextView) activity.findViewById(R.id.coinsTextView)).getText().toString();
    }

    @Test
    public void aGiftWithEnoughCoinsIsSentAndDebitedWithTooFewTheWalletOpens() {
        // 120 coins cover the first gift: the wait for 110 shows that gift 0 costs 10.
        account("fan@streamapp.example").coins = 120;
        signIn("fan@streamapp.example", "fan-pass");
        backend.startStream(now() - 5, HLS);
        LiveStreamFeedActivity activity = watch().get();
        settle();
        activity.findViewById(R.id.gift_button).performClick();
        waitUntil("the panel to show the balance", () -> "120".equals(coins(activity)));
        RecyclerView gifts = activity.findViewById(R.id.giftsRecyclerView);
        // The gifts list must be laid out before getChildAt(0) returns a row.
        gifts.measure(0, 0);
        gifts.layout(0, 0, 1080, 2000);
        gifts.getChildAt(0).performClick();
        waitUntil("the gift to be paid", () -> account("fan@streamapp.example").coins == 110);
        // The backend can answer before the looper has run the panel's (asynchronous) hide.
        waitUntil("the panel to close", () -> !activity.getSupportFragmentManager()
                .findFragmentById(R.id.giftsFragmentContainer).isVisible());
        JsonObject comment = backend.state().liveComments.get(0);
        // The paid gift is posted as a live comment whose giftIdx is the clicked position, "0".
        assertEquals("0", comment.get("giftIdx").getAsString());

        // 5 coins are fewer than the gift's 10, so the same click opens the wallet fragment and
        // leaves the balance at 5.
        account("fan@streamapp.example").coins = 5;
        activity.findViewById(R.id.gift_button).performClick();
        waitUntil("the panel to show the new balance", () -> "5".equals(coins(activity)));
        gifts.measure(0, 0);
        gifts.layout(0, 0, 1080, 2000);
        gifts.getChildAt(0).performClick();
        settle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(EmbeddedWalletFragment.TAG));
        assertEquals(5, account("fan@streamapp.example").coins);
        RecyclerView packs = activity.findViewById(R.id.walletRecyclerView);
        // The wallet lists three coin packs; the first one's name mentions 100.
        waitUntil("the coin packs", () -> packs.getAdapter().getItemCount() == 3);
        packs.measure(0, 0);
        packs.layout(0, 0, 1080, 2000);
        assertTrue(((TextView) packs.getChildAt(0).findViewById(R.id.walletProductName)).getText().toString().contains("100"));
    }
}
