/*
 * Network side of creating, editing and deleting posts; each upload takes either a File or a
 * content Uri with a name, together with the text parts.
 */
package com.talnotec.app.main.homefeed.makepost

import android.net.Uri
import com.talnotec.app.network.OnRxPresenterListener
import okhttp3.RequestBody
import java.io.File

interface MakeAPostProvider : OnRxPresenterListener {
    fun setPost(file: File?, partMap: Map<String, RequestBody>)
    fun setPost(fileUri: Uri?, fileName: String?, partMap: Map<String, RequestBody>)
    fun modPost(file: File?, partMap: Map<String, RequestBody>)
    fun modPost(fileUri: Uri?, fileName: String?, partMap: Map<String, RequestBody>)
    fun deletePost(postId: String)
    fun cancelUpload()
}
