/*
 * Pages come from the provider with direction "prev", anchored at the first id, and each page's
 * last id becomes the anchor for the next request. loading allows one request at a time, and
 * reachedEdge stops loading for good. The pager adapter reads the shared photos list directly, so
 * it is notified after every append.
 */
package com.talnotec.app.main.photos

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.talnotec.app.data.models.response.homefeed.PhotoItemResponse
import com.talnotec.app.data.models.response.photos.GetPhotosResponse
import com.talnotec.app.databinding.ActivityPhotoViewerBinding
import com.talnotec.app.databinding.PhotoViewerItemBinding
import com.talnotec.app.utility.UserDetails

/**
 * Full-screen photo viewer: pages through the gallery from the photo below the given id, opens at
 * the given position and loads further pages as the user swipes on. A premium photo asked for by
 * a free user closes the viewer with a request to open the subscriptions (result code 3).
 */
class PhotoViewerActivity : FragmentActivity() {

    private lateinit var binding: ActivityPhotoViewerBinding
    /**
     * Made with the activity and released through unSubscribe in onDestroy.
     */
    private val provider: PhotosProvider = PhotosProviderImpl()
    private val photos = ArrayList<PhotoItemResponse>()
    private var startPosition = 0
    private var lastLoadedId = ""
    private var reachedEdge = false
    private var loading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhotoViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        startPosition = intent.getIntExtra(EXTRA_POSITION, 0)
        lastLoadedId = intent.getStringExtra(EXTRA_FIRST_ID) ?: ""

        binding.mediaViewerPager.adapter = PhotosPagerAdapter()
        binding.mediaViewerPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Selecting the last loaded photo asks for more; loadNextPage drops the call while
                // a request runs or at the edge.
                if (position >= photos.size - 1) loadNextPage()
            }
        })
        binding.viewPagerCloseButton.setOnClickListener { finish() }
        loadNextPage()
    }

    override fun onDestroy() {
        provider.unSubscribe()
        super.onDestroy()
    }

    private fun loadNextPage() {
        if (loading || reachedEdge) return
        loading = true
        provider.getPhotos(lastLoadedId, "prev", object : PhotosProviderResponse.ActionCallback<GetPhotosResponse> {
            override fun onResult(result: GetPhotosResponse) {
                loading = false
                val page = result.data ?: emptyList()
                // An empty page also counts as the edge, so paging stops even without the server
                // flag.
                reachedEdge = result.isEdge || page.isEmpty()
                if (page.isNotEmpty()) lastLoadedId = page[page.size - 1].id
                val wasEmpty = photos.isEmpty()
                photos.addAll(page)
                binding.mediaViewerPager.adapter?.notifyDataSetChanged()
                // Keeps loading until the start position exists: a start of 25 with pages of 10
                // takes three requests before the pager jumps to 25.
                if (photos.size <= startPosition && !reachedEdge) {
                    loadNextPage()
                } else if (wasEmpty || binding.mediaViewerPager.currentItem < startPosition) {
                    // minOf keeps the index inside the list when the edge came before the start
                    // position.
                    binding.mediaViewerPager.currentItem = minOf(startPosition, photos.size - 1)
                }
            }

            override fun onError(throwable: Throwable) {
                // Failures only clear the flag; a later selection of the last photo tries again.
                loading = false
            }

            override fun onNoNetwork() {
                loading = false
            }
        })
    }

    private fun openSubscriptions() {
        // The launching screen reads the open_subscriptions extra from this result.
        setResult(Activity.RESULT_OK, Intent().putExtra("open_subscriptions", true))
        finish()
    }

    private inner class PhotosPagerAdapter : PagerAdapter() {

        override fun getCount() = photos.size

        /**
         * Pages are the views themselves, as instantiateItem returns the inflated root.
         */
        override fun isViewFromObject(view: View, obj: Any) = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val itemBinding = PhotoViewerItemBinding.inflate(LayoutInflater.from(container.context), container, false)
            val photo = photos[position]
            // A free user gets no image for a paid photo; tapping that page closes the viewer
            // toward subscriptions instead.
            if (UserDetails.getInstance().isFree && photo.rate != 0) {
                itemBinding.root.setOnClickListener { openSubscriptions() }
            } else {
                Glide.with(container.context).load(photo.url).into(itemBinding.mediaViewerImage)
            }
            container.addView(itemBinding.root)
            return itemBinding.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }

    companion object {
        private const val EXTRA_IMAGE_ID = "image_id"
        private const val EXTRA_POSITION = "position"
        private const val EXTRA_FIRST_ID = "first_id"
        private const val REQUEST_CODE = 3

        @JvmStatic
        fun openActivityForResult(activity: Activity?, imageId: String, position: Int, firstId: String) {
            // A null activity, e.g. from a detached fragment, starts nothing.
            activity ?: return
            val intent = Intent(activity, PhotoViewerActivity::class.java)
            intent.putExtra(EXTRA_IMAGE_ID, imageId)
            intent.putExtra(EXTRA_POSITION, position)
            intent.putExtra(EXTRA_FIRST_ID, firstId)
            // Started for a result so the caller receives the subscriptions request.
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
