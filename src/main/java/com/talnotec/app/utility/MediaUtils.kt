/*
 * Compresses a picked photo on a background coroutine and reports to the CompressionCallback on
 * the main thread. Video work is handed to the top-level compressVideo, whose running task is
 * expected in videoTranscodingTask. cancelCompressionJobs stops whichever of the two jobs is
 * current.
 */
package com.talnotec.app.utility

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Future
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shrinks picked media before upload: photos are scaled to at most 1920 px on the long side and
 * saved as JPEG in the new-post cache folder; videos are transcoded (compressVideo).
 */
object MediaUtils {

    private const val MAX_IMAGE_SIDE = 1920
    private const val JPEG_QUALITY = 80

    /**
     * Assigned outside this object; only cancelCompressionJobs reads it here.
     */
    @JvmStatic
    var videoTranscodingTask: Future<Void>? = null
    /**
     * Holds only the latest image job: a second call overwrites it, so cancelling then stops only
     * the newest one.
     */
    private var imageCompressionJob: Job? = null

    @JvmStatic
    fun compressImageFile(context: Context, fileUri: Uri, requestCode: Int, callback: CompressionCallback) {
        // Runs on the IO dispatcher because decoding and writing the file block.
        imageCompressionJob = CoroutineScope(Dispatchers.IO).launch {
            val original = runCatching {
                // runCatching turns a stream or decode exception into a null bitmap, so those
                // cases take the unchanged-file path below.
                context.contentResolver.openInputStream(fileUri).use { BitmapFactory.decodeStream(it) }
            }.getOrNull()
            // A photo that can't be read is handed on as picked, to the caller's own size check.
            if (original == null) {
                withContext(Dispatchers.Main) { callback.onCompressionCompleted(fileUri, requestCode) }
                return@launch
            }
            // Example: a 4000x3000 photo gives a scale of 0.48 and becomes 1920x1440; a 1200x800
            // photo gives 1.6, is not scaled, but is still re-encoded as JPEG.
            val scale = MAX_IMAGE_SIDE.toFloat() / maxOf(original.width, original.height)
            val bitmap = if (scale < 1) {
                Bitmap.createScaledBitmap(original, (original.width * scale).toInt(), (original.height * scale).toInt(), true)
            } else {
                original
            }
            // mkdirs does nothing when the folder already exists.
            val directory = File(context.cacheDir, Constants.NEW_POST_CACHE_DIR).apply { mkdirs() }
            // The millisecond timestamp gives each output its own file name.
            val destination = File(directory, "compressed_${System.currentTimeMillis()}.jpg")
            FileOutputStream(destination).use { bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
            // A job cancelled while it was working does not report, though the file it wrote stays
            // in the cache folder.
            if (isActive) {
                withContext(Dispatchers.Main) { callback.onCompressionCompleted(Uri.fromFile(destination), requestCode) }
            }
        }
    }

    @JvmStatic
    fun compressVideo(context: Context, fileUri: Uri, requestCode: Int, callback: CompressionCallback) {
        com.talnotec.app.utility.compressVideo(fileUri, context, callback, requestCode)
    }

    @JvmStatic
    fun cancelCompressionJobs() {
        // Coroutine cancellation takes effect only at the isActive check and the withContext
        // switch; decoding and writing already under way run to the end.
        imageCompressionJob?.cancel()
        // true lets a running transcoding thread be interrupted.
        videoTranscodingTask?.cancel(true)
    }
}
