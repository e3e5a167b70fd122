package com.talnotec.app.main.livestream

import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Selection
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.talnotec.app.R
import com.talnotec.app.data.models.response.homefeed.IUser
import com.talnotec.app.data.models.response.homefeed.User
import com.talnotec.app.data.models.response.live.AlreadyInitiatedStreamResponse
import com.talnotec.app.data.models.response.live.Gift
import com.talnotec.app.data.models.response.live.LiveComment
import com.talnotec.app.data.models.response.live.SetViewerSuccessResponse
import com.talnotec.app.data.models.response.live.UnsetViewerSuccessResponse
import com.talnotec.app.databinding.LiveFeedBroadcastActivityBinding
import com.talnotec.app.dialogs.ErrorDialog
import com.talnotec.app.fcm.FCMDatabaseObserver
import com.talnotec.app.logs.TalnoTecLogger
import com.talnotec.app.main.comments.data.Mention
import com.talnotec.app.main.livestream.gifts.GiftCallback
import com.talnotec.app.main.livestream.gifts.GiftsFragment
import com.talnotec.app.main.livestream.gifts.embeddedwallet.EmbeddedWalletFragment
import com.talnotec.app.main.livestream.user.ExoPlayerPresenter
import com.talnotec.app.main.livestream.user.ExoPlayerPresenterImpl
import com.talnotec.app.main.livestream.user.ExoPlayerView
import com.talnotec.app.main.mainActivity.BaseActivity
import com.talnotec.app.main.managers.LiveStreamManager
import com.talnotec.app.main.managers.WalletManager
import com.talnotec.app.main.mentions.MentionsRecyclerViewAdapterGeneric
import com.talnotec.app.main.mentions.UserMentionsPresenter
import com.talnotec.app.main.mentions.UserMentionsProviderImpl
import com.talnotec.app.main.navigation.LIVE_BROADCAST
import com.talnotec.app.main.navigation.NavigationRouter
import com.talnotec.app.main.widget.Separator
import com.talnotec.app.utility.Constants
import com.talnotec.app.utility.UserDetails
import com.talnotec.app.utility.Utils
import com.talnotec.app.utility.customviews.CustomTypefaceSpan
import com.talnotec.app.utility.customviews.EditTextOutputControllerWidget
import com.talnotec.app.utility.mentions.MentionsWordTokenizer
import com.talnotec.app.TAG
import com.talnotec.app.getAlphaValue
import com.talnotec.app.getBelongsToUser
import com.talnotec.app.getDpToPx
import com.talnotec.app.resetTimestamp
import com.talnotec.exoplayer.interfaces.MediaBufferingCallback
import com.talnotec.exoplayer.interfaces.PlayerCallback
import com.talnotec.exoplayer.ui.LivePlayerFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.linkedin.android.spyglass.mentions.MentionSpan
import com.linkedin.android.spyglass.mentions.MentionSpanConfig
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsVisibilityManager
import com.linkedin.android.spyglass.tokenization.QueryToken
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizerConfig
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver

import java.lang.ref.WeakReference
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.UUID

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Live Stream Activity Class
 * Description - this class handles the following
 * 1. Handle Live broadcast & display
 * 2. Handle Real time chat
 */

class LiveStreamFeedActivity : BaseActivity(), PlayerCallback, ExoPlayerView,
    LiveCommentPresenter, UserMentionsPresenter,
    MediaBufferingCallback,
    MentionsRecyclerViewAdapterGeneric.OnMentionUserItemClickListener,
    QueryTokenReceiver,
    SuggestionsVisibilityManager, GiftCallback {

    /**
     * Class-qualified log tag used by onVideoError; it shadows the imported top-level TAG inside
     * this class.
     */
    private val TAG: String = LiveStreamFeedActivity::class.java.name
    /**
     * Inflated in onCreate into the base activity's fragmentContainer2, so any access before
     * onCreate throws because the property is lateinit.
     */
    lateinit var bindingLive: LiveFeedBroadcastActivityBinding
    /**
     * Created first thing in onCreate; setViewer and unsetViewer go through it, and its outcomes
     * arrive in the onSetViewer* and onUnsetViewer* overrides below.
     */
    private var mExoPlayerPresenter: ExoPlayerPresenter? = null

    /**
     * Found by id in onCreate and may be null, so every use goes through a safe call or a null
     * check.
     */
    private var liveFragment: LivePlayerFragment? = null
    /**
     * Built in setupCommentsAdapter; readScreenRotationData and the layout listener read it, so
     * setupCommentsAdapter must run before them.
     */
    lateinit var commentsRecyclerViewAdapter: LiveCommentsAdapter

    private var liveCommentForBottomsheet: LiveComment? = null

    /**
     * Set true only by onBroadcastingNow and cleared by liveStreamEnded and firebaseObjectCleared;
     * it decides the saved rotation flag, retries, orientation unlocking and whether onResume
     * tears the stream down.
     */
    private var isLivestreamInProgress = false
    /**
     * Set by onCountDown and onBroadcastingNow; liveStreamEnded returns at once unless it is true
     * and then clears it, so teardown runs once per countdown or broadcast.
     */
    private var wasLiveStreaming = false
    /**
     * Starts true and turns false in onStart; while true, playLiveBroadcast will not show the
     * player and setViewer will not register.
     */
    private var isActivityPaused = true
    /**
     * Raised for the duration of adjustView; adjustPlayerToFitAvailableSpace and
     * onConfigurationChanged skip their work while it is set.
     */
    private var isLayoutTransitioning = false

    /**
     * Restored from saved state; the layout-change listener consumes it once so the first size
     * change after a rotation skips its compensating scroll.
     */
    private var performedScreenRotation = false

    /**
     * Stays null until playLiveBroadcast and becomes an empty string if the manager has no URL;
     * setViewer, unsetViewer and onVideoError test it for null, and retryRunnable unwraps it.
     */
    private var streamUrl: String? = null

    /**
     * Token string from onQueryReceived, including the leading "@"; updateCursorPosition subtracts
     * its length and then resets it to empty.
     */
    private var userMentionPrefix = ""
    /**
     * Users picked into the current draft; findMentionedUsers matches spans against it,
     * postComment clears it and it survives rotation through the saved state.
     */
    private var mentionedUsers = ArrayList<IUser>()

    /**
     * Comments restored from the saved state, which the adapter receives only once the initial
     * listener setup has finished.
     */
    private var liveCommentsList = ArrayList<LiveComment>()
    /**
     * Recent non-artist commenters, newest first and capped by updateInitialMentionsList, offered
     * as soon as a bare "@" is typed.
     */
    private var commentersToMention = ArrayList<IUser>()

    /**
     * Restored across rotation so the next unsetViewer still knows a registration is outstanding.
     */
    private var isViewerSet = false
    /**
     * While true, setOrientationLock forces portrait no matter what it is asked.
     */
    private var areGiftsVisible = false

    /**
     * One-shot permission for the "no live video" banner; any countdown or broadcast clears it,
     * and showing the banner clears it too.
     */
    private var shouldShowNoLiveBanner = true
    /**
     * Set for the banner's display period so a second call cannot start an overlapping banner.
     */
    private var showingNoLivestreamBanner = false

    private val tokenizerConfig = WordTokenizerConfig.Builder()
        .setWordBreakChars(" " + System.getProperty("line.separator"))
        .build()

    /**
     * Created with the activity as context during construction; setupCommentsAdapter turns on
     * reverse layout, so position 0 is the newest comment.
     */
    private val commentsLayoutsManager = LinearLayoutManager(this)
    /**
     * Resolved from the container on the first showGiftsFragment call, which onCreate makes.
     */
    private var giftsFragment: GiftsFragment? = null

    /**
     * Stays 0x0 until the player reports a size; with equal sides width > height is false, so
     * layout treats the video as portrait.
     */
    private var videoSize = Size(0, 0)
    /**
     * The no-argument Handler binds to the looper of the constructing thread, which is the main
     * thread when Android creates the activity.
     */
    private var retryHandler: Handler? = Handler()
    /**
     * Counts scheduled replays against NR_OF_RETRY_ATTEMPTS; playback, pause, a new broadcast and
     * regained connectivity reset it to 0.
     */
    private var retryAttempts = 0
    /**
     * Both providers are constructed with this activity, which implements the presenter interfaces
     * whose callbacks are overridden below.
     */
    private val liveCommentProvider = LiveCommentsProviderImpl(this)
    private val userMentionsProvider = UserMentionsProviderImpl(this)

    /**
     * Id of the topmost fully visible comment, saved across rotation; an empty value makes
     * scrollToLastKnownCommentIndex jump to the newest comment.
     */
    private var previousTopVisibleCommentId: String = ""

    /**
     * Non-null only while a drain tick is pending, which lets scheduleCommentBufferTimer keep at
     * most one pending tick.
     */
    private var commentBufferTimer: Timer? = null
    /**
     * Incoming comments waiting to be shown one at a time; the user's own comments go to the
     * front.
     */
    private val commentBuffer = mutableListOf<LiveComment>()
    /**
     * Repeats every 10 seconds between onResume and onStop to refresh the age labels of visible
     * rows.
     */
    private var recyclerViewRefreshTimer: Timer? = null

    /**
     * Created on first use; adjustView swaps it with lightGraySeparator depending on whether the
     * stream is showing behind the list.
     */
    private val graySeparator: Separator by lazy {
        Separator(ContextCompat.getDrawable(this, R.drawable.separator))
    }

    private val lightGraySeparator: Separator by lazy {
        Separator(ContextCompat.getDrawable(this, R.drawable.separator_light_gray))
    }

    /**
     * A single timer thread reused for every debounced mention search; only the latest task is
     * kept so it can be cancelled.
     */
    private var mentionsSearchDelayTimer: Timer = Timer()
    private var mentionsSearchDelayTimerTask: TimerTask? = null
    /**
     * Read when the delayed task fires, so the search always uses the most recent keywords rather
     * than the ones typed when it was scheduled.
     */
    private var mentionsLatestUsername = ""
    /**
     * Paging gate: the scroll listener clears it before requesting older comments, and a batch
     * result sets it back to true unless the page came back empty.
     */
    private var isLoading = true
    /**
     * True until the first batch result or read error arrives; after that, batches are appended at
     * the end and the live listener is never attached again.
     */
    private var initializeListenerOnce = true
    /**
     * Armed in onStart and disarmed in onStop; each batch callback acts only while it is true and
     * clears it, so a stopped activity ignores late results.
     */
    var shouldFireBatchCommentListener = false
    /**
     * presentNewComment clears it, and the refresh timer updates ages only while it is true.
     */
    var shouldRefreshCommentAges: Boolean = true
    /**
     * Receives events from the comment field's output controller, installed with the maximum
     * length in setUpCreateLiveCommentController and again when connectivity returns.
     */
    private val textController =
        object : EditTextOutputControllerWidget.TextControlEventDispatcher {

            override fun characterCount(currentTextLength: Int) {
                // Shows the characters left, for example 50 if the limit were 200 and 150 were
                // typed.
                bindingLive.liveFeedCommentInputBar.inputTextCharsLeft.text =
                    java.lang.String.valueOf(Constants.LIVE_COMMENTS_CONTENT_INPUT_MAX_LENGTH - currentTextLength)
            }

            override fun displayColoredCounter() {
                val colorRed = ContextCompat.getColor(
                    this@LiveStreamFeedActivity,
                    R.color.redColor
                )
                bindingLive.liveFeedCommentInputBar.inputTextCharsLeft.setTextColor(
                    colorRed
                )
            }

            override fun displayStandardCounterColor() {
                val colorBlack = ContextCompat.getColor(
                    this@LiveStreamFeedActivity,
                    android.R.color.tab_indicator_text
                )
                bindingLive.liveFeedCommentInputBar.inputTextCharsLeft.setTextColor(
                    colorBlack
                )
            }

            // Both validation callbacks go through handleSendButtonValidation, which also checks
            // connectivity.
            override fun invalidateSendButton() {
                handleSendButtonValidation(false)
            }

            override fun validateSendButton() {
                handleSendButtonValidation(true)
            }

            override fun showCounter() {
                bindingLive.liveFeedCommentInputBar.inputTextCharsLeft.visibility = View.VISIBLE
            }

            override fun hideCounter() {
                bindingLive.liveFeedCommentInputBar.inputTextCharsLeft.visibility = View.GONE
            }

            // Empty on purpose, so back presses are handled only by the activity's onBackPressed.
            override fun onBackPressed() {
            }

        }

    /**
     * Connectivity overrides the requested state, so an offline device always gets a grey,
     * disabled send button. With an empty draft the gift button follows connectivity alone, so
     * gifts stay usable online even though send is disabled. With text present, the gift button
     * follows the send state.
     */
    private fun handleSendButtonValidation(enabled: Boolean) {
        var finalEnabled: Boolean = enabled
        if (!Utils.isConnectedToInternet()) {
            finalEnabled = false
        }

        val colorGreen = ContextCompat.getColor(
            this@LiveStreamFeedActivity,
            if (finalEnabled) R.color.artistBaseColor else R.color.grayColor
        )
        bindingLive.liveFeedCommentInputBar.createCommentButton.isEnabled = finalEnabled
        bindingLive.liveFeedCommentInputBar.createCommentButton.setBackgroundColor(colorGreen)

        if (bindingLive.liveFeedCommentInputBar.createCommentEditText.text.isNullOrEmpty()) {
            enableGiftsButton(Utils.isConnectedToInternet())
        } else {
            enableGiftsButton(finalEnabled)
        }
    }

    private fun enableGiftsButton(enabled: Boolean) {
        bindingLive.liveFeedCommentInputBar.giftButton.isEnabled = enabled
        val colorGreen = ContextCompat.getColor(
            this@LiveStreamFeedActivity,
            if (enabled) R.color.artistBaseColor else R.color.grayColor
        )
        bindingLive.liveFeedCommentInputBar.giftButton.setBackgroundColor(colorGreen)
    }

    private fun findMentionedUsers(): List<IUser> {
        val mentions: List<MentionSpan> =
            bindingLive.liveFeedCommentInputBar.createCommentEditText.mentionsText.mentionSpans
        val mentionedUsersIds: MutableList<IUser> = ArrayList<IUser>()
        var username: String
        var mention: String
        for (mentionSpan in mentions) {
            mention = mentionSpan.mention.suggestiblePrimaryText
            // Strip the leading "@" and the trailing space
            username =
                mention.substring(1, mention.length - 1)
            for (validUser in mentionedUsers) {
                if (username == validUser.username) {
                    mentionedUsersIds.add(validUser)
                    break
                }
            }
        }

        return mentionedUsersIds
    }

    /**
     * Maps users to ids in the same order, keeping duplicates.
     */
    private fun findMentionedUsersIds(mentionedUsers: List<IUser>): List<String> {
        val mentionedUsersIds: MutableList<String> = ArrayList<String>()

        for (user in mentionedUsers) {
            mentionedUsersIds.add(user.id)
        }

        return mentionedUsersIds
    }

    /**
     * Copies the field's text into a builder and adds a bold typeface span over every mention span
     * range. It then writes the text back, which resets the cursor, so onUserSelected calls
     * updateCursorPosition right after.
     */
    private fun updateUserMentionsFont() {
        val userFont = ResourcesCompat.getFont(
            this@LiveStreamFeedActivity,
            R.font.roboto_font_bold
        )

        val editResultText: CharSequence? =
            bindingLive.liveFeedCommentInputBar.createCommentEditText.getText()
        val ssb = SpannableStringBuilder(editResultText)
        val mentionSpans =
            ssb.getSpans<MentionSpan>(0, ssb.length, MentionSpan::class.java)
        for (mentionSpan in mentionSpans) {
            val mentionSpanStart = ssb.getSpanStart(mentionSpan)
            val mentionSpanEnd = ssb.getSpanEnd(mentionSpan)

            ssb.setSpan(
                CustomTypefaceSpan(userFont),
                mentionSpanStart, mentionSpanEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        bindingLive.liveFeedCommentInputBar.createCommentEditText.text = ssb
    }

    private fun updateCursorPosition(oldCursorPosition: Int, mentionedUsername: String) {
        // The cursor moves forward by the inserted mention length minus the typed prefix. For
        // example, typing "@jo" and choosing "@john " moves it 6 - 3 = 3 places. The position is
        // clamped to the text length, and the prefix is reset afterwards.
        var newPosition = oldCursorPosition + mentionedUsername.length - userMentionPrefix.length
        val currentTextSize =
            bindingLive.liveFeedCommentInputBar.createCommentEditText.getText().length
        if (newPosition > currentTextSize) {
            newPosition = currentTextSize
        }
        // A negative result, possible when the selection start was -1, leaves the selection
        // unchanged.
        if (newPosition >= 0) {
            Selection.setSelection(
                bindingLive.liveFeedCommentInputBar.createCommentEditText.getText(),
                newPosition
            )
        }
        userMentionPrefix = ""
    }

    /**
     * Upper-cases with a fixed English locale so the title's casing does not change with the
     * device language.
     */
    override fun getToolbarTitle(): String {
        return resources.getString(R.string.item_live_broadcast).uppercase(Locale.ENGLISH)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The presenter must exist before any broadcast callback can call setViewer.
        mExoPlayerPresenter = ExoPlayerPresenterImpl(this)
        // Attaches the screen layout to the base activity's container; every later step uses
        // bindingLive, so this must come first.
        bindingLive = DataBindingUtil.inflate(
            layoutInflater, R.layout.live_feed_broadcast_activity,
            binding.fragmentContainer2 as ViewGroup, true
        )

        // Resolves the gifts fragment and starts with it hidden, which also locks portrait through
        // setOrientationLock(false) while no stream is live.
        showGiftsFragment(false)

        // The gift panel is sized and wired only when in-app purchases are enabled and the user is
        // neither artist nor manager.
        if (mEnvironmentProvider.hasInAppEnabled(this) && !UserDetails.getInstance()
                .isArtistOrManager()
        ) {
            // The row count rounds up: 10 gifts at 4 per row give 3 rows, so a partial row adds
            // height.
            val rows = ((WalletManager.getAvailableGifts().size + 3) / 4)
            // Each gift cell is a quarter of the screen width minus 16dp, plus a fixed extra; on a
            // 1080 px screen at 3x density that is (1080 - 48) / 4 = 258 px plus the extra.
            val imageHeight =
                (Utils.getScreenWidth() - getDpToPx(16)) / 4 + Constants.GIFTS_ADDITIONAL_SIZE
            // Panel height is rows times cell height plus a fixed 120dp.
            val giftsFragmentTotalHeight = (rows * imageHeight) + getDpToPx(120)

            bindingLive.giftsFragmentContainer.layoutParams.height = giftsFragmentTotalHeight
            // The tappable area covers the screen above the panel and overlaps it by 20dp; tapping
            // it dismisses gifts or wallet.
            bindingLive.giftsBackgroundTappableView.layoutParams.height =
                Utils.getScreenHeight() - giftsFragmentTotalHeight + getDpToPx(20)

            bindingLive.giftsBackgroundTappableView.setOnClickListener {
                if (isGiftsOrWalletVisible()) {
                    dismissGiftsFragment()
                }
            }

            bindingLive.liveFeedCommentInputBar.giftButton.setOnClickListener {
                // Toggles the panel; a fragment not yet found counts as hidden, so the tap shows
                // it.
                showGiftsFragment(!(giftsFragment?.isVisible() ?: false))
            }

            bindingLive.liveFeedCommentInputBar.giftButton.visibility = View.VISIBLE
        }

        liveFragment =
            supportFragmentManager.findFragmentById(R.id.liveFeedPlayer) as LivePlayerFragment?

        /*To prevent any flickers we make sure the fragment is hidden as soon as possible*/
        if (liveFragment != null) {
            // Hidden before the first layout pass; playLiveBroadcast shows it again with
            // commitNow.
            supportFragmentManager.beginTransaction().hide(this.liveFragment!!).commit()
        }

        // These setup calls must follow adapter creation, because the listeners and restore logic
        // read commentsRecyclerViewAdapter.
        setUpSystemUiVisibilityChangeListener()

        setupCommentsAdapter()
        setupCommentsScrollListener()
        setCommentPostingClickListener()
        setUpCreateLiveCommentController()
        configureCommentInputTex()
        binding.countDownTimer.liveStreamWillBeginTextView.isClickable =
            false // Avoid any possible counter / player conflict on touch events
        // Restores flags, the remembered top comment, mentions and the comment list from the saved
        // state, or falls back to fresh defaults.
        readScreenRotationData(savedInstanceState)

        // Compensates for height changes, such as the keyboard, so the comments on screen stay
        // put. shouldScrollToBottom compares the first fully visible position with the item count:
        // with 10 items, position 3 gives |3 - 10| = 7 <= 8 and is true, while position 0 or 1
        // gives 10 or 9 and is false.
        bindingLive.liveFeedRecyclerView.addOnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
            val lastVisibleCommentIndex =
                commentsLayoutsManager.findFirstCompletelyVisibleItemPosition()
            val nrOfComments = commentsRecyclerViewAdapter.itemCount
            val shouldScrollToBottom =
                kotlin.math.abs(lastVisibleCommentIndex - nrOfComments) <= nrOfComments - 2

            // The scroll offsets the size change so the visible comments stay in place.
            if (bottom < oldBottom) { //The bottom of the view is higher. I.e. likely due to keyboard displaying
                // The list is scrolled by the height it lost.
                bindingLive.liveFeedRecyclerView.scrollBy(0, oldBottom - bottom)
            } else if (bottom > oldBottom && shouldScrollToBottom) { //The bottom of the view is lower. i.e. likely due to keyboard hiding
                bindingLive.liveFeedRecyclerView.scrollBy(0, oldBottom - bottom)
            }

            // After a rotation the first qualifying top change only clears the flag instead of
            // scrolling.
            if (top > oldTop) { //The top of the view is lower
                if (shouldScrollToBottom && performedScreenRotation) {
                    performedScreenRotation = false
                } else {
                    bindingLive.liveFeedRecyclerView.scrollBy(0, top - oldTop)
                }
            } else if (top < oldTop) { //The top of the view is higher
                if (performedScreenRotation) {
                    performedScreenRotation = false
                } else if (shouldScrollToBottom) {
                    bindingLive.liveFeedRecyclerView.scrollBy(0, top - oldTop)
                }
            }
        }

        bindingLive.liveFeedCloseButton.setOnClickListener {
            onIconClick()
        }
        // Asks for the newest page from position 0; its callback runs only if onStart has armed
        // shouldFireBatchCommentListener by the time it arrives.
        fetchPagedOldLiveComments(0)
    }

    /**
     * After the base call, raises the music indicator's bottom margin, but only when its parent
     * uses FrameLayout params.
     */
    override fun setMusicGifVisibility(isVisible: Boolean) {
        super.setMusicGifVisibility(isVisible)
        val mLayoutParams = binding.musicPlayingContainer.layoutParams
        if (mLayoutParams is FrameLayout.LayoutParams) {
            mLayoutParams.bottomMargin =
                resources.getDimension(R.dimen.music_playing_image_extended_padding).toInt()
        }
    }


    /**
     * Attaches a one-shot listener for up to NUMBER_OF_LAST_COMMENTS_TO_FETCH comments starting at
     * startingPos. The first batch seeds the list and then attaches the live listener. Later
     * batches are appended at the adapter end, which in the reversed list is the older, upper
     * side.
     */
    fun fetchPagedOldLiveComments(startingPos: Int) {
        FCMDatabaseObserver.getInstance()
            .attachSingleListenerForLiveComments(
                NUMBER_OF_LAST_COMMENTS_TO_FETCH,
                startingPos,
                object :
                    FCMDatabaseObserver.InitialLiveCommentsListener {
                    override fun onLiveCommentsReceived(liveComments: MutableList<LiveComment>?) {
                        if (!shouldFireBatchCommentListener) return
                        shouldFireBatchCommentListener = false
                        hideFooter()
                        liveComments?.reverse() //To make sure that the oldest comment is always added first
                        if (initializeListenerOnce) {
                            commentsRecyclerViewAdapter.addAll(liveComments ?: listOf())
                        } else {
                            // Skips adding when the adapter holds exactly one item and the batch
                            // is empty; in every other case the batch is appended.
                            if (!(commentsRecyclerViewAdapter.itemCount == 1 && liveComments != null && liveComments.isEmpty())) {
                                commentsRecyclerViewAdapter.addAll(
                                    commentsRecyclerViewAdapter.itemCount,
                                    liveComments ?: listOf()
                                )
                            }
                            // An empty page stops further paging, while a null or non-empty page
                            // allows another fetch.
                            isLoading = !(liveComments != null && liveComments.isEmpty())
                        }
                        if (!liveComments.isNullOrEmpty()) {
                            if (initializeListenerOnce) {
                                // After the first load the list jumps to the newest comment.
                                bindingLive.liveFeedRecyclerView.scrollToPosition(0)
                            }
                            for (liveComment in liveComments) {
                                // Authors are fed oldest first, so the most recent commenter ends
                                // up at the front of commentersToMention.
                                updateInitialMentionsList(liveComment.owner)
                            }
                        }
                        // Live updates start only after history has loaded or failed, so new
                        // comments do not arrive ahead of the initial batch.
                        if (initializeListenerOnce) {
                            initializeNewCommentListener()
                            initializeListenerOnce = false
                        }
                    }

                    // A read error still attaches the live listener the first time, so the feed
                    // keeps working without history.
                    override fun onLiveCommentsReadError(exception: Exception?) {
                        if (!shouldFireBatchCommentListener) return
                        shouldFireBatchCommentListener = false
                        if (initializeListenerOnce) {
                            initializeNewCommentListener()
                            initializeListenerOnce = false
                        }
                    }

                })
    }

    /**
     * Comments already in the adapter are ignored. The user's own comments jump to the front of
     * the buffer so they appear on the next tick ahead of others. Every arrival makes sure a drain
     * tick is scheduled.
     */
    private fun initializeNewCommentListener() {
        FCMDatabaseObserver.getInstance().attachUpdatesListenerForLiveComments(
            1,
            { newLiveComment ->
                if (commentsRecyclerViewAdapter.containsComment(newLiveComment)) return@attachUpdatesListenerForLiveComments
                if (newLiveComment.getBelongsToUser()) {
                    commentBuffer.add(0, newLiveComment)
                } else {
                    commentBuffer.add(newLiveComment)
                }
                scheduleCommentBufferTimer()
            }

        )

    }

    /**
     * A fresh start with no bundle gets these defaults: no rotation, no remembered comment, banner
     * allowed, viewer not set and empty lists.
     */
    private fun readScreenRotationData(savedInstanceState: Bundle?) {
        performedScreenRotation =
            savedInstanceState?.getBoolean(KEY_PERFORMED_SCREEN_ROTATION) ?: false
        previousTopVisibleCommentId =
            savedInstanceState?.getString(KEY_LAST_VISIBLE_COMMENT_ID) ?: ""

        shouldShowNoLiveBanner = savedInstanceState?.getBoolean(KEY_SHOULD_SHOW_NO_LIVE_BANNER)
            ?: true

        isViewerSet = savedInstanceState?.getBoolean(KEY_IS_VIEWER_SET) ?: false

        mentionedUsers = savedInstanceState?.getParcelableArrayList(KEY_MENTIONED_USERS)
            ?: ArrayList<IUser>()
        liveCommentsList = savedInstanceState?.getParcelableArrayList(KEY_COMMENTS_LIST)
            ?: ArrayList<LiveComment>()
        if (!initializeListenerOnce) { // Only when the initial comments listener has already been set up
            commentsRecyclerViewAdapter.addAll(liveCommentsList)
            // The 400 ms delay lets the restored items lay out before the list jumps to the newest
            // comment.
            lifecycleScope.launch {
                delay(400L)
                bindingLive.liveFeedRecyclerView.scrollToPosition(0)
            }

        }
    }

    /**
     * Does nothing if a tick is already pending. Otherwise it creates a non-daemon timer whose
     * single task fires after an interval computed from the buffer size at that moment.
     */
    private fun scheduleCommentBufferTimer() {
        if (commentBufferTimer == null) {
            commentBufferTimer = Timer("CommentBufferTimer", false)
            commentBufferTimer!!.schedule(
                object : TimerTask() {
                    override fun run() {
                        commentBufferTimerFired()
                    }
                },
                calculateCommentsInterval()
            )
        }
    }

    /**
     * Cancels the pending tick and drops comments not yet shown; onStop calls it.
     */
    private fun clearCommentBuffer() {
        commentBufferTimer?.cancel()
        commentBufferTimer = null
        commentBuffer.clear()
    }

    /**
     * The work hops to the main thread so the buffer and adapter are touched there. Clearing the
     * timer reference first lets scheduleCommentBufferTimer create the next tick. Each tick shows
     * one comment and reschedules until the buffer is empty, and the next arrival restarts the
     * cycle.
     */
    private fun commentBufferTimerFired() {
        lifecycleScope.launch(Dispatchers.Main) {
            commentBufferTimer = null
            if (commentBuffer.isEmpty()) return@launch
            val liveComment = commentBuffer.removeAt(0)
            liveComment.resetTimestamp()
            presentNewComment(liveComment)
            scheduleCommentBufferTimer()
        }
    }

    /**
     * Pauses age refreshing, then decides whether the insertion is prominent: it is when the
     * newest comment is on screen or the comment is the user's own. Only gift comments are then
     * flagged to animate. A NewCommentItemAnimator bound to this comment is installed before
     * adding it. The list follows to the newest item unless suggestions are showing.
     */
    private fun presentNewComment(liveComment: LiveComment) {
        shouldRefreshCommentAges = false
        val lastCommentVisible = isLastCommentVisible()
        val shouldAnimateInsertion =
            lastCommentVisible || liveComment.getBelongsToUser()
        if (!(commentsRecyclerViewAdapter.isShowingMentions) && shouldAnimateInsertion) {
            liveComment.setShouldAnimate(liveComment.gift != null)
        }
        bindingLive.liveFeedRecyclerView.itemAnimator =
            NewCommentItemAnimator(liveComment, this)
        commentsRecyclerViewAdapter.add(liveComment)
        updateInitialMentionsList(liveComment.owner)

        if (!(commentsRecyclerViewAdapter.isShowingMentions) && shouldAnimateInsertion) {
            commentsLayoutsManager.scrollToPosition(0)
        }
    }

    /**
     * The delay is 10000 / size ms, clamped to 500–1000. With 5 queued, 2000 is clamped to 1000;
     * with 15 it is ceil(666.7) = 667; with 40, 250 is raised to 500. An empty buffer gives 0, so
     * the following tick fires at once and finds nothing to do.
     */
    private fun calculateCommentsInterval(): Long {
        var interval: Double

        if (commentBuffer.isNotEmpty()) {
            interval = ceil(1000.0 / (commentBuffer.size / 10.0))
            if (interval < 500.0) {
                interval = 500.0
            } else if (interval > 1000.0) {
                interval = 1000.0
            }
        } else {
            interval = 0.0
        }

        return interval.toLong()
    }

    /**
     * Any running timer is cancelled first, so repeated onResume calls never stack timers; the
     * first run comes 10 seconds after start.
     */
    private fun startRecyclerViewRefreshTimer() {
        stopRecyclerViewRefreshTimer()
        recyclerViewRefreshTimer = Timer("RecyclerViewRefreshTimer", false)
        recyclerViewRefreshTimer!!.schedule(
            object : TimerTask() {
                override fun run() {
                    recyclerViewRefreshTimerFired()
                }
            },
            10 * 1000L,
            10 * 1000L
        )
    }

    private fun stopRecyclerViewRefreshTimer() {
        recyclerViewRefreshTimer?.cancel()
        recyclerViewRefreshTimer = null
    }

    /**
     * Runs on the timer thread and moves to the main thread to rebind. It walks from the first
     * visible position while the position is below the last visible one, and resets each comment
     * row's date from the comment's timestamp. The scrollbar is disabled during the update and
     * turned back on 100 ms later.
     */
    private fun recyclerViewRefreshTimerFired() {
        if (shouldRefreshCommentAges) {
            if (!(commentsRecyclerViewAdapter.isShowingMentions)) {
                lifecycleScope.launch(Dispatchers.Main) {
                    var position = commentsLayoutsManager.findFirstVisibleItemPosition()
                    val lastVisibleItemPosition = commentsLayoutsManager.findLastVisibleItemPosition()
                    bindingLive.liveFeedRecyclerView.isVerticalScrollBarEnabled = false
                    while (position < lastVisibleItemPosition) {
                        val viewHolder = bindingLive.liveFeedRecyclerView.findViewHolderForAdapterPosition(position)
                        if (viewHolder is LiveCommentsAdapter.LiveCommentViewHolder)
                            viewHolder.setDate(commentsRecyclerViewAdapter.getCommentAt(position).ts)

                        position++
                    }
                    delay(100L)
                    bindingLive.liveFeedRecyclerView.isVerticalScrollBarEnabled = true
                }
            }
        }
    }

    /**
     * The rotation flag records whether a broadcast was live. The remembered comment id is blanked
     * when the newest comment is visible, so the restore lands on the newest. The adapter's
     * comments are saved so the list can be refilled without a refetch.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        rememberFirstVisibleCommentId()
        if (isLivestreamInProgress) {
            outState.putBoolean(KEY_PERFORMED_SCREEN_ROTATION, true)
        } else {
            outState.putBoolean(KEY_PERFORMED_SCREEN_ROTATION, false)
        }

        if (isLastCommentVisible()) previousTopVisibleCommentId = ""
        outState.putString(KEY_LAST_VISIBLE_COMMENT_ID, previousTopVisibleCommentId)
        outState.putBoolean(KEY_SHOULD_SHOW_NO_LIVE_BANNER, shouldShowNoLiveBanner)
        outState.putBoolean(KEY_IS_VIEWER_SET, isViewerSet)

        outState.putParcelableArrayList(KEY_MENTIONED_USERS, mentionedUsers)
        val liveComments = commentsRecyclerViewAdapter.getAllComments()
        outState.putParcelableArrayList(KEY_COMMENTS_LIST, liveComments)
    }


    private fun setupCommentsAdapter() {
        commentsRecyclerViewAdapter = LiveCommentsAdapter()
        // Reverse layout with stackFromEnd draws position 0 at the bottom and anchors short lists
        // there.
        commentsLayoutsManager.reverseLayout = true
        commentsLayoutsManager.stackFromEnd = true
        bindingLive.liveFeedRecyclerView.layoutManager = commentsLayoutsManager
        bindingLive.liveFeedRecyclerView.adapter = commentsRecyclerViewAdapter
        (bindingLive.liveFeedRecyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
            false
        bindingLive.liveFeedRecyclerView.addItemDecoration(graySeparator)

        commentsRecyclerViewAdapter.onMentionUserItemClickListener = this
    }

    /**
     * The scrollbar fades only while the newest comment is fully visible. Paging triggers when the
     * last fully visible position is within 5 of the item count; with 100 items, position 96 gives
     * |96 - 100| = 4 < 5.
     */
    private fun setupCommentsScrollListener() {
        bindingLive.liveFeedRecyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (isLastCommentVisible(true)) { // Last item is completely visible
                    recyclerView.setScrollbarFadingEnabled(true)
                } else {
                    bindingLive.liveFeedRecyclerView.setScrollbarFadingEnabled(false)
                }
                val lastVisibleCommentIndex =
                    commentsLayoutsManager.findLastCompletelyVisibleItemPosition()
                val nrOfComments = commentsRecyclerViewAdapter.itemCount
                val shouldLoadMore = abs(lastVisibleCommentIndex - nrOfComments) < 5
                if (shouldLoadMore) {
                    if (isLoading) {
                        // Cleared before the request so further scroll events cannot start a
                        // second fetch until a batch sets it again.
                        isLoading = false
                        // Above 10 items the footer path runs and FetchOlderCommentsLastIndex
                        // follows; otherwise FetchOlderCommentsCount follows a pause.
                        if (commentsRecyclerViewAdapter.itemCount > 10) {
                            lifecycleScope.launch {
                                showFooterAfterDelay(this@LiveStreamFeedActivity)
                            }.invokeOnCompletion(FetchOlderCommentsLastIndex(this@LiveStreamFeedActivity))
                        } else {
                            lifecycleScope.launch {
                                pauseBeforeScrollCheck()
                            }.invokeOnCompletion(FetchOlderCommentsCount(this@LiveStreamFeedActivity))
                        }
                    }
                }
            }
        })
    }

    fun showFooter() {
        commentsRecyclerViewAdapter.showLoading(true)
    }

    private fun hideFooter() {
        commentsRecyclerViewAdapter.showLoading(false)
    }

    /**
     * In the reversed list, index 0 is the newest comment, so this checks whether the newest
     * comment is (fully) on screen.
     */
    private fun isLastCommentVisible(completeVisible: Boolean = false): Boolean {
        val lastVisibleCommentIndex = findLastVisibleCommentIndex(completeVisible)
        return lastVisibleCommentIndex == 0
    }

    private fun findLastVisibleCommentIndex(completeVisible: Boolean = false): Int {
        return if (completeVisible) commentsLayoutsManager.findFirstCompletelyVisibleItemPosition()
        else commentsLayoutsManager.findFirstVisibleItemPosition()
    }

    /**
     * Returns null when no row is fully visible, which the layout manager reports as NO_POSITION.
     */
    private fun findFirstVisibleComment(): LiveComment? {
        val lastVisibleCommentIndex =
            commentsLayoutsManager.findFirstCompletelyVisibleItemPosition()
        return if (lastVisibleCommentIndex == RecyclerView.NO_POSITION) {
            null
        } else commentsRecyclerViewAdapter.getCommentAt(lastVisibleCommentIndex)
    }

    private fun setCommentPostingClickListener() {
        bindingLive.liveFeedCommentInputBar.createCommentButton.setOnClickListener { postComment() }
    }

    /**
     * Gift posts skip the subscription check and may have empty text, while a text-only post needs
     * a non-blank trimmed message. After sending, the field is cleared and disabled and a spinner
     * shows until onLiveCommentPosted or onLiveCommentPostingSentError restores it.
     */
    private fun postComment(giftId: Int? = null) {
        Utils.hideSoftInput(this)

        if (giftId != null || !Utils.shouldShowSubscriptionScreen(canAllFanUsersPost())) {
            if (Utils.isConnectedToInternet()) {
                val combinedText =
                    bindingLive.liveFeedCommentInputBar.createCommentEditText.text.toString()
                if (combinedText.trim().isNotEmpty() || giftId != null) {
                    // Mentions must be collected before the text is cleared, because they are read
                    // from the field's spans.
                    val mentionedUsersIds = findMentionedUsersIds(findMentionedUsers())
                    liveCommentProvider.postLiveComment(
                        message = combinedText.trim(),
                        mentionedUsersIds = mentionedUsersIds,
                        giftId = giftId
                    )
                    bindingLive.liveFeedCommentInputBar.createCommentEditText.setText("")
                    bindingLive.liveFeedCommentInputBar.createCommentEditText.isEnabled = false
                    bindingLive.liveFeedCommentInputBar.sendProgress.visibility = View.VISIBLE
                    mentionedUsers.clear()
                }
            } else {
                Toast.makeText(
                    this,
                    Utils.getStringValue(
                        R.string.no_internet_connection_message,
                        this
                    ),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        } else {
            // When posting is not allowed, the user is sent either to a web page built from the
            // user's slug and hash or to the subscription screen.
            if (Utils.getSlugWebHas3(this)) {
                Utils.openURL(
                    this, Uri.parse("${Utils.getUserSlug(this)}/web/nft-verify?userHash=${
                        Utils.getUserHash(
                            this
                        )
                    }")
                )
            } else {
                NavigationRouter.goToSubscriptionActivity(this)
            }
        }
    }

    /**
     * Query tokens go to onQueryReceived and suggestion visibility to this activity, which shows
     * suggestions inside the comments adapter. Mentions are drawn black on transparent, and white
     * on light blue when selected.
     */
    private fun configureCommentInputTex() {
        bindingLive.liveFeedCommentInputBar.createCommentEditText.setQueryTokenReceiver(this)
        bindingLive.liveFeedCommentInputBar.createCommentEditText.setSuggestionsVisibilityManager(
            this
        )
        bindingLive.liveFeedCommentInputBar.createCommentEditText.setTokenizer(
            MentionsWordTokenizer(tokenizerConfig)
        )
        val mentionSpanConfig = MentionSpanConfig.Builder()
            .setMentionTextBackgroundColor(
                ContextCompat.getColor(
                    this,
                    android.R.color.transparent
                )
            )
            .setMentionTextColor(ContextCompat.getColor(this, R.color.black))
            .setSelectedMentionTextColor(ContextCompat.getColor(this, android.R.color.white))
            .setSelectedMentionTextBackgroundColor(
                ContextCompat.getColor(
                    this, android.R.color.holo_blue_light
                )
            )
            .build()
        bindingLive.liveFeedCommentInputBar.createCommentEditText.setMentionSpanConfig(
            mentionSpanConfig
        )
    }

    private fun setUpCreateLiveCommentController() {
        bindingLive.liveFeedCommentInputBar.createCommentEditText.setTextController(
            textController, Constants.LIVE_COMMENTS_CONTENT_INPUT_MAX_LENGTH
        )
    }

    /**
     * The flag is cleared before super so any callback reached during start already sees the
     * activity as active.
     */
    override fun onStart() {
        isActivityPaused = false
        super.onStart()
        // Arms the next batch callback; onStop disarms it.
        shouldFireBatchCommentListener = true
    }

    override fun onResume() {
        super.onResume()

        startRecyclerViewRefreshTimer()

        // A wallet dismissal deferred while state was saved runs now that back-stack changes are
        // allowed again.
        if (shouldDismissWallet) {
            shouldDismissWallet = false
            hideEmbeddedWallet()
        }

        // With no broadcast in progress, this runs teardown, which is a no-op unless a countdown
        // or broadcast had started.
        if (!isLivestreamInProgress) {
            liveStreamEnded()
        }
    }

    override fun onPause() {
        super.onPause()
        isActivityPaused = true
        Utils.hideSoftInput(this)
        retryAttempts = 0
        // Unregisters the viewer that setViewer registered, and only while a registration is
        // marked as set.
        unsetViewer()
    }

    override fun onStop() {
        super.onStop()
        // Stops age refreshes, any pending replay and the comment drain; comments still buffered
        // are discarded.
        stopRecyclerViewRefreshTimer()
        retryHandler?.removeCallbacks(retryRunnable)
        clearCommentBuffer()
        shouldFireBatchCommentListener = false

    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the batch and update listeners attached through the shared observer instance.
        FCMDatabaseObserver.getInstance().removeBatchListenerForComments()
        FCMDatabaseObserver.getInstance().removeUpdatesListenerForComments()
    }

    /**
     * Clears the banner permission and the inherited liveStreamEnded property (not the method of
     * the same name), then reads the stream URL. It switches to the streaming layout and, only
     * while started, shows the player with commitNow so it is attached before play begins. Finally
     * it updates banners and registers the viewer.
     */
    override fun playLiveBroadcast() {
        shouldShowNoLiveBanner = false
        liveStreamEnded = false
        retryAttempts = 0
        streamUrl = LiveStreamManager.getStreamURL() ?: ""
        adjustView(true)
        liveFragment?.let { playerFragment ->
            if (!isActivityPaused) {
                supportFragmentManager.beginTransaction().show(playerFragment).commitNow()
                playerFragment.play(streamUrl!!)
            }
        }
        hideLiveStreamBanner()
        setViewer()
    }

    /**
     * During the countdown the viewer is already registered, and wasLiveStreaming is set so a
     * later end triggers teardown.
     */
    override fun onCountDown() {
        super.onCountDown()
        shouldShowNoLiveBanner = false
        wasLiveStreaming = true
        setViewer()
    }

    /**
     * isLivestreamInProgress must be true before playLiveBroadcast so retries and orientation
     * unlocking apply.
     */
    override fun onBroadcastingNow() {
        shouldShowNoLiveBanner = false
        isLivestreamInProgress = true
        wasLiveStreaming = true
        hideLiveStreamBanner()
        playLiveBroadcast()
    }

    /**
     * Registers only when started and not already registered, and only while counting down or once
     * a URL is known. The flag is set before the request so repeated calls do not register twice,
     * and it stays set even if onSetViewerError later reports a failure.
     */
    private fun setViewer() {
        if (!isActivityPaused && !isViewerSet) {
            if (LiveStreamManager.isCounting() || streamUrl != null) {
                isViewerSet = true
                mExoPlayerPresenter?.setViewer()
            }
        }
    }

    /**
     * Mirror of setViewer under the same counting-or-URL condition.
     */
    private fun unsetViewer() {
        if (isViewerSet) {
            if (LiveStreamManager.isCounting() || streamUrl != null) {
                isViewerSet = false
                mExoPlayerPresenter?.unsetViewer()
            }
        }
    }

    /**
     * In landscape, back leaves at once. In portrait it closes, in order, the drawer, the
     * suggestions, the gifts panel and the embedded wallet, and only then leaves.
     */
    override fun onBackPressed() {
        if (!isPortraitMode()) {
            super.onBackPressed()
            onBackPressedInternal()
        } else if (navigationDrawerFragment.isNavigationDrawerOpen) {
            navigationDrawerFragment.closeDrawer()
        } else if (commentsRecyclerViewAdapter.isShowingMentions) {
            commentsRecyclerViewAdapter.isShowingMentions = false
        } else if (giftsFragment != null && giftsFragment!!.isVisible) {
            dismissGiftsFragment()
        } else if (supportFragmentManager.findFragmentByTag(EmbeddedWalletFragment.TAG)
                ?.isVisible == true
        ) {
            hideEmbeddedWallet()
        } else {
            super.onBackPressed()
            onBackPressedInternal()
        }
    }

    override fun onBackPressedInternal() {
        super.onBackPressedInternal()
        // Leaving always finishes this activity.
        finish()
    }

    /**
     * Only clears the live flag; the next onResume then runs teardown through liveStreamEnded.
     */
    fun firebaseObjectCleared() {
        isLivestreamInProgress = false
    }

    /**
     * Runs once per session thanks to wasLiveStreaming. It resets viewer state and locks portrait
     * immediately. The layout revert and player release follow 500 ms later on the main thread,
     * using commitAllowingStateLoss because this may run after state was saved.
     */
    fun liveStreamEnded() {
        if (!wasLiveStreaming) return
        wasLiveStreaming = false
        isViewerSet = false
        setOrientationLock(true)
        performedScreenRotation = false

        isLivestreamInProgress = false
        lifecycleScope.launch(Dispatchers.Main) {
            delay(500)
            adjustView(false)
            val localLiveFragment =
                liveFragment //To handle possibly live being null when leaving the screen.
            localLiveFragment?.let { playerFragment ->
                playerFragment.releasePlayer()
                supportFragmentManager.beginTransaction().hide(playerFragment)
                    .commitAllowingStateLoss()
            }
        }

        // The account deletion warning reappears only when a deletion date exists, the device is
        // online and nobody is broadcasting.
        if (UserDetails.getInstance().user.deletionDate != null && Utils.isConnectedToInternet() && !LiveStreamManager.broadcastingNow) {
            binding.accountDeletionWarning.constraintWarningDeletion.visibility =
                View.VISIBLE
        }
    }

    /**
     * Portrait is forced when asked, when nothing is live or while gifts are open; otherwise the
     * user's rotation setting applies. adjustView's unlock call therefore frees rotation only
     * during a live broadcast with gifts closed.
     */
    private fun setOrientationLock(locked: Boolean) {
        requestedOrientation =
            if (locked || !isLivestreamInProgress || areGiftsVisible) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            else ActivityInfo.SCREEN_ORIENTATION_USER
    }

    override fun onVideoPlay() {
        retryAttempts = 0
    }

    override fun onVideoPause() {
        // Nothing to do here
    }

    override fun onVideoResume() {
        // Nothing to do here
    }

    override fun onVideoCompleted() {

        liveStreamEnded()
    }

    /**
     * Replays after 5 s while attempts stay under 3, a URL is known and the broadcast is live.
     * Attempts 0, 1 and 2 each schedule a replay; at 3 the count resets and teardown runs.
     */
    override fun onVideoError(exception: Exception?) {
        if (exception != null) TalnoTecLogger.d(TAG, "onVideoError: ${exception.message}") else TalnoTecLogger.d(
            TAG,
            "onVideoError"
        )

        if ((retryAttempts < NR_OF_RETRY_ATTEMPTS) && (streamUrl != null) && isLivestreamInProgress) {
            retryToConnectIn(RETRY_TO_PLAY_DELAY_MS)
        } else {
            retryAttempts = 0
            liveStreamEnded()
        }
    }

    override fun onVideoIdle() {
        // An idle player shows the fragment's buffering view.
        liveFragment?.showPlayerViewBuffering()
    }

    /**
     * Each size report re-lays the player, which is skipped while a layout transition is running.
     */
    override fun onVideoSizeChanged(width: Int, height: Int) {
        videoSize = Size(width, height)
        adjustPlayerToFitAvailableSpace()
    }

    /**
     * The base banner is hidden only once a countdown or broadcast has begun; either way, the "no
     * live video" banner is then considered.
     */
    override fun hideLiveStreamBanner() {
        if (wasLiveStreaming) {
            super.hideLiveStreamBanner()
        }
        showNoLiveVideoBannerIfNeeded()
    }

    /**
     * Shown at most once per permission and never over a visible no-internet message. It hides the
     * deletion warning, fades the text in over 300 ms and holds it for 5 s. It then fades out,
     * resets the text view for the countdown, and re-shows the deletion warning if the same
     * conditions as in liveStreamEnded hold.
     */
    private fun showNoLiveVideoBannerIfNeeded() {
        if (!showingNoLivestreamBanner && shouldShowNoLiveBanner && binding.noInternetConnection.noInternetConnectionText.visibility != View.VISIBLE) {
            shouldShowNoLiveBanner = false
            showingNoLivestreamBanner = true

            binding.accountDeletionWarning.constraintWarningDeletion.visibility =
                View.GONE
            binding.countDownTimer.liveStreamWillBeginTextView.visibility =
                View.VISIBLE
            binding.countDownTimer.liveStreamWillBeginTextView
                .text = getString(R.string.banner_no_live_video)
            binding.countDownTimer.liveStreamWillBeginTextView.alpha = 0f
            binding.countDownTimer.liveStreamWillBeginTextView
                .animate().alpha(1.0f).setDuration(300)
                .start()
            lifecycleScope.launch {
                delay(5 * 1000L)
                binding.countDownTimer.liveStreamWillBeginTextView
                    .animate().alpha(0.0f).setDuration(300)
                    .withEndAction {
                        binding.countDownTimer.liveStreamWillBeginTextView
                            .visibility = View.GONE
                        binding.countDownTimer.liveStreamWillBeginTextView
                            .text = ""
                        binding.countDownTimer.liveStreamWillBeginTextView
                            .alpha = 1f
                    }.start()
                showingNoLivestreamBanner = false
                delay(300)
                if (UserDetails.getInstance().user.deletionDate != null && Utils.isConnectedToInternet() && !LiveStreamManager.broadcastingNow) {
                    binding.accountDeletionWarning.constraintWarningDeletion.visibility =
                        View.VISIBLE
                }

            }
        }
    }

    /**
     * Switches the whole screen between streaming and idle layouts and is ignored while a switch
     * is running. The guard is cleared by transformCompleteAction, which runs synchronously at the
     * end. That action then applies the orientation layout in landscape or fits the player in
     * portrait, and unlocks rotation when streaming.
     */
    private fun adjustView(isStreaming: Boolean) {
        if (isLayoutTransitioning) {
            return
        }
        val rootView = findViewById<ConstraintLayout>(R.id.live_feed_root_layout)
        isLayoutTransitioning = true

        val transformCompleteAction: (() -> Unit) = {
            isLayoutTransitioning = false
            if (!isPortraitMode()) configureLiveStreamUIForOrientation()
            else adjustPlayerToFitAvailableSpace()

            if (isStreaming) setOrientationLock(false)

        }
        // While streaming, the comment list gets a translucent black background from
        // getAlphaValue(0.5) so text stays readable over video.
        bindingLive.liveFeedRecyclerView.setBackgroundColor(
            if (isStreaming) ColorUtils.setAlphaComponent(
                Color.BLACK,
                getAlphaValue(0.5)
            )
            else Color.TRANSPARENT
        )
        binding.toolbarLayout.visibility = if (isStreaming) View.GONE else View.VISIBLE
        findViewById<View>(R.id.liveFeedStreamBackground).visibility =
            if (isStreaming) View.VISIBLE else View.GONE
        commentsRecyclerViewAdapter.isLiveStreamActive = isStreaming
        // A full rebind lets every row pick up the new isLiveStreamActive value.
        commentsRecyclerViewAdapter.notifyDataSetChanged()

        val constraintSet = ConstraintSet()
        constraintSet.clone(rootView)
        // A vertical bias of 1 pins the comment list to the bottom in both layouts.
        constraintSet.setVerticalBias(R.id.liveFeedRecyclerView, 1.0F)
        if (isStreaming) {
            constraintSet.setVisibility(R.id.liveFeedStreamContainer, ConstraintSet.VISIBLE)
            constraintSet.setVisibility(R.id.liveFeedCloseButton, ConstraintSet.VISIBLE)
            constraintSet.setVisibility(R.id.liveFeedDragView, ConstraintSet.VISIBLE)
            if (isPortraitMode()) {
                // The list takes the screen height divided by 2.2; a 2200 px screen gives 1000 px.
                constraintSet.constrainHeight(
                    R.id.liveFeedRecyclerView, (Utils.getScreenHeight() / 2.2).toInt()
                )
            } else {
                toggleFullScreen(true)
            }
            constraintSet.applyTo(rootView)

            bindingLive.liveFeedRecyclerView.removeItemDecoration(graySeparator)
            bindingLive.liveFeedRecyclerView.addItemDecoration(lightGraySeparator)

        } else {
            // The idle layout gives the comment list the full width and matched height, and shows
            // the input bar again.
            constraintSet.setVisibility(R.id.liveFeedStreamContainer, ConstraintSet.GONE)
            constraintSet.setVisibility(R.id.liveFeedCloseButton, ConstraintSet.GONE)
            constraintSet.connect(
                R.id.liveFeedDragView,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            constraintSet.connect(
                R.id.liveFeedRecyclerView,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START
            )
            constraintSet.constrainHeight(
                R.id.liveFeedRecyclerView,
                ConstraintSet.MATCH_CONSTRAINT
            )
            constraintSet.constrainWidth(R.id.liveFeedRecyclerView, Utils.getScreenWidth())
            constraintSet.setVisibility(R.id.liveFeedDragView, ConstraintSet.GONE)
            constraintSet.applyTo(rootView)
            toggleFullScreen(false)

            bindingLive.liveFeedRecyclerView.removeItemDecoration(lightGraySeparator)
            bindingLive.liveFeedRecyclerView.addItemDecoration(graySeparator)
            showCommentInputBar(true)

        }

        transformCompleteAction()
    }

    /**
     * While gifts or the wallet are open the input bar stays hidden, whatever is requested.
     */
    private fun showCommentInputBar(show: Boolean) {
        if (isGiftsOrWalletVisible()) {
            bindingLive.liveFeedCommentInputBar.liveCommentsCardview.visibility = View.GONE
        } else {
            bindingLive.liveFeedCommentInputBar.liveCommentsCardview.visibility =
                if (show) View.VISIBLE else View.GONE
        }
    }

    private fun isGiftsOrWalletVisible() =
        (giftsFragment != null && giftsFragment?.isVisible == true) || (supportFragmentManager.findFragmentByTag(
            EmbeddedWalletFragment.TAG
        )?.isVisible == true)

    /**
     * Clears the drag view's top and the list's start anchors, then rebuilds for the current
     * orientation. Portrait uses a full-width list of screen height / 2.2 with the input bar.
     * Landscape uses a half-width, full-height list, hides toolbar and drawer, closes suggestions
     * and goes full screen. The player is fitted afterwards.
     */
    private fun configureLiveStreamUIForOrientation() {
        val rootView = findViewById<ConstraintLayout>(R.id.live_feed_root_layout)
        val constraintSet = ConstraintSet()
        constraintSet.clone(rootView)
        constraintSet.clear(
            R.id.liveFeedDragView,
            ConstraintSet.TOP
        )
        constraintSet.clear(R.id.liveFeedRecyclerView, ConstraintSet.START)

        if (isPortraitMode()) {
            toggleFullScreen(false)
            constraintSet.constrainWidth(R.id.liveFeedRecyclerView, Utils.getScreenWidth())
            constraintSet.connect(
                R.id.liveFeedRecyclerView,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START
            )
            constraintSet.constrainHeight(
                R.id.liveFeedRecyclerView, (Utils.getScreenHeight() / 2.2).toInt()
            )

            constraintSet.connect(
                R.id.liveFeedDragView,
                ConstraintSet.TOP,
                R.id.liveFeedCloseButton,
                ConstraintSet.BOTTOM
            )
            constraintSet.setVerticalBias(R.id.liveFeedDragView, 1.0F)
        } else {
            binding.homeFeedDrawerLayout.setSwipeOpenEnabled(false)
            toggleFullScreen(true)
            binding.toolbarLayout.visibility = View.GONE
            navigationDrawerFragment.lockDrawer()
            commentsRecyclerViewAdapter.isShowingMentions = false
            constraintSet.constrainWidth(R.id.liveFeedRecyclerView, Utils.getScreenWidth() / 2)
            constraintSet.connect(
                R.id.liveFeedDragView,
                ConstraintSet.TOP,
                R.id.liveFeedCloseButton,
                ConstraintSet.BOTTOM
            )
            constraintSet.constrainHeight(
                R.id.liveFeedRecyclerView,
                ConstraintSet.MATCH_CONSTRAINT
            )
        }
        constraintSet.applyTo(rootView)

        showCommentInputBar(isPortraitMode())

        commentsRecyclerViewAdapter.notifyDataSetChanged()

        adjustPlayerToFitAvailableSpace()

    }

    /**
     * Clears all four anchors of the stream container and sets its height to 0, which is
     * match-constraint, before re-anchoring for the orientation and video shape. In portrait a
     * landscape video takes the screen height minus screen/2.2 minus 90dp: 2200 - 1000 - 270 = 930
     * px at 3x density. A portrait video takes the full screen height. In landscape the height
     * stays matched between top and bottom, and a portrait video ends where the comment list
     * starts so the two sit side by side.
     */
    private fun adjustPlayerToFitAvailableSpace() {
        if (isLayoutTransitioning) {
            return
        }
        val rootView = findViewById<ConstraintLayout>(R.id.live_feed_root_layout)

        val constraintSet = ConstraintSet()
        constraintSet.clone(rootView!!)
        constraintSet.clear(R.id.liveFeedStreamContainer, ConstraintSet.TOP)
        constraintSet.clear(R.id.liveFeedStreamContainer, ConstraintSet.BOTTOM)
        constraintSet.clear(R.id.liveFeedStreamContainer, ConstraintSet.START)
        constraintSet.clear(R.id.liveFeedStreamContainer, ConstraintSet.END)
        constraintSet.constrainHeight(R.id.liveFeedStreamContainer, 0)

        if (isPortraitMode()) {
            if (videoSize.width > videoSize.height) { // Landscape video
                constraintSet.connect(
                    R.id.liveFeedStreamContainer,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP
                )
                constraintSet.connect(
                    R.id.liveFeedStreamContainer,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
                constraintSet.connect(
                    R.id.liveFeedStreamContainer,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )

                constraintSet.constrainHeight(
                    R.id.liveFeedStreamContainer,
                    (Utils.getScreenHeight() - (Utils.getScreenHeight() / 2.2)).roundToInt() -
                            getDpToPx(90)
                )
            } else {
                constraintSet.connect(
                    R.id.liveFeedStreamContainer,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP
                )
                constraintSet.connect(
                    R.id.liveFeedStreamContainer,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
                constraintSet.connect(
                    R.id.liveFeedStreamContainer,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )
                constraintSet.constrainHeight(
                    R.id.liveFeedStreamContainer,
                    Utils.getScreenHeight()
                )
            }
        } else {
            if (videoSize.width > videoSize.height) { // Landscape video
                constraintSet.connect(
                    R.id.liveFeedStreamContainer,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP
                )
                constraintSet.connect(
                    R.id.liveFeedStreamContainer,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
                constraintSet.connect(
                    R.id.liveFeedStreamContainer,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
                constraintSet.connect(
                    R.id.liveFeedStreamContainer,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )
            } else {
                constraintSet.connect(
                    R.id.liveFeedStreamContainer,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP
                )
                constraintSet.connect(
                    R.id.liveFeedStreamContainer,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
                constraintSet.connect(
                    R.id.liveFeedStreamContainer,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
                constraintSet.connect(
                    R.id.liveFeedStreamContainer,
                    ConstraintSet.END,
                    R.id.liveFeedRecyclerView,
                    ConstraintSet.START
                )
            }
        }

        constraintSet.applyTo(rootView!!)
    }

    /**
     * On KitKat and later, full screen hides status and navigation bars with sticky immersive
     * mode; older versions only dim them. Leaving full screen replaces all flags with
     * LAYOUT_STABLE.
     */
    private fun toggleFullScreen(fullScreen: Boolean) {
        if (fullScreen) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            } else {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE
            }
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    private fun setUpSystemUiVisibilityChangeListener() {
        window.decorView.apply {
            // The toolbar shows when the status bar is back and no live broadcast is running;
            // otherwise it stays hidden.
            setOnSystemUiVisibilityChangeListener { flags ->
                if ((flags and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0
                    && (!LiveStreamManager.broadcastingNow || !isLivestreamInProgress)
                ) {
                    binding.toolbarLayout.visibility = View.VISIBLE
                } else {
                    binding.toolbarLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The count rises when the replay is scheduled, not when it runs. One shared runnable lets
     * onStop cancel a pending replay with removeCallbacks.
     */
    private fun retryToConnectIn(milliSeconds: Long) {
        retryAttempts++

        retryHandler?.postDelayed(retryRunnable, milliSeconds)
    }

    /**
     * Replays the same URL on the main looper's handler; it is only scheduled after onVideoError
     * checked that the URL was not null.
     */
    private val retryRunnable = Runnable {
        liveFragment?.play(streamUrl!!)
    }

    /**
     * Sheets, keyboard and gifts are closed and the top comment remembered before super. The
     * streaming layout is rebuilt only during a live broadcast and not while adjustView is
     * mid-switch.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        closeCurrentBottomSheet()
        hideKeyboard()
        rememberFirstVisibleCommentId()
        dismissGiftsFragment()
        super.onConfigurationChanged(newConfig)
        if (isLivestreamInProgress && !isLayoutTransitioning) {
            configureLiveStreamUIForOrientation()
        }
    }

    private fun isPortraitMode(): Boolean {
        return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    private fun hideKeyboard() {
        Utils.hideSoftInput(this)
        bindingLive.liveFeedCommentInputBar.createCommentEditText.clearFocus()
    }

    /**
     * Showing requires connectivity; offline it only toasts and returns without touching
     * areGiftsVisible or the orientation lock. Showing passes the trimmed draft to the panel,
     * hides the keyboard and input bar, and adds a back-stack entry. Hiding has no back-stack
     * entry and restores the input bar. Both paths update the orientation lock, which forces
     * portrait while gifts are open.
     */
    private fun showGiftsFragment(show: Boolean) {
        if (giftsFragment == null) {
            giftsFragment =
                supportFragmentManager.findFragmentById(R.id.giftsFragmentContainer) as GiftsFragment
            giftsFragment?.setCallback(WeakReference(this)) //No strong references to the callback should be kept, hence the WeakReference
        }

        giftsFragment?.let { theFragment ->
            if (show) {
                if (!Utils.isConnectedToInternet()) {
                    Toast.makeText(
                        this,
                        Utils.getStringValue(
                            R.string.no_internet_connection_message,
                            this
                        ),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    return
                }
                giftsFragment?.setUserMessage(
                    bindingLive.liveFeedCommentInputBar.createCommentEditText.text.toString()
                        .trim()
                )
                hideKeyboard()

                supportFragmentManager.beginTransaction().setCustomAnimations(
                    R.anim.enter_slide_up, R.anim.exit_slide_up,
                    R.anim.pop_enter_slide_down, R.anim.pop_exit_slide_down
                ).show(theFragment).addToBackStack("showGifts").commitAllowingStateLoss()
                showCommentInputBar(false)
                bindingLive.giftsBackgroundView.visibility = View.VISIBLE
                bindingLive.giftsBackgroundTappableView.visibility = View.VISIBLE
            } else {
                supportFragmentManager.beginTransaction().setCustomAnimations(
                    R.anim.enter_slide_down, R.anim.exit_slide_down,
                    R.anim.pop_enter_slide_up, R.anim.pop_exit_slide_up
                ).hide(theFragment).commitAllowingStateLoss()
                bindingLive.giftsBackgroundView.visibility = View.GONE
                bindingLive.giftsBackgroundTappableView.visibility = View.GONE
                bindingLive.liveFeedCommentInputBar.liveCommentsCardview.visibility = View.VISIBLE
            }

            areGiftsVisible = show
            setOrientationLock(show)
        }
    }

    /**
     * With the wallet on top, its entry is popped first, and the gifts panel hides only if that
     * pop actually happened.
     */
    override fun dismissGiftsFragment() {
        if (supportFragmentManager.findFragmentByTag(EmbeddedWalletFragment.TAG)?.isVisible == true) {
            if (supportFragmentManager.popBackStackImmediate()) {
                showGiftsFragment(false)
            }
        } else {
            showGiftsFragment(false)
        }
    }

    override fun showWallet() {
        settingsItemSelected(true, false)
    }

    /**
     * The panel is hidden before posting; postComment then sends a gift comment, which needs no
     * text and skips the subscription check.
     */
    override fun purchasedGift(gift: Gift) {
        showGiftsFragment(false)
        postComment(gift.giftId)
    }

    /**
     * Replaces the gift panel's content with the wallet, under a tag that back handling and
     * isGiftsOrWalletVisible look up. The back-stack entry lets a pop bring the gifts panel back.
     */
    override fun showEmbeddedWallet(gift: Gift) {
        val fragment = EmbeddedWalletFragment.newInstance(gift)
        fragment.setCallback(WeakReference(this))
        supportFragmentManager.beginTransaction().setCustomAnimations(
            R.anim.enter_slide_left, R.anim.exit_slide_left,
            R.anim.pop_enter_slide_right, R.anim.pop_exit_slide_right
        ).replace(R.id.giftsFragmentContainer, fragment, EmbeddedWalletFragment.TAG)
            .addToBackStack("showEmbeddedWallet").commit()
    }

    /**
     * Set when the wallet had to close after state was saved; onResume consumes it.
     */
    private var shouldDismissWallet = false

    override fun hideEmbeddedWallet() {
        // Popping after state is saved would throw IllegalStateException, so the pop waits until
        // onResume.
        if (!supportFragmentManager.isStateSaved) {
            supportFragmentManager.popBackStack()
        } else {
            shouldDismissWallet = true
        }
    }

    override fun handleStreamStatus() {
        // The base handling runs only when no broadcast is live here.
        if (!this.isLivestreamInProgress) {
            super.handleStreamStatus()
        }
    }

    /**
     * Same dialog as usual, except that dismissing it in landscape re-applies the full-screen
     * flags.
     */
    override fun showAlertDialog(
        title: String,
        message: String,
        cancellable: Boolean,
        okCallback: DialogInterface.OnClickListener?
    ) {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setTitle(title)
        alertDialogBuilder.setMessage(message)
        alertDialogBuilder.setPositiveButton("OK", okCallback)
        alertDialogBuilder.setCancelable(cancellable)
        alertDialogBuilder.setOnDismissListener {
            if (!isPortraitMode()) {
                toggleFullScreen(true)
            }
        }
        alertDialogBuilder.show()
    }

    override fun onNoNetwork() {
        Toast.makeText(this, R.string.banner_no_internet_connection, Toast.LENGTH_SHORT).show()
    }

    override fun getChildFragmentTag(): String {
        return ""
    }

    /**
     * Offline, this removes the text watcher so the controller cannot re-enable sending, disables
     * send and gifts, and ends the stream. Online, it restores the controller, keeps send disabled
     * for a blank draft, resets retries and restarts playback if a broadcast with a URL is
     * running.
     */
    override fun onNetworkStateChanged(isConnected: Boolean) {
        super.onNetworkStateChanged(isConnected)
        if (!isConnected) {
            bindingLive.liveFeedCommentInputBar.createCommentEditText.removeTextWatcherFromEditTextOutput()
            handleSendButtonValidation(false)
            liveStreamEnded()
            enableGiftsButton(false)
        } else {
            enableGiftsButton(true)
            bindingLive.liveFeedCommentInputBar.createCommentEditText.setTextController(
                textController,
                Constants.LIVE_COMMENTS_CONTENT_INPUT_MAX_LENGTH
            )
            if (bindingLive.liveFeedCommentInputBar.createCommentEditText.text.toString().trim()
                    .isEmpty()
            ) {
                handleSendButtonValidation(false)
            }
            retryAttempts = 0
            if (LiveStreamManager.broadcastingNow && !LiveStreamManager.getStreamURL()
                    .isNullOrBlank()
            ) {
                onBroadcastingNow()
            }
        }
    }

    override fun getNavigationDrawerItemId(): Int {
        return LIVE_BROADCAST
    }

    override fun onGetInitStreamCompleted(alreadyInitiatedStreamResponse: AlreadyInitiatedStreamResponse) {
        // Nothing to do here
    }

    /**
     * A random trace id is folded into the message shown in the error dialog. Any failure while
     * showing the dialog is logged instead of thrown.
     */
    override fun onGetInitStreamError(error: Throwable?) {
        try {
            val traceId: String = UUID.randomUUID().toString()
            ErrorDialog.newInstance(this).displayError(
                Utils.getErrorMessageOrDefault(
                    Utils.errorMessageWithUuid(
                        error,
                        traceId,
                        "default_message_error_uuid"
                    ),
                    R.string.something_went_wrong,
                    this
                )
            )
        } catch (e: Exception) {
            Log.e("Error dialog", e.message.toString())
        }
    }

    /**
     * Same dialog pattern as onGetInitStreamError; isViewerSet remains true after this failure.
     */
    override fun onSetViewerError(error: Throwable?) {
        try {
            val traceId: String = UUID.randomUUID().toString()
            ErrorDialog.newInstance(this).displayError(
                Utils.getErrorMessageOrDefault(
                    Utils.errorMessageWithUuid(
                        error,
                        traceId,
                        "default_message_error_uuid"
                    ),
                    R.string.something_went_wrong,
                    this
                )
            )
        } catch (e: Exception) {
            Log.e("Error dialog", e.message.toString())
        }
    }

    override fun onUnsetViewerError(error: Throwable?) {
        try {
            val traceId: String = UUID.randomUUID().toString()
            ErrorDialog.newInstance(this).displayError(
                Utils.getErrorMessageOrDefault(
                    Utils.errorMessageWithUuid(
                        error,
                        traceId,
                        "default_message_error_uuid"
                    ),
                    R.string.something_went_wrong,
                    this
                )
            )
        } catch (e: Exception) {
            Log.e("Error dialog", e.message.toString())
        }
    }

    override fun onSetViewerSuccess(response: SetViewerSuccessResponse) {
        // Nothing to do here
    }

    override fun onUnsetViewerSuccess(response: UnsetViewerSuccessResponse) {
        // Nothing to do here
    }

    /**
     * When the inherited liveStreamEnded property reports the stream over, buffering triggers
     * teardown instead of waiting.
     */
    override fun onMediaInfoBufferingStart() {
        if (liveStreamEnded) {
            retryAttempts = 0
            liveStreamEnded()
        }
    }

    override fun onMediaInfoBufferingEnd() {
        // Nothing to do here
    }

    override fun onMediaInfoVideoBufferingStart() {
        // Nothing to do here
    }

    override fun onMediaPrepared() {
        // Nothing to do here
    }

    /**
     * Undoes postComment's disabled state and clears the draft, so the unsent text is lost. The
     * dialog falls back to the insufficient-rights message and the error goes to Crashlytics.
     */
    override fun onLiveCommentPostingSentError(error: String) {
        bindingLive.liveFeedCommentInputBar.sendProgress.visibility = View.GONE
        bindingLive.liveFeedCommentInputBar.createCommentEditText.isEnabled = true
        bindingLive.liveFeedCommentInputBar.createCommentEditText.setText("")

        try {

            ErrorDialog.newInstance(this).displayError(
                Utils.getErrorMessageOrDefault(
                    error,
                    R.string.error_insufficient_rights,
                    this
                )
            )
        } catch (e: Exception) {
            Log.e("Error dialog", e.message.toString())
        }
        FirebaseCrashlytics.getInstance().log("unable to post live comment: $error")

    }

    /**
     * Undoes the disabled field and spinner set by postComment.
     */
    override fun onLiveCommentPosted(success: Boolean) {
        bindingLive.liveFeedCommentInputBar.sendProgress.visibility = View.GONE
        bindingLive.liveFeedCommentInputBar.createCommentEditText.isEnabled = true
    }

    override fun onMentionsResult(usersList: MutableList<User>) {
        val updatedUsername = getCleanMentionPrefix()
        val dummyArtistUser = User.dummyArtistUser(this)
        if (dummyArtistUser.username.startsWith(updatedUsername)) {
            usersList.add(0, dummyArtistUser)
        }
        commentsRecyclerViewAdapter.setMentionUsers(usersList)
        commentsRecyclerViewAdapter.isShowingMentions = true
        if (usersList.isNotEmpty()) bindingLive.liveFeedRecyclerView.scrollToPosition(0)
    }

    /**
     * If the placeholder matches, it is the only suggestion; otherwise suggestions close.
     */
    override fun onEmptyMentionsResult() {
        val updatedUsername = getCleanMentionPrefix()
        val dummyArtistUser = User.dummyArtistUser(this)
        if (dummyArtistUser.username.startsWith(updatedUsername)) {
            val emptyArtistList = java.util.ArrayList<User>()
            emptyArtistList.add(dummyArtistUser)

            commentsRecyclerViewAdapter.setMentionUsers(emptyArtistList)
        } else {
            commentsRecyclerViewAdapter.isShowingMentions = false
        }
    }

    override fun onFailedToRetrieveMentions(th: Throwable) {
        commentsRecyclerViewAdapter.isShowingMentions = false
    }

    override fun onUserSelected(user: IUser, fromMentionsList: Boolean) {
        if (!isPortraitMode())
            return
        mentionedUsers.add(user)
        val mentionedUsername = "@" + user.username + " "
        val mentionSpan = Mention(mentionedUsername)
        val oldCursorPosition =
            bindingLive.liveFeedCommentInputBar.createCommentEditText.selectionStart
        if (fromMentionsList) {
            bindingLive.liveFeedCommentInputBar.createCommentEditText.insertMention(mentionSpan)
        } else {
            if (oldCursorPosition > 0 && bindingLive.liveFeedCommentInputBar.createCommentEditText.text.get(
                    oldCursorPosition - 1
                ) != ' '
            ) {
                bindingLive.liveFeedCommentInputBar.createCommentEditText.text.insert(
                    bindingLive.liveFeedCommentInputBar.createCommentEditText.selectionStart, " "
                )
            }
            bindingLive.liveFeedCommentInputBar.createCommentEditText.insertMentionWithoutToken(
                mentionSpan
            )
        }
        // Now update the font
        updateUserMentionsFont()
        // With no typed prefix, for example after an avatar tap, the cursor moves the full mention
        // length, such as 6 for "@john ".
        updateCursorPosition(oldCursorPosition, mentionedUsername)
        commentsRecyclerViewAdapter.isShowingMentions = false
        Utils.showSoftInput(this)

        bindingLive.liveFeedCommentInputBar.createCommentEditText.requestFocus()
    }

    /**
     * Remembers the comment and opens the bottom sheet, passing false in landscape and true
     * otherwise.
     */
    override fun onAvatarClicked(liveComment: LiveComment) {
        liveCommentForBottomsheet = liveComment

        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            openBottomSheet(liveComment, false)
        } else {
            openBottomSheet(liveComment, true)
        }
    }

    override fun onQueryReceived(queryToken: QueryToken): List<String> {
        userMentionPrefix = queryToken.tokenString
        if (!isPortraitMode())
            return java.util.ArrayList()
        if (userMentionPrefix == "@") {
            val combinedList =
                java.util.ArrayList<IUser>(commentersToMention.size + 1)
            combinedList.addAll(commentersToMention)
            combinedList.add(combinedList.size, User.dummyArtistUser(this))
            commentsRecyclerViewAdapter.isShowingMentions = true
            commentsRecyclerViewAdapter.setMentionUsers(combinedList)
            mentionsLatestUsername = ""

            // no delay needed in case of initial request
            mentionsSearchDelayTimerTask?.cancel()
            userMentionsProvider.findUserMentions(null)
        } else if (userMentionPrefix.startsWith("@")) {
            mentionsLatestUsername = queryToken.keywords
            commentsRecyclerViewAdapter.setSearchingForUsername(mentionsLatestUsername)
            mentionsSearchDelayTimerTask?.cancel()

            val timerTask = object : TimerTask() {
                override fun run() {
                    // Timer tasks run on the timer thread, so the search is handed back to the UI
                    // thread.
                    runOnUiThread {
                        userMentionsProvider.findUserMentions(mentionsLatestUsername)
                    }
                }
            }

            mentionsSearchDelayTimerTask = timerTask
            mentionsSearchDelayTimer.schedule(timerTask, Constants.MENTIONS_SEARCH_DELAY.toLong())
        }
        return java.util.ArrayList()
    }

    override fun displaySuggestions(display: Boolean) {
        if (!display) {
            commentsRecyclerViewAdapter.isShowingMentions = false
        }
    }

    override fun isDisplayingSuggestions(): Boolean {
        return commentsRecyclerViewAdapter.isShowingMentions
    }


    private fun getCleanMentionPrefix(): String {
        // Drops the leading "@" of the current mention token.
        return userMentionPrefix.drop(1)
    }

    /**
     * Artists and managers are skipped. Entries that initialMentionsFilter returns for the user
     * are removed before the user goes to the front. Once the size reaches 150 the oldest entry is
     * dropped, so 149 entries plus one new user becomes 150 and then 149 again.
     */
    private fun updateInitialMentionsList(commentedUser: IUser) {
        if (Utils.isRoleArtistOrManager(commentedUser.roleId)) return
        commentersToMention.removeAll(initialMentionsFilter(commentedUser))
        commentersToMention.add(0, commentedUser)
        if (commentersToMention.size >= MAX_NUMBER_OF_DEFAULT_COMMENTERS)
            commentersToMention.removeAt(commentersToMention.size - 1)
    }

    /**
     * Skipped while suggestions fill the list or when no comments exist; the id is kept unchanged
     * if no row is fully visible.
     */
    fun rememberFirstVisibleCommentId() {
        if (!commentsRecyclerViewAdapter.isShowingMentions) {
            if (commentsRecyclerViewAdapter.getCommentCount() != 0) {
                val topComment = findFirstVisibleComment()
                if (topComment != null) {
                    previousTopVisibleCommentId = topComment.id
                }
            }
        }
    }

    /**
     * A found index that is in range is scrolled to with no offset when the newest comment is
     * fully visible; otherwise the list goes to the oldest comment. An index that is not found or
     * out of range, such as for the empty id set when the newest was visible, scrolls to the
     * newest after 100 ms.
     */
    fun scrollToLastKnownCommentIndex() {
        var lastVisibleIndex =
            commentsRecyclerViewAdapter.indexOfCommentWith(previousTopVisibleCommentId)

        if (lastVisibleIndex >= 0 && lastVisibleIndex < commentsRecyclerViewAdapter.getCommentCount()) {
            if (this.isLastCommentVisible(true)) { // Last item is completely visible
                commentsLayoutsManager.scrollToPositionWithOffset(lastVisibleIndex, 0)
            } else {
                bindingLive.liveFeedRecyclerView.scrollToPosition(
                    commentsRecyclerViewAdapter.getCommentCount() - 1
                )
            }
        } else {
            lifecycleScope.launch(Dispatchers.Main) {
                delay(100L)
                bindingLive.liveFeedRecyclerView.scrollToPosition(0)
            }
        }
    }

    /**
     * Mutable width and height of the video as last reported by onVideoSizeChanged.
     */
    private data class Size(var width: Int, var height: Int)

    companion object {
        /**
         * Keys for the saved instance state bundle, read back in readScreenRotationData.
         */
        private const val KEY_PERFORMED_SCREEN_ROTATION = "performed_screen_rotation"
        private const val KEY_LAST_VISIBLE_COMMENT_ID = "last_visible_comment_id"
        private const val KEY_SHOULD_SHOW_NO_LIVE_BANNER = "should_show_no_live_banner"
        private const val KEY_IS_VIEWER_SET = "is_viewer_set"
        private const val KEY_MENTIONED_USERS = "mentioned_users"
        private const val KEY_COMMENTS_LIST = "comments_list"

        /**
         * Cap used by updateInitialMentionsList, which keeps at most one fewer entry than this.
         */
        private const val MAX_NUMBER_OF_DEFAULT_COMMENTERS = 150
        /**
         * onVideoError allows this many delayed replays before ending the stream.
         */
        private const val NR_OF_RETRY_ATTEMPTS = 3
        private const val RETRY_TO_PLAY_DELAY_MS = 5000L

        /**
         * Page size for each batch request of older comments.
         */
        const val NUMBER_OF_LAST_COMMENTS_TO_FETCH = 100
    }
}
