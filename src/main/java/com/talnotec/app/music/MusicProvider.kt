/*
 * Each call reports through callbacks rather than a return value; fetchBitmap passes failures as a
 * String, the others as a Throwable, and unSubscribe takes none.
 */
package com.talnotec.app.music

import android.graphics.Bitmap
import android.net.Uri
import com.talnotec.app.music.model.Album

/**
 * Source of the music catalogue used by MusicLibrary.
 */
interface MusicProvider {
    fun getAlbum(albumId: String, onResult: (Album) -> Unit, onError: (Throwable) -> Unit)
    fun getAlbums(onResult: (List<Album>) -> Unit, onError: (Throwable) -> Unit)
    fun registerPlay(trackId: String, onResult: (String) -> Unit, onError: (Throwable) -> Unit)
    fun fetchBitmap(uri: Uri, onResult: (Bitmap) -> Unit, onError: (String) -> Unit)
    fun unSubscribe()
}
