/*
 * One track with its album id, position, rate, streaming services and prebuilt media metadata.
 */
package com.talnotec.app.music.model

import android.support.v4.media.MediaMetadataCompat

class Track(
    val id: String,
    val albumId: String,
    val title: String,
    val position: Int,
    val rate: Int,
    val services: List<StreamingService>,
    val metaData: MediaMetadataCompat,
)
