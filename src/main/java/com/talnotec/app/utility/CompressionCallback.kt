/*
 * MediaUtils and MediaUtilsCompressVideoListener report through this: the finished Uri with the
 * caller's requestCode, video progress, or cancellation.
 */
package com.talnotec.app.utility

import android.net.Uri

/**
 * Hears how the compression of a picked photo or video goes.
 */
interface CompressionCallback {
    fun onCompressionCompleted(compressedFile: Uri, requestCode: Int)

    fun onTranscodingProgress(progress: Int)

    fun onTranscodingCancelled()
}
