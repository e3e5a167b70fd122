/*
 * Renders one feed post inside a FrameLayout: author details for fan posts, a timestamp, a media
 * thumbnail or a premium prompt, likes, a views and last-comment line, a linked description, and a
 * blocked or offensive label that can cover the content. applyItem is the entry point. It stores
 * the PostItem, redraws every section and only then attaches the listeners, so clicks and update
 * calls need at least one applyItem first. Every tap is routed through onClick to the single
 * Callback given to setCallback. The premium icon shows a short-lived text label by animating its
 * width and alpha, and moves the views text between being anchored to the icon and to the label.
 */
package com.talnotec.app.main.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.text.Selection
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.bumptech.glide.Glide
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequest
import com.talnotec.app.Extensions
import com.talnotec.app.R
import com.talnotec.app.addHeaderToGlideUrl
import com.talnotec.app.getDpToPx
import com.talnotec.app.data.models.response.homefeed.Photo
import com.talnotec.app.data.models.response.homefeed.Post
import com.talnotec.app.data.models.response.homefeed.PostVideoUrls
import com.talnotec.app.data.models.response.homefeed.User
import com.talnotec.app.data.models.response.homefeed.Video
import com.talnotec.app.databinding.LayoutPostItemBinding
import com.talnotec.app.main.youtube.YoutubeUtil
import com.talnotec.app.utility.TimeFormatUtil
import com.talnotec.app.utility.UserDetails
import com.talnotec.app.utility.Utils
import com.talnotec.app.utility.extensions.isYoutube

import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PostItemView : FrameLayout, View.OnClickListener {

    companion object {
        /**
         * Ratio passed to Utils.expectedThumbnailSize and setAspectRatio when the thumbnail comes
         * from a YouTube link in the message rather than from attached media.
         */
        private const val DEFAULT_THUMBNAIL_RATIO = 0.5625f
        /**
         * Post timestamps are multiplied by this before use as milliseconds, both for Date and for
         * comparison with System.currentTimeMillis.
         */
        private const val TIME_MILLISECONDS = 1000L
        /**
         * A timestamp equal to this makes constructDate return an empty string instead of a
         * relative time.
         */
        private const val NO_DATE = 0L
        private const val NO_POSITION = -1

    }

    /**
     * Assigned by initLayout from every constructor, before any other member reads it.
     */
    private lateinit var binding: LayoutPostItemBinding
    /**
     * Every dispatch uses a safe call, so taps before setCallback reach nothing.
     */
    private var callBack: Callback? = null
    /**
     * Set by applyItem and read by onClick, updateLikes and the display helpers; reading it before
     * the first applyItem throws UninitializedPropertyAccessException.
     */
    private lateinit var currentItem: PostItem
    /**
     * True from showPremiumTextLabel until the hide animation ends; while it is true, touches on
     * the premium icon start nothing.
     */
    var isAnimatingPremiumIcon = false
    /**
     * Used as the animate flag only when the blocked label is tapped; applyItem always shows or
     * hides that label without animation.
     */
    var shouldAnimateBlockedLabel = true
    /**
     * Mirrors commentsAdapter from the last applyItem, so blocked-label toggling leaves
     * commentsText alone when comments are not part of this item.
     */
    private var showsComments = false

    constructor(context: Context) : super(context) {
        initLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        initLayout(context)
    }

    /**
     * maxDescriptionLines becomes descriptionText.maxLines, and isContentVisible chooses between
     * showing media with a play button and showing the premium layout.
     */
    data class PostItem(
        val post: Post,
        val position: Int,
        val maxDescriptionLines: Int = Int.MAX_VALUE,
        val isEditAllowed: Boolean = false,
        val isReportAllowed: Boolean = false,
        val isEditVisible: Boolean = false,
        val isContentVisible: Boolean = false
    )

    /**
     * Implemented by the host; onClick, handleMediaClick and the description span callback invoke
     * these with the data of currentItem at the moment of the tap.
     */
    interface Callback {
        fun onLikeClick(view: View?, post: Post, position: Int)
        fun onOverflowClick(view: View?, post: Post, position: Int)
        fun onEditClick(view: View, post: Post)
        fun onCommentsClick(view: View?, postId: String, position: Int)
        fun onPlayClick(video: Video?)
        fun onPhotoClick(photo: Photo?)
        fun onDescriptionClick(view: View?, postId: String)
        fun onDescriptionUrlClick(url: String)
        fun onItemClick(postId: String, position: Int)
        fun onMoreClick(postId: String)
        fun onShareClick(view: View, postId: String)
        fun onSubscribeButtonClick()
        fun onPremiumContainerClick(postId: String, position: Int)
        fun onBlockedLabelClick(postId: String, post: Post)
        fun onAvatarAndDetailsClicked(post: Post)
    }

    private fun initLayout(context: Context) {
        // attachToRoot is true, so the inflated layout is added as a child of this FrameLayout.
        binding = LayoutPostItemBinding.inflate(LayoutInflater.from(context), this, true)
        initViews()
    }


    private fun initViews() {
        val fontItalic = ResourcesCompat.getFont(context, R.font.roboto_font_italic)
        binding.blockedContentTextView.typeface = fontItalic
    }

    /**
     * Runs at the end of every applyItem and reassigns the same listeners; the premium helper also
     * resets the premium text alpha to 0 on each bind.
     */
    private fun setupListeners() {
        binding.overflowButton.setOnClickListener(this)
        binding.playButton.setOnClickListener(this)
        binding.likeText.setOnClickListener(this)
        binding.commentsText.setOnClickListener(this)
        binding.blurImage.setOnClickListener(this)
        binding.contentImage.setOnClickListener(this)
        binding.descriptionText.setOnClickListener(this)
        binding.itemView.setOnClickListener(this)
        binding.userGoPremiumLayout.setOnClickListener(this)
        binding.goPremiumButton.setOnClickListener(this)
        // The post id is read when the span is tapped, so it always matches the most recent
        // applyItem.
        binding.descriptionText.setSpanClickCallback {
            callBack?.onMoreClick(currentItem.post.id)
        }
        binding.blockedContentTextView.setOnClickListener(this)
        binding.fanDetails.setOnClickListener(this)
        setupPremiumIconListener()
    }


    override fun onClick(v: View?) {
        // A null view or an unmatched id falls through without any callback.
        when (v?.id) {
            R.id.overflow_button -> callBack?.onOverflowClick(v, currentItem.post, currentItem.position)
            // Prefers the attached video, then a YouTube link found in the message; onPlayClick
            // can receive null.
            R.id.play_button -> callBack?.onPlayClick(getVideoToPlay())
            R.id.content_image -> handleMediaClick()
            R.id.blur_image -> handleMediaClick()
            R.id.description_text -> callBack?.onDescriptionClick(v, currentItem.post.id)
            R.id.item_view -> callBack?.onItemClick(currentItem.post.id, currentItem.position)
            R.id.user_go_premium_layout -> callBack?.onPremiumContainerClick(currentItem.post.id, currentItem.position)
            R.id.go_premium_button -> callBack?.onSubscribeButtonClick()
            R.id.like_text -> callBack?.onLikeClick(v, currentItem.post, currentItem.position)
            R.id.comments_text -> callBack?.onCommentsClick(v, currentItem.post.id, currentItem.position)
            R.id.blocked_content_text_view -> {
                blockedLabelClicked(v, currentItem.post)
            }
            R.id.fan_details -> callBack?.onAvatarAndDetailsClicked(currentItem.post)
        }
    }

    /**
     * Photo is checked before video; if the post has neither, no callback fires, even when a
     * thumbnail was built from a YouTube link in the text.
     */
    private fun handleMediaClick() {
        if (currentItem.post.mediaIsPhoto()) callBack?.onPhotoClick(currentItem.post.lastPhoto)
        else if (currentItem.post.mediaIsVideo()) callBack?.onPlayClick(currentItem.post.lastVideo)
    }

    private fun blockedLabelClicked(v: View?, post: Post) {
        // Reveals the content and clears the label text before the host is told, so the item
        // already looks expanded when onBlockedLabelClick runs.
        displayViewsForBlockedUser(isBlocked = false, text = "", shouldAnimateBlockedLabel)
        callBack?.onBlockedLabelClick(post.id, post)
    }

    private fun getVideoToPlay(): Video? {
        return if (currentItem.post.lastVideo != null) {
            currentItem.post.lastVideo
        } else {
            findVideo(currentItem.post.msg)
        }
    }

    fun setCallback(callBack: Callback) {
        this.callBack = callBack
    }

    fun applyItem(item: PostItem, pinnedAdapter: Boolean, showViews: Boolean, commentsAdapter: Boolean) {
        val post = item.post
        val deleted = post.isMediaDeleted()
        // Must be set before displayViewsForBlockedUser below, which reads it to decide whether to
        // toggle commentsText.
        showsComments = commentsAdapter
        displayComments(commentsAdapter)
        // Example: owner blocked and not expanded gives true; if the owner is also offensive, the
        // user_blocked text wins over offensive_content.
        val showBlockedLayout = (!post.isBlockedContentExpanded() && (post.owner.isBlocked || post.shouldShowOffensiveLabel()))
        val user = post.owner
        val text = if (user.isBlocked) {
            binding.itemView.context.getString(R.string.user_blocked)
        } else {
            binding.itemView.context.getString(R.string.offensive_content)
        }
        displayViewsForBlockedUser(showBlockedLayout, text, shouldAnimate = false)
        // Assigned before the display helpers that follow, all of which read currentItem.
        currentItem = item
        if (post.fanPost) {
            binding.fanDetails.visibility = View.VISIBLE
            // Artist or manager owners are shown with the app's artist slug instead of their
            // username.
            binding.username.text = if (Utils.isRoleArtistOrManager(post.owner.roleId)) {
                Utils.artistSlug(context)
            } else {
                post.owner.username
            }
            // Color.parseColor throws IllegalArgumentException if owner.color is not a parsable
            // colour string.
            binding.username.setTextColor(Color.parseColor(post.owner.color))
            loadAvatar(post.owner)
        } else {
            binding.fanDetails.visibility = View.GONE
        }
        binding.timeText.text = constructDate(post.ts)
        // Visible when there is an attached video or a YouTube link in the text, and only for
        // visible content; displayImage hides it again for photos.
        binding.playButton.setViewVisibility((post.mediaIsVideo() || findVideo(post.msg) != null) && item.isContentVisible)
        displayImage(post)
        displayPinned(pinnedAdapter)
        displayViews(showViews)
        displayLikes(post)
        displayPremium()
        displayPremiumLabel(post)
        showDescription(post.getMsg(), post.owner.id, post.owner.roleId)
        setupListeners()
        // Runs last, so deleted media overrides every earlier play button setting and also greys
        // out and disables the like button.
        if (deleted) {
            disableButton(binding.likeText)
            binding.playButton.visibility = View.GONE
        } else {
            enableButton(binding.likeText)
        }
    }


    private fun displayComments(commentsAdapter: Boolean) {
        binding.commentsText.visibility = if (commentsAdapter) View.VISIBLE else View.GONE
    }

    /**
     * With showsComments false, commentsText is left untouched and stays hidden from
     * displayComments.
     */
    private fun displayViewsForBlockedUser(isBlocked: Boolean, text: String, shouldAnimate: Boolean) {
        // Content views and the label always get opposite visibilities; for example, isBlocked
        // true hides the container and likes and shows the label.
        binding.blockedContentTextView.text = text
        val visibilityOfContent = if (isBlocked) View.GONE else View.VISIBLE
        val visibilityOfBlocked = if (isBlocked) View.VISIBLE else View.GONE

        // The animated path is used only for a tapped label; the same visibilities are applied in
        // both branches.
        if (shouldAnimate) {
            Utils.animateViewVisibility(binding.postItemContainer, visibilityOfContent)
            Utils.animateViewVisibility(binding.likeText, visibilityOfContent)
            if (showsComments) {
                Utils.animateViewVisibility(binding.commentsText, visibilityOfContent)
            }
            Utils.animateViewVisibility(binding.blockedContentTextView, visibilityOfBlocked)
        } else {
            binding.postItemContainer.visibility = visibilityOfContent
            binding.likeText.visibility = visibilityOfContent
            if (showsComments) {
                binding.commentsText.visibility = visibilityOfContent
            }
            binding.blockedContentTextView.visibility = visibilityOfBlocked
        }

    }

    private fun disableButton(actionButton: TextView) {
        actionButton.isEnabled = false
        // A disabled button uses plain gray, while enableButton restores the grayColor resource.
        actionButton.setTextColor(Color.GRAY)
    }

    private fun enableButton(actionButton: TextView) {
        actionButton.isEnabled = true
        actionButton.setTextColor(ContextCompat.getColor(context, R.color.grayColor))
    }


    private fun displayPremium() {
        // displayImage returns before touching blurImage for hidden content, so this hides a blur
        // image left over from an earlier applyItem.
        if (currentItem.isContentVisible) return
        binding.blurImage.visibility = View.GONE
    }

    /**
     * Writes into the stored Post object and redraws only the like icon and tint from the new
     * liked flag.
     */
    fun updateLikes(isLiked: Boolean, numberOfLikes: Long) {
        val post = currentItem.post
        post.liked = isLiked
        post.likes = numberOfLikes
        displayLikes(post)
    }

    fun updateComments(numberOfComments: Long) {
        val post = currentItem.post
        // Only stores the count; nothing is redrawn here.
        post.comments = numberOfComments
    }

    private fun displayLikes(post: Post) {
        // Liked posts get the blue icon tinted with the theme accent; others get the plain icon
        // tinted grayColor, and the text colour is grayColor either way.
        val likeIcon = if (post.liked) R.drawable.like_blue else R.drawable.like
        val colorAttr = if (post.liked) {
            Utils.themeAttributeToColor(R.attr.colorAccent, context)
        } else {
            ContextCompat.getColor(context, R.color.grayColor)
        }
        val drawable = Utils.wrapDrawable(context, likeIcon)
        binding.likeText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        binding.likeText.setTextColor(ContextCompat.getColor(context,R.color.grayColor))
        // The tint is applied to the same wrapped drawable already set on likeText.
        Utils.applyTintColor(drawable, colorAttr)
    }

    private fun displayPinned(pinnedAdapter: Boolean) {
        // Pinned posts show the pin and keep the time only in a pinned adapter; unpinned posts
        // always show the time.
        if (currentItem.post.pinned) {
            binding.pinnedIcon.visibility = View.VISIBLE
            if (pinnedAdapter) {
                binding.timeText.visibility = View.VISIBLE
            } else {
                binding.timeText.visibility = View.GONE
            }
        } else {
            binding.pinnedIcon.visibility = View.GONE
            binding.timeText.visibility = View.VISIBLE
        }
    }

    private fun displayViews(showViews: Boolean) {
        val post = currentItem.post
        // The word is singular only when the formatted count is exactly "1", for example "1 view"
        // versus "2 views".
        val views = Utils.getKNotation(post.views).toString()
        val viewsText = if (views == "1") "view" else "views"

        // 259200000 ms is 72 hours. Example: a lastCommentTs of 0 gives a difference far above
        // this, so only the views text is shown.
        if (showViews && System.currentTimeMillis() - (post.lastCommentTs * TIME_MILLISECONDS) < 259200000) {
            // Relative times containing "seconds" get no "ago" suffix; every other relative time
            // does.
            if (constructDate(post.lastCommentTs).contains("seconds")) {
                binding.viewsLastCommentTextView.text = "$views $viewsText \u00b7 Last comment ${constructDate(post.lastCommentTs)}"
            } else {
                binding.viewsLastCommentTextView.text = "$views $viewsText \u00b7 Last comment ${constructDate(post.lastCommentTs)} ago"

            }
        } else if (showViews && System.currentTimeMillis() - (post.lastCommentTs * TIME_MILLISECONDS) >= 259200000) {
            binding.viewsLastCommentTextView.text = "$views $viewsText"
        }
        else {
            binding.viewsLastCommentTextView.text = "$views $viewsText"
        }
    }

    private fun displayImage(post: Post) {
        // For hidden content, only the premium layout is shown and the method returns before
        // choosing any media.
        binding.contentImage.setViewVisibility(currentItem.isContentVisible)
        binding.userGoPremiumLayout.setViewVisibility(!currentItem.isContentVisible)
        if (!currentItem.isContentVisible) return
        var ratio = 0f
        var imageUrl: String? = null
        if (post.mediaIsPhoto()) {
            binding.playButton.visibility = View.GONE
            ratio = post.lastPhoto.ratio
            imageUrl = post.lastPhoto.widthSpecificPhotoUrl()
        } else if (post.mediaIsVideo()) {
            ratio = post.lastVideo.ratio
            imageUrl = post.lastVideo.widthSpecificVideoUrl()
        } else {
            // With no attached media, a YouTube link in the text supplies the thumbnail; with no
            // link either, imageUrl stays null and ratio stays 0.
            val video = findVideo(post.msg)
            if (video != null) {
                ratio = DEFAULT_THUMBNAIL_RATIO
                imageUrl = video.thumb
            }
        }
        // Ratio 0 still reaches expectedThumbnailSize, but both image views are then hidden and
        // nothing is loaded.
        val params = Utils.expectedThumbnailSize(ratio)
        params.gravity = Gravity.CENTER
        binding.contentImage.layoutParams = params
        binding.contentImage.setViewVisibility(imageUrl != null)
        binding.blurImage.setViewVisibility(imageUrl != null)
        if (imageUrl != null) loadImage(imageUrl, ratio)
    }

    private fun displayPremiumLabel(post: Post) {
        val isPremiumPost = post.isPremiumOrContainsPremiumMedia()
        // The premium icon is shown only for premium posts when the current user is an artist or
        // manager; the views text margin shrinks from 12dp to 2dp next to it.
        if (isPremiumPost && UserDetails.getInstance().isArtistOrManager) {
            binding.premiumItemIconView.visibility = View.VISIBLE
            val cl = binding.viewsLastCommentTextView
            val cf = cl.layoutParams as ConstraintLayout.LayoutParams
            cf.marginStart = 2.getDpToPx()
            cl.layoutParams = cf
        } else {
            binding.premiumItemIconView.visibility = View.GONE
            val cl = binding.viewsLastCommentTextView
            val cf = cl.layoutParams as ConstraintLayout.LayoutParams
            cf.marginStart = 12.getDpToPx()
            cl.layoutParams = cf
        }
    }

    private fun View.setViewVisibility(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun loadImage(fileName: String, ratio: Float) {
        // The same URL feeds both the blurred background through Utils and the Fresco drawee
        // controller.
        binding.contentImage.setAspectRatio(ratio)
        Utils.loadBlurImage(fileName, ratio, binding.blurImage)
        val controller = Fresco.newDraweeControllerBuilder()
            .setImageRequest(ImageRequest.fromUri(fileName))
            .build()
        binding.contentImage.controller = controller
    }

    private fun loadAvatar(user: User) {
        val postUserAvatarUrl = user.avatarUrl
        if (!TextUtils.isEmpty(postUserAvatarUrl)) {
            val userAvatarLink = Uri.parse(postUserAvatarUrl)
            Glide.with(context)
                .load(if(Utils.isRoleArtistOrManager(user.roleId)){
                  Utils.getArtistIconUrl(context)
                }else addHeaderToGlideUrl(userAvatarLink))
                .placeholder(R.drawable.new_user_image_gray)
                .error(R.drawable.new_user_image_gray)
                .into(binding.avatarView.profilePicture)
        } else {
            // With an empty avatar URL, non-artist owners get the gray placeholder drawable
            // directly.
            Glide.with(context)
                .load(if(Utils.isRoleArtistOrManager(user.roleId)){
                    Utils.getArtistIconUrl(context)
                }else R.drawable.new_user_image_gray)
                .into(binding.avatarView.profilePicture)
        }
    }

    private fun constructDate(ts: Long): String {
        // Example: ts 1000 becomes Date(1000000) and is compared with the current time by
        // TimeFormatUtil.getTimeAgo.
        return if (ts == NO_DATE) "" else TimeFormatUtil.getTimeAgo(Date(ts * TIME_MILLISECONDS), Calendar.getInstance().time)
    }

    private fun findVideo(postDescription: String?): Video? {
        // Returns the first URL that is a YouTube video link; null or empty text, or text with no
        // such link, gives null.
        if (!TextUtils.isEmpty(postDescription)) {
            val urlWrappers = Utils.findIfContainsUrls(postDescription)
            val urlCount = urlWrappers.size
            for (i in 0 until urlCount) {
                val url = urlWrappers[i].url
                if (url.isYoutube()) {
                    if (YoutubeUtil.isYoutubeVideoLink(url)) {
                        val id = YoutubeUtil.getYoutubeVideoId(url)
                        val video = Video()
                        // The thumbnail URL is built from the extracted video id, and the link
                        // itself is kept in a PostVideoUrls.
                        video.thumb = "https://img.youtube.com/vi/$id/hqdefault.jpg"
                        val urls = PostVideoUrls()
                        urls.setYoutubeUrl(url)
                        video.url = urls
                        return video
                    }
                }
            }
        }
        return null
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Selection.getSelectionStart and getSelectionEnd return -1 when there is no selection, so
        // the equal values skip the reset.
        val start = Selection.getSelectionStart(binding.descriptionText.text)
        val end = Selection.getSelectionEnd(binding.descriptionText.text)
        if (start != end && ev != null) {
            if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
                val spanText = binding.descriptionText.text
                // for making onTouch forwarded when text is selected
                binding.descriptionText.text = null
                // Reassigning the same text clears the active selection on a down event before the
                // event is passed on as usual.
                binding.descriptionText.text = spanText
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun showDescription(description: String?, otherUserId: String, userRoleId: String) {
        // Null or empty descriptions hide the view and skip link building.
        if (TextUtils.isEmpty(description)) {
            binding.descriptionText.setViewVisibility(false)
            return
        }
        binding.descriptionText.setViewVisibility(true)
        binding.descriptionText.maxLines = currentItem.maxDescriptionLines
        binding.descriptionText.text = Extensions.showTextWithUrlsAndEmailLinks(
            description,
            context,
            invertColors = false,
            userId = otherUserId,
            userRoleId = userRoleId
        )
        // Needed so that the link spans produced by showTextWithUrlsAndEmailLinks respond to taps.
        binding.descriptionText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setupPremiumIconListener() {
        binding.premiumItemTextView.alpha = 0f
        // Returning true consumes every touch event, and any event (down, move or up) starts the
        // label unless an animation is running.
        binding.premiumItemIconView.setOnTouchListener { v, event ->
            if (!isAnimatingPremiumIcon) {
                showPremiumTextLabel()
            }
            true
        }
    }

    /**
     * -1 means not yet measured; the width is captured on the first show and reused for every
     * later grow and shrink.
     */
    private var premiumLabelWidth = -1
    private fun showPremiumTextLabel() {
        isAnimatingPremiumIcon = true
        binding.premiumItemTextView.setViewVisibility(true)
        binding.premiumItemTextView.alpha = 0f
        val cl = binding.viewsLastCommentTextView
        val cf = cl.layoutParams as ConstraintLayout.LayoutParams
        // The views text is moved to sit after the label while the label is shown;
        // hidePremiumTextLabel moves it back to the icon.
        cf.startToEnd = binding.premiumItemTextView.id
        cl.layoutParams = cf
        if (premiumLabelWidth == -1) {
            premiumLabelWidth = binding.premiumItemTextView.width
        }
        binding.premiumItemTextView.animate().alpha(1f).setDuration(150)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // After the 150 ms fade-in, waits 2700 ms on the main thread and then hides,
                    // so one cycle lasts about 150 + 2700 + 300 = 3150 ms.
                    GlobalScope.launch(Dispatchers.Main) {
                        delay(2700)
                        hidePremiumTextLabel()
                    }
                }
            })
        // The width grows from 0 to the captured width alongside the fade, and requestLayout is
        // called on each frame so the constraint layout reflows.
        val widthAnimation = ValueAnimator.ofInt(0, premiumLabelWidth).setDuration(150)
        widthAnimation.addUpdateListener { animator: ValueAnimator? ->
            val animatedValue = animator?.animatedValue as? Int ?: 0
            binding.premiumItemTextView.layoutParams.width = animatedValue
            binding.premiumItemTextView.requestLayout()
        }
        widthAnimation.start()
    }

    private fun hidePremiumTextLabel() {
        // Setting a new listener on the same animator replaces the fade-in listener, so the
        // delayed hide is not scheduled again.
        binding.premiumItemTextView.animate().alpha(0f).setDuration(300)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Cleanup happens only when the fade-out ends, which is what keeps taps
                    // ignored for the whole show-and-hide cycle.
                    binding.premiumItemTextView.visibility = View.INVISIBLE
                    isAnimatingPremiumIcon = false
                    val cl = binding.viewsLastCommentTextView
                    val cf = cl.layoutParams as ConstraintLayout.LayoutParams
                    cf.startToEnd = binding.premiumItemIconView.id
                    cl.layoutParams = cf
                }
            })

        // Shrinks over the same 300 ms as the fade, back to 0 width.
        val widthAnimation = ValueAnimator.ofInt(premiumLabelWidth, 0).setDuration(300)
        widthAnimation.addUpdateListener { animator: ValueAnimator? ->
            val animatedValue = animator?.animatedValue as? Int ?: 0
            binding.premiumItemTextView.layoutParams.width = animatedValue
            binding.premiumItemTextView.requestLayout()
        }
        widthAnimation.start()
    }

}
