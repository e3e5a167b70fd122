/*
 * Inflates its layout and has Glide load the URL from EXTRA_IMAGE_URL into the zoomable view, so
 * callers must put that extra in the launching intent.
 */
package com.talnotec.app.main.photos

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.talnotec.app.databinding.ActivityDismissibleSinglePhotoViewBinding

/**
 * One photo full screen, zoomable, from a post, a comment header or an album cover.
 */
class DismissibleSinglePhotoViewActivity : FragmentActivity() {

    private lateinit var binding: ActivityDismissibleSinglePhotoViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDismissibleSinglePhotoViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Glide ties the load to this activity, so it stops when the activity is destroyed.
        Glide.with(this).load(intent.getStringExtra(EXTRA_IMAGE_URL)).into(binding.zoomableImage)
    }

    companion object {
        const val EXTRA_IMAGE_URL = "extra_image_url"
    }
}
