/*
 * Fetches albums from the app's API service and turns each response into Album and Track models,
 * each carrying a MediaMetadataCompat for playback. Each Rx request runs on the io scheduler, maps
 * on that thread and delivers its callback on the Android main thread. Every request subscription
 * is held in one CompositeSubscription, which unSubscribe ends. Cover bitmaps are loaded
 * separately through Fresco's image pipeline.
 */
package com.talnotec.app.music

import android.graphics.Bitmap
import android.net.Uri
import android.support.v4.media.MediaMetadataCompat
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.talnotec.app.TalnoTecApp
import com.talnotec.app.data.models.response.music.AlbumContentResponse
import com.talnotec.app.data.models.response.music.AlbumTrackResponse
import com.talnotec.app.data.models.response.music.services.AllServices
import com.talnotec.app.music.model.Album
import com.talnotec.app.music.model.AlbumCover
import com.talnotec.app.music.model.StreamingService
import com.talnotec.app.music.model.Track
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class GigMusicProvider : MusicProvider {

    private val apiService = TalnoTecApp.apiServiceInstance
    /**
     * Collects the subscription of every API request so unSubscribe can cancel any still running;
     * once it has been unsubscribed, RxJava 1 unsubscribes any subscription added later at once.
     */
    private val compositeSubscription = CompositeSubscription()

    override fun getAlbum(albumId: String, onResult: (Album) -> Unit, onError: (Throwable) -> Unit) {

        // Mapping runs inside the chain on the io thread, so an exception thrown while building
        // the Album reaches onError, not the caller.
        val subscription = apiService.requestAlbum(albumId)
                .subscribeOn(Schedulers.io())
                .map { response -> mapAlbumResponse(response.data) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ album -> onResult(album) },
                        { error -> onError(error) })

        compositeSubscription.add(subscription)
    }

    /**
     * Converts one album response into an Album with its cover, its tracks in response order and
     * album-level metadata.
     */
    private fun mapAlbumResponse(albumData: AlbumContentResponse): Album {

        val cover = AlbumCover(albumData.cover.id,
                albumData.cover.url, albumData.cover.ratio)


        // One builder is reused for every track; each build() takes a snapshot
        val builder = MediaMetadataCompat.Builder()

        val tracks = albumData.tracks.map { track ->
            with(track) {
                // Streaming services become a list that may be empty, and the track metadata is
                // built from album keys plus track keys.
                Track(id, albumId, title, position, rate, getStreamingServices(services),
                        createTrackMetaData(albumData, track, builder).build())

            }
        }

        return with(albumData) {
            // The album metadata uses a fresh builder, so none of the track keys written into the
            // shared builder appear in it.
            Album(
                    id = id,
                    title = title,
                    releaseDate = releaseDate,
                    cover = cover,
                    tracks = tracks,
                    metaData = createAlbumMetaData(this, MediaMetadataCompat.Builder()).build()
            )
        }


    }

    /**
     * Writes the album keys first and the track keys after them, so the track id replaces the
     * album id under METADATA_KEY_MEDIA_ID. For example, position 3 is stored as track number 3L,
     * the duration is always -1 and rate is stored as its string form.
     */
    private fun createTrackMetaData(albumData: AlbumContentResponse, track: AlbumTrackResponse,
                                    builder: MediaMetadataCompat.Builder): MediaMetadataCompat.Builder {

        return createAlbumMetaData(albumData, builder)
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, track.id)
                .putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, track.position.toLong())
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, track.title)
                .putString("album_id", track.albumId)
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, -1L)
                .putString("track_item_rate", "" + track.rate)

    }

    /**
     * Adds only album-level keys to the given builder and returns that same builder so callers can
     * chain track keys or call build().
     */
    private fun createAlbumMetaData(albumData: AlbumContentResponse,
                                    builder: MediaMetadataCompat.Builder): MediaMetadataCompat.Builder {

        return builder
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, albumData.title)
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, albumData.cover.url)
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "" + albumData.id)
                .putString(MediaMetadataCompat.METADATA_KEY_DATE, albumData.releaseDate)
                .putString("album_cover_aspect_ratio", albumData.cover.ratio.toString())
    }

    /**
     * Returns an empty list when services is null. Otherwise entries follow a fixed order of
     * apple, talnotec, google and spotify, and a null service is skipped.
     */
    private fun getStreamingServices(services: AllServices?): List<StreamingService> {

        if (services != null) {

            val streaming = arrayListOf<StreamingService>()

            if (services.apple != null) {
                streaming.add(StreamingService(services.apple.name,
                        services.apple.uri))
            }

            if (services.talnotec != null) {
                streaming.add(StreamingService(services.talnotec.name,
                        services.talnotec.uri))
            }

            if (services.google != null) {
                streaming.add(StreamingService(services.google.name,
                        services.google.uri))
            }

            if (services.spotify != null) {
                streaming.add(StreamingService(services.spotify.name,
                        services.spotify.uri))
            }

            return streaming
        }

        return emptyList()

    }

    override fun getAlbums(onResult: (List<Album>) -> Unit, onError: (Throwable) -> Unit) {

        val subscription = apiService.requestAlbums()
                .subscribeOn(Schedulers.io())
                .map { response -> response.data.map { mapAlbumResponse(it) } }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data -> onResult(data) }, { error -> onError(error) })

        compositeSubscription.add(subscription)
    }


    override fun registerPlay(trackId: String, onResult: (String) -> Unit, onError: (Throwable) -> Unit) {

        // Only the msg field of the response is passed to onResult.
        val subscription = apiService
                .requestPlay(trackId)
                .subscribeOn(Schedulers.io())
                .map { response -> response.msg }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response -> onResult(response) },
                        { error -> onError(error) })

        compositeSubscription.add(subscription)

    }

    override fun fetchBitmap(uri: Uri, onResult: (Bitmap) -> Unit, onError: (String) -> Unit) {

        val imagePipeline = Fresco.getImagePipeline()
        // Asks the pipeline to downscale the decoded image to fit a 400 by 400 square.
        val imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(ResizeOptions.forSquareSize(400)).build()
        // This provider is passed as the caller context of the image request.
        val dataSource: DataSource<CloseableReference<CloseableImage>> =
                imagePipeline.fetchDecodedImage(imageRequest, this)

        // CallerThreadExecutor runs the callbacks on whichever thread delivers the result, so
        // onResult and onError are not moved to the main thread.
        dataSource.subscribe(object : BaseBitmapDataSubscriber() {
            override fun onNewResultImpl(bitmap: Bitmap?) {

                // Results are ignored until the data source is finished, so an intermediate image
                // from a progressive load is never delivered.
                if (dataSource.isFinished && bitmap != null) {
                    // The bitmap goes through createBitmap before the data source is closed, and
                    // only the returned bitmap is handed to onResult.
                    onResult(Bitmap.createBitmap(bitmap))

                    dataSource.close()
                }
            }

            override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                // Closes the data source before reporting a fixed error message; the failure cause
                // is not passed on.
                dataSource.close()

                onError("Error getting bitmap")
            }

        }, CallerThreadExecutor.getInstance())
    }


    override fun unSubscribe() {
        // Clears the current subscriptions and then unsubscribes the composite itself, so any
        // request started after this call is cancelled as soon as it is added.
        compositeSubscription.clear()
        compositeSubscription.unsubscribe()
    }
}
