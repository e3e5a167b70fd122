/*
 * Static helpers for preparing picked files and tracing screens. copyFileToCache names its copy
 * through getFileName and writes it under the new-post cache directory, and deleteNewPostCache
 * clears that directory along with a compressor directory. getFileSizeInMB reports a rounded size.
 * logScreen and getScreenLog share one persisted string stored under SCREEN_LOG.
 */
package com.talnotec.app.utility

import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log

import com.talnotec.app.sharedpreferences.PersistedPreferences
import com.talnotec.app.utility.Constants.NEW_POST_CACHE_DIR
import com.talnotec.app.utility.Constants.SCREEN_LOG
import com.talnotec.app.utility.Constants.bytesInMegabyte
import com.google.api.client.util.IOUtils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date

import kotlin.math.roundToInt

class Utilities {
    companion object {

        @JvmStatic
        fun copyFileToCache(context: Context, fileUri: Uri): Uri? {

            // A null descriptor skips the block and returns null. A failed copy also returns null,
            // after the output is closed. An existing file with the same name is overwritten.
            context.contentResolver
                .openFileDescriptor(fileUri, "r", null)?.let {

                    val inputStream = FileInputStream(it.fileDescriptor)
                    val tempDir = File(context.cacheDir, NEW_POST_CACHE_DIR)
                    tempDir.mkdirs()
                    val tempFilename = getFileName(context.contentResolver, fileUri)
                    val tempFile = File(tempDir, tempFilename)
                    val outputStream = FileOutputStream(tempFile)
                    try {
                        IOUtils.copy(inputStream, outputStream)
                    } catch (e: IOException) {
                        return null
                    } finally {
                        outputStream.close()
                    }

                    return Uri.fromFile(tempFile)
                }
            return null
        }

        @JvmStatic
        fun deleteNewPostCache(context: Context) {
            val file = File(context.cacheDir, NEW_POST_CACHE_DIR)
            file.deleteRecursively()

            val compressorDirFile = File(context.cacheDir, "/compressor/")
            compressorDirFile.deleteRecursively()
        }

        private fun getFileName(resolver: ContentResolver, uri: Uri): String {
            var name: String? = null
            // Content Uris use the provider's display name. Other schemes, or a failed query, fall
            // back to the last segment of the path; for example, /storage/a/clip.mp4 gives
            // clip.mp4.
            if (uri.scheme.equals("content")) {
                try {
                    resolver.query(uri, null, null, null, null).use { cursor ->
                        name = if (cursor != null && cursor.moveToFirst()) {
                            cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                        } else {
                            null
                        }
                    }
                } catch (e: IllegalArgumentException) {
                    Log.w("Utilities", "getFileName: Failed to get cursor.", e)
                }
            }

            if (name == null) {
                name = uri.path
                val cut: Int? = name?.lastIndexOf('/')
                if (cut != null) {
                    if (cut != -1) {
                        name = name?.substring(cut + 1)
                    }
                }
            }
            // Stripping any remaining slash and rejecting "", "." and ".." keeps the file inside
            // tempDir; for example, a display name "x/b.jpg" becomes "b.jpg". With no usable name,
            // the current epoch millis are used instead.
            return name
                ?.substringAfterLast('/')
                ?.takeUnless { it.isEmpty() || it == "." || it == ".." }
                ?: Date().time.toString()
        }

        @JvmStatic
        fun getFileSizeInMB(context: Context?, fileUri: Uri): Int {
            // -1 means the context was null or an IOException occurred. A null descriptor yields
            // 0.
            var returnValue = -1
            if (context != null) {
                try {
                    val fd: AssetFileDescriptor? = context.contentResolver.openAssetFileDescriptor(fileUri, "r")
                    val fileSize =
                        (fd?.length ?: 0)
                    // Rounds to the nearest whole megabyte: 1,572,864 bytes is 1.5 and gives 2,
                    // while 500,000 bytes gives 0.
                    returnValue = (1.0f * fileSize / bytesInMegabyte).roundToInt()
                    fd?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return returnValue
        }

        @JvmStatic
        fun logScreen(context: Context) {
           var screenLog = PersistedPreferences.getInstance().getStringValue(context, SCREEN_LOG, "")
            val activityName = context.javaClass.simpleName.replace("Activity", "")
            // Appends the class name with every "Activity" removed, joined by " | ". A stored
            // "Splash" plus ProfileActivity gives "Splash | Profile". A blank stored value starts
            // the trail without a separator.
            screenLog = if (screenLog.isNotBlank()) {
                "$screenLog | $activityName"
            } else {
                screenLog + activityName
            }
            PersistedPreferences.getInstance().persistString(context, SCREEN_LOG, screenLog)
            Log.w("Utilities", "logScreen: Screens: $screenLog")
        }

        @JvmStatic
        fun getScreenLog(context: Context): String {
            return PersistedPreferences.getInstance().getStringValue(context, SCREEN_LOG, "")
        }

    }
}
