/*
 * Plays one track at a time with a MediaPlayer behind a MediaSessionCompat and serves the
 * catalogue to media browsers. Controllers send play, pause, seek, skip, stop and custom commands
 * to SessionCallback, which routes them to play, skipToNext and stop. Each step publishes a new
 * playback state through setPlaybackState. The track's album becomes the queue, so a finished
 * track leads to the next one in that album. The player object is reused across tracks and
 * released only on destroy or force stop, and isPrepared guards every call that needs a prepared
 * player.
 */
package com.talnotec.app.music

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.media.MediaBrowserServiceCompat
import com.talnotec.app.R
import com.talnotec.app.logs.TalnoTecLogger

/**
 * Background music playback. The catalogue comes from MusicLibrary backed by GigMusicProvider;
 * screens reach it through MediaBrowserConnection. A track plays only when the library allows it
 * (free track, or a subscribed user, or an artist/manager).
 */
class MusicService : MediaBrowserServiceCompat() {

    private lateinit var session: MediaSessionCompat
    private lateinit var musicLibrary: MusicLibrary
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Set only in the prepared listener and cleared on every reset, stop, error and release;
     * start, pause, seekTo and currentPosition are called on the player only while it is true.
     */
    private var isPrepared = false
    private var currentMediaId: String? = null
    /**
     * The current track's album in order; skipToNext finds the current id in it.
     */
    private var queue: List<MediaDescriptionCompat> = emptyList()

    override fun onCreate() {
        super.onCreate()
        musicLibrary = MusicLibrary(GigMusicProvider())
        session = MediaSessionCompat(this, TAG)
        session.setCallback(SessionCallback())
        // A state exists before any client connects, so controllers see STATE_NONE rather than no
        // state at all.
        setPlaybackState(PlaybackStateCompat.STATE_NONE, 0L)
        // Publishing the token lets MediaBrowser clients connect to this session.
        sessionToken = session.sessionToken
    }

    override fun onDestroy() {
        releasePlayer()
        session.release()
        super.onDestroy()
    }

    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot {
        // Every client gets the same root, whatever its package or uid.
        return BrowserRoot(musicLibrary.rootId, null)
    }

    /**
     * The children are sent once the library has fetched them; a failed fetch sends null, which
     * the subscriber receives as onError.
     */
    override fun onLoadChildren(parentId: String, result: Result<List<MediaBrowserCompat.MediaItem>>) {
        // detach lets the result be sent later from the library's callbacks instead of when this
        // method returns.
        result.detach()
        musicLibrary.getMusic(parentId, {
            result.sendResult(musicLibrary.getChildren(parentId))
        }, {
            result.sendResult(null)
        })
    }

    private fun play(mediaId: String) {
        // A refused or missing track only publishes STATE_ERROR; neither case touches the player
        // or currentMediaId.
        if (!musicLibrary.canBePlayed(mediaId)) {
            setPlaybackState(PlaybackStateCompat.STATE_ERROR, 0L)
            return
        }
        val trackUri = musicLibrary.getTrackUri(mediaId) ?: run {
            setPlaybackState(PlaybackStateCompat.STATE_ERROR, 0L)
            return
        }
        currentMediaId = mediaId
        queue = musicLibrary.getAlbumByMediaId(mediaId)
        session.setMetadata(musicLibrary.getMetaDataByMediaId(mediaId))
        session.isActive = true
        // Started as well as bound, so playback goes on while screens change or go away, and in the
        // foreground, so the system keeps it once the app is left.
        startService(Intent(this, MusicService::class.java))
        startForeground(NOTIFICATION_ID, notification(mediaId))

        // Created once and reused; reset returns it to idle so a new data source can be set,
        // whatever state the previous track left it in.
        val player = mediaPlayer ?: MediaPlayer().also { mediaPlayer = it }
        player.reset()
        isPrepared = false
        player.setOnPreparedListener {
            isPrepared = true
            // The duration is known only once the track is prepared, so the metadata is sent again
            // with it.
            session.setMetadata(musicLibrary.updateDurationMetaData(mediaId, it.duration.toLong()))
            it.start()
            setPlaybackState(PlaybackStateCompat.STATE_PLAYING, 0L)
        }
        player.setOnCompletionListener { skipToNext() }
        player.setOnErrorListener { _, what, extra ->
            TalnoTecLogger.e(TAG, "MediaPlayer error $what/$extra for $mediaId")
            isPrepared = false
            setPlaybackState(PlaybackStateCompat.STATE_ERROR, 0L)
            // Returning true marks the error as handled, so the completion listener is not called
            // afterwards and does not skip on.
            true
        }
        player.setDataSource(trackUri)
        // Preparation runs in the background, and STATE_BUFFERING holds until the prepared
        // listener sets STATE_PLAYING.
        player.prepareAsync()
        setPlaybackState(PlaybackStateCompat.STATE_BUFFERING, 0L)

        // The play is reported without waiting for preparation; success is ignored and a failure
        // is only logged.
        musicLibrary.registerPlay(mediaId, {}, { TalnoTecLogger.e(TAG, it.message, it) })
    }

    private fun skipToNext() {
        // Example: with a queue of ids a, b, c and b current, index is 1 and c plays next; with c
        // current, playback stops. The index >= 0 test keeps an id missing from the queue from
        // jumping to the album's first track.
        val index = queue.indexOfFirst { it.mediaId == currentMediaId }
        val next = queue.getOrNull(index + 1)?.mediaId
        if (index >= 0 && next != null) {
            play(next)
        } else {
            stop()
        }
    }

    private fun stop() {
        // Read before the stop, since currentPosition returns 0 once isPrepared is cleared.
        val position = currentPosition()
        // stop is called only on a prepared player, and one still preparing is reset instead; the
        // player object is kept for the next play.
        mediaPlayer?.let { if (isPrepared) it.stop() else it.reset() }
        isPrepared = false
        setPlaybackState(PlaybackStateCompat.STATE_STOPPED, position)
        session.isActive = false
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
        // stopSelf ends the started state, while browsers that are still bound keep the service
        // alive.
        stopSelf()
    }

    private fun notification(mediaId: String): Notification {
        // Notification channels exist only from API 26, so older devices build the notification
        // without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
            )
        }
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(applicationInfo.icon)
            .setContentTitle(musicLibrary.getMetaDataByMediaId(mediaId)?.description?.title)
            .build()
    }

    private fun releasePlayer() {
        mediaPlayer?.release()
        mediaPlayer = null
        isPrepared = false
    }

    private fun currentPosition(): Long {
        val player = mediaPlayer
        // 0 when there is no player or it is not prepared.
        return if (player != null && isPrepared) player.currentPosition.toLong() else 0L
    }

    private fun setPlaybackState(state: Int, position: Long) {
        // Every state offers the same actions; the speed is 1 only while playing, so controllers
        // move the position forward only then.
        session.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setActions(
                    PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or
                            PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_SEEK_TO or
                            PlaybackStateCompat.ACTION_SKIP_TO_NEXT or PlaybackStateCompat.ACTION_STOP or
                            PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
                )
                .setState(state, position, if (state == PlaybackStateCompat.STATE_PLAYING) 1f else 0f)
                .build()
        )
    }

    private inner class SessionCallback : MediaSessionCompat.Callback() {

        override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
            mediaId?.let { play(it) }
        }

        override fun onPlay() {
            val player = mediaPlayer
            // A prepared track resumes in place; otherwise the last track is played again from its
            // start through play, and with no track nothing happens.
            if (player != null && isPrepared) {
                player.start()
                setPlaybackState(PlaybackStateCompat.STATE_PLAYING, currentPosition())
            } else {
                currentMediaId?.let { play(it) }
            }
        }

        override fun onPause() {
            val player = mediaPlayer
            // Pausing happens only while the player is actually playing; in any other case the
            // published state is left as it is.
            if (player != null && isPrepared && player.isPlaying) {
                player.pause()
                setPlaybackState(PlaybackStateCompat.STATE_PAUSED, currentPosition())
            }
        }

        override fun onSeekTo(pos: Long) {
            val player = mediaPlayer
            if (player != null && isPrepared) {
                // Seeks only on a prepared player; the position is narrowed to Int milliseconds,
                // and the published state follows whether the player is still playing.
                player.seekTo(pos.toInt())
                val state = if (player.isPlaying) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED
                setPlaybackState(state, pos)
            }
        }

        override fun onSkipToNext() {
            skipToNext()
        }

        override fun onStop() {
            stop()
        }

        override fun onCommand(command: String, extras: Bundle?, cb: ResultReceiver?) {
            when (command) {
                COMMAND_FORCE_STOP -> {
                    stop()
                    // Force stop also drops the player and clears the track and its metadata, so a
                    // later onPlay has nothing to resume.
                    releasePlayer()
                    currentMediaId = null
                    session.setMetadata(null)
                }
                COMMAND_REFRESH_ALBUM_LIST -> notifyChildrenChanged(musicLibrary.rootId)
                COMMAND_REFRESH_ALBUM -> extras?.let {
                    // The album id arrives as an Int under the command's own key and is turned
                    // into a string parent id.
                    notifyChildrenChanged(it.getInt(COMMAND_REFRESH_ALBUM).toString())
                }
                COMMAND_FETCH_ALBUM_META -> extras?.let {
                    // The details go back in one send with result code 0; nothing is sent when
                    // extras or the receiver is missing.
                    cb?.send(0, musicLibrary.getAlbumDetails(it.getInt("album_id")))
                }
            }
        }
    }

    companion object {
        private const val TAG = "MusicService"
        private const val CHANNEL_ID = "talnotec_music"
        private const val NOTIFICATION_ID = 2000
        const val COMMAND_FORCE_STOP = "command-force-stop"
        const val COMMAND_REFRESH_ALBUM_LIST = "command-refresh_album_list"
        const val COMMAND_REFRESH_ALBUM = "command-refresh_album"
        const val COMMAND_FETCH_ALBUM_META = "fetch_album_meta"
    }
}
