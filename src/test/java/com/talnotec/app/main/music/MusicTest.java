/*
 * Covers the album grid, an album's track list, the picker offering a track's services, playback
 * through the activity's media connection and premium gating for a fan without a subscription. The
 * album and its tracks come from the first album in the backend state. The media info provider
 * installed by playerKnowsEveryTrack gives every track a length and records each data source the
 * device player is given in addressesPlayed, which the tests then read. Playback is observed
 * through playback states, notifications, registered plays and started intents.
 */
package com.talnotec.app.main.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talnotec.app.AppTestBase;
import com.talnotec.app.R;
import com.talnotec.app.main.mainActivity.BaseActivity;
import com.talnotec.app.main.music.albums.AlbumsGridActivity;
import com.talnotec.app.main.music.singlealbum.MusicAlbumActivity;
import com.talnotec.app.main.settings.SettingsActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Registers the SystemMediaRouting shadows for the media session, its transport controls and its
 * controller in every test of this class.
 */
@Config(shadows = {SystemMediaRouting.RoutedSession.class, SystemMediaRouting.RoutedTransportControls.class,
        SystemMediaRouting.RoutedController.class})
public class MusicTest extends AppTestBase {

    // Length of the first track in milliseconds; every other track gets 60,000.
    private static final int OPENING_LENGTH = 200_000;
    // JUnit creates one test instance per test, so each test starts with an empty list, filled
    // only by the provider.
    private final List<DataSource> addressesPlayed = new ArrayList<>();

    // A viewId of 0 returns the whole item view, used to click a grid cell; otherwise returns the
    // child with that id.
    private static View row(RecyclerView list, int position, int viewId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return viewId == 0 ? item : item.findViewById(viewId);
    }

    private static JsonObject album() {
        return backend.state().albums.get(0);
    }

    private static JsonObject track(int index) {
        return album().getAsJsonArray("tracks").get(index).getAsJsonObject();
    }

    // The uri the device player is expected to be given for that track's in-app playback.
    private static String address(int track) {
        return track(track).getAsJsonObject("services").getAsJsonObject("talnotec").get("uri").getAsString();
    }

    // Gives STATE_NONE while there is no playback state yet, so waits can compare states without a
    // null check.
    private static int playbackState(BaseActivity activity) {
        PlaybackStateCompat state = activity.getMediaConnection().getPlaybackState();
        return state == null ? PlaybackStateCompat.STATE_NONE : state.getState();
    }

    private MusicAlbumActivity openAlbum() {
        Intent intent = new Intent().putExtra("album_id", album().get("id").getAsInt());
        MusicAlbumActivity activity = Robolectric.buildActivity(MusicAlbumActivity.class, intent).setup().get();
        RecyclerView tracks = activity.findViewById(R.id.tracks_list_view);
        waitUntil("the tracks to be listed", () -> tracks.getAdapter().getItemCount() > 0);
        return activity;
    }

    /** The device's player: every track address is playable, the first track is long. */
    private void playerKnowsEveryTrack() {
        // Each data source is recorded, then given 200,000 ms if it is the first track's address
        // and 60,000 ms otherwise, with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> {
            addressesPlayed.add(source);
            int length = source.equals(DataSource.toDataSource(address(0))) ? OPENING_LENGTH : 60_000;
            return new ShadowMediaPlayer.MediaInfo(length, 0);
        });
    }

    @Test
    public void theGridListsAlbumsAndOpensOne() {
        signIn("fan@streamapp.example", "fan-pass");
        AlbumsGridActivity grid = Robolectric.buildActivity(AlbumsGridActivity.class, new Intent()).setup().get();
        RecyclerView albums = grid.findViewById(R.id.music_grid_view);
        waitUntil("the albums to be listed", () -> albums.getAdapter().getItemCount() > 0);
        assertEquals(backend.state().albums.size(), albums.getAdapter().getItemCount());
        assertEquals("Night Lines", ((TextView) row(albums, 0, R.id.album_title)).getText().toString());

        row(albums, 0, 0).performClick();
        Intent open = shadowOf(grid).getNextStartedActivity();
        assertEquals(MusicAlbumActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(album().get("id").getAsInt(), open.getIntExtra("album_id", -1));

        // Robolectric only records the started intent, so the album screen is built here with the
        // same album_id extra.
        MusicAlbumActivity activity = openAlbum();
        settle();
        assertEquals("Night Lines", ((TextView) activity.findViewById(R.id.selected_album_title)).getText().toString());
        RecyclerView tracks = activity.findViewById(R.id.tracks_list_view);
        assertEquals(2, tracks.getAdapter().getItemCount());
        assertEquals("Opening", ((TextView) row(tracks, 0, R.id.track_name)).getText().toString());
    }

    @Test
    public void aTrackPlaysInTheBackgroundPausesSeeksGoesOnToTheNextAndTheButtonLeadsBack() {
        signIn("fan@streamapp.example", "fan-pass");
        playerKnowsEveryTrack();
        MusicAlbumActivity activity = openAlbum();
        settle();
        RecyclerView tracks = activity.findViewById(R.id.tracks_list_view);

        // the track is also on streaming services: the picker offers them and playing it here
        row(tracks, 0, R.id.track_layout).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.spotifyButton).getVisibility());
        picker.findViewById(R.id.talnotecButton).performClick();

        String opening = track(0).get("id").getAsString();
        waitUntil("the track to play", () -> playbackState(activity) == PlaybackStateCompat.STATE_PLAYING);
        // The first source handed to the device player is the first track's address.
        assertEquals(DataSource.toDataSource(address(0)), addressesPlayed.get(0));
        // the service plays in the foreground, under the track's notification, so it goes on once the app is left
        List<Notification> shown = shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals("Opening", shadowOf(shown.get(0)).getContentTitle().toString());
        // Plays are registered under the track's id.
        waitUntil("the play to be registered", () -> backend.state().plays.containsKey(opening));

        ViewGroup musicView = activity.findViewById(R.id.music_view);
        // The play/pause button is found by position, as the first child of music_view's first
        // child; the seek bar is music_view's second child.
        View playPause = ((ViewGroup) musicView.getChildAt(0)).getChildAt(0);
        playPause.performClick();
        waitUntil("the track to pause", () -> playbackState(activity) == PlaybackStateCompat.STATE_PAUSED);

        SeekBar seekBar = (SeekBar) musicView.getChildAt(1);
        // setProgress alone does not seek, so onStopTrackingTouch is called as when a drag ends;
        // the position becomes 200,000 - 100 = 199,900 ms.
        seekBar.setProgress(OPENING_LENGTH - 100);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        settle();
        assertEquals(OPENING_LENGTH - 100, activity.getMediaConnection().getPlaybackState().getPosition());

        // resumed near its end, the track finishes and the next one of the album plays
        playPause.performClick();
        String harbour = track(1).get("id").getAsString();
        waitUntil("the next track to be registered", () -> backend.state().plays.containsKey(harbour));
        waitUntil("the next track to play", () -> playbackState(activity) == PlaybackStateCompat.STATE_PLAYING);
        assertEquals("Harbour", activity.getMediaConnection().getMetaData().getDescription().getTitle().toString());

        // on another screen the now-playing button shows and opens the playing album
        AlbumsGridActivity grid = Robolectric.buildActivity(AlbumsGridActivity.class, new Intent()).setup().get();
        View button = grid.findViewById(R.id.music_playing_container);
        waitUntil("the now-playing button", () -> button.getVisibility() == View.VISIBLE);
        button.performClick();
        Intent back = shadowOf(grid).getNextStartedActivity();
        assertEquals(MusicAlbumActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(album().get("id").getAsInt(), back.getIntExtra("album_id", -1));
    }

    @Test
    public void aTrackOpensInOneOfItsStreamingServices() {
        signIn("fan@streamapp.example", "fan-pass");
        MusicAlbumActivity activity = openAlbum();
        settle();
        RecyclerView tracks = activity.findViewById(R.id.tracks_list_view);

        row(tracks, 1, R.id.track_layout).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The second track offers no googleButton, and its spotifyButton opens the service's page
        // instead of playing.
        assertEquals(View.GONE, picker.findViewById(R.id.googleButton).getVisibility());
        picker.findViewById(R.id.spotifyButton).performClick();
        // no Spotify app on this device: the track's Spotify page opens in the browser
        Intent spotify = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, spotify.getAction());
        assertEquals(track(1).getAsJsonObject("services").getAsJsonObject("spotify").get("uri").getAsString(),
                spotify.getDataString());
        // Choosing a service closes the picker and starts no playback here.
        assertFalse(picker.isShowing());
        assertEquals(PlaybackStateCompat.STATE_NONE, playbackState(activity));
    }

    @Test
    public void aPremiumTrackIsGatedForAFreeFan() {
        // A rate of 1 marks the first track premium, set before the album is opened so its row
        // shows the premium icon.
        track(0).addProperty("rate", 1);
        signIn("fan@streamapp.example", "fan-pass");
        playerKnowsEveryTrack();
        MusicAlbumActivity activity = openAlbum();
        settle();
        RecyclerView tracks = activity.findViewById(R.id.tracks_list_view);
        assertEquals(View.VISIBLE, row(tracks, 0, R.id.premium_music_icon).getVisibility());
        assertEquals(View.GONE, row(tracks, 1, R.id.premium_music_icon).getVisibility());

        row(tracks, 0, R.id.track_layout).performClick();
        // Clicking the premium track opens SettingsActivity with show_subscription set to true
        // instead of playing it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("show_subscription", false));

        // asked straight, the music service refuses it too
        activity.getMediaConnection().controls().playFromMediaId(track(0).get("id").getAsString(), null);
        waitUntil("the refusal", () -> playbackState(activity) == PlaybackStateCompat.STATE_ERROR);
        assertTrue(addressesPlayed.isEmpty());
        assertFalse(backend.state().plays.containsKey(track(0).get("id").getAsString()));
    }
}
