/*
 * Bridges one transcoding run to a CompressionCallback. Progress is turned into whole percent plus
 * an offset. Success hands over either the transcoded file or the untouched source, and cancel or
 * failure first delete the partly written destination.
 */
package com.talnotec.app.utility

import android.content.Context
import android.net.Uri
import android.util.Log
import com.otaliastudios.transcoder.Transcoder
import com.otaliastudios.transcoder.TranscoderListener
import java.io.File

/**
 * Passes the transcoder's progress and result on to the compression callback (the transcoder
 * calls it on the main thread).
 * When handleInvalidFile is set, a video the transcoder cannot read is handed on unchanged, so the
 * caller's own size check decides about it.
 */
class MediaUtilsCompressVideoListener(
    private val callback: CompressionCallback,
    private val destination: File,
    private val requestCode: Int,
    private val handleInvalidFile: Boolean,
    private val context: Context,
    private val sourceFile: Uri,
    private val progressOffset: Int
) : TranscoderListener {

    override fun onTranscodeProgress(progress: Double) {
        // Example: with an offset of 0, a fraction of 0.42 reports 42; with an offset of 50 the
        // same fraction reports 92.
        callback.onTranscodingProgress(progressOffset + (progress * 100).toInt())
    }

    override fun onTranscodeCompleted(successCode: Int) {
        // SUCCESS_NOT_NEEDED leaves the destination unwritten, so the source goes on instead.
        val result = if (successCode == Transcoder.SUCCESS_TRANSCODED) Uri.fromFile(destination) else sourceFile
        callback.onCompressionCompleted(result, requestCode)
    }

    override fun onTranscodeCanceled() {
        // Removes the half-written output before telling the caller.
        destination.delete()
        callback.onTranscodingCancelled()
    }

    override fun onTranscodeFailed(exception: Throwable) {
        Log.e("CompressVideo", "Transcoding of $sourceFile failed", exception)
        destination.delete()
        // Without handleInvalidFile, a failure is reported to the callback just as a cancel is.
        if (handleInvalidFile) {
            callback.onCompressionCompleted(sourceFile, requestCode)
        } else {
            callback.onTranscodingCancelled()
        }
    }
}
