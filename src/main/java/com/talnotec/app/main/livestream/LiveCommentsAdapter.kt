/*
 * Drives one RecyclerView that shows either a live stream's comments or, in their place, a list of
 * users to mention. isShowingMentions picks the mode: comment mode shows comment rows (newest at
 * position 0), an optional loader footer and a single no-content row for an empty loaded list.
 * Mention mode shows one "searching" row or the matched users. getItemCount, getItemViewType and
 * onBindViewHolder branch on the same flags, so a change to one must be matched in the others.
 * Colours follow isLiveStreamActive, and LiveCommentViewHolder binds each comment, its mention
 * spans and gift, then can play a once-only entry animation.
 */
package com.talnotec.app.main.livestream

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.talnotec.app.Extensions
import com.talnotec.app.R
import com.talnotec.app.addHeaderToGlideUrl
import com.talnotec.app.getDelimiter
import com.talnotec.app.common.UrlIndexes
import com.talnotec.app.data.models.response.homefeed.IUser
import com.talnotec.app.data.models.response.homefeed.User
import com.talnotec.app.data.models.response.live.LiveComment
import com.talnotec.app.main.homefeed.viewholders.ViewHolderFooter
import com.talnotec.app.main.mentions.MentionsRecyclerViewAdapterGeneric
import com.talnotec.app.main.mentions.ViewHolderMentionItemGeneric
import com.talnotec.app.main.widget.AvatarView
import com.talnotec.app.utility.FontHelper
import com.talnotec.app.utility.TimeFormatUtil
import com.talnotec.app.utility.Utils
import com.talnotec.app.utility.customviews.CustomTypefaceSpan

import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LiveCommentsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {

        /**
         * Each view type is its layout id, so onCreateViewHolder can inflate the layout that
         * matches the type it is given.
         */
        private val TYPE_FEED_FOOTER = R.layout.item_feed_footer
        private val VIEW_TYPE_NO_CONTENT = R.layout.item_no_content
        private val VIEW_TYPE_LIVE_COMMENT = R.layout.item_comment_cell
        private val VIEW_TYPE_MENTION = R.layout.item_mention_cell
        private val VIEW_TYPE_MENTION_SEARCHING = R.layout.item_mention_searching
    }

    /**
     * Read at bind time to pick colours for live (light text on transparent) or replay (dark text
     * on white), so rows already bound only change after a rebind.
     */
    var isLiveStreamActive = false

    /**
     * Separates "not loaded yet" (zero rows) from "loaded and empty" (one no-content row) in
     * getItemCount.
     */
    private var didLoadInitialComments = false

    /**
     * Created from the first parent's context and then reused for every later row.
     */
    private var inflater: LayoutInflater? = null
    /**
     * The backing list, newest comment at index 0, as add() inserts there.
     */
    private var liveComments = ArrayList<LiveComment>()

    /**
     * When true, comment mode adds one footer row after the comments.
     */
    private var showLoader = false

    /**
     * Holds the mention suggestions; it is cleared whenever a search starts or mention mode is
     * turned off.
     */
    private var userMentions = mutableListOf<IUser>()

    private var isSearchingForMentions = false
    private var searchingForUsername = ""

    /**
     * Starting a search empties the suggestions, so getItemCount gives 0 + 1 = 1 row, the
     * searching row; ending a search clears the searched name and refreshes so the stored users
     * appear.
     */
    private fun setSearchingForMentions(value: Boolean) {
        this.isSearchingForMentions = value
        if (isSearchingForMentions) {
            userMentions.clear()
        } else {
            searchingForUsername = ""
        }
        // When mention mode is off, turning it on through the setter both switches mode and sends
        // the refresh, so no second notify is needed here.
        if (isSearchingForMentions && !isShowingMentions) {
            isShowingMentions = true
        } else {
            notifyDataSetChanged()
        }
    }

    var isShowingMentions: Boolean = false
        set(value) {
            // Leaving mention mode drops the suggestions so a later return starts from an empty
            // list.
            if (!value) {
                userMentions.clear()
            }
            // Setting the same value again does nothing beyond the clear above, so no refresh or
            // scroll happens.
            if (value != field) {
                // The first visible comment is remembered before the switch hides the comments,
                // and the list is scrolled back to it only after a switch back to comments.
                if (value) {
                    (onMentionUserItemClickListener as? LiveStreamFeedActivity)?.rememberFirstVisibleCommentId()
                }
                notifyDataSetChanged()
                if (!value) {
                    (onMentionUserItemClickListener as? LiveStreamFeedActivity)?.scrollToLastKnownCommentIndex()
                }
            }
            field = value
        }

    /**
     * Handed to each mention row when it is created and also used for avatar, username and mention
     * clicks; when it is the feed activity it also keeps the scroll position across mode switches.
     */
    var onMentionUserItemClickListener: MentionsRecyclerViewAdapterGeneric.OnMentionUserItemClickListener? =
        null

    /**
     * Marks the first load as done even for an empty list, so an empty first page still shows the
     * no-content row; no notify is sent here, so the RecyclerView sees new rows only after a
     * notify call.
     */
    fun addAll(comments: List<LiveComment>) {
        didLoadInitialComments = true
        liveComments.addAll(comments)
    }

    /**
     * Same as addAll above but inserts at index, which must be between 0 and the current size or
     * ArrayList throws.
     */
    fun addAll(index: Int, comments: List<LiveComment>) {
        didLoadInitialComments = true
        liveComments.addAll(index, comments)
    }

    fun add(comment: LiveComment?) {
        // In mention mode the visible rows are users, so a single insert at 0 would not match; the
        // whole list is refreshed instead.
        if (isShowingMentions) {
            if (comment != null) {
                liveComments.add(0, comment)
                notifyDataSetChanged()
            }
        } else {
            if (comment != null) {
                // With an empty list the adapter shows the single no-content row, so inserting at
                // 0 would not match one added row; a full refresh is sent here instead.
                if (liveComments.size == 0) {
                    liveComments.add(0, comment)
                    notifyDataSetChanged()
                } else {
                    liveComments.add(0, comment)
                    notifyItemInserted(0)
                }
            }
        }
    }

    /**
     * Toggling the loader changes the row count by one, so a full refresh is sent.
     */
    fun showLoading(status: Boolean) {
        showLoader = status
        notifyDataSetChanged()
    }

    /**
     * Stores the results, then ends the search state, which refreshes the list; it does not switch
     * into mention mode by itself.
     */
    fun setMentionUsers(users: List<IUser>) {
        userMentions.clear()
        userMentions.addAll(users)
        setSearchingForMentions(false)
    }

    /**
     * The name is stored before the search flag is set so the searching row binds with it.
     */
    fun setSearchingForUsername(username: String) {
        searchingForUsername = username
        setSearchingForMentions(true)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Cached once, so later rows use the first parent's context.
        if (inflater == null) {
            inflater = LayoutInflater.from(viewGroup.context)
        }
        when (viewType) {
            TYPE_FEED_FOOTER -> {
                val view = inflater?.inflate(R.layout.item_feed_footer, viewGroup, false)
                return ViewHolderFooter(view)
            }

            VIEW_TYPE_NO_CONTENT -> {
                val view = inflater!!.inflate(R.layout.item_no_content, viewGroup, false)
                return ViewHolderNoContent(view)
            }

            VIEW_TYPE_LIVE_COMMENT -> {
                val view =
                    inflater!!.inflate(R.layout.item_comment_cell, viewGroup, false)
                // Comment rows reuse the general comment cell with likes and the menu removed and
                // the date aligned to the end.
                view.findViewById<View>(R.id.likes_number_text_view).visibility = View.GONE
                view.findViewById<View>(R.id.dots_menu_button).visibility = View.GONE
                view.findViewById<TextView>(R.id.date).gravity = Gravity.END
                return LiveCommentViewHolder(view)
            }

            VIEW_TYPE_MENTION -> {
                val view = inflater!!.inflate(R.layout.item_mention_cell, viewGroup, false)
                return ViewHolderMentionItemGeneric(
                    view,
                    onMentionUserItemClickListener
                )
            }

            VIEW_TYPE_MENTION_SEARCHING -> {
                val view = inflater!!.inflate(R.layout.item_mention_searching, viewGroup, false)
                return MentionsSearchingViewHolder(view)
            }

            else -> {
                val view = inflater!!.inflate(R.layout.item_mention_searching, viewGroup, false)
                return MentionsSearchingViewHolder(view)
            }
        }
    }

    /**
     * Example: in mention mode while searching, suggestions were just cleared, so the count is 0 +
     * 1 = 1; with 4 stored users and no search it is 4.
     */
    override fun getItemCount(): Int {
        return if (isShowingMentions) {
            if (isSearchingForMentions) {
                userMentions.size + 1
            } else {
                userMentions.size
            }
        } else {

            // Example: 3 comments with the loader on give 4 rows, the last being the footer;
            // before the first load with no loader the count is 0.
            if (didLoadInitialComments && liveComments.size == 0) {
                1
            } else {
                liveComments.size + if (showLoader) 1 else 0
            }
        }
    }

    /**
     * In mention mode every position gets the same type, since searching shows a single row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isShowingMentions) {
            if (isSearchingForMentions) {
                VIEW_TYPE_MENTION_SEARCHING
            } else {
                VIEW_TYPE_MENTION
            }
        } else {
            // An empty comment list maps every position to the no-content row.
            if (liveComments.isEmpty()) {
                VIEW_TYPE_NO_CONTENT
            } else if (position < liveComments.size) {
                VIEW_TYPE_LIVE_COMMENT
            } else {
                TYPE_FEED_FOOTER
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Mention rows receive the replay flag so they can pick their own colours.
        val isInVodMode = !isLiveStreamActive

        when (viewHolder.itemViewType) {
            VIEW_TYPE_LIVE_COMMENT -> {
                val holder = viewHolder as LiveCommentViewHolder
                holder.bind(liveComments[position])
            }

            VIEW_TYPE_NO_CONTENT -> {
                val holder = viewHolder as ViewHolderNoContent
                holder.bind()
            }

            TYPE_FEED_FOOTER -> {
                val holder = viewHolder as ViewHolderFooter
                if (showLoader) {
                    holder.showProgressBar()
                } else {
                    holder.hideProgressBar()
                }
            }

            VIEW_TYPE_MENTION -> {
                val holder = viewHolder as ViewHolderMentionItemGeneric
                // Mention positions index the suggestions directly, as there is no header row in
                // this mode.
                holder.bind(userMentions[position], isInVodMode)
            }

            VIEW_TYPE_MENTION_SEARCHING -> {
                val holder = viewHolder as MentionsSearchingViewHolder
                holder.bind(searchingForUsername)
            }
        }
    }

    /**
     * Relies on LiveComment's equals, so the match is by whatever equality that class defines.
     */
    fun containsComment(comment: LiveComment): Boolean {
        return liveComments.contains(comment)
    }

    fun getCommentAt(position: Int): LiveComment {
        return liveComments[position]
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it bypass any notify
     * call.
     */
    fun getAllComments(): ArrayList<LiveComment> {
        return liveComments
    }

    /**
     * Linear scan from the newest comment; returns the first matching position or -1 when no
     * comment has that id.
     */
    fun indexOfCommentWith(id: String): Int {
        var index = 0
        for (comment in liveComments) {
            if (comment.id == id) {
                return index
            }
            index += 1
        }
        return -1
    }

    fun getCommentCount(): Int {
        return liveComments.size
    }

    private inner class MentionsSearchingViewHolder(itemView: View) : ViewHolder(itemView) {

        /**
         * The message is formatted with the name being searched, and its colour follows the live
         * state like the other rows.
         */
        fun bind(username: String) {
            val textView = itemView.findViewById<TextView>(R.id.mentions_text)
            textView.text = itemView.context.getString(R.string.searching_message, username)
            val colorId =
                if (isLiveStreamActive) R.color.grayLightColor else R.color.grayColor
            val color = ContextCompat.getColor(itemView.context, colorId)
            textView.setTextColor(color)
        }
    }

    inner class ViewHolderNoContent(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The no-content row is made transparent so the stream or page behind it shows through.
         */
        fun bind() {
            itemView.findViewById<FrameLayout>(R.id.noContentContainer)
                .setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * Binds one comment: avatar, name, relative date, message with links and mentions, and an
     * optional gift with a Lottie animation, then keeps the comment for click handling and the
     * entry animation.
     */
    inner class LiveCommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val avatar: ImageView
        val avatarView: AvatarView
        val commentTextView: TextView
        val containerView: FrameLayout
        val context: Context
        val date: TextView
        val username: TextView
        val giftContainerView: ConstraintLayout
        val giftLottieView: LottieAnimationView

        val giftNameTextView: TextView
        val giftPriceTextView: TextView

        /**
         * Set at the end of bind, so the username click and playEntryAnimation act on the comment
         * this row currently shows.
         */
        private var liveComment: LiveComment? = null

        init {
            this.context = itemView.context
            this.containerView = itemView.findViewById(R.id.commentCellContainerLayout)
            this.avatarView = itemView.findViewById(R.id.avatar_view)
            this.avatar = avatarView.findViewById(R.id.profile_picture)
            this.username = itemView.findViewById(R.id.username)
            this.date = itemView.findViewById(R.id.date)
            this.commentTextView = itemView.findViewById(R.id.comment_cell_message)
            this.giftContainerView = itemView.findViewById(R.id.giftContainerView)
            // The gift views are looked up with ids from the com.talnotec.sixtyfirststreet R
            // class, not the app's own R.
            this.giftLottieView = itemView.findViewById(com.talnotec.sixtyfirststreet.R.id.lottieView)
            this.giftNameTextView = itemView.findViewById(com.talnotec.sixtyfirststreet.R.id.giftNameTextView)
            this.giftPriceTextView = itemView.findViewById(com.talnotec.sixtyfirststreet.R.id.giftPriceTextView)
        }

        /**
         * Rows are recycled, so every view that one comment may change (visibility, padding,
         * background, alpha, animation) is set again for each comment.
         */
        fun bind(comment: LiveComment) {
            val isInVodMode = !isLiveStreamActive

            // The avatar click passes the whole comment, while the username click further down
            // passes only its owner.
            avatarView.setOnClickListener {
                if (onMentionUserItemClickListener != null) {
                    onMentionUserItemClickListener!!.onAvatarClicked(comment)
                }
            }

            date.typeface = FontHelper.get(context, "Roboto-Regular.ttf")
            commentTextView.typeface = FontHelper.get(context, "Roboto-Regular.ttf")

            val dateColorId =
                if (isInVodMode) R.color.grayColor else R.color.grayLightColor
            date.setTextColor(ContextCompat.getColor(context, dateColorId))

            // Artists and managers are shown with a shared icon and name instead of their own.
            val isManager = Utils.isRoleArtistOrManager(comment.owner.roleId)

            setAvatar(comment.owner.avatarUrl, avatar, isManager)
            setUsername(comment.owner.username, comment.owner.color, username, isManager)
            setDate(comment.ts)

            // A null message hides the text view; setMessage makes it visible again for comments
            // that have one.
            if (comment.msg != null) {
                setMessage(
                    comment.msg,
                    commentTextView,
                    comment.mentions,
                    comment.gift != null,
                    comment.owner.id,
                    comment.owner.roleId
                )
            } else {
                // Hidden so a recycled row does not show the previous comment's text.
                commentTextView.visibility = View.GONE
            }

            // Pausing and rewinding first keeps a recycled row from continuing another gift's
            // animation.
            giftLottieView.pauseAnimation()
            giftLottieView.frame = 0
            if (comment.gift != null) {
                val gift = comment.gift!!
                giftContainerView.visibility = View.VISIBLE
                giftLottieView.setAnimation(gift.animationResource)
                giftLottieView.setOnClickListener {
                    giftLottieView.playAnimation()
                }
                giftLottieView.playAnimation()
                giftNameTextView.text = "sent ${gift.name}"
                giftPriceTextView.text = "+${gift.price.getDelimiter()}"

                // A gift with a non-blank message gets the message boxed in a padded rounded
                // background; a gift alone gets no padding.
                if (!comment.msg.isNullOrBlank()) {
                    val padding = context.resources.getDimension(R.dimen.gift_text_margin)
                    val paddingInt = padding.roundToInt()
                    commentTextView.setPadding(paddingInt, paddingInt, paddingInt, paddingInt)
                    commentTextView.setBackgroundResource(R.drawable.rounded_gift_background)
                } else {
                    commentTextView.setPadding(0, 0, 0, 0)
                }
            } else {
                // Clearing the animation and background keeps a recycled gift row from leaking
                // into a plain comment.
                giftLottieView.setAnimation(null as Animation?)
                giftContainerView.visibility = View.GONE
                commentTextView.setPadding(0, 0, 0, 0)
                commentTextView.setBackgroundResource(0)
            }

            val commentContainerColorId =
                if (isInVodMode) R.color.white else android.R.color.transparent
            containerView.setBackgroundColor(ContextCompat.getColor(context, commentContainerColorId))

            // Reads liveComment at click time rather than capturing comment; an artist or manager
            // is replaced by the shared artist user before being passed on.
            username.setOnClickListener {
                liveComment?.owner?.let {
                    val user = if (Utils.isRoleArtistOrManager(it.roleId)) {
                        User.dummyArtistUser(context)
                    } else {
                        it
                    }
                    onMentionUserItemClickListener?.onUserSelected(user, false)
                }
            }

            // Views that will animate start fully transparent so they do not flash before
            // playEntryAnimation reveals them.
            if (comment.shouldAnimate()) {
                giftContainerView.alpha = 0f
                commentTextView.alpha = 0f
            } else {
                giftContainerView.alpha = 1f
                commentTextView.alpha = 1f
            }

            liveComment = comment
        }

        /**
         * Artists and managers always get the shared artist icon; others load their own URL, and a
         * null URL falls back to the gray placeholder, also used while loading or on error.
         */
        private fun setAvatar(url: String?, avatar: ImageView, isArtistOrManager: Boolean) {
            if (isArtistOrManager) {
                val urlString = Utils.getArtistIconUrl(context)
                val uri = Uri.parse(urlString)
                Glide.with(context)
                    .load(uri.addHeaderToGlideUrl())
                    .placeholder(R.drawable.new_user_image_gray)
                    .error(R.drawable.new_user_image_gray)
                    .into(avatar)
            } else if (url != null && !isArtistOrManager) {
                val uri = Uri.parse(url)
                Glide.with(context)
                    .load(uri.addHeaderToGlideUrl())
                    .placeholder(R.drawable.new_user_image_gray)
                    .error(R.drawable.new_user_image_gray)
                    .into(avatar)
            } else {
                Glide.with(context)
                    .load(R.drawable.new_user_image_gray)
                    .into(avatar)
            }
        }

        /**
         * An empty colour string uses black in replay and light gray when live; otherwise the
         * colour string is used as given.
         */
        private fun setUsername(
            username: String,
            color: String,
            container: TextView,
            isArtistOrManager: Boolean
        ) {
            val name = if (isArtistOrManager) {
                Utils.artistSlug(context)
            } else {
                username
            }
            container.text = name
            if (color == "") {
                val isLiveActive = isLiveStreamActive
                if (!isLiveActive) {
                    container.setTextColor(ContextCompat.getColor(context, R.color.blackColor))
                } else {
                    container.setTextColor(ContextCompat.getColor(context, R.color.grayLightColor))
                }
            } else {
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException for a string it cannot parse.
                val theColor = Color.parseColor(color)
                container.setTextColor(theColor)
            }
        }

        /**
         * The timestamp is in seconds; a zero timestamp leaves the date text unchanged.
         */
        fun setDate(timeStamp: Long) {
            if (timeStamp != 0L) {
                val now = Calendar.getInstance().time
                // Seconds to milliseconds, e.g. 1700 becomes 1,700,000 ms.
                val date = Date(timeStamp * 1000)
                this.date.text = TimeFormatUtil.getTimeAgo(date, now)
            }
        }

        /**
         * Builds the message text, sets link handling and visibility, then sets the base colour;
         * ForegroundColorSpans added by applySpan still override that colour on mentions.
         */
        private fun setMessage(
            message: String,
            messageView: TextView,
            mentionedUsers: List<IUser>?,
            isGiftOverlay: Boolean,
            userId: String,
            userRoleId: String
        ) {
            // Gift messages sit on their own background, so they use the live colours even in
            // replay.
            val isLiveActive = isLiveStreamActive || isGiftOverlay
            val urls: List<UrlIndexes>? = Utils.findIfContainsUrls(message)
            val emails = Utils.findIfContainsEmails(message)
            // When a URL or email is found, the link text is built first and mention spans are
            // then added on top of it.
            if (!urls.isNullOrEmpty() || !emails.isNullOrEmpty()) {
                Extensions
                    .showTextWithUrlsAndEmailLinks(
                        message,
                        context,
                        isLiveActive,
                        userId,
                        userRoleId
                    )
                    .let {
                        applySpan(
                            messageView,
                            SpannableStringBuilder(it),
                            mentionedUsers,
                            isGiftOverlay
                        )
                    }

                messageView.apply {
                    movementMethod = LinkMovementMethod.getInstance()
                    visibility = View.VISIBLE
                }
            } else {
                // Text with no links still gets mention spans; an empty message is cleared and
                // hidden.
                if (!TextUtils.isEmpty(message)) {
                    applySpan(
                        messageView,
                        SpannableStringBuilder(message),
                        mentionedUsers,
                        isGiftOverlay
                    )
                    messageView.visibility = View.VISIBLE
                } else {
                    messageView.text = ""
                    messageView.visibility = View.GONE
                }
            }
            // White for live or gift text, black for replay on a white row.
            val colorRes = if (isLiveActive) R.color.white else R.color.blackColor
            val color = ContextCompat.getColor(context, colorRes)
            messageView.setTextColor(color)
        }

        private fun applySpan(
            messageView: TextView,
            spannableStringBuilder: SpannableStringBuilder,
            mentionedUsers: List<IUser>?,
            isGiftOverlay: Boolean
        ) {

            if (mentionedUsers != null && mentionedUsers.isNotEmpty()) {
                for (user in mentionedUsers) {
                    // Matching ignores case, e.g. user "sam" in "hi @Sam" matches start 3 to end
                    // 7.
                    val mentionPattern = Pattern.compile("@" + user.username, Pattern.CASE_INSENSITIVE)
                    val matcher = mentionPattern.matcher(spannableStringBuilder)

                    // The bold font is looked up once per user and shared by that user's matches.
                    val typeface = ResourcesCompat.getFont(context, R.font.roboto_font_bold)

                    // Every occurrence of the mention is styled, not only the first.
                    while (matcher.find()) {
                        val customTypeFaceSpan = CustomTypefaceSpan(typeface)
                        spannableStringBuilder.setSpan(
                            customTypeFaceSpan,
                            matcher.start(),
                            matcher.end(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        // Mention colour follows the same live or gift rule as the message text.
                        val colorId = if (isGiftOverlay || isLiveStreamActive) R.color.white else R.color.blackColor
                        spannableStringBuilder.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    context,
                                    colorId
                                )
                            ),
                            matcher.start(),
                            matcher.end(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        val mentionClickableSpan = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                onMentionUserItemClickListener?.onUserSelected(user, false)
                            }

                            // Keeps the mention's own color and drops the link underline
                            override fun updateDrawState(ds: TextPaint) {
                                ds.isUnderlineText = false
                            }
                        }
                        spannableStringBuilder.setSpan(
                            mentionClickableSpan,
                            matcher.start(),
                            matcher.end() - 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
            // The text is set only after all spans are in place.
            messageView.text = spannableStringBuilder
            messageView.apply {
                movementMethod = LinkMovementMethod.getInstance()
                // Focus is turned off after the movement method is set, so the order of these two
                // lines matters.
                isFocusable = false
            }
        }

        // Slides the gift and comment in and pops up the gift icon and price, once per comment
        fun playEntryAnimation(completion: (() -> Unit)? = null) {
            // Returns at once when no comment is bound or it has already played.
            if (liveComment?.shouldAnimate() != true) {
                return
            }

            // Cleared before the animation starts, so a later rebind of the same comment shows it
            // in place with full alpha.
            liveComment?.setShouldAnimate(false)

            // Both slides start one container width to the left and spring to translationX 0; if
            // the container has not been measured the width is 0 and no slide is seen.
            var startVelocity = 0.7f
            val giftAnimation = SpringAnimation(
                giftContainerView,
                SpringAnimation.TRANSLATION_X,
                0f
            )
                .setStartValue(-containerView.measuredWidth.toFloat())
                .setStartVelocity(startVelocity)
                .apply {
                    // A damping ratio of 0.5 lets the spring overshoot and bounce before settling.
                    spring.dampingRatio = 0.5f
                    spring.stiffness = 1500f
                }

            val commentAnimation = SpringAnimation(
                commentTextView,
                SpringAnimation.TRANSLATION_X,
                0f
            )
                .setStartValue(-containerView.measuredWidth.toFloat())
                .setStartVelocity(startVelocity)
                .apply {
                    spring.dampingRatio = 0.5f
                    // A lower stiffness than the gift's 1500 makes the comment settle more slowly
                    // than the gift.
                    spring.stiffness = 200f
                }

            if (!liveComment?.msg.isNullOrBlank()) {
                commentTextView.alpha = 0f
            }

            // The slides above already took 0.7, so this new value only affects the scale
            // animations created below.
            startVelocity = 2f
            val animationX = SpringAnimation(giftLottieView, SpringAnimation.SCALE_X, 1f)
                .setStartValue(0f)
                .setStartVelocity(startVelocity)

            val animationY = SpringAnimation(giftLottieView, SpringAnimation.SCALE_Y, 1f)
                .setStartValue(0f)
                .setStartVelocity(startVelocity)

            // Icon and price stay hidden at scale 0 until their coroutine shows them and starts
            // scaling to 1.
            giftLottieView.visibility = View.INVISIBLE

            val priceAnimationX = SpringAnimation(giftPriceTextView, SpringAnimation.SCALE_X, 1f)
                .setStartValue(0f)
                .setStartVelocity(startVelocity)

            val priceAnimationY = SpringAnimation(giftPriceTextView, SpringAnimation.SCALE_Y, 1f)
                .setStartValue(0f)
                .setStartVelocity(startVelocity)

            giftPriceTextView.visibility = View.INVISIBLE
            giftPriceTextView.alpha = 1f

            // SpringAnimation must be started on the main thread, so all starts run on the Main
            // dispatcher.
            GlobalScope.launch(Dispatchers.Main) {
                giftContainerView.alpha = 1f
                giftAnimation.animateToFinalPosition(0f)

                if (!liveComment?.msg.isNullOrBlank()) {
                    // The child coroutines are queued on the same dispatcher and run after the
                    // gift slide has been started.
                    launch {
                        commentTextView.alpha = 1f
                        commentAnimation.start()
                    }
                }

                launch {
                    giftLottieView.visibility = View.VISIBLE
                    animationX.start()
                    animationY.start()
                }

                launch {
                    giftPriceTextView.visibility = View.VISIBLE
                    priceAnimationX.start()
                    priceAnimationY.start()
                    // Called right after the price animations start, not when they finish.
                    completion?.invoke()
                }
            }
        }
    }
}
