/*
 * Shows a video in a PlayerView with its own control bar in place of the view's controller, and
 * builds a new SimpleExoPlayer for each start. A player exists only between onStart and onStop, or
 * between play and releasePlayer. stopPlayer records the position and releases the player, and
 * startPlayer builds the next one and seeks back to that position. While a player runs, a handler
 * on the main looper refreshes the seek bar and time labels once per second.
 */
package com.talnotec.exoplayer.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.video.VideoSize;
import com.talnotec.app.databinding.PlayerControlsBinding;
import com.talnotec.exoplayer.interfaces.PlayerCallback;
import com.talnotec.exoplayer.utils.ExoplayerUtil;

/**
 * Plays one video address (a file or an HLS playlist) in an ExoPlayer view with the
 * player_controls bar: play/pause, seek bar, elapsed and total time. State changes go to the
 * hosting activity when it is a {@link PlayerCallback}.
 */
public class PlayerFragment extends Fragment implements Player.Listener {

    private static final String ARG_URL = "url";
    private static final long PROGRESS_INTERVAL_MS = 1000L;

    protected SimpleExoPlayer player;
    protected PlayerView playerView;
    private PlayerControlsBinding controls;
    private PlayerCallback playerCallback;
    private String url;
    /**
     * C.TIME_UNSET means start from the beginning or the live edge; any other value is the
     * millisecond position the next start seeks to.
     */
    private long resumePosition = C.TIME_UNSET;
    private final Handler progressHandler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself every second until stopPlayer removes it.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            progressHandler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public static PlayerFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        PlayerFragment fragment = new PlayerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that is not a PlayerCallback leaves playerCallback null, and every forwarded
        // event is then skipped.
        if (context instanceof PlayerCallback) {
            playerCallback = (PlayerCallback) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString(ARG_URL);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        playerView = new PlayerView(inflater.getContext());
        // The view's own controller is off, and the player_controls bar stands in for it.
        playerView.setUseController(false);
        root.addView(playerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A subclass returning false gets no bar, so controls stays null and updateProgress
        // returns at once.
        if (hasControls()) {
            controls = PlayerControlsBinding.inflate(inflater, root, true);
            ((FrameLayout.LayoutParams) controls.getRoot().getLayoutParams()).gravity = Gravity.BOTTOM;
            setUpControls();
        }
        return root;
    }

    /**
     * Video on demand shows the control bar; a live stream has nothing to seek.
     */
    protected boolean hasControls() {
        return true;
    }

    private void setUpControls() {
        controls.playPauseVideoButton.setOnClickListener(v -> {
            if (player != null) {
                // Toggling playWhenReady pauses or resumes, and the button text follows through
                // onIsPlayingChanged.
                player.setPlayWhenReady(!player.getPlayWhenReady());
            }
        });
        controls.songProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; progress set by updateProgress arrives with fromUser
                // false, so it does not seek back.
                if (fromUser && player != null) {
                    player.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // A player is built only when an address is known and none is running; after releasePlayer
        // nothing restarts.
        if (url != null && player == null) {
            startPlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playerCallback != null) playerCallback.onVideoResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The address is kept so that playback resumes where it was when the screen comes back.
        stopPlayer();
    }

    /**
     * Starts playing the given address from its beginning (or from the live edge).
     */
    public void play(String url) {
        this.url = url;
        stopPlayer();
        // Cleared after stopPlayer, which has just recorded the old address's position, so the new
        // address starts from its beginning.
        resumePosition = C.TIME_UNSET;
        startPlayer();
    }

    /**
     * Stops playback and forgets the address, so nothing restarts on its own.
     */
    public void releasePlayer() {
        stopPlayer();
        url = null;
        resumePosition = C.TIME_UNSET;
    }

    private void startPlayer() {
        // A new player each time; the previous one must already be released, which onStart's null
        // check and play's stopPlayer call ensure.
        player = new SimpleExoPlayer.Builder(requireContext()).build();
        player.addListener(this);
        playerView.setPlayer(player);
        player.setMediaSource(buildMediaSource(url));
        if (resumePosition != C.TIME_UNSET) {
            // Seeking before prepare makes loading start at the kept position.
            player.seekTo(resumePosition);
        }
        player.setPlayWhenReady(true);
        player.prepare();
        // The first refresh runs at once, and later ones follow once a second.
        progressHandler.post(progressUpdater);
    }

    private void stopPlayer() {
        progressHandler.removeCallbacks(progressUpdater);
        if (player != null) {
            // Saved before release so that the next startPlayer can seek back to it.
            resumePosition = player.getCurrentPosition();
            player.removeListener(this);
            player.release();
            player = null;
            playerView.setPlayer(null);
        }
    }

    private MediaSource buildMediaSource(String url) {
        DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory()
                .setUserAgent(ExoplayerUtil.getUserAgent(requireContext()));
        // The factory picks HLS for .m3u8 addresses and a progressive source for files.
        return new DefaultMediaSourceFactory(dataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(url)));
    }

    private void updateProgress() {
        if (controls == null || player == null) return;
        // The duration is C.TIME_UNSET, a negative value, until it is known, so it is clamped to
        // 0; the bar's max and progress are millisecond counts narrowed to int.
        long duration = Math.max(player.getDuration(), 0);
        long position = player.getCurrentPosition();
        controls.songProgressBar.setMax((int) duration);
        controls.songProgressBar.setProgress((int) position);
        controls.currentVideoDuration.setText(ExoplayerUtil.milliSecondsToTimer(position));
        controls.totalVideoDuration.setText(ExoplayerUtil.milliSecondsToTimer(duration));
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (playerCallback == null) return;
        // Only idle and ended are forwarded; buffering and ready are not.
        if (state == Player.STATE_IDLE) {
            playerCallback.onVideoIdle();
        } else if (state == Player.STATE_ENDED) {
            playerCallback.onVideoCompleted();
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        if (controls != null) {
            // Pause and play glyphs shown as button text.
            controls.playPauseVideoButton.setText(isPlaying ? "||" : "\u25B6");
        }
        if (playerCallback == null) return;
        if (isPlaying) {
            playerCallback.onVideoPlay();
        } else {
            playerCallback.onVideoPause();
        }
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        if (playerCallback != null) playerCallback.onVideoSizeChanged(videoSize.width, videoSize.height);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        if (playerCallback != null) playerCallback.onVideoError(error);
    }

    @Override
    public void onDestroyView() {
        // The player is released before the view goes away, while playerView is still set for
        // stopPlayer to detach.
        stopPlayer();
        super.onDestroyView();
    }
}
