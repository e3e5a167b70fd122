/*
 * Each setter writes one key into a single Bundle and returns the builder for chaining. build
 * returns that same Bundle, not a copy, so a setter called afterwards still changes it. Setting a
 * key twice keeps the last value.
 */
package com.talnotec.app.main.homefeed.makepost

import android.os.Bundle

/**
 * Builds the arguments MakeAPostFragment reads: the post being edited and the media picked for
 * it.
 */
class PostBundleBuilder {
    private val bundle = Bundle()

    fun postId(postId: String?): PostBundleBuilder {
        bundle.putString("postId", postId)
        return this
    }

    fun mediaType(mediaType: Int): PostBundleBuilder {
        // Stored under the key type, which the reading side must match.
        bundle.putInt("type", mediaType)
        return this
    }

    fun mediaId(mediaId: String?): PostBundleBuilder {
        bundle.putString("id", mediaId)
        return this
    }

    fun mediaUrl(mediaUrl: String?): PostBundleBuilder {
        bundle.putString("url", mediaUrl)
        return this
    }

    fun thumb(thumb: String?): PostBundleBuilder {
        bundle.putString("thumbnail", thumb)
        return this
    }

    fun ratio(ratio: Float): PostBundleBuilder {
        bundle.putFloat("ratio", ratio)
        return this
    }

    fun build(): Bundle = bundle
}
