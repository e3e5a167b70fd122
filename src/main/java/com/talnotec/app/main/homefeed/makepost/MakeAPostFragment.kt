/*
 * Lets the user compose a new feed post or edit an existing one, with an optional photo, video,
 * live video or YouTube/Vimeo link attached. All draft state lives in the NewPost singleton:
 * launch arguments or the loaded post seed it in checkPost, then picker results and link detection
 * change it, and displayMediaNewPost and displayMessage redraw the screen from it on every resume.
 * A picked file is copied to the cache on a background thread, checked for size and compressed if
 * needed before it becomes the post's media. configurePost turns the draft into a parameter map
 * for MakeAPostPresenter, and the presenter's replies come back through the view callbacks, which
 * broadcast the change and finish the activity. The post button is enabled only while the draft is
 * valid and differs from the baseline captured when the post was loaded.
 */
package com.talnotec.app.main.homefeed.makepost

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.talnotec.app.R
import com.talnotec.app.account.AccountCredentials
import com.talnotec.app.common.BaseFragment
import com.talnotec.app.data.models.response.homefeed.DeletePostResponse
import com.talnotec.app.data.models.response.homefeed.Photo
import com.talnotec.app.data.models.response.homefeed.Post
import com.talnotec.app.data.models.response.homefeed.PostItemResponse
import com.talnotec.app.data.models.response.homefeed.SetPostResponse
import com.talnotec.app.data.models.response.homefeed.Video
import com.talnotec.app.databinding.FragmentMakeAPostBinding
import com.talnotec.app.dialogs.ErrorDialog
import com.talnotec.app.dialogs.WarningDialog
import com.talnotec.app.logs.TalnoTecLogger
import com.talnotec.app.main.comments.CommentsActivity
import com.talnotec.app.main.homefeed.viewPost.ViewPostPresenter
import com.talnotec.app.main.homefeed.viewPost.ViewPostPresenterImpl
import com.talnotec.app.main.homefeed.viewPost.ViewPostView
import com.talnotec.app.main.livearchive.LiveArchivesActivity
import com.talnotec.app.main.managers.deleteBroadcast
import com.talnotec.app.main.mediapicker.MediaPickerDialog
import com.talnotec.app.main.mediapicker.MediaPickerRequest
import com.talnotec.app.main.navigation.NavigationDrawerFragment
import com.talnotec.app.main.photos.PhotosActivity
import com.talnotec.app.main.videos.VideosActivity
import com.talnotec.app.main.vimeo.VimeoUtil
import com.talnotec.app.main.youtube.YoutubeUtil
import com.talnotec.app.sharedpreferences.PersistedPreferences
import com.talnotec.app.utility.CompressionCallback
import com.talnotec.app.utility.Constants
import com.talnotec.app.utility.MediaUtils
import com.talnotec.app.utility.ProgressDialogHelper
import com.talnotec.app.utility.Utilities
import com.talnotec.app.utility.Utils
import com.talnotec.app.utility.customviews.EditTextOutputControllerWidget
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder

import io.realm.RealmObject

import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlin.jvm.JvmStatic

/**
 * Acts as the view for two presenters: MakeAPostPresenter creates, modifies and deletes posts, and
 * ViewPostPresenter reloads an edited post. It is also the CompressionCallback that MediaUtils
 * reports back to.
 */
class MakeAPostFragment : BaseFragment(), MakeAPostView, ViewPostView, CompressionCallback {

    companion object {
        /**
         * Key of the result extra that carries the edited post as JSON when the activity finishes.
         */
        @JvmStatic
        val EDITED_PHOTOS = "EDITED_PHOTOS"
        private val TAG = MakeAPostFragment::class.java.name

        /**
         * These three request codes tell onActivityResult, compressFileIfNeeded and
         * onCompressionCompleted which picker produced a file, so that each file reaches the
         * matching handler.
         */
        private val TAKE_PICTURE_CAMERA_REQUEST_CODE = 1110
        private val PICK_PICTURE_GALLERY_REQUEST_CODE = 1111
        private val PICK_VIDEO_GALLERY_REQUEST_CODE = 1112
    }

    /**
     * Filled from the "postId" argument. The id sent on edits is read from NewPost instead.
     */
    private var postId: String? = ""
    /**
     * Read from the arguments before createPresenters runs, so both presenters and the media
     * picker get the fan flag.
     */
    private var isFan = false
    private var mPostPresenter: MakeAPostPresenter? = null
    private var mViewPostPresenter: ViewPostPresenter? = null
    internal lateinit var binding: FragmentMakeAPostBinding
    private val mediaPickerClickCallback = MediaPickerClickCallback()
    /**
     * Created only for content-Uri video thumbnails, and shut down in onDetach.
     */
    private var bitmapFetchExecutor: ExecutorService? = null

    private var mProgressDialogHelper: ProgressDialogHelper? = null

    internal var mWarningDialog: WarningDialog? = null

    private var mErrorDialog: ErrorDialog? = null

    private var mPost: Post? = null

    /**
     * Width and height of the display in pixels, set by displayMetrics. They size remote images,
     * gallery resizing and the camera aspect ratio.
     */
    private var width: Int = 0
    private var height: Int = 0
    /**
     * From ratio down to thumb, these fields hold launch arguments that setNewPost copies into
     * NewPost for a new post.
     */
    private var ratio: Float = 0.toFloat()
    private var mediaType: Int = 0
    private var mediaId: String? = null
    private var mediaUrl: String? = null
    private var message: String? = null
    private var thumb: String? = null

    /**
     * currentPostDescription and currentThumbUrl are the baseline captured when the post loads.
     * newThumbUrl follows the media currently shown. setupPostButtonAvailability compares the two.
     */
    private var currentPostDescription: String? = null
    private var currentThumbUrl: String? = null
    private var newThumbUrl: String? = null

    /**
     * Set by cancelUpload and read by the cache-copy task, which stops before compression once the
     * flag is set.
     */
    private var isProcessingCancelled: Boolean = false

    /**
     * Bound to the looper of the thread that creates the fragment. It hands bitmaps decoded on
     * bitmapFetchExecutor back to that thread.
     */
    private val bitmapHandler = Handler()
    private var assetCopyingThread: HandlerThread? = null

    /**
     * Callback that doActionOnNetworkAlive runs only while a connection exists. When offline, a
     * toast is shown instead.
     */
    interface ExistingNetworkAction {
        fun haveNetworkConnection()
    }

    private var mediaPickerDialog: MediaPickerDialog? = null


    /**
     * Receives events from the EditTextOutputControllerWidget that wraps the message field, and
     * keeps the character counter and the done/post buttons in step with the text.
     */
    private val textController = object : EditTextOutputControllerWidget.TextControlEventDispatcher {
        override fun characterCount(currentTextLength: Int) {
            // Shows the remaining characters. For example, with a limit of 500 and 20 typed, it
            // shows 480.
            binding.inputTextCharsLeft.setText(String.format("%s", Constants.CONTENT_INPUT_MAX_LENGTH - currentTextLength))
        }

        override fun displayColoredCounter() {
            binding.inputTextCharsLeft.setTextColor(ContextCompat.getColor(requireActivity(), R.color.redColor))
        }

        override fun displayStandardCounterColor() {
            binding.inputTextCharsLeft.setTextColor(ContextCompat.getColor(requireActivity(), android.R.color.tab_indicator_text))
        }

        // Turns off the done button and also the post button, so a message the widget rejects
        // cannot be posted.
        override fun invalidateSendButton() {
            binding.donePostButton.isEnabled = false
            binding.donePostButton.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.grayColor))
            disablePostToWallButton()
        }

        override fun validateSendButton() {
            binding.donePostButton.isEnabled = true
            binding.donePostButton.setBackgroundColor(Utils.themeAttributeToColor(R.attr.colorPrimary, context))
        }

        override fun showCounter() {
            binding.inputTextCharsLeft.visibility = View.VISIBLE
        }

        override fun hideCounter() {
            binding.inputTextCharsLeft.visibility = View.GONE
        }

        // Resets the label to edit, which the done button's click handler treats as the
        // out-of-edit state.
        override fun onBackPressed() {
            binding.donePostButton.setText(R.string.edit)
        }
    }

    /**
     * The order of steps matters here. The display size is read first because later image loads
     * use it, arguments come before the presenters because the presenters need isFan, and
     * checkPost runs after both so that setNewPost sees the arguments.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMakeAPostBinding.inflate(inflater, container, false)

        val display = requireActivity().windowManager.defaultDisplay

        displayMetrics(display)

        // Confirmation for the delete button. Only a confirm triggers delete().
        mWarningDialog = WarningDialog(activity, object : WarningDialog.ActionCallback {
            override fun onConfirm() {
                delete()
            }

            override fun onCancel() {}
        })

        if (activity != null) {
            mErrorDialog = ErrorDialog.newInstance(activity)
        }

        retrieveArguments()

        createPresenters()

        binding.progressBar.visibility = View.GONE

        // A cancel on the progress dialog goes through cancelUpload, which stops copying,
        // compression and upload together.
        mProgressDialogHelper = ProgressDialogHelper(activity) { cancelUpload() }

        binding.makeAPostImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        // Empty baselines. checkPost then sets the description baseline from the text it displays,
        // and displayMediaFromDB sets the thumbnail baseline for an existing post.
        currentPostDescription = ""
        currentThumbUrl = ""

        checkPost()

        setUpMakeAPostEditTextController()

        setClickListeners()

        return binding.root
    }

    private fun setClickListeners() {
        // The button toggles between done and edit by comparing its label with the done string.
        // Leaving edit mode with a non-blank description scans it for a YouTube or Vimeo link.
        binding.donePostButton.setOnClickListener {
            if (binding.donePostButton.text == resources.getString(R.string.done)) {
                Utils.hideSoftInput(activity)
                binding.donePostButton.setText(R.string.edit)
                // Nothing more happens when NewPost holds no description, although the label has
                // already switched to edit.
                val description = NewPost.getInstance().description ?: return@setOnClickListener
                if (!TextUtils.isEmpty(description.trim { it <= ' ' })) {
                    checkDescriptionForUrl()
                    Utils.hideSoftInput(activity)
                }
            } else {
                binding.donePostButton.setText(R.string.done)
                Utils.showSoftInput(activity)
            }
        }

        binding.postToWallTextView.setOnClickListener {
            // Posting needs a connection. Offline taps only show the no-connection toast.
            doActionOnNetworkAlive(object : ExistingNetworkAction {
                override fun haveNetworkConnection() {
                    checkNewPostContent()
                }
            })
        }

        binding.cancelButtonTextView.setOnClickListener {
            // Marks the shared draft as not new before closing the activity.
            NewPost.getInstance().isNewPost = false
            requireActivity().finish()
        }

        binding.deleteButtonTextView.setOnClickListener {
            doActionOnNetworkAlive(object : ExistingNetworkAction {
                override fun haveNetworkConnection() {
                    mWarningDialog?.show(Utils.getStringValue(R.string.delete_post_warning_message, activity), Utils.getStringValue(R.string.delete_post_title, activity))
                }
            })
        }

        binding.postMessageEditText.setOnClickListener {
            Utils.showSoftInput(activity)
            binding.donePostButton.setText(R.string.done)
        }

        // Tapping the image needs a connection. The replace text and the background open the same
        // picker without that check.
        binding.makeAPostImage.setOnClickListener {
            doActionOnNetworkAlive(object : ExistingNetworkAction {
                override fun haveNetworkConnection() {
                    showMediaPickerDialog(MediaPickerDialog.TYPE_MODIFY_POST)
                }
            })
        }

        binding.replaceAPostMediaInfoTextView.setOnClickListener {
            showMediaPickerDialog(MediaPickerDialog.TYPE_MODIFY_POST)
            Utils.hideSoftInput(activity)
            binding.donePostButton.setText(R.string.edit)
        }

        binding.makeAPostImageBackground.setOnClickListener {
            showMediaPickerDialog(MediaPickerDialog.TYPE_MODIFY_POST)
            Utils.hideSoftInput(activity)
            binding.donePostButton.setText(R.string.edit)
        }

        binding.postMessageEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // Every edit is mirrored into NewPost.description, and the post button is re-evaluated
            // against the baseline.
            override fun afterTextChanged(editable: Editable) {
                val s = editable.toString()
                NewPost.getInstance().description = s
                setupPostButtonAvailability()
            }
        })
    }

    override fun onDestroyView() {
        // Clears the new-post cache through Utilities whenever the view goes away.
        Utilities.deleteNewPostCache(requireActivity())
        super.onDestroyView()
    }

    private fun setUpMakeAPostEditTextController() {
        // Attaches the controller with the shared length limit. setupPostButtonAvailability and
        // onNetworkAlive re-attach it the same way.
        binding.postMessageEditText.setTextController(textController, Constants.CONTENT_INPUT_MAX_LENGTH, true)
        binding.postMessageEditText.setDispatcher(textController)
    }

    /**
     * When online, restores the colour and lets the draft rules decide on the post button. When
     * offline, greys the controls and disables posting outright.
     */
    private fun handleControllersState() {
        if (Utils.isConnectedToInternet()) {
            changeControllersColor(R.color.artistBaseColor)
            setupPostButtonAvailability()
        } else {
            changeControllersColor(R.color.grayColor)
            disablePostToWallButton()
        }
    }

    private fun displayMetrics(display: Display) {
        val deviceWidth = display.width
        val deviceHeight = display.height
        // Measures the root view against the raw display size, then keeps that size as the
        // reference width and height.
        binding.root.measure(deviceWidth, deviceHeight)
        width = deviceWidth
        height = deviceHeight
    }

    private fun createPresenters() {
        mPostPresenter = MakeAPostPresenterImpl(this, isFan)
        mViewPostPresenter = ViewPostPresenterImpl(this, isFan)
    }

    /**
     * Runs the action synchronously on the calling thread when Utils reports a connection.
     */
    private fun doActionOnNetworkAlive(action: ExistingNetworkAction) {
        if (Utils.isConnectedToInternet()) {
            action.haveNetworkConnection()
        } else {
            Toast.makeText(activity, Utils.getStringValue(R.string.no_internet_connection_message, activity), Toast.LENGTH_SHORT).show()
        }
    }

    private fun changeControllersColor(colorId: Int) {
        binding.makeAPostMediaInfoTextView.setTextColor(ContextCompat.getColor(requireActivity(), colorId))
        binding.postToWallTextView.setTextColor(ContextCompat.getColor(requireActivity(), colorId))
        binding.deleteButtonTextView.setTextColor(ContextCompat.getColor(requireActivity(), colorId))
    }

    /**
     * Enables the button in every case, but colours it with the theme's primary colour only while
     * online and grey otherwise.
     */
    private fun enablePostToWallButton() {
        val color: Int
        if (Utils.isConnectedToInternet()) {
            color = Utils.themeAttributeToColor(R.attr.colorPrimary, context)
        } else {
            color = ContextCompat.getColor(requireActivity(), R.color.grayColor)
        }
        binding.postToWallTextView.setTextColor(color)
        binding.postToWallTextView.isEnabled = true
    }

    private fun disablePostToWallButton() {
        binding.postToWallTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.grayColor))
        binding.postToWallTextView.isEnabled = false
    }

    /**
     * Redraws from NewPost on every resume, so the screen reflects whatever the shared draft holds
     * after returning from another activity.
     */
    override fun onResume() {
        super.onResume()
        checkPersistedPreferences()
        setupPostButtonAvailability()
    }

    override fun onPause() {
        // Dismisses the picker so it does not outlive the paused screen.
        if (mediaPickerDialog != null) {
            mediaPickerDialog?.dismiss()
        }
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared draft once the fragment is destroyed, so the next launch starts from a
        // fresh NewPost.
        NewPost.getInstance().clear()
    }

    override fun onDetach() {
        super.onDetach()
        // shutdownNow interrupts a thumbnail fetch that is still running when the fragment
        // detaches.
        if (bitmapFetchExecutor != null && !bitmapFetchExecutor!!.isShutdown) {
            bitmapFetchExecutor?.shutdownNow()
        }
    }

    private fun checkPersistedPreferences() {
        displayMediaNewPost()
        displayMessage()
    }

    /**
     * Launch arguments. The media id and URL go into NewPost at once, but only when non-empty, so
     * existing values survive missing arguments. The other values wait for setNewPost.
     */
    private fun retrieveArguments() {
        val args = arguments
        if (args != null) {
            isFan = args.getBoolean("is_fan_extra", false)
            postId = args.getString("postId")
            mediaType = args.getInt("type")
            mediaId = args.getString("id")
            if (!TextUtils.isEmpty(mediaId)) {
                NewPost.getInstance().mediaID = mediaId
            }
            mediaUrl = args.getString("url")
            if (!TextUtils.isEmpty(mediaUrl)) {
                NewPost.getInstance().mediaUrl = mediaUrl
            }
            message = args.getString("msg")
            ratio = args.getFloat("ratio")
            // When the "thumbnail" argument is missing, the current thumb field is kept as the
            // default.
            thumb = args.getString("thumbnail", thumb)
        }
    }

    /**
     * Must be called before onCreateView for the screen to open in edit mode, because checkPost
     * reads mPost there. Throws when post is null.
     */
    fun retrievePost(post: Post?) {
        mPost = post

        val isFanPost = mPost!!.fanPost

        // Publishes the post id to CommentsActivity's home or fan position holder, chosen by the
        // post's fanPost flag.
        if (!isFanPost) {
            CommentsActivity.homeRecyclerViewPosition.postValue(mPost?.id)
        } else {
            CommentsActivity.fanRecyclerViewPosition.postValue(mPost?.id)
        }

    }

    /**
     * A missing post, or one without an id, means a new post: the delete button is hidden and
     * NewPost is seeded from the arguments. Otherwise the existing id is recorded and delete is
     * offered.
     */
    private fun checkPost() {
        if (mPost == null || mPost!!.id == null) {
            binding.deleteButtonTextView.visibility = View.GONE
            NewPost.getInstance().isNewPost = true
            binding.postMessageEditText.setText("")
            setNewPost()
        } else {
            NewPost.getInstance().postId = mPost?.id
            NewPost.getInstance().isNewPost = false
            binding.deleteButtonTextView.visibility = View.VISIBLE
        }

        displayMediaNewPost()
        displayMessage()

        // Captures the text shown after displayMessage as the description baseline.
        currentPostDescription = binding.postMessageEditText.text.toString()

        setupPostButtonAvailability()
    }

    private fun setNewPost() {
        NewPost.getInstance().source = mediaType
        NewPost.getInstance().description = message
        if (!TextUtils.isEmpty(mediaId)) {
            NewPost.getInstance().mediaID = mediaId
        }
        NewPost.getInstance().mediaUrl = mediaUrl
        NewPost.getInstance().ratio = ratio
        NewPost.getInstance().thumbUrl = thumb
    }

    /**
     * Picks the renderer from NewPost.source. Each branch except 0 records the shown media as
     * newThumbUrl, which later differs from the baseline and so enables posting.
     */
    private fun displayMediaNewPost() {
        when (NewPost.getInstance().source) {
            // Source 0 draws the stored media of an existing post. For a new post it draws
            // nothing.
            0 -> if (!NewPost.getInstance().isNewPost) {
                displayMediaFromDB()
            }
            1 -> {
                val media = NewPost.getInstance().media
                setMediaUrl(media)
                newThumbUrl = NewPost.getInstance().media
                showReplaceMediaText()
            }
            2 -> {
                val liveVideoUrl = NewPost.getInstance().media
                displayLiveVideo(liveVideoUrl)
                newThumbUrl = NewPost.getInstance().media
                showReplaceMediaText()
            }
            // Sources 3, 6 and 7 are all drawn as a link video. checkDescriptionForUrl sets 3 for
            // a YouTube match and 6 for a Vimeo match.
            3, 6, 7 -> {
                showYoutubeView()
                val youtubeUrl = NewPost.getInstance().media
                val thumbUrl = NewPost.getInstance().thumbUrl
                val ratio = NewPost.getInstance().ratio
                displayVideo(youtubeUrl, thumbUrl, ratio)
                newThumbUrl = NewPost.getInstance().media
                showReplaceMediaText()
            }
            // Photo source, set by the camera and gallery handlers: a file path when NewPost.media
            // is non-empty, otherwise the content Uri.
            4 -> {
                if (!TextUtils.isEmpty(NewPost.getInstance().media)) {
                    val imagePath = NewPost.getInstance().media
                    val ratio = NewPost.getInstance().ratio
                    displayPhotoFromGallery(imagePath, ratio)
                    newThumbUrl = NewPost.getInstance().media
                } else {
                    val mediaUri = NewPost.getInstance().mediaUri
                    displayPhotoFromGallery(mediaUri)
                    newThumbUrl = NewPost.getInstance().mediaUri.path
                }
                showReplaceMediaText()
            }
            // Video source, set by the gallery video handler. It is the same path-or-Uri choice
            // with the branches reversed, and the Uri case decodes the frame off the main thread.
            5 -> {
                if (TextUtils.isEmpty(NewPost.getInstance().media)) {
                    val mediaUri = NewPost.getInstance().mediaUri
                    displayVideoThumbnailFromGallery(mediaUri)
                    newThumbUrl = NewPost.getInstance().mediaUri.path
                } else {
                    val videoPath = NewPost.getInstance().media
                    val ratio = NewPost.getInstance().ratio
                    displayVideoThumbnailFromGallery(videoPath, ratio)
                    newThumbUrl = NewPost.getInstance().media
                }
                showReplaceMediaText()
            }
        }
    }

    /**
     * Checks the existing post in a fixed order: photo, uploaded video without a link, a
     * live-video URL in the message, then a YouTube or Vimeo link, otherwise the include-media
     * prompt. The live and link cases also rewrite NewPost.source so that a later post keeps them.
     */
    private fun displayMediaFromDB() {
        // Matches a live-video .mp4 URL embedded in the post message. It is null when the message
        // has none.
        val liveVideoUrlMatch = Utils.getRegExMatch("(https:\\/\\/static.media.example\\/videos\\/live\\/)\\w*(.mp4)", mPost?.msg)
        val isYoutubeVideo = isYoutube(mPost?.lastVideo)
        var youtubeVideoUrl: String? = ""
        if (isYoutubeVideo) {
            youtubeVideoUrl = mPost?.lastVideo?.youtubeUrl
        }
        val vimeoUrl =
                if (isVimeo(mPost?.lastVideo)) mPost?.lastVideo?.vimeoUrl else ""
        // True when either link is present. It keeps a link video out of the uploaded-video
        // branch.
        val isVideoUrlNonEmpty = !TextUtils.isEmpty(youtubeVideoUrl) || !TextUtils.isEmpty(vimeoUrl)
        if (mPost!!.mediaIsPhoto()) {
            val imageUrl = setImage(mPost!!.lastPhoto)
            currentThumbUrl = imageUrl
            showReplaceMediaText()
        } else if (mPost!!.mediaIsVideo() && !isVideoUrlNonEmpty) {
            val videoUrl = setVideo(mPost!!.lastVideo)
            currentThumbUrl = videoUrl
            showReplaceMediaText()
        } else if (liveVideoUrlMatch != null) {
            currentThumbUrl = liveVideoUrlMatch
            displayLiveVideo(liveVideoUrlMatch)
            NewPost.getInstance().source = 2
            NewPost.getInstance().mediaUrl = liveVideoUrlMatch
            NewPost.getInstance().setFileType(1)
            showReplaceMediaText()
        } else if (isVideoUrlNonEmpty) {
            // When both links exist, Vimeo wins, because its URL overwrites the YouTube one.
            if (!TextUtils.isEmpty(vimeoUrl)) {
                youtubeVideoUrl = vimeoUrl
            }
            currentThumbUrl = youtubeVideoUrl
            if (youtubeVideoUrl != null) {
                val thumbUrl = mPost!!.lastVideo.thumb
                // Link videos are always drawn at 16:9, about 1.78.
                displayVideo(youtubeVideoUrl, thumbUrl, 16f / 9f)
            }
            NewPost.getInstance().thumbUrl = mPost?.lastVideo?.thumb
            NewPost.getInstance().source = 3
            NewPost.getInstance().mediaUrl = youtubeVideoUrl
            NewPost.getInstance().setFileType(4)
            showReplaceMediaText()
        } else {
            showIncludeMediaText()
        }
        // The new thumbnail starts equal to the baseline, so an unchanged post keeps the post
        // button disabled.
        newThumbUrl = currentThumbUrl
    }

    private fun showYoutubeView() {
        binding.makeAPostImage.setImageDrawable(null)
        binding.makeAPostImage.visibility = View.GONE
        binding.includeYoutube.youtubeVideoPlayerLayout.visibility = View.VISIBLE
        binding.includeYoutube.youtubeDraweeView.visibility = View.VISIBLE
    }

    private fun setMediaUrl(imageUrl: String) {
        binding.includeYoutube.youtubeVideoPlayerLayout.visibility = View.GONE
        // A ratio of 0 leaves the view's current aspect ratio in place.
        if (NewPost.getInstance().ratio != 0f) {
            binding.makeAPostImage.setAspectRatio(NewPost.getInstance().ratio)
        }

        displayImage(imageUrl, binding.makeAPostImage)
    }

    private fun setImage(photo: Photo): String {
        // Requests the photo URL for the display width and sizes the view to the photo's own
        // ratio, then returns the URL so it can serve as the thumbnail baseline.
        val imageUrl = photo.getUrl(width)
        binding.makeAPostImage.setAspectRatio(photo.trueRatio.toFloat())
        displayImage(imageUrl, binding.makeAPostImage)

        return imageUrl
    }

    private fun isVimeo(video: Video?): Boolean {
        return video != null && video.vimeoUrl != null
    }

    private fun isYoutube(video: Video?): Boolean {
        return video != null && video.youtubeUrl != null
    }

    private fun setVideo(video: Video): String {
        val thumbUrl = video.getThumb(width)
        binding.makeAPostImage.setAspectRatio(video.trueRatio.toFloat())
        displayImage(thumbUrl, binding.makeAPostImage)

        return thumbUrl
    }

    /**
     * Fresco loads the URL through a fresh controller. This overload does not pass the old
     * controller.
     */
    private fun displayImage(url: String, imageView: SimpleDraweeView?) {
        val imageUri = Uri.parse(url)
        val controller = Fresco.newDraweeControllerBuilder()
                .setUri(imageUri)
                .build()
        imageView?.controller = controller
    }

    private fun displayLiveVideo(liveVideoUrl: String?) {
        binding.includeYoutube.youtubeVideoPlayerLayout.visibility = View.GONE
        // The live-video aspect ratio comes from the persisted "MEDIA_RATIO" value, 0 when it is
        // unset.
        val ratio = PersistedPreferences.getInstance().getFloatValue(activity, "MEDIA_RATIO", 0f)
        binding.makeAPostImage.setAspectRatio(ratio)
        if (liveVideoUrl != null) {
            displayImage(liveVideoUrl, binding.makeAPostImage)
        }
    }

    /**
     * The thumbnail is loaded only when the video URL is non-empty. An empty URL hides the video
     * layout instead.
     */
    private fun displayVideo(youtubeVideoUrl: String, thumbnailUrl: String, ratio: Float) {
        val youtubeString = YoutubeUtil.getYoutubeString(youtubeVideoUrl)
        var thumbUrl = thumbnailUrl
        // Without a stored thumbnail the YouTube preview image is used
        if (TextUtils.isEmpty(thumbUrl)) {
            thumbUrl = getYoutubeThumbUrl(youtubeString)
        }

        if (!TextUtils.isEmpty(youtubeVideoUrl)) {
            loadVideoThumbUrl(thumbUrl, ratio)
        } else {
            binding.includeYoutube.youtubeVideoPlayerLayout.visibility = View.GONE
        }
    }

    /**
     * Loads a local file through Fresco with EXIF auto-rotation, downsampled to the display size,
     * and reuses the previous controller.
     */
    private fun displayPhotoFromGallery(imagePath: String, ratio: Float) {
        binding.includeYoutube.youtubeVideoPlayerLayout.visibility = View.GONE
        binding.makeAPostImage.setAspectRatio(ratio)
        val imageUri = Uri.fromFile(File(imagePath))
        val imageRequest = ImageRequestBuilder.newBuilderWithSource(imageUri)
                .setAutoRotateEnabled(true)
                .setResizeOptions(ResizeOptions(width, height))
                .build()
        val controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setOldController(binding.makeAPostImage.controller)
                .build()
        binding.makeAPostImage.controller = controller

    }

    /**
     * The Uri is opened twice: the first stream is read for the rotation degrees, and the second
     * is decoded. When the file cannot be opened, the error is logged and nothing is drawn.
     */
    private fun displayPhotoFromGallery(photoUri: Uri) {
        binding.includeYoutube.youtubeVideoPlayerLayout.visibility = View.GONE
        binding.makeAPostImage.visibility = View.VISIBLE
        var rotate = 0
        var inputStream: InputStream? = null
        try {
            rotate = Utils.getRotateDegrees(requireActivity().contentResolver.openInputStream(photoUri))
            inputStream = requireActivity().contentResolver.openInputStream(photoUri)
        } catch (e: FileNotFoundException) {
            TalnoTecLogger.e(TAG, "Failed to open file", e)
        }

        if (inputStream != null) {
            val bitmap = BitmapFactory.decodeStream(inputStream)
            // The aspect ratio comes from the decoded bitmap before rotation. A 4000x3000 photo
            // gives 1.333.
            binding.makeAPostImage.setAspectRatio(bitmap.width.toFloat() / bitmap.height)
            binding.makeAPostImage.setImageBitmap(rotateBitmap(bitmap, rotate))
        }
    }

    /**
     * An angle of 0 returns the source unchanged. Any other angle builds a new filtered, rotated
     * bitmap of the same region.
     */
    private fun rotateBitmap(source: Bitmap, angle: Int): Bitmap {
        var bitmap: Bitmap = source
        if (angle != 0) {
            val matrix = Matrix()
            matrix.postRotate(angle.toFloat())
            bitmap = Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
        }
        return bitmap
    }

    private fun displayVideoThumbnailFromGallery(videoUri: Uri) {
        bitmapFetchExecutor = Executors.newSingleThreadExecutor()
        retrieveBitmapAsync(videoUri)
    }

    /**
     * Decodes the frame at one microsecond on the executor thread, because MediaMetadataRetriever
     * blocks. Only the setImageBitmap call is posted back through bitmapHandler.
     */
    private fun retrieveBitmapAsync(videoUri: Uri) {
        binding.makeAPostImage.visibility = View.VISIBLE
        bitmapFetchExecutor?.execute {
            val retriever = MediaMetadataRetriever()
            retriever.setDataSource(activity, videoUri)
            val bitmap = retriever.getFrameAtTime(1)
            bitmapHandler.post { binding.makeAPostImage.setImageBitmap(bitmap) }
        }
    }

    /**
     * Builds the thumbnail synchronously from the file path and returns early when none can be
     * made. The thumbnail is scaled to the display width while keeping its proportions.
     */
    private fun displayVideoThumbnailFromGallery(videoPath: String, ratio: Float) {
        binding.makeAPostImage.visibility = View.VISIBLE
        binding.makeAPostImage.background = null
        val desiredWidth = width
        val thumb = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND) ?: return
        // Integer maths: with a width of 1080 and a 1920x1080 thumbnail, the height is
        // 1080*1080/1920 = 607.
        val newHeight = desiredWidth * thumb.height / thumb.width
        val scaledImage = Bitmap.createScaledBitmap(thumb, desiredWidth, newHeight, false)
        var r = ratio
        // A NaN ratio falls back to the scaled image, for example 1080/607, about 1.78.
        if (java.lang.Float.isNaN(ratio)) {
            r = scaledImage.width.toFloat() / scaledImage.height
        }
        binding.makeAPostImage.setAspectRatio(r)
        binding.makeAPostImage.setImageBitmap(scaledImage)

    }

    /**
     * NewPost.description takes priority over the post's own message. A live-video URL in the text
     * is removed before display and the cleaned text is stored back, so it is never edited or
     * resent.
     */
    private fun displayMessage() {
        var message: String? = null
        if (NewPost.getInstance().description != null) {
            message = NewPost.getInstance().description
        } else {
            if (mPost != null) {
                message = mPost?.msg
            }
        }
        if (NewPost.getInstance().description != null) {
            message = NewPost.getInstance().description
        }
        if (message != null) {
            binding.postMessageEditText.visibility = View.VISIBLE
            val liveVideoUrlMatch = Utils.getRegExMatch("(https:\\/\\/static.media.example\\/videos\\/live\\/)\\w*(.mp4)", message)
            if (liveVideoUrlMatch != null) {
                message = Utils.removeUrl(message, liveVideoUrlMatch)
                if (message != null) {
                    binding.postMessageEditText.setText(message)
                    NewPost.getInstance().description = message
                }
            } else {
                binding.postMessageEditText.setText(message)
                NewPost.getInstance().description = message
            }
        }
        // Puts the cursor at the end of whatever text is now shown.
        binding.postMessageEditText.setSelection(binding.postMessageEditText.text.length)
    }

    private fun showReplaceMediaText() {
        binding.makeAPostMediaInfoTextView.visibility = View.GONE
        binding.makeAPostImage.visibility = View.VISIBLE
        binding.makeAPostImageBackground.visibility = View.VISIBLE
        binding.replaceAPostMediaInfoTextView.visibility = View.VISIBLE
    }

    private fun showIncludeMediaText() {
        binding.makeAPostMediaInfoTextView.visibility = View.VISIBLE
        binding.makeAPostImage.visibility = View.VISIBLE
        binding.makeAPostImageBackground.visibility = View.GONE
        binding.replaceAPostMediaInfoTextView.visibility = View.GONE
    }

    /**
     * Builds YouTube's medium-quality thumbnail URL from the video id. As a side effect it also
     * switches the layout to the replace-media state.
     */
    private fun getYoutubeThumbUrl(youtubeVideoUrl: String): String {
        showReplaceMediaText()
        val thumbnailUrl = StringBuilder()
        thumbnailUrl.append("http://img.youtube.com/vi/")
        thumbnailUrl.append(YoutubeUtil.getYoutubeVideoId(youtubeVideoUrl)).append("/")
        thumbnailUrl.append("mqdefault.jpg")
        return Uri.parse(thumbnailUrl.toString()).toString()
    }

    private fun loadVideoThumbUrl(url: String, ratio: Float) {
        binding.includeYoutube.youtubeDraweeView.setAspectRatio(ratio)
        val controller = Fresco.newDraweeControllerBuilder()
                .setUri(url)
                .build()
        binding.includeYoutube.youtubeDraweeView.controller = controller
    }

    /**
     * Turns a null description into "" so that the parameter map always gets a msg. Only sources 3
     * and 6 have their link checked before posting.
     */
    internal fun checkNewPostContent() {
        if (NewPost.getInstance().description != null) {
            val message: String = NewPost.getInstance().description
            if (message.isEmpty()) {
                NewPost.getInstance().description = ""
            }
        } else {
            NewPost.getInstance().description = ""
        }

        if (NewPost.getInstance().source == 3 || NewPost.getInstance().source == 6) {
            val url = NewPost.getInstance().media
            if (checkVideoUrl(url)) {
                configurePost()
            } else {
                try {
                    mErrorDialog?.show()
                    mErrorDialog?.setTitleMessage(resources.getString(R.string.something_went_wrong))
                    // Shown when the link yields neither an 11-character YouTube id nor a Vimeo
                    // URL.
                    mErrorDialog?.setErrorMessage("Invalid link. Please use only valid youtube links.")
                } catch (e: Exception) {
                    val msg = e.message
                    if (msg != null) {
                        Log.e("Error dialog", msg)
                    }
                }
            }
        } else {
            configurePost()
        }
    }

    /**
     * Fills NewPost's parameter map: userHash, msg, any library media id under the photo or video
     * attach key, and, for every source that attaches media, delete entries for all the post's
     * current photos and videos, so that the new media replaces them. Source 0 only sends the
     * message.
     */
    private fun configurePost() {
        NewPost.getInstance().addParam("userHash", AccountCredentials.getUserHash())
        val mediaID = NewPost.getInstance().mediaID
        var mediaFile: File? = null
        when (NewPost.getInstance().source) {
            0 -> NewPost.getInstance().addParam("msg", NewPost.getInstance().description)
            1 -> {
                NewPost.getInstance().addParam("msg", NewPost.getInstance().description)
                attachMediaId(mediaID, "attach[photo][]")
                deleteExistingMedia()
            }
            2 -> {
                NewPost.getInstance().addParam("msg", NewPost.getInstance().description)
                attachMediaId(mediaID, "attach[video][]")
                deleteExistingMedia()
            }
            3, 6, 7 -> {
                NewPost.getInstance().addParam("msg", NewPost.getInstance().description)
                attachMediaId(mediaID, "attach[video][]")
                deleteExistingMedia()
            }
            4 -> {
                NewPost.getInstance().addParam("msg", NewPost.getInstance().description)
                attachMediaId(mediaID, "attach[photo][]")
                // A file path is uploaded as a File. Otherwise only the Uri's last path segment is
                // recorded as the file name, and sendPost uploads the Uri.
                if (!TextUtils.isEmpty(NewPost.getInstance().media)) {
                    mediaFile = File(NewPost.getInstance().media)
                } else {
                    if (NewPost.getInstance().mediaUri != null) {
                        NewPost.getInstance().fileName = NewPost.getInstance().mediaUri.lastPathSegment
                    }
                }
                deleteExistingMedia()
            }
            5 -> {
                NewPost.getInstance().addParam("msg", NewPost.getInstance().description)
                attachMediaId(mediaID, "attach[video][]")
                if (TextUtils.isEmpty(NewPost.getInstance().media)) {
                    NewPost.getInstance().fileName = NewPost.getInstance().mediaUri.lastPathSegment
                } else {
                    mediaFile = File(NewPost.getInstance().media)
                }
                deleteExistingMedia()
            }
            else -> NewPost.getInstance().addParam("msg", NewPost.getInstance().description)
        }
        // Sends only a draft that NewPost accepts as valid, then disables the button so the same
        // draft is not sent twice while the request runs.
        if (NewPost.getInstance().currentPostIsValid()) {
            sendPost(mediaFile)
            disablePostToWallButton()
        }
    }

    /**
     * A new post calls setPost and an edit calls modPost with the post id added. Each picks the
     * File overload when NewPost.media is non-empty, and the Uri-plus-file-name overload
     * otherwise.
     */
    private fun sendPost(mediaFile: File?) {
        if (NewPost.getInstance().isNewPost) {
            if (!TextUtils.isEmpty(NewPost.getInstance().media)) {
                mPostPresenter?.setPost(mediaFile, NewPost.getInstance().map)
            } else {
                mPostPresenter?.setPost(NewPost.getInstance().mediaUri, NewPost.getInstance().fileName, NewPost.getInstance().map)
            }
        } else {
            NewPost.getInstance().addParam("postId", NewPost.getInstance().postId)
            // Source -1 comes from removeMedia and falls through to the default branch in
            // configurePost, so the old attachments are marked for deletion here instead.
            if (NewPost.getInstance().source == -1) {
                deleteExistingMedia()
            }
            if (!TextUtils.isEmpty(NewPost.getInstance().media)) {
                mPostPresenter?.modPost(mediaFile, NewPost.getInstance().map)
            } else {
                mPostPresenter?.modPost(NewPost.getInstance().mediaUri, NewPost.getInstance().fileName, NewPost.getInstance().map)
            }
        }
    }

    /**
     * Skips a null or empty id, so that posts without library media carry no attach key.
     */
    private fun attachMediaId(mediaId: String?, attachmentType: String) {
        if (!TextUtils.isEmpty(mediaId)) {
            NewPost.getInstance().addParam(attachmentType, mediaId)
        }
    }

    private fun deleteExistingMedia() {
        deletePhotos()
        deleteVideos()
    }

    private fun deletePhotos() {
        // Adds one delete entry per existing photo under the repeated "delete[photo][]" key.
        // Nothing is added for a new post or one with no photos.
        if (mPost != null && mPost!!.photos != null && mPost!!.photos.size > 0) {
            for (photo in mPost!!.photos) {
                NewPost.getInstance().addParam("delete[photo][]", photo.stringId)
            }
        }
    }

    private fun deleteVideos() {
        if (mPost != null && mPost!!.videos != null && mPost!!.videos.size > 0) {
            for (video in mPost!!.videos) {
                NewPost.getInstance().addParam("delete[video][]", video.stringId)
            }
        }
    }

    /**
     * Called from the warning dialog's confirm action. The presenter reports back through
     * onPostDeleted or onError.
     */
    fun delete() {
        mPostPresenter?.deletePost(mPost?.id)

        mWarningDialog?.dismiss()
    }

    /**
     * Looks for a YouTube link first, then a Vimeo link, and sets source 3 or 6 to match. The link
     * becomes the post's media only when no photo, video or library media is attached yet.
     */
    private fun checkDescriptionForUrl() {
        var newSource = 3
        var matcherYoutube = YoutubeUtil.getYoutubeString(NewPost.getInstance().description)
        if (TextUtils.isEmpty(matcherYoutube)) {
            matcherYoutube = VimeoUtil.getVimeoUrl(NewPost.getInstance().description)
            newSource = 6
        }
        if (!TextUtils.isEmpty(matcherYoutube) && isEmptyPostMedia()) {
            NewPost.getInstance().mediaUrl = matcherYoutube
            NewPost.getInstance().source = newSource
            NewPost.getInstance().setFileType(4)
        }
    }

    private fun isEmptyPostMedia(): Boolean {
        return NewPost.getInstance().mediaUri == null && TextUtils.isEmpty(NewPost.getInstance().media) && TextUtils.isEmpty(NewPost.getInstance().mediaID)
    }

    /**
     * A YouTube id of exactly 11 characters counts as valid. Anything else is accepted only if
     * VimeoUtil recognises it.
     */
    private fun checkVideoUrl(youtubeVideoUrl: String): Boolean {
        val id = YoutubeUtil.getYoutubeVideoId(youtubeVideoUrl)
        return if (id?.length == 11) {
            true
        } else VimeoUtil.isVimeo(youtubeVideoUrl)
    }

    /**
     * These three navigation methods open a library screen with "fromPost" set, after hiding the
     * keyboard.
     */
    private fun goToPhotosSection() {
        Utils.hideSoftInput(activity)
        val photosIntent = Intent(activity, PhotosActivity::class.java)
        photosIntent.putExtra("fromPost", true)
        requireActivity().startActivity(photosIntent)
    }

    private fun goToVideosSection() {
        Utils.hideSoftInput(activity)
        val videosIntent = Intent(activity, VideosActivity::class.java)
        videosIntent.putExtra("fromPost", true)
        requireActivity().startActivity(videosIntent)
    }

    private fun goToLiveVideosSection() {
        Utils.hideSoftInput(activity)
        val liveVideosIntent = Intent(activity, LiveArchivesActivity::class.java)
        liveVideosIntent.putExtra("fromPost", true)
        requireActivity().startActivity(liveVideosIntent)
    }

    /**
     * Three checks in order: an invalid draft disables the button, then the text and thumbnail are
     * compared with the baseline, and finally a blank text with no thumbnail disables it again
     * even after a change.
     */
    private fun setupPostButtonAvailability() {
        if (!NewPost.getInstance().currentPostIsValid()) {
            disablePostToWallButton()
            return
        }
        val newPostDescription = binding.postMessageEditText.text.toString()
        if (mPost == null || mPost!!.id == null) {
            // For a new post the trimmed text is compared, so adding only spaces to an empty draft
            // still counts as unchanged.
            if (newPostDescription.trim { it <= ' ' } == currentPostDescription && currentThumbUrl == newThumbUrl) {
                disablePostToWallButton()
            } else {
                enablePostToWallButton()
                setUpMakeAPostEditTextController()
            }
        } else {
            // For an existing post the raw text is compared, so whitespace edits count as changes.
            if (binding.postMessageEditText.text.toString() == currentPostDescription && currentThumbUrl == newThumbUrl) {
                disablePostToWallButton()
            } else {
                enablePostToWallButton()
                setUpMakeAPostEditTextController()
            }
        }

        val description = binding.postMessageEditText.text.toString()
        if (description.trim { it <= ' ' }.isEmpty() && TextUtils.isEmpty(newThumbUrl)) {
            disablePostToWallButton()
        }
    }

    /**
     * Keeps a reference so that onPause can dismiss the dialog. Button taps go to
     * MediaPickerClickCallback.
     */
    internal fun showMediaPickerDialog(mediaStartPosition: Int) {
        val mediaPickerDialog = MediaPickerDialog(activity, mediaStartPosition, isFan, mediaPickerClickCallback)
        this.mediaPickerDialog = mediaPickerDialog
        mediaPickerDialog.show()
    }

    /**
     * Clears every media field in NewPost and sets source -1, which configurePost and sendPost
     * read as "remove attachments". Clearing newThumbUrl usually makes the draft differ from the
     * baseline.
     */
    private fun removeMedia() {
        binding.makeAPostImage.visibility = View.GONE
        NewPost.getInstance().source = -1
        NewPost.getInstance().mediaUri = null
        NewPost.getInstance().mediaUrl = null
        NewPost.getInstance().mediaID = null
        NewPost.getInstance().fileName = null
        binding.makeAPostImage.controller = null
        showIncludeMediaText()
        binding.includeYoutube.youtubeVideoPlayerLayout.visibility = View.GONE
        newThumbUrl = null
        setupPostButtonAvailability()
    }

    /**
     * Results other than OK or CANCELED are ignored. For an OK result the file is size-checked
     * before any copying, so files over the uncompressed limit never start the progress dialog.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_CANCELED) {
            return
        } else if (resultCode == Activity.RESULT_OK) {
            val fileUri = MediaPickerRequest.getResult(data) ?: return

            if (!isFileSizeValid(fileUri, Constants.MAX_UNCOMPRESSED_FILE_SIZE)) {
                showFileSizeError()
                return
            }
            isProcessingCancelled = false
            showTranscodingProgress()
            // The picked file is copied to the cache off the main thread
            assetCopyingThread = HandlerThread("CopyFileHandlerThread")
            assetCopyingThread?.start()
            val looper: Looper? = assetCopyingThread?.looper
            val threadHandler: Handler? = if (looper != null) Handler(looper) else null
            threadHandler?.post {
                val context = activity
                var internalFileUri: Uri? = null

                if (context != null) {
                    internalFileUri = Utilities.copyFileToCache(context, fileUri)
                    // A cancel during the copy stops here, so compression never starts for a
                    // cancelled pick.
                    if (isProcessingCancelled) {
                        return@post
                    }
                    // Compression and UI work go back to the main thread with the cached copy's
                    // Uri.
                    context.runOnUiThread { compressFileIfNeeded(internalFileUri, requestCode) }
                }
                assetCopyingThread?.quitSafely()
                assetCopyingThread = null

            }
        }
    }

    /**
     * Files under the upload limit skip compression and go straight to onCompressionCompleted.
     * Larger ones are compressed by MediaUtils, which calls back into this fragment. Video shows
     * progress text while images do not.
     */
    private fun compressFileIfNeeded(fileUri: Uri?, requestCode: Int) {
        if (isFileSizeValid(fileUri, Constants.MAX_UPLOAD_FILE_SIZE)) {
            if (fileUri != null) {
                onCompressionCompleted(fileUri, requestCode)
            }
        } else {
            when (requestCode) {
                TAKE_PICTURE_CAMERA_REQUEST_CODE,
                PICK_PICTURE_GALLERY_REQUEST_CODE -> {
                    mProgressDialogHelper?.setProgressTextVisibility(false)
                    if (fileUri != null) {
                        MediaUtils.compressImageFile(requireActivity(), fileUri, requestCode, this)
                    }
                }
                PICK_VIDEO_GALLERY_REQUEST_CODE -> {
                    mProgressDialogHelper?.setProgressTextVisibility(true)
                    if (fileUri != null) {
                        MediaUtils.compressVideo(requireActivity(), fileUri, requestCode, this)
                    }
                }
            }
        }
    }

    /**
     * Checks the size again after compression, because compressed output can still be over the
     * limit, and then passes the file to the handler for its request code.
     */
    override fun onCompressionCompleted(compressedFile: Uri, requestCode: Int) {
        hideProgress()
        if (isFileSizeValid(compressedFile, Constants.MAX_UPLOAD_FILE_SIZE)) {
            when (requestCode) {
                TAKE_PICTURE_CAMERA_REQUEST_CODE -> onTakePictureFromCamera(compressedFile)
                PICK_PICTURE_GALLERY_REQUEST_CODE -> onPickPictureFromGallery(compressedFile)
                PICK_VIDEO_GALLERY_REQUEST_CODE -> onPickVideoFromGallery(compressedFile)
            }
        } else {
            showFileSizeError()
        }
    }

    override fun onTranscodingCancelled() {
        hideProgress()
    }

    /**
     * The comparison is strict, so a file exactly at the limit is rejected.
     */
    private fun isFileSizeValid(fileUri: Uri?, maxFileSize: Int): Boolean {
        val context = context
        val fileSize = Utilities.getFileSizeInMB(context, fileUri!!)
        return fileSize < maxFileSize
    }

    /**
     * Besides showing the error, it removes any current media, so a rejected file never leaves the
     * old attachment half-replaced.
     */
    private fun showFileSizeError() {
        TalnoTecLogger.d(TAG, "onActivityResult: File is larger than 30MB!")
        val errorMessage = getString(R.string.error_message_invalid_upload_file_size)
        onError(errorMessage)
        removeMedia()
    }

    /**
     * Camera photos are kept by Uri. The display ratio is used as the aspect ratio: on a 1080x1920
     * screen that gives 0.5625.
     */
    private fun onTakePictureFromCamera(photoUri: Uri?) {
        if (photoUri == null) {
            onError("Photo uri is null")
            return
        }
        resetPostMedia()
        NewPost.getInstance().mediaUri = photoUri

        NewPost.getInstance().source = 4
        NewPost.getInstance().setFileType(2)
        NewPost.getInstance().ratio = width.toFloat() / height
        checkPersistedPreferences()
        setupPostButtonAvailability()
    }

    /**
     * inJustDecodeBounds reads only the image size without allocating pixels. The stream is used
     * once and not reused.
     */
    @Throws(FileNotFoundException::class)
    private fun getBitmapOptionsFromUri(uri: Uri): BitmapFactory.Options {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        val inputStream = requireActivity().contentResolver.openInputStream(uri)
        BitmapFactory.decodeStream(inputStream, null, options)

        return options
    }

    /**
     * Prefers the file path and size from MediaStore. A missing path keeps the content Uri and its
     * last segment as the file name, and missing sizes are decoded from the image bounds.
     */
    private fun onPickPictureFromGallery(selectedImageUri: Uri) {
        val filePath: String
        val projection = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT)
        val cursor = requireActivity().contentResolver.query(selectedImageUri, projection, null, null, null)
        var width = 0
        var height = 0
        if (cursor != null && cursor.moveToFirst()) {
            filePath = cursor.getString(cursor.getColumnIndex(projection[0]))
            width = cursor.getInt(cursor.getColumnIndex(projection[1]))
            height = cursor.getInt(cursor.getColumnIndex(projection[2]))
            cursor.close()
        } else {
            filePath = ""
        }
        // Fall back to decoding the bounds when the provider gives no size
        if (width == 0 || height == 0) {
            try {
                val options = getBitmapOptionsFromUri(selectedImageUri)
                if (options != null) {
                    width = options.outWidth
                    height = options.outHeight
                }
            } catch (e: FileNotFoundException) {
                if (e.message != null) {
                    onError(e.message!!)
                }
                return
            }

        }
        resetPostMedia()
        if (TextUtils.isEmpty(filePath)) {
            NewPost.getInstance().mediaUri = selectedImageUri
            NewPost.getInstance().fileName = selectedImageUri.lastPathSegment
        } else {
            NewPost.getInstance().mediaUrl = filePath
        }
        // The ratio stays 0 when either side is unknown. A 4000x3000 image gives 1.333.
        var ratio = 0f
        if (width != 0 && height != 0) {
            ratio = width.toFloat() / height
        }
        NewPost.getInstance().source = 4
        NewPost.getInstance().setFileType(2)
        NewPost.getInstance().ratio = ratio
        checkPersistedPreferences()
        setupPostButtonAvailability()
    }

    /**
     * Same flow as the gallery photo handler without the decode fallback, so an unknown size
     * leaves the ratio at 0. It sets source 5 and file type 1.
     */
    private fun onPickVideoFromGallery(videoUri: Uri) {
        var width: Int
        val filePath: String?
        var height: Int
        val projection = arrayOf(MediaStore.Video.Media.DATA, MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT)
        val cursor = requireActivity().contentResolver.query(videoUri, projection, null, null, null)
        if (cursor != null && cursor.moveToFirst()) {
            filePath = cursor.getString(cursor.getColumnIndex(projection[0]))
            width = cursor.getInt(cursor.getColumnIndex(projection[1]))
            height = cursor.getInt(cursor.getColumnIndex(projection[2]))
            cursor.close()
        } else {
            filePath = ""
            width = 0
            height = 0
        }
        resetPostMedia()
        if (TextUtils.isEmpty(filePath)) {
            NewPost.getInstance().mediaUri = videoUri
            NewPost.getInstance().fileName = videoUri.lastPathSegment
        } else {
            NewPost.getInstance().mediaUrl = filePath
        }
        var ratio = 0f
        if (width != 0 && height != 0) {
            ratio = width.toFloat() / height
        }
        NewPost.getInstance().source = 5
        NewPost.getInstance().setFileType(1)
        NewPost.getInstance().ratio = ratio
        checkPersistedPreferences()
        setupPostButtonAvailability()
    }

    /**
     * Clears the previous media before new media is stored, so the path, Uri and library id never
     * mix.
     */
    private fun resetPostMedia() {
        NewPost.getInstance().mediaID = null
        NewPost.getInstance().mediaUri = null
        NewPost.getInstance().mediaUrl = null
    }

    /**
     * Arrives after ViewPostPresenter reloads an edited post. The post is serialised to JSON,
     * broadcast on the home or fan action according to the loaded mPost, and returned as the
     * activity result after 200 ms.
     */
    override fun onDataReceived(postItemResponse: PostItemResponse) {
        postItemResponse.data.fanPost = isFan
        // Realm's own fields are left out of the serialized post
        val gsonBuilder = GsonBuilder().setExclusionStrategies(object : ExclusionStrategy {
            override fun shouldSkipField(f: FieldAttributes): Boolean {
                return f.declaringClass == RealmObject::class.java
            }

            override fun shouldSkipClass(clazz: Class<*>): Boolean {
                return false
            }
        })
        val gson = gsonBuilder.create()
        val intent = Intent()
        val isFanPost = mPost!!.fanPost

        if (!isFanPost) {
            intent.action = "home_post_edited_successfully"
        } else {
            intent.action = "fan_post_edited_successfully"
            intent.putExtra("typeOfFanWall", NavigationDrawerFragment.isPremiumWall)
        }
        intent.putExtra("postEditedSuccessfully", gson.toJson(postItemResponse.data))
        requireActivity().sendBroadcast(intent)

        Handler().postDelayed({ finishActivityWthResult(Activity.RESULT_OK, gson.toJson(postItemResponse.data)) }, 200)
    }

    override fun showLoading() {}

    override fun hideLoading() {}

    /**
     * Errors go to the error dialog, falling back to the generic message. Any exception from
     * showing the dialog is only logged.
     */
    override fun onError(errorMessage: String) {
        try {
            mErrorDialog?.displayError(Utils.getErrorMessageOrDefault(errorMessage, R.string.something_went_wrong, activity))
        } catch (e: Exception) {
            val msg = e.message
            if (msg != null) {
                Log.e("Error dialog", msg)
            }
        }
    }

    override fun onDataReceivedError(message: String) {}

    override fun onNoNetworkConnection() {
        Toast.makeText(activity, Utils.getStringValue(R.string.no_internet_connection_message, activity), Toast.LENGTH_SHORT).show()
    }

    override fun onPostLiked() {}

    override fun onPostDisliked() {}

    /**
     * Clears the draft, then notifies listeners through deleteBroadcast and a home or fan deletion
     * action before finishing after 200 ms. mPost must be set, or the !! throws.
     */
    override fun onPostDeleted(deletePostResponse: DeletePostResponse) {
        NewPost.getInstance().clear()
        mPost?.id?.let { deleteBroadcast(it, requireActivity()) }
        val intent = Intent()
        val isFanPost = mPost!!.fanPost
        if (!isFanPost) {
            intent.action = "home_post_deleted_successfully"

        } else {
            intent.action = "fan_post_deleted_successfully"
            intent.putExtra("typeOfFanWall", NavigationDrawerFragment.isPremiumWall)
        }
        requireActivity().sendBroadcast(intent)

        Handler().postDelayed({ finishActivityWthResult(Activity.RESULT_OK, null) }, 200)
    }

    /**
     * A new post finishes at once. An edit is reloaded through getPost, and the result returns in
     * onDataReceived, which finishes the activity.
     */
    override fun onPostCreated(setPostResponse: SetPostResponse) {
        NewPost.getInstance().clear()
        if (NewPost.getInstance().isNewPost) {
            finishActivityWthResult(Activity.RESULT_OK, null)
        } else {
            mViewPostPresenter?.getPost(mPost?.id)
        }
    }

    /**
     * Once progress reaches the total, the dialog message changes to the upload-completed text, if
     * the fragment is still attached.
     */
    override fun onUploadProgress(progress: Int, total: Int) {
        mProgressDialogHelper?.updateDonutProgress(progress, total)
        if (progress == total && context != null) {
            mProgressDialogHelper?.setDialogMessage(requireActivity().getString(R.string.upload_completed_message))
        }
    }

    override fun onTranscodingProgress(progress: Int) {
        mProgressDialogHelper?.updateDonutProgress(progress)
    }

    override fun showUploadingProgress() {
        mProgressDialogHelper?.startDonutDialog(R.string.upload_file_message, true)
    }

    override fun showTranscodingProgress() {
        mProgressDialogHelper?.setTranscodingDialog(true)
        mProgressDialogHelper?.startDonutDialog(R.string.transcoding_file_message, true)
    }

    override fun hideProgress() {
        mProgressDialogHelper?.cancelDialog()
    }

    /**
     * Stops every stage in one step: the copy thread via the flag and quit, the presenter's
     * upload, and MediaUtils compression. It also re-enables the post button so the draft can be
     * sent again.
     */
    override fun cancelUpload() {
        isProcessingCancelled = true
        assetCopyingThread?.quit()
        mProgressDialogHelper?.cancelDialog()
        mPostPresenter?.cancelUpload()
        enablePostToWallButton()
        MediaUtils.cancelCompressionJobs()
    }

    /**
     * The result comes back to this fragment's onActivityResult under the given request code.
     */
    private fun startMediaPicker(type: Int, requestCode: Int) {
        val mediaPickerRequest = MediaPickerRequest(type)
        mediaPickerRequest.start(this, requestCode)
    }

    /**
     * Besides recolouring, it re-attaches the text controller so the counter and button state are
     * refreshed.
     */
    override fun onNetworkAlive() {
        handleControllersState()
        binding.postMessageEditText.setTextController(textController, Constants.CONTENT_INPUT_MAX_LENGTH, true)
    }

    override fun onNetworkDown() {
        handleControllersState()
    }

    /**
     * Does nothing once the fragment is detached. Otherwise it returns the JSON under
     * EDITED_PHOTOS, or a null extra, and closes the activity.
     */
    private fun finishActivityWthResult(resultCode: Int, gsonString: String?) {
        val activity = activity
        activity?.let {
            val resultIntent = Intent()
            resultIntent.putExtra(EDITED_PHOTOS, gsonString)
            it.setResult(resultCode, resultIntent)
            it.finish()
        }
    }

    /**
     * Maps picker buttons to actions: camera (type 1), gallery video (5) and gallery photo (0) go
     * through startMediaPicker with their request codes, library choices open activities, and
     * remove clears the media.
     */
    private inner class MediaPickerClickCallback : MediaPickerDialog.MediaDialogCallback {

        override fun onButtonClick(buttonId: Int) {
            when (buttonId) {
                MediaPickerDialog.ACTION_TAKE_PHOTO -> startMediaPicker(1, TAKE_PICTURE_CAMERA_REQUEST_CODE)
                MediaPickerDialog.ACTION_UPLOAD_VIDEO_FROM_GALLERY -> startMediaPicker(5, PICK_VIDEO_GALLERY_REQUEST_CODE)
                MediaPickerDialog.ACTION_UPLOAD_PHOTO_FROM_GALLERY -> startMediaPicker(0, PICK_PICTURE_GALLERY_REQUEST_CODE)
                MediaPickerDialog.ACTION_PHOTO_FROM_APP -> goToPhotosSection()
                MediaPickerDialog.ACTION_LIVE_VIDEO -> goToLiveVideosSection()
                MediaPickerDialog.ACTION_VIDEO_FROM_APP -> goToVideosSection()
                MediaPickerDialog.ACTION_REMOVE_MEDIA -> removeMedia()
            }
        }
    }
}
