/*
 * Album data with cover, tracks and prebuilt MediaMetadataCompat; trackList keeps the passed list
 * by reference.
 */
package com.talnotec.app.music.model

import android.support.v4.media.MediaMetadataCompat

class Album(
    val id: Int,
    val title: String,
    val releaseDate: String,
    val cover: AlbumCover,
    tracks: List<Track>,
    val metaData: MediaMetadataCompat,
) {
    val trackList: List<Track> = tracks
}
