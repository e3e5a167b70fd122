/*
 * Caches albums and tracks fetched through MusicProvider and serves them as media-browser items,
 * metadata and playback checks. getMusic sends the root id to a full album-list load and any other
 * id to a single-album load, and the success callbacks fill the maps before the caller's onResult
 * runs, so getChildren and the metadata getters read the fresh data. Albums are keyed by Int id
 * and tracks by String id, while a track's album id is a string converted with toInt where an Int
 * key is needed. currentTrack, set by getAlbumByMediaId, decides which album a fetched bitmap is
 * stored under and read back from. Load failures set an error state, report the exception under a
 * random UUID and surface the message through onError and a dialog.
 */
package com.talnotec.app.music

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.text.TextUtils
import android.util.Log
import com.talnotec.app.TalnoTecApp
import com.talnotec.app.R
import com.talnotec.app.account.AccountCredentials
import com.talnotec.app.dialogs.ErrorDialog
import com.talnotec.app.logs.TalnoTecLogger
import com.talnotec.app.music.model.Album
import com.talnotec.app.music.model.StreamingService
import com.talnotec.app.music.model.Track
import com.talnotec.app.utility.UserDetails
import com.talnotec.app.utility.Utils
import java.util.UUID

class MusicLibrary(private val musicProvider: MusicProvider) {

    @Retention(AnnotationRetention.SOURCE)
    annotation class State

    /**
     * Holds one of the companion constants; each load failure sets ALBUM_LIST_FETCH_ERROR and a
     * full album-list load sets ALBUM_LIST_INITIALIZED.
     */
    private var currentState: Int = NOT_INITIALIZED
    /**
     * LinkedHashMap keeps insertion order, so browser lists follow the provider's order;
     * re-putting an existing key keeps its first position.
     */
    private val albumMap: MutableMap<Int, Album> = LinkedHashMap<Int, Album>()
    private val trackMap: MutableMap<String, Track> = LinkedHashMap<String, Track>()
    private val albumMetaDataMap: MutableMap<Int, MediaMetadataCompat> = LinkedHashMap()
    private val trackMetaDataMap: MutableMap<String, MediaMetadataCompat> = LinkedHashMap()
    private val bitmapMap: MutableMap<Int, Bitmap> = LinkedHashMap()
    /**
     * Shared between getAlbumByMediaId, getBitmap and onBitmapRetrieved; a bitmap fetched later is
     * filed under whichever track is current when it arrives.
     */
    private var currentTrack: Track? = null

    companion object {
        const val NOT_INITIALIZED = 0
        const val ALBUM_LIST_INITIALIZED = 1
        const val ALBUM_LIST_FETCH_ERROR = 2
        const val ROOT_ID = "album_list"
    }

    val rootId: String
        get() = ROOT_ID

    fun isReady(parentId: String): Boolean {
        return if (parentId == ROOT_ID) false else false
    }

    fun getMusic(
        parentId: String,
        onResult: () -> Unit,
        onError: (String) -> Unit,
    ) {
        // With an empty user hash nothing is fetched and the error callback runs instead.
        if (!TextUtils.isEmpty(AccountCredentials.getUserHash())) {
            // Any id other than the root is treated as an album id and passed straight to the
            // provider.
            if (ROOT_ID == parentId) {
                loadAlbums(onResult, onError)
            } else {
                loadAlbum(parentId, onResult, onError)
            }
        } else {
            onError("Please try again later")
        }
    }

    fun getAlbumByMediaId(mediaId: String): List<MediaDescriptionCompat> {
        val track: Track? = trackMap[mediaId]
        currentTrack = track
        // The id takes an Int round trip before comparison, so "12" becomes 12 and then "12"; a
        // non-numeric album id makes toInt throw NumberFormatException.
        val albumId = track?.albumId?.toInt()
        val mediaDescriptionList: MutableList<MediaDescriptionCompat> = ArrayList()
        // Collects the sibling tracks of the requested track in cache order, skipping any track
        // without cached metadata.
        for (each in trackMap.values) if (each.albumId == albumId?.toString()) trackMetaDataMap[each.id]?.let { mediaDescriptionList.add(it.description) }
        return mediaDescriptionList
    }

    fun updateDurationMetaData(mediaId: String?, duration: Long): MediaMetadataCompat? {
        // A null or unknown mediaId finds no metadata and returns null, so the null check below
        // only matters if the map holds nothing for that id.
        val metaData = trackMetaDataMap[mediaId] ?: return null
        // The builder starts from the stored metadata, so every existing key is kept and only the
        // duration is replaced before the new copy is written back.
        val metaDataBuilder = MediaMetadataCompat.Builder(metaData)
        val updatedMetaData = metaDataBuilder
            .putLong(
                MediaMetadataCompat.METADATA_KEY_DURATION,
                duration
            )
            .build()
        if (mediaId != null) {
            trackMetaDataMap[mediaId] = updatedMetaData
        }
        return updatedMetaData
    }

    private fun loadAlbums(
        onResult: () -> Unit,
        onError: (String) -> Unit,
    ) {
        musicProvider.getAlbums({
            onAlbumsReady(it)
            onResult()
        }, {
            // The state is set first, then the exception is reported with a fresh UUID that is
            // also put into the user-facing message, so a report can be matched to what the user
            // saw.
            onRetrieveError(it)
            val tempId =
                UUID.randomUUID().toString()
            Utils.sendExceptionDetailsToFirebase(
                it,
                tempId,
                "MusicLibrary/loadAlbums"
            )
            // The caller is notified before the dialog is attempted, so onError still runs if
            // showing the dialog throws.
            onError(
                Utils.errorMessageWithUuid(
                    it,
                    tempId,
                    "default_message_error_uuid"
                )
                    ?: "Please try again later"
            )
            // Showing the dialog depends on the app's current context; any exception here is only
            // logged, not passed on.
            try {
                ErrorDialog.newInstance(TalnoTecApp.CurrentContext).displayError(
                    TalnoTecApp.CurrentContext.getResources()
                        .getString(R.string.something_went_wrong),
                    Utils.errorMessageWithUuid(
                        it,
                        tempId,
                        "default_message_error_uuid"
                    )
                )
            } catch (e: Exception) {
                Log.e("Fetch albums.", e.toString())
            }
        })
    }

    private fun loadAlbum(
        albumId: String,
        onResult: () -> Unit,
        onError: (String) -> Unit,
    ) {
        musicProvider.getAlbum(albumId, {
            onAlbumReady(it)
            onResult()
        }, {
            // Unlike the album-list path, a single-album failure is also written to the app logger
            // before the shared reporting steps.
            TalnoTecLogger.e("MusicLibrary", it.message, it)
            onRetrieveError(it)
            val tempId =
                UUID.randomUUID().toString()
            Utils.sendExceptionDetailsToFirebase(
                it,
                tempId,
                "MusicLibrary/loadAlbum"
            )
            onError(
                Utils.errorMessageWithUuid(
                    it,
                    tempId,
                    "default_message_error_uuid"
                )
                    ?: "Please try again later"
            )
            try {
                ErrorDialog.newInstance(TalnoTecApp.CurrentContext).displayError(
                    TalnoTecApp.CurrentContext.getResources()
                        .getString(R.string.something_went_wrong),
                    Utils.errorMessageWithUuid(
                        it,
                        tempId,
                        "default_message_error_uuid"
                    )
                )
            } catch (e: Exception) {
                Log.e("Fetch album.", e.toString())
            }
        })
    }

    private fun onAlbumReady(
        album: Album,
    ) {
        cacheAlbum(album)
    }

    private fun onAlbumsReady(
        albums: List<Album>,
    ) {
        // A full list replaces all album entries, while tracks are only replaced album by album in
        // cacheAlbum.
        currentState = ALBUM_LIST_INITIALIZED
        albumMap.clear()
        albumMetaDataMap.clear()
        for (album in albums) {
            cacheAlbum(album)
        }
    }

    private fun cacheAlbum(album: Album) {
        albumMap[album.id] = album
        albumMetaDataMap[album.id] = album.metaData
        // Old tracks of this album are removed before the new list is added, so a track no longer
        // in the album drops out of trackMap.
        removeDeletedAlbumsTracks(album)
        for (track in album.trackList) {
            trackMap[track.id] = track
            trackMetaDataMap[track.id] = track.metaData
        }
    }

    private fun onRetrieveError(throwable: Throwable) {
        currentState = ALBUM_LIST_FETCH_ERROR
    }

    private fun removeDeletedAlbumsTracks(album: Album) {
        // Keys are gathered first and removed in a second loop, because removing from trackMap
        // while iterating it would throw ConcurrentModificationException.
        val mTrackToDeleteMap = LinkedHashMap<String, Track>()
        for ((key, track) in trackMap) {
            if (track.albumId == album.id.toString()) {
                mTrackToDeleteMap[key] = track
            }
        }
        for ((key) in mTrackToDeleteMap) {
            trackMap.remove(key)
        }
        mTrackToDeleteMap.clear()
    }

    fun getChildren(parentId: String): List<MediaBrowserCompat.MediaItem> {
        // Reads only the caches, so an empty list comes back until the matching getMusic call has
        // succeeded.
        return if (ROOT_ID == parentId) {
            createBrowserForAlbumList()
        } else {
            createBrowserForAlbum(parentId)
        }
    }

    fun getBitmap(): Bitmap? {
        val track = currentTrack
        // Returns null when no track is current or when its album's bitmap has not been fetched
        // yet.
        return if (track != null) bitmapMap[track.albumId.toInt()] else null
    }

    fun fetchBitmap(
        uri: String?,
        onResult: () -> Unit,
        onError: (String) -> Unit,
    ) {
        // A null or empty uri fails at once with the error callback and the provider is never
        // called.
        if (TextUtils.isEmpty(uri)) {
            onError("Uri cannot be null or empty")
            return
        }
        musicProvider.fetchBitmap(Uri.parse(uri), {
            onBitmapRetrieved(it)
            onResult()
        }, onError)
    }

    fun getMetaDataByMediaId(mediaId: String?): MediaMetadataCompat? {
        return trackMetaDataMap[mediaId]
    }

    fun getArtUri(mediaId: String?): String? {
        return trackMetaDataMap[mediaId]?.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI)
    }

    private fun onBitmapRetrieved(
        bitmap: Bitmap,
    ) {
        // With no current track the bitmap is dropped, yet onResult is still called.
        currentTrack?.let { bitmapMap[it.albumId.toInt()] = bitmap }
    }

    /**
     * Returns the uri of the first service named "TALNOTEC" (case-insensitive), otherwise null.
     */
    fun getTrackUri(mediaId: String?): String? {
        val track = trackMap[mediaId]
        track?.services?.let { services ->
            for (service in services) {
                if (service.name.equals("TALNOTEC", true)) {
                    return service.uri
                }
            }
        }
        return null
    }

    private fun hasSupportedAudioFormatService(mediaId: String?): Boolean {
        var hasFormat = false
        val track = trackMap[mediaId]
        track?.services?.let {
            for (service in it) {
                // Matching is a case-insensitive substring test anywhere in the uri, so
                // "song.MP3?token=x" counts as supported.
                if (service.uri.contains(".mp3", true) ||
                    service.uri.contains(".aac", true)) {
                    hasFormat = true
                    break
                }
            }
        }
        return hasFormat
    }

    fun canBePlayed(mediaId: String?): Boolean {
        val track = trackMap[mediaId]
        var canPlay = false
        if (track == null) {
            return false
        }
        val userDetails = UserDetails.getInstance()
        // A track counts as free only when its rate prints exactly as "0"; subscribers and artists
        // or managers skip that test, but every case still needs an mp3 or aac service.
        if ("0" == track.rate.toString() || userDetails.isSubscribed || userDetails.isArtistOrManager) {
            if (hasSupportedAudioFormatService(mediaId)) {
                canPlay = true
            }
        }
        return canPlay
    }

    fun registerPlay(
        trackId: String,
        onResult: (String) -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        musicProvider.registerPlay(trackId, onResult, onError)
    }

    private fun createBrowserForAlbumList(): List<MediaBrowserCompat.MediaItem> {
        val mediaItems = ArrayList<MediaBrowserCompat.MediaItem>()
        for (metaData in albumMetaDataMap.values) {
            // Albums are browsable rather than playable, and an empty services list leaves their
            // extras holding only the metadata bundle.
            val mediaItem = MediaBrowserCompat.MediaItem(
                createMetaDescription(metaData, emptyList()),
                MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
            )
            mediaItems.add(mediaItem)
        }
        return mediaItems
    }

    private fun createBrowserForAlbum(mediaId: String): List<MediaBrowserCompat.MediaItem> {
        val mediaItems = ArrayList<MediaBrowserCompat.MediaItem>()
        for (track in trackMap.values) {
            // Here the album id string is compared directly with mediaId, with no Int round trip,
            // so both must be written the same way.
            if (track.albumId == mediaId) {
                val metadata = trackMetaDataMap[track.id]
                metadata?.let { meta ->
                    val mediaItem = MediaBrowserCompat.MediaItem(
                        createMetaDescription(meta, track.services),
                        MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
                    )
                    mediaItems.add(mediaItem)
                }
            }
        }
        return mediaItems
    }

    /**
     * services is force-unwrapped, so a null list throws here; the album list passes emptyList()
     * so it never takes this path. Only services whose name contains Apple, Talnotec, Google or
     * Spotify (case-insensitive) are copied, each keyed by its own name.
     */
    private fun attachServicesBundle(services: List<StreamingService>?, bundle: Bundle): Bundle {
        for( service in services!!) {
            if( service.name.contains( "Apple", true ) )
                bundle.putString( service.name, service.uri )
            else if( service.name.contains( "Talnotec", true ) )
                bundle.putString( service.name, service.uri )
            else if( service.name.contains( "Google", true ) )
                bundle.putString( service.name, service.uri )
            else if( service.name.contains( "Spotify", true ) )
                bundle.putString( service.name, service.uri )
        }
        return bundle
    }

    private fun createMetaDescription(
        metaData: MediaMetadataCompat,
        services: List<StreamingService>?
    ): MediaDescriptionCompat {
        // The description fields are copied into a new builder so the extras can be replaced with
        // the metadata bundle plus service uris; any extras of the original description are not
        // carried over.
        val fullDescription = metaData.description
        val descriptionBuilder: MediaDescriptionCompat.Builder =
            MediaDescriptionCompat.Builder()
                .setMediaId(fullDescription.mediaId)
                .setTitle(fullDescription.title)
                .setSubtitle(fullDescription.subtitle)
                .setMediaUri(fullDescription.mediaUri)
                .setIconUri(fullDescription.iconUri)
                .setIconBitmap(fullDescription.iconBitmap)
        return descriptionBuilder
            .setExtras(attachServicesBundle(services, metaData.bundle))
            .build()
    }

    fun getAlbumDetails(albumId: Int): Bundle? {
        // Returns null for an album id that is not cached.
        return albumMetaDataMap[albumId]?.bundle
    }
}
