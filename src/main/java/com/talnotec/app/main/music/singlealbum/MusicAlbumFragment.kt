/*
 * Shows one album's header and track list, and a mini player bound to a media browser service that
 * the hosting activity provides. While the fragment is started it subscribes to that service under
 * the album id as parent id. Loaded children fill the list and header, and load errors fall back
 * to a separate album-metadata command. Controller state and metadata events keep the player view
 * in step, and the view's own buttons and seek bar call back into the playback provider. Track
 * taps are gated by the track's rate and the user's subscription, and may be routed to an
 * external-services picker before local playback.
 */
package com.talnotec.app.main.music.singlealbum

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.drawee.backends.pipeline.Fresco
import com.talnotec.app.common.BaseFragment
import com.talnotec.app.databinding.FragmentSelectedAlbumBinding
import com.talnotec.app.main.billing.SubscriptionViewManager
import com.talnotec.app.main.navigation.NavigationRouter
import com.talnotec.app.music.MediaBrowserConnection
import com.talnotec.app.music.MediaConnectionProvider
import com.talnotec.app.music.MediaPlaybackProvider
import com.talnotec.app.music.OnServiceConnection
import com.talnotec.app.music.widget.MusicPlaybackView
import com.talnotec.app.utility.UserDetails
import com.talnotec.app.utility.Utils

class MusicAlbumFragment : BaseFragment(), SubscriptionViewManager,
    TracksListViewAdapter.ActionCallback, OnServiceConnection, PlayInAppCallback {
    /**
     * Assigned in onCreateView; every view access below assumes it has run.
     */
    private lateinit var binding: FragmentSelectedAlbumBinding

    private var tracksListViewAdapter: TracksListViewAdapter? = null
    private var playbackProvider: MediaPlaybackProvider? = null
    private var mediaConnection: MediaBrowserConnection? = null
    /**
     * Screen width in pixels, read in onCreate and used to size the image URLs for the album
     * cover.
     */
    private var width = 0
    private var mediaControllerCallback: MediaControllerCallback? = null
    /**
     * Parsed from the "album_id" argument, defaulting to 0, and sent as a string as the
     * subscription parent id.
     */
    private var albumId = 0
    /**
     * Set just before a resume-with-seek so that the next PAUSED state is ignored once instead of
     * pausing the view.
     */
    private var isPlayerStartedWithSeek = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both attach overloads run init, so the providers are looked up again on every attach.
        init()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        init()
    }

    override fun onStart() {
        super.onStart()
        // onStop unsubscribes, so a restart against a connection that is already live has to
        // subscribe again here rather than wait for a connect event.
        if (mediaConnection != null && mediaConnection!!.isConnected) {
            onConnected()
        }
    }

    override fun onStop() {
        // Unsubscribes and pauses the view before the fragment stops.
        onDisconnected()
        super.onStop()
    }

    /**
     * The hosting activity must implement both MediaPlaybackProvider and MediaConnectionProvider,
     * because a plain `as` cast throws ClassCastException for any other non-null activity.
     */
    private fun init() {
        playbackProvider = activity as MediaPlaybackProvider?
        mediaConnection = (activity as MediaConnectionProvider?)?.mediaConnection
        mediaControllerCallback = MediaControllerCallback()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        width = Utils.getScreenWidth(requireActivity())
        // arguments!! throws if the fragment was created without arguments.
        albumId = arguments!!.getInt("album_id", 0)
    }

    override fun onConnected() {
        // A detached fragment has no host to subscribe for.
        if (isDetached) return
        if (mediaControllerCallback != null && mediaConnection != null) {
            mediaConnection!!.subscribe(
                albumId.toString(),
                SubscriptionCallback(),
                mediaControllerCallback!!
            )
        }
        // Restores the mini player from the service's current state, such as a track already
        // playing when the screen opens.
        showPlaybackView()
    }

    private fun showPlaybackView() {
        val playbackState = mediaConnection?.playbackState
        val metaData = mediaConnection?.metaData
        // Needs both state and metadata; the duration is set before the position so the seek bar
        // has its range first.
        if (playbackState != null && metaData != null) {
            setMaxDuration(metaData)
            showPlaybackView(metaData, playbackState.position, isPlaying(playbackState))
        }
    }

    private fun hidPlaybackView() {
        val playbackState = mediaConnection?.playbackState
        if (playbackState != null) {
            // Freezes the view at the last known position; the view stays visible.
            stopPlaybackView(playbackState.position)
        }
    }

    override fun onDisconnected() {
        if (mediaControllerCallback != null && mediaConnection != null) {
            mediaConnection!!.unSubscribe(
                albumId.toString(),
                mediaControllerCallback!!
            )
        }
        hidPlaybackView()
    }

    override fun onNetworkAlive() {}
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSelectedAlbumBinding.inflate(inflater, container, false)
        initPlaybackView()
        setTracksListViewAdapter()
        initSwipeRefreshLayout()
        return binding.root
    }

    private fun initPlaybackView() {
        binding.musicView.setCallback(PlaybackViewCallback())
        binding.musicView.setUpdateCallback { onSeekBarProgress() }
    }

    private fun initSwipeRefreshLayout() {
        // Shows the spinner for the first load; a subscription result or error clears it.
        setLoadingEnabled(true)
        binding.swipeRefreshLayout.setOnRefreshListener {
            // The spinner is cleared at once, and the refresh command is only sent; its result is
            // not waited for here.
            setLoadingEnabled(false)
            refresh()
        }
    }

    private fun setLoadingEnabled(isEnabled: Boolean) {
        binding.swipeRefreshLayout.isRefreshing = isEnabled
    }

    fun setAlbumData(albumMetaData: Bundle?) {
        // A null bundle leaves the header unchanged.
        if (albumMetaData == null) {
            return
        }
        val albumArt = albumMetaData.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI)
        // The bundle must carry "album_cover_aspect_ratio" as a numeric string, because it is
        // parsed with !! and toFloat.
        setMusicAlbumViewContent(
            albumArt,
            albumMetaData.getString(MediaMetadataCompat.METADATA_KEY_ALBUM),
            albumMetaData.getString(MediaMetadataCompat.METADATA_KEY_DATE),
            albumMetaData.getString("album_cover_aspect_ratio")
        )
        // The header thumbnail is requested at a quarter of the width, while a tap opens it at
        // full width; for a 1080 px screen that is 270 px versus 1080 px.
        val uri = Utils.getImageUrlByWidth(albumArt, width)
        setAlbumCoverImageViewAction(uri)
    }

    private fun setMusicAlbumViewContent(
        uri: String?, name: String?, releaseDate: String?,
        aspectRatio: String?
    ) {
        val mDraweeController = Fresco.newDraweeControllerBuilder()
            .setUri(Utils.getImageUrlByWidth(uri, width / 4))
            .build()
        binding.selectedAlbumImageView.aspectRatio = aspectRatio!!.toFloat()
        binding.selectedAlbumImageView.controller = mDraweeController
        binding.selectedAlbumTitle.text = name
        binding.selectedAlbumDate.text = releaseDate
    }

    private fun setTracksListViewAdapter() {
        tracksListViewAdapter = TracksListViewAdapter(this)
        val linearLayoutManager = LinearLayoutManager(requireActivity())
        binding.tracksListView.layoutManager = linearLayoutManager
        binding.tracksListView.adapter = tracksListViewAdapter
        binding.tracksListView.addItemDecoration(
            DividerItemDecoration(
                requireActivity(),
                linearLayoutManager.orientation
            )
        )
    }

    private fun setAlbumCoverImageViewAction(uri: String) {
        binding.selectedAlbumImageView.setOnClickListener { view ->
            NavigationRouter
                .openDismissibleSinglePhotoActivity(requireActivity(), uri)
        }
    }

    private fun goToSubscriptionScreen() {
        // When this flag is set, a web verification page is opened, built from the user slug and
        // hash, in place of the in-app subscription screen.
        val slug3 = Utils.getSlugWebHas3(context)
        if (slug3) {
            val endPoint = (Utils.getUserSlug(context)
                    + "/web/nft-verify?userHash="
                    + Utils.getUserHash(context))
            val uri = Uri.parse(endPoint)
            Utils.openURL(context, uri)
            return
        }
        NavigationRouter.goToSubscriptionActivity(requireActivity())
    }

    private fun canPlaySong(user: UserDetails, trackRate: String): Boolean {
        // A rate of exactly "0" is free for everyone; for example, "1.99" plays only for
        // subscribers or artist/manager users.
        return ("0" == trackRate) || user.isSubscribed() || user.isArtistOrManager()
    }

    private inner class SubscriptionCallback : MediaBrowserCompat.SubscriptionCallback() {
        override fun onChildrenLoaded(
            parentId: String,
            children: List<MediaBrowserCompat.MediaItem>
        ) {
            // The list and header come only from this overload; the options overload below just
            // hides the empty text.
            onLoadFromChildren(children)
            binding.emptyTrackListText.visibility = View.GONE
        }

        override fun onChildrenLoaded(
            parentId: String, children: List<MediaBrowserCompat.MediaItem>,
            options: Bundle
        ) {
            super.onChildrenLoaded(parentId, children, options)
            binding.emptyTrackListText.visibility = View.GONE
        }

        override fun onError(parentId: String, options: Bundle) {
            super.onError(parentId, options)
            setLoadingEnabled(false)
            // The error options are treated as album metadata, so the header can still be filled
            // without tracks.
            setAlbumData(options)
        }

        override fun onError(parentId: String) {
            super.onError(parentId)
            setLoadingEnabled(false)
            binding.emptyTrackListText.visibility = View.VISIBLE
            val bundle = Bundle()
            bundle.putInt(
                "album_id",
                parentId.toInt()
            )
            if (mediaConnection != null) {
                // Asks the service for the album metadata alone; the reply goes to
                // AlbumMetaResultReceiver with this fragment.
                mediaConnection!!.sendCommand(
                    "fetch_album_meta", bundle,
                    AlbumMetaResultReceiver(this@MusicAlbumFragment)
                )
            }
        }
    }

    private fun onLoadFromChildren(children: List<MediaBrowserCompat.MediaItem>) {
        setLoadingEnabled(false)
        // An empty result leaves the adapter's previous rows in place.
        if (children.isEmpty()) {
            return
        }
        // Album-level data rides in the extras of the first track.
        val extras = children[0].description.extras
        setAlbumData(extras)
        if (tracksListViewAdapter != null) {
            tracksListViewAdapter!!.refresh(children)
        }
    }

    private fun refresh() {
        val bundle = Bundle()
        bundle.putInt(
            "command-refresh_album",
            albumId
        )
        if (mediaConnection != null) {
            // A bare ResultReceiver(null) is passed, so no reply to the refresh is handled in this
            // code.
            mediaConnection!!.sendCommand(
                "command-refresh_album", bundle,
                ResultReceiver(null)
            )
        }
    }

    override fun updatePremiumViews() {
        if (tracksListViewAdapter != null) {
            // Rebinds every row so that rate-dependent row views are redrawn after a subscription
            // change.
            tracksListViewAdapter!!.notifyDataSetChanged()
        }
    }

    //ActionCallback
    override fun onItemClick(
        mediaItem: MediaBrowserCompat.MediaItem,
        position: Int,
        rate: String
    ) {
        // Offline taps are ignored without feedback.
        if (!Utils.isConnectedToInternet()) {
            return
        }
        val instance = UserDetails.getInstance()
        val canPlaySong = canPlaySong(instance, rate)
        if (canPlaySong) {
            val extras = mediaItem.description.extras
            val appleId = extras?.getString("Apple Music")
            val googleId = extras?.getString("Google Music")
            val spotifyId = extras?.getString("Spotify")
            // Any one of the three external-service ids sends the user to the picker instead of
            // playing directly.
            if (appleId != null
                || googleId != null
                || spotifyId != null
            ) {
                val servicesPickerDialog = ServicesPickerDialog(requireActivity())
                servicesPickerDialog.setServicesUri(mediaItem)
                servicesPickerDialog.mediaItem = mediaItem
                servicesPickerDialog.position = position
                servicesPickerDialog.show()
                // The picker's play-in-app choice comes back through playInApp.
                servicesPickerDialog.setPlayInAppButtonListener(this)
                return
            }
            if (playbackProvider != null) {
                playbackProvider!!.playForItem(mediaItem)
            }
            // The view starts at position 0 in playing mode, before any state event arrives.
            showPlaybackView(mediaItem, 0)
        } else {
            goToSubscriptionScreen()
        }
    }

    private fun showPlaybackView(metadataCompat: MediaMetadataCompat, position: Long, isPlay: Boolean) {
        showPlaybackView(metadataCompat.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE), position, isPlay)
    }

    private fun showPlaybackView(item: MediaBrowserCompat.MediaItem, seek: Long) {
        val title = item.description.title
        // A tapped item always shows as playing.
        showPlaybackView(title, seek, true)
    }

    private fun showPlaybackView(title: CharSequence?, seek: Long, isPlay: Boolean) {
        binding.musicView.visibility = View.VISIBLE
        binding.musicView.setSongTitle(title)
        if (isPlay) {
            startPlaybackView(seek)
        } else {
            stopPlaybackView(seek)
        }
    }

    private fun startPlaybackView(seek: Long) {
        binding.musicView.play(seek)
    }

    private fun stopPlaybackView(seek: Long) {
        binding.musicView.pause(seek)
    }

    /**
     * Seek bar progress update callback.
     */
    private fun onSeekBarProgress() {
        val state = mediaConnection?.playbackState
        // Only a playing state is pushed; the view gets the position, its update time and the
        // speed to move the bar between state events.
        if (isPlaying(state) && state != null) {
            binding.musicView.updateProgress(
                state.position,
                state.lastPositionUpdateTime,
                state.playbackSpeed
            )
        }
    }

    private fun isPlaying(state: PlaybackStateCompat?): Boolean {
        return state != null && state.state == PlaybackStateCompat.STATE_PLAYING
    }

    private fun updateMediaViewByState(state: PlaybackStateCompat?) {
        if (state == null) {
            return
        }
        // Each state event either refreshes the view from the connection or freezes it at the
        // reported position.
        when (state.state) {
            PlaybackStateCompat.STATE_PLAYING -> {
                showPlaybackView()
            }
            PlaybackStateCompat.STATE_PAUSED -> {
                // The first PAUSED after playWithSeek is consumed and clears the flag, so the view
                // keeps showing playback.
                if (isPlayerStartedWithSeek) {
                    isPlayerStartedWithSeek = false
                    return
                }
                stopPlaybackView(state.position)
            }
            // Buffering also freezes the view at the reported position.
            PlaybackStateCompat.STATE_STOPPED, PlaybackStateCompat.STATE_NONE, PlaybackStateCompat.STATE_BUFFERING -> {
                // The view is paused, not hidden, for these states.
                stopPlaybackView(state.position)
            }
            else -> {}
        }
    }

    private inner class MediaControllerCallback : MediaControllerCompat.Callback() {
        override fun onMetadataChanged(metadata: MediaMetadataCompat) {
            setMaxDuration(metadata)
        }

        override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
            updateMediaViewByState(state)
        }
    }

    private fun setMaxDuration(metaData: MediaMetadataCompat?) {
        if (metaData == null) {
            return
        }
        val duration = metaData.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
        // Milliseconds are narrowed to Int, so durations above Int.MAX_VALUE (about 24.8 days)
        // would wrap.
        if (duration != -1L) {
            binding.musicView.setMaxDuration(duration.toInt())
        }
    }

    private inner class PlaybackViewCallback : MusicPlaybackView.Callback {
        override fun onPlay() {
            val state = mediaConnection?.playbackState
            // A stopped player whose bar is past zero resumes from its last position; otherwise
            // plain play is sent.
            if (isPlayerStopped(state)) {
                playWithSeek(state)
            } else {
                play()
            }
        }

        override fun onSeekTo(position: Long) {
            if (playbackProvider != null) {
                playbackProvider!!.seekTo(position)
            }
        }

        override fun onPause() {
            if (playbackProvider != null) {
                playbackProvider!!.pause()
            }
        }
    }

    private fun play() {
        if (playbackProvider != null) {
            playbackProvider!!.play()
        }
    }

    private fun playWithSeek(state: PlaybackStateCompat?) {
        // Set before play() so that a PAUSED event produced by the play-and-seek sequence is
        // skipped in updateMediaViewByState.
        isPlayerStartedWithSeek = true
        play()
        if (state != null) {
            val position = state.position
            if (playbackProvider != null) {
                // For example, a track stopped at 30000 ms restarts and then seeks back to 30000.
                playbackProvider!!.seekTo(position)
            }
        }
    }

    private fun isPlayerStopped(state: PlaybackStateCompat?): Boolean {
        return (state != null && state.state == PlaybackStateCompat.STATE_STOPPED
                && binding.musicView.progress > 0)
    }

    override fun playInApp(mediaItem: MediaBrowserCompat.MediaItem?, position: Int) {
        // A null item neither plays nor shows the view.
        if (mediaItem != null) {
            if (playbackProvider != null) {
                playbackProvider!!.playForItem(mediaItem)
            }
        }
        if (mediaItem != null) {
            showPlaybackView(mediaItem, 0)
        }
    }

    companion object {
        private const val POSITION_START: Long = 0
    }
}
