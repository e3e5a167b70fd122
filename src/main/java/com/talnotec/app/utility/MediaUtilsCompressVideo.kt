/*
 * Shrinks a video in the background. On an IO coroutine it transcodes the source into a sibling
 * file named after it with "_compressed.mp4", with the video bounded by 480 and 640. The running
 * task is stored in MediaUtils.videoTranscodingTask, replacing any earlier one. Results reach the
 * caller only through MediaUtilsCompressVideoListener, which receives the callback, the
 * destination and the requestCode.
 */
package com.talnotec.app.utility

import android.content.Context
import android.net.Uri

import androidx.core.net.toFile

import com.otaliastudios.transcoder.Transcoder
import com.otaliastudios.transcoder.sink.DefaultDataSink
import com.otaliastudios.transcoder.strategy.DefaultVideoStrategy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.io.File

fun compressVideo(
    sourceFile: Uri,
    context: Context,
    callback: CompressionCallback,
    requestCode: Int
) {
    CoroutineScope(Dispatchers.IO).launch {
        val fileName = sourceFile.toFile().nameWithoutExtension + "_compressed.mp4"
        val destination = File(sourceFile.toFile().parent, fileName)
        val dataSink = DefaultDataSink(destination.absolutePath)
        val strategy: DefaultVideoStrategy = DefaultVideoStrategy
            .atMost(480, 640)
            .build()
        MediaUtils.videoTranscodingTask = Transcoder.into(dataSink)
            .addDataSource(context, sourceFile)
            .setVideoTrackStrategy(strategy)
            .setListener(
                MediaUtilsCompressVideoListener(
                    callback,
                    destination,
                    requestCode,
                    handleInvalidFile = true,
                    context,
                    sourceFile,
                    0
                )
            )
            .transcode()
    }
}
