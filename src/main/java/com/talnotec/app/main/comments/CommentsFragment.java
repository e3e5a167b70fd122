/*
 * Shows one post with its comment thread under it, plus an input for new comments that supports
 * @-mentions, and forwards user actions to a presenter whose results come back through the view
 * callbacks below. onCreateView asks the presenter for the post; onPostReceived stores it in the
 * database, loadPost rebuilds the header item and publishes the post's counters on the
 * CommentsActivity companion observables, and only then is the first page of comments requested
 * and placed under the header by processCommentItemResponse. Sending a comment adds a local
 * placeholder right away; onCommentSent gives it the server id and reloads the post, while
 * onCommentSentError removes it again. Mention typing goes from onQueryReceived through a
 * debounced timer to the presenter, and its callbacks swap the mentions list in place of the
 * comments list. commentItems, copyPost and headerAdded are the state these paths share.
 */
package com.talnotec.app.main.comments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnotec.app.R;
import com.talnotec.app.common.BaseFragment;
import com.talnotec.app.data.DatabaseHelper;
import com.talnotec.app.data.models.response.authentication.MessageResponse;
import com.talnotec.app.data.models.response.homefeed.CommentContentItem;
import com.talnotec.app.data.models.response.homefeed.CommentItemObject;
import com.talnotec.app.data.models.response.homefeed.CommentItemsResponse;
import com.talnotec.app.data.models.response.homefeed.IdResponse;
import com.talnotec.app.data.models.response.homefeed.Photo;
import com.talnotec.app.data.models.response.homefeed.Post;
import com.talnotec.app.data.models.response.homefeed.PostItemResponse;
import com.talnotec.app.data.models.response.homefeed.User;
import com.talnotec.app.data.models.response.homefeed.UserType;
import com.talnotec.app.data.models.response.homefeed.Video;
import com.talnotec.app.dialogs.ErrorDialog;
import com.talnotec.app.dialogs.UpdateAppDialog;
import com.talnotec.app.logs.TalnoTecLogger;
import com.talnotec.app.main.comments.adapter.CommentsRecyclerViewAdapter;
import com.talnotec.app.main.comments.adapter.CommentsRecyclerViewAdapterObject;
import com.talnotec.app.main.comments.adapter.MentionsRecyclerViewAdapter;
import com.talnotec.app.main.comments.data.Mention;
import com.talnotec.app.main.comments.data.PostItemFromComments;
import com.talnotec.app.main.mainActivity.BaseActivity;
import com.talnotec.app.main.navigation.NavigationDrawerFragment;
import com.talnotec.app.main.navigation.NavigationRouter;
import com.talnotec.app.main.userblocking.UserBlockingPresenter;
import com.talnotec.app.main.userblocking.UserBlockingProvider;
import com.talnotec.app.main.userblocking.UserBlockingProviderImpl;
import com.talnotec.app.main.wallbase.PostActionsDialog;
import com.talnotec.app.main.widget.Separator;
import com.talnotec.app.network.NetworkStateObserver;
import com.talnotec.app.utility.ChromeCustomTabHelperKt;
import com.talnotec.app.utility.Constants;
import com.talnotec.app.utility.SnackbarHelper;
import com.talnotec.app.utility.UserDetails;
import com.talnotec.app.utility.Utils;
import com.talnotec.app.utility.customviews.CustomTypefaceSpan;
import com.talnotec.app.utility.customviews.EditTextOutputControllerWidget;
import com.talnotec.app.utility.mentions.MentionsWordTokenizer;
import com.talnotec.app.utility.sharing.ShareManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.linkedin.android.spyglass.mentions.MentionSpan;
import com.linkedin.android.spyglass.mentions.MentionSpanConfig;
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsVisibilityManager;
import com.linkedin.android.spyglass.tokenization.QueryToken;
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizerConfig;
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts at once as the presenter's view, the network-state listener, the comment adapter's
 * callback, the mention-list click listener, the spyglass query receiver and suggestions manager,
 * and the user-blocking presenter. Each role is wired up where the matching object is created.
 */
public class CommentsFragment extends BaseFragment implements CommentsView, NetworkStateObserver.NetworkStateListener,
        CommentsRecyclerViewAdapter.Callback, MentionsRecyclerViewAdapter.OnMentionUserItemClickListener,
        QueryTokenReceiver, SuggestionsVisibilityManager, UserBlockingPresenter {

    private final String TAG = getClass().getSimpleName();
    /**
     * Scrolls by the first row's height times the item count, so with 120 px rows and 15 items it
     * scrolls 1800 px, enough to reach the end. It does nothing when the list has no child views,
     * because getChildAt(0) would have no row to measure.
     */
    private final Runnable smoothScrollRunnable = () -> {
        if (this.commentsRecyclerView.getChildCount() > 0)
            this.commentsRecyclerView.smoothScrollBy(0, this.commentsRecyclerView.getChildAt(0).getHeight()
                    * this.commentsRecyclerViewAdapter.getItemCount());
    };
    /**
     * The bound views are filled by ButterKnife.bind in onCreateView and must not be touched
     * before it runs.
     */
    @BindView(R.id.comments_recycler_view)
    RecyclerView commentsRecyclerView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.send_progress)
    ProgressBar mSendProgressBar;
    @BindView(R.id.create_comment_button)
    TextView createCommentButton;
    @BindView(R.id.create_comment_edit_Text)
    EditTextOutputControllerWidget newCommentInputTextView;
    @BindView(R.id.mentions_recycler_view)
    RecyclerView mentionsRecycleView;
    @BindView(R.id.mentions_text)
    TextView mentionTextView;
    @BindView(R.id.input_text_chars_left)
    TextView inputFieldCharsLeftText;
    @BindView(R.id.comments_swipe_to_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created in onCreate after getExtraData, because the constructor takes isFan from the
     * arguments.
     */
    private CommentsPresenter mCommentsPresenter;
    private String postId;
    private Activity activity;
    /**
     * Becomes true once processCommentItemResponse has added the post header, and refreshComments
     * resets it. It decides whether a header must be removed before new comments arrive and
     * whether updateCommentsNumber may replace it.
     */
    private boolean headerAdded = false;
    /**
     * Built by loadPost from the stored post and used as the header item. onPause sets it to null
     * and onResume rebuilds it, so code that uses it in between has to allow for null.
     */
    private PostItemFromComments postItemFromComments;
    /**
     * mPost is the record read from DatabaseHelper. copyPost is the copy on which the like and
     * comment counters are changed locally before they are published to the activity.
     */
    private Post mPost;
    private Post copyPost;
    /**
     * The same list is handed to the adapter through CommentsRecyclerViewAdapterObject, so adapter
     * positions index this list directly. The mention helpers start reading at index 1, which
     * leaves out the first item.
     */
    private LinkedList<CommentItemObject> commentItems;
    private CommentsRecyclerViewAdapter commentsRecyclerViewAdapter;
    private MentionsRecyclerViewAdapter mentionsRecyclerViewAdapter;
    /**
     * Holds the placeholder comment made by the latest send, so that onCommentSent can give it the
     * id returned by the server.
     */
    private CommentContentItem commentContentItem;
    private String newCommentText;
    /**
     * Local ids for placeholder comments, counting up from 0 for as long as the fragment lives.
     */
    private int lastCommentId = 0;
    /**
     * Paging cursor: the id of the tenth comment in the last full page. It is sent with the "prev"
     * direction to load older comments and is reset to empty by refreshComments.
     */
    private String lastId;
    /**
     * Set by showMoreCommentsClicked so that the next response is added as earlier comments
     * instead of replacing the list. processCommentItemResponse clears it again.
     */
    private boolean addPreviousComments = false;
    private boolean isFan;
    /**
     * Screen width in pixels, used to choose the photo URL when a photo is opened.
     */
    private int width;
    private SnackbarHelper snackbarHelper;
    /**
     * Runs smoothScrollRunnable SCROLL_UPDATE_DELAY milliseconds after a send, which gives the new
     * placeholder row time to be laid out before the scroll distance is measured.
     */
    private final Handler smoothScrollHandler = new Handler();
    /**
     * Kept in a field so the dialog buttons' click listeners can dismiss the dialog that contains
     * them.
     */
    private AlertDialog dotsMenuAlertDialog;

    private static final int SCROLL_UPDATE_DELAY = 500;
    private String userMentionPrefix = "";
    /**
     * mentionedUsers collects every user picked from the suggestions since the last send. At send
     * time it is matched against the mention spans still present in the text, then cleared.
     * usersToMention is the list that backs the mentions adapter.
     */
    private List<User> mentionedUsers;
    private List<User> usersToMention;
    /**
     * Block and unblock requests made here report back through onUserSuccessfullyBlocked,
     * onFailedToBlockUser and the matching unblock callbacks on this fragment.
     */
    private final UserBlockingProvider userBlockingProvider = new UserBlockingProviderImpl(this);

    /**
     * Callbacks from the comment input widget that keep the characters-left counter, its colour
     * and the send button in step with the typed text.
     */
    private final EditTextOutputControllerWidget.TextControlEventDispatcher textController =
            new EditTextOutputControllerWidget.TextControlEventDispatcher() {
                @Override
                public void characterCount(final int count) {
                    // Shows how many characters are left, so a limit of 300 with 120 characters
                    // typed shows 180.
                    inputFieldCharsLeftText.setText(String.valueOf(Constants.CONTENT_INPUT_MAX_LENGTH - count));
                }

                @Override
                public void displayColoredCounter() {
                    inputFieldCharsLeftText.setTextColor(ContextCompat.getColor(activity, R.color.redColor));
                }

                @Override
                public void displayStandardCounterColor() {
                    inputFieldCharsLeftText.setTextColor(ContextCompat
                            .getColor(activity, android.R.color.tab_indicator_text));
                }

                @Override
                public void validateSendButton() {
                    // The send button is enabled only while online. When offline this call leaves
                    // the button as it is.
                    if (Utils.isConnectedToInternet()) {
                        handleSendButtonValidation(true, Utils.themeAttributeToColor(R.attr.colorPrimary, getContext()));
                    }
                }

                @Override
                public void invalidateSendButton() {
                    handleSendButtonValidation(false, ContextCompat.getColor(getContext(), R.color.grayColor));
                }

                @Override
                public void showCounter() {
                    inputFieldCharsLeftText.setVisibility(View.VISIBLE);
                }

                @Override
                public void hideCounter() {
                    inputFieldCharsLeftText.setVisibility(View.GONE);
                }

                @Override
                public void onBackPressed() {
                }
            };
    /**
     * A single Timer whose background thread runs the debounced mention searches. Only one task is
     * pending at a time, because each new query cancels the previous one.
     */
    private final Timer mentionsSearchDelayTimer = new Timer();
    @Nullable
    private TimerTask mentionsSearchDelayTimerTask;
    /**
     * Read when the timer task fires rather than when it is scheduled, so the search uses the most
     * recent keywords typed.
     */
    private String mentionsLatestUsername = "";
    private static final WordTokenizerConfig tokenizerConfig = new WordTokenizerConfig.Builder()
            .setWordBreakChars(" " + System.getProperty("line.separator"))
            .build();

    public CommentsFragment() {
        // Required empty public constructor
    }

    /**
     * The argument keys used here are read back by getExtraData and must stay the same in both
     * places.
     */
    public static CommentsFragment newInstance(String postId, boolean isFan) {
        CommentsFragment fragment = new CommentsFragment();
        Bundle args = new Bundle();
        args.putString("assetId", postId);
        args.putBoolean("is_fan_extra", isFan);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        snackbarHelper = new SnackbarHelper(activity);
        getExtraData();
        mCommentsPresenter = new CommentsPresenterImpl(this, isFan);
        width = Utils.getScreenWidth(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comments, container, false);
        ButterKnife.bind(this, view);
        mProgressBar.getIndeterminateDrawable()
                .setColorFilter(Utils.themeAttributeToColor(R.attr.colorPrimary, getContext()),
                        PorterDuff.Mode.MULTIPLY);

        usersToMention = new ArrayList<>();
        mentionedUsers = new ArrayList<>();
        // The adapter wraps commentItems and reads isFan, both set earlier in onCreate by
        // getExtraData.
        createCommentsRecyclerViewAdapter();
        createMentionRecycleViewAdapter();
        commentsRecyclerView.setAdapter(commentsRecyclerViewAdapter);
        mentionsRecycleView.setAdapter(mentionsRecyclerViewAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        commentsRecyclerView.setLayoutManager(linearLayoutManager);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(activity);
        mentionsRecycleView.setLayoutManager(linearLayoutManager1);
        setSwipeToRefreshListener();
        configureCommentInputTex();
        // Starts the load chain: onPostReceived stores the post, runs loadPost and then requests
        // the first page of comments.
        mCommentsPresenter.getPost(postId);
        setUpCreateCommentEditTextController();

        // Treats a drop in the list's bottom edge larger than the banner height plus 25 dp as the
        // soft keyboard opening. With a 150 px threshold, a bottom moving from 1800 to 1100 (700
        // px) counts as the keyboard, and after 100 ms the list scrolls to its last item so the
        // newest comments stay in view.
        commentsRecyclerView.addOnLayoutChangeListener((view1, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            Resources r = getResources();
            int minHeight = (int) (r.getDimension(R.dimen.banner_height) + Utils.dp2px(r, 25));
            boolean isKeyboardShown = bottom < oldBottom && oldBottom - bottom > minHeight;
            if (isKeyboardShown) {
                commentsRecyclerView.postDelayed(() ->
                        commentsRecyclerView
                                .smoothScrollToPosition(commentsRecyclerViewAdapter.getItemCount()), 100);
            }
        });

        commentsRecyclerView.addItemDecoration(new Separator(ContextCompat.getDrawable(getContext(),
                R.drawable.separator), true, true));
        mentionsRecycleView.addItemDecoration(new Separator(ContextCompat.getDrawable(getContext(),
                R.drawable.separator), false, true));

        return view;
    }

    /**
     * Registers this fragment as the receiver of mention queries and as the suggestions manager,
     * so typing "@..." reaches onQueryReceived and displaySuggestions. Mentions are drawn in black
     * on a transparent background, and a selected mention in white on light blue.
     */
    private void configureCommentInputTex() {
        newCommentInputTextView.setQueryTokenReceiver(this);
        newCommentInputTextView.setSuggestionsVisibilityManager(this);
        newCommentInputTextView
                .setTokenizer(new MentionsWordTokenizer(tokenizerConfig));

        MentionSpanConfig mentionSpanConfig = new MentionSpanConfig.Builder()
                .setMentionTextBackgroundColor(getResources().getColor(android.R.color.transparent))
                .setMentionTextColor(getResources().getColor(R.color.black))
                .setSelectedMentionTextColor(getResources().getColor(android.R.color.white))
                .setSelectedMentionTextBackgroundColor(getResources().getColor(android.R.color.holo_blue_light))
                .build();
        newCommentInputTextView.setMentionSpanConfig(mentionSpanConfig);
    }

    private void setUpCreateCommentEditTextController() {
        // Only called from onCreateView after binding; onNetworkAlive attaches the same controller
        // again.
        if (newCommentInputTextView != null) {
            // The limit here must match the counter in characterCount.
            newCommentInputTextView.setTextController(textController, Constants.CONTENT_INPUT_MAX_LENGTH, false);
        }
    }

    private void handleSendButtonValidation(boolean enabled, int color) {
        createCommentButton.setEnabled(enabled);
        createCommentButton.setBackgroundColor(color);
    }

    /**
     * Does nothing when the post is not in the database. Otherwise it rebuilds the header item
     * from the stored record and publishes the post's id, liked state, likes, comment count,
     * last-comment time and views, either on the home observables or on the fan observables
     * depending on the post's fan flag.
     */
    private void loadPost() {
        mPost = DatabaseHelper.getInstance().getPost(postId);
        if (mPost != null) {
            copyPost = DatabaseHelper.getInstance().getRealm().copyFromRealm(mPost);

            postItemFromComments = new PostItemFromComments(postId,
                    mPost.getOwner(),
                    mPost.getLikes(),
                    mPost.getViews(),
                    mPost.getLastCommentTs(),
                    mPost.getMsg(),
                    mPost.getPhotos(),
                    mPost.getVideos(),
                    mPost.getTs(),
                    mPost.getComments(),
                    mPost.getLiked(),
                    mPost.getPinned(),
                    mPost.getRate(),
                    mPost.getReports());
            // The fan flag was written by onPostReceived from this fragment's isFan, so it chooses
            // which wall's observables receive the values.
            if (!copyPost.realmGet$fanPost()) {
                CommentsActivity.Companion.getHomeRecyclerViewPosition().postValue(copyPost.realmGet$id());
                CommentsActivity.Companion.getHomeCommentsLikedHeart().postValue(copyPost.getLiked());
                CommentsActivity.Companion.getHomeCommentsLikesNumber().postValue(copyPost.getLikes());
                CommentsActivity.Companion.getHomeCommentsNumber().postValue(copyPost.getComments());
                CommentsActivity.Companion.getHomeLastCommentTimestamp().postValue(copyPost.realmGet$lastCommentTs());
                CommentsActivity.Companion.getHomeNumberOfViews().postValue(copyPost.realmGet$views());
            } else {
                CommentsActivity.Companion.getFanRecyclerViewPosition().postValue(copyPost.realmGet$id());
                CommentsActivity.Companion.getFanCommentsLikedHeart().postValue(copyPost.getLiked());
                CommentsActivity.Companion.getFanCommentsLikesNumber().postValue(copyPost.getLikes());
                CommentsActivity.Companion.getFanCommentsNumber().postValue(copyPost.getComments());
                CommentsActivity.Companion.getFanLastCommentTimestamp().postValue(copyPost.realmGet$lastCommentTs());
                CommentsActivity.Companion.getFanNumberOfViews().postValue(copyPost.realmGet$views());
            }
        }
    }

    private void setSwipeToRefreshListener() {
        // When offline the pull is cancelled at once by clearing the spinner, and nothing is
        // reloaded.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (Utils.isConnectedToInternet()) {
                refreshComments();
            } else {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Empties the adapter, the backing list and the paging cursor, and resets headerAdded so
     * processCommentItemResponse does not try to remove a header that is already gone. The reload
     * then comes through getPost, which fetches the comments again.
     */
    private void refreshComments() {
        headerAdded = false;
        commentsRecyclerViewAdapter.clear();
        commentItems.clear();
        lastId = "";
        commentsRecyclerViewAdapter.notifyDataSetChanged();
        swipeRefreshLayout.setRefreshing(false);
        mCommentsPresenter.getPost(postId);
    }

    /**
     * Defaults to an empty postId and false for isFan when an argument is missing. commentItems is
     * created here so it already exists when onCreateView builds the adapter around it.
     */
    private void getExtraData() {
        Bundle extras = getArguments();
        postId = extras.getString("assetId", "");
        isFan = extras.getBoolean("is_fan_extra", false);
        commentItems = new LinkedList<>();

    }

    @Override
    public void onPause() {
        super.onPause();
        postItemFromComments = null;
    }

    private void createCommentsRecyclerViewAdapter() {
        commentsRecyclerViewAdapter = new CommentsRecyclerViewAdapter(new CommentsRecyclerViewAdapterObject(activity, commentItems), this);
        commentsRecyclerViewAdapter.isFan = isFan;
    }

    private void createMentionRecycleViewAdapter() {
        mentionsRecyclerViewAdapter = new MentionsRecyclerViewAdapter(usersToMention);
        mentionsRecyclerViewAdapter.setOnMentionUserItemClickListener(this);
    }

    /**
     * When offline a no-internet toast is shown in place of the comment menu.
     */
    @Override
    public void dotsMenuClicked(int position) {
        if (Utils.isConnectedToInternet()) {
            AlertDialog.Builder builder = createAlertDialog(position);
            dotsMenuAlertDialog = builder.create();
            dotsMenuAlertDialog.show();
        } else {
            Toast.makeText(getActivity(), Utils.getStringValue(R.string.banner_no_internet_connection, getActivity()), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets which buttons are shown for the comment at position. The author of the comment sees
     * only delete. Other users see report, except managers, who see delete. For someone else's
     * comment whose author is not an artist or manager, unblock is shown if that author is already
     * blocked and block otherwise. In all other cases the block buttons keep the visibility set by
     * the layout.
     */
    public AlertDialog.Builder createAlertDialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.alert_dialog_dots_menu, null);

        Button reportButton = dialogView.findViewById(R.id.report_comment_button);
        setReportCommentButtonAction(reportButton, position);

        Button deleteButton = dialogView.findViewById(R.id.delete_comment_button);
        setDeleteCommentButtonAction(deleteButton, position);

        Button blockUserButton = dialogView.findViewById(R.id.block_user_button);
        setBlockUserButtonAction(blockUserButton, position);

        Button unblockUserButton = dialogView.findViewById(R.id.unblock_user_button);
        setUnblockUserButtonAction(unblockUserButton, position);

        builder.setView(dialogView);

        CommentContentItem clickedCommentInfo = getClickedCommentInfo(position);

        boolean isOwner = userOwnsComment(clickedCommentInfo);
        if (isOwner) {
            deleteButton.setVisibility(View.VISIBLE);
            reportButton.setVisibility(View.GONE);
        } else {
            reportButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
            if (userIsManager()) {
                deleteButton.setVisibility(View.VISIBLE);
                reportButton.setVisibility(View.GONE);
            }

            User user = clickedCommentInfo.getUser();
            if (null != user && !Utils.isRoleArtistOrManager(user.getRoleId())) {
                if (user.isBlocked()) {
                    unblockUserButton.setVisibility(View.VISIBLE);
                } else {
                    blockUserButton.setVisibility(View.VISIBLE);
                }
            }
        }
        return builder;
    }

    /**
     * Returns null when the item at position is not a CommentContentItem; the ClassCastException
     * is logged and not thrown.
     */
    private CommentContentItem getClickedCommentInfo(int position) {
        try {
            return (CommentContentItem) commentItems.get(position);
        } catch (ClassCastException e) {
            TalnoTecLogger.d(TAG, e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns false for a null item. Otherwise it compares the signed-in user's id with the id of
     * the comment's author.
     */
    private boolean userOwnsComment(CommentContentItem commentContentItem) {
        if (commentContentItem != null) {
            return UserDetails.getInstance().getId().equals(commentContentItem.getUser().getId());
        }
        return false;
    }

    /**
     * The stored role id is a numeric string, and it is compared with UserType.MANAGER's id.
     */
    private boolean userIsManager() {
        return Integer.parseInt(UserDetails.getInstance().getRoleId()) == UserType.MANAGER.getId();
    }

    private void setReportCommentButtonAction(Button reportButton, final int position) {
        // The comment is looked up again at click time by the position captured when the dialog
        // was built.
        reportButton.setOnClickListener(view -> {
            CommentContentItem commentContentItem = (CommentContentItem) commentItems.get(position);
            mCommentsPresenter.reportComment(commentContentItem.getId());
            dotsMenuAlertDialog.dismiss();
        });
    }

    private void setDeleteCommentButtonAction(Button deleteButton, final int position) {
        deleteButton.setOnClickListener(view -> {
            CommentContentItem commentContentItem = (CommentContentItem) commentItems.get(position);
            String commentId = commentContentItem.getId();
            // The position is passed along so the presenter can hand it back to onCommentDeleted.
            mCommentsPresenter.deleteComment(commentId, position);
            dotsMenuAlertDialog.dismiss();
        });
    }

    /**
     * Blocks the comment's author. The outcome arrives at onUserSuccessfullyBlocked or
     * onFailedToBlockUser.
     */
    private void setBlockUserButtonAction(Button deleteButton, final int position) {
        deleteButton.setOnClickListener(view -> {
            CommentContentItem commentContentItem = (CommentContentItem) commentItems.get(position);
            String userId = commentContentItem.getUser().getId();
            userBlockingProvider.blockUser(userId);
            dotsMenuAlertDialog.dismiss();
        });
    }

    /**
     * Unblocks the comment's author. The outcome arrives at onUserSuccessfullyUnblocked or
     * onFailedToUnblockUser.
     */
    private void setUnblockUserButtonAction(Button deleteButton, final int position) {
        deleteButton.setOnClickListener(view -> {
            CommentContentItem commentContentItem = (CommentContentItem) commentItems.get(position);
            String userId = commentContentItem.getUser().getId();
            userBlockingProvider.unblockUser(userId);
            dotsMenuAlertDialog.dismiss();
        });
    }

    @Override
    public void commentLikeButtonClicked(TextView likeNumberTextView, final int adapterPosition, final boolean liked) {
        CommentContentItem commentContentItem = (CommentContentItem) commentItems.get(adapterPosition);
        String commentId = commentContentItem.getId();
        if (liked) {
            mCommentsPresenter.unlikeComment(commentId, adapterPosition);
        } else {
            mCommentsPresenter.likeComment(commentId, adapterPosition);
        }
    }

    @Override
    public void postLikeButtonClicked(final Post mPost, final int position) {
        if (mPost.realmGet$liked()) {
            mCommentsPresenter.unlikePost(mPost.getId(), position);
        } else {
            mCommentsPresenter.likePost(mPost.getId(), position);
        }
        commentsRecyclerViewAdapter.updateLikes();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The send listener is attached here, after onCreateView has bound createCommentButton.
        setSendButtonAction();
    }

    /**
     * Hides the keyboard, then sends only when online, postId is set and the trimmed text is not
     * empty. A failed online or postId check shows the no-internet toast, while text made only of
     * whitespace is silently ignored.
     */
    private void setSendButtonAction() {
        createCommentButton.setOnClickListener(view -> {
            Utils.hideSoftInput(CommentsFragment.this.activity);

            if (Utils.isConnectedToInternet() && !TextUtils.isEmpty(postId)) {
                newCommentText = newCommentInputTextView.getText().toString();
                if (newCommentText.trim().length() > 0) {
                    // The mentioned users are read from the mention spans before the input is
                    // cleared, since clearing the text removes the spans.
                    List<User> mentionsSpanText = mentionedUsers();
                    List<String> mentionedUserIds = mentionedUsersIds(mentionsSpanText);
                    mCommentsPresenter.sendComment(postId, newCommentText, mentionedUserIds);
                    newCommentInputTextView.setText("");
                    // The input stays disabled until onCommentSent or onCommentSentError enables
                    // it again.
                    newCommentInputTextView.setEnabled(false);
                    mSendProgressBar.setVisibility(View.VISIBLE);

                    // A local placeholder is shown at once. onCommentSent later gives it the
                    // server id, and onCommentSentError removes it as the last comment.
                    commentsRecyclerViewAdapter.addCommentItem(setMockComment(newCommentText, mentionsSpanText));
                    smoothScrollHandler.postDelayed(smoothScrollRunnable, SCROLL_UPDATE_DELAY);

                    mentionedUsers.clear();
                    newCommentText = "";
                }
            } else {
                Toast.makeText(activity, Utils.getStringValue(R.string.no_internet_connection_message, activity),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the placeholder with zero likes and reports, not liked, the signed-in user as author,
     * and a local id taken from lastCommentId, so the first send gets "0" and the next "1". The
     * timestamp is in whole seconds: 12345678 ms becomes 12345.
     */
    private CommentContentItem setMockComment(String newCommentText, List<User> mentionedUsers) {
        commentContentItem = new CommentContentItem();
        commentContentItem.setMsg(newCommentText);
        commentContentItem.setLikes(Integer.valueOf(0));
        commentContentItem.setId(String.valueOf(lastCommentId++));
        commentContentItem.setReports(Integer.valueOf(0));
        commentContentItem.setTs(new Date().getTime() / 1000);
        commentContentItem.setLiked(false);
        commentContentItem.setMentions(mentionedUsers);

        User user = new User(UserDetails.getInstance().getId(),
                UserDetails.getInstance().getFirstName(),
                UserDetails.getInstance().getLastName(),
                UserDetails.getInstance().getUsername(),
                UserDetails.getInstance().getRoleId(),
                UserDetails.getInstance().getUser().getRoleLabel(),
                UserDetails.getInstance().getAvatarUrl(),
                UserDetails.getInstance().getColor(),
                UserDetails.getInstance().getAbout(),
                UserDetails.getInstance().getDeletionDate(),
                false);

        commentContentItem.setUser(user);
        return commentContentItem;
    }

    @Override
    public void shareButtonClicked(String postId) {
        ShareManager.sharePost(getActivity(), postId);
    }

    @Override
    public void showMoreCommentsClicked() {
        addPreviousComments = true;
        mCommentsPresenter.getComments(postId, lastId, "prev");
    }

    /**
     * A null response counts as an empty page. Any existing header is removed before the comments
     * change and added again afterwards, so the list holds only one header. The paging cursor is
     * updated last, from the same response.
     */
    private void processCommentItemResponse(CommentItemsResponse commentItemsResponse) {
        LinkedList<CommentItemObject> commentItemObjects = new LinkedList<>();
        if (commentItemsResponse != null) {
            commentItemObjects.addAll(commentItemsResponse.getData());
        }
        if (headerAdded) {
            commentsRecyclerViewAdapter.removeHeader();
        }
        if (addPreviousComments) {
            commentsRecyclerViewAdapter.addPreviousComments(commentItemObjects);
            addPreviousComments = false;
        } else {
            commentsRecyclerViewAdapter.clear();
            commentsRecyclerViewAdapter.addAll(commentItemObjects);
        }
        commentsRecyclerViewAdapter.addHeader(postItemFromComments);
        headerAdded = true;
        commentsRecyclerView.scheduleLayoutAnimation();
        getLastCommentItemId(commentItemsResponse);
    }

    /**
     * Only a full page of exactly 10 comments moves the cursor, because only then can more exist.
     * With 10 items lastId becomes the id at index 9; with 7 it keeps its previous value.
     */
    private void getLastCommentItemId(CommentItemsResponse commentItemsResponse) {
        if (commentItemsResponse != null && commentItemsResponse.getData().size() == 10) {
            CommentItemObject lastCommentItem = commentItemsResponse.getData().get(9);
            lastId = ((CommentContentItem) lastCommentItem).getId();
        }
    }

    /**
     * Shown only while a context exists and UpdateAppDialog.messageShown is false. The dialog
     * cannot be cancelled, so the OK button, through DialogClickListener, is the only way out, and
     * it leaves the screen.
     */
    private void showPostNotAvailableDialog(String message) {
        Context context = getContext();
        if (null != context && !UpdateAppDialog.messageShown) {
            ErrorDialog dialog = ErrorDialog.newInstance(context);
            dialog.show();
            dialog.setCancelable(false);
            String errorMsg = Utils.getErrorMessageOrDefault(message, R.string.post_unavailable, activity);
            dialog.setErrorMessage(errorMsg);
            dialog.setOkButtonOnClickListener(new DialogClickListener(dialog));
        }
    }

    @Override
    public void showLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onCommentReported(MessageResponse messageResponse) {
        snackbarHelper.showSnackBarWithText(messageResponse.getMessage());
    }

    @Override
    public void onCommentDeleted(MessageResponse messageResponse, int position) {
        mCommentsPresenter.getPost(postId);
        updateCommentsNumber(true);
    }

    @Override
    public void onPostDeleted() {
        Intent localIntent = new Intent();
        if (mPost.realmGet$fanPost()) {
            localIntent.setAction("fan_post_deleted_successfully");
            localIntent.putExtra("typeOfFanWall", NavigationDrawerFragment.Companion.isPremiumWall());
        } else {
            localIntent.setAction("home_post_deleted_successfully");
        }
        requireActivity().sendBroadcast(localIntent);
        getActivity().finish();
    }

    @Override
    public void onCommentsReceived(CommentItemsResponse commentItemsResponse) {
        // The edge value from the response is stored in the static Utils.COMMENTS_EDGE before the
        // comments are placed in the list.
        Utils.COMMENTS_EDGE = commentItemsResponse.getEdge();
        processCommentItemResponse(commentItemsResponse);
    }

    @Override
    public void onCommentSent(IdResponse idResponse) {
        updateCommentsNumber(false);
        commentContentItem.setId(idResponse.getId());
        mSendProgressBar.setVisibility(View.INVISIBLE);
        newCommentInputTextView.setEnabled(true);
        mCommentsPresenter.getPost(postId);
    }

    @Override
    public void onCommentSentError(String message) {
        mSendProgressBar.setVisibility(View.INVISIBLE);
        TalnoTecLogger.d(TAG, message);
        commentsRecyclerViewAdapter.removeLastComment();
        final ErrorDialog dialog;
        try {
            dialog = ErrorDialog.newInstance(activity);
            String errorMessage = Utils.getErrorMessageOrDefault(message, R.string.something_went_wrong, activity);
            dialog.displayError(errorMessage);
        } catch (Exception e) {
            Log.e("Error dialog", e.getMessage());
        }
        newCommentInputTextView.setEnabled(true);
        newCommentInputTextView.setText("");
    }

    /**
     * Writes the post's comment count plus or minus one to the database, changes copyPost by the
     * same amount and publishes the result on the home or fan observable. For example, a copy
     * holding 4 comments publishes 5 after a send. The header then takes its count from mPost.
     */
    private void updateCommentsNumber(boolean delete) {
        long localCommentsNumber;
        if (!delete) {
            DatabaseHelper.getInstance().updatePostCommentsNumber(mPost.getId(), (mPost.getComments() + 1));
            if (!copyPost.realmGet$fanPost()) {
                localCommentsNumber = copyPost.getComments() + 1;
                CommentsActivity.Companion.getHomeCommentsNumber().postValue(localCommentsNumber);
                copyPost.setComments(localCommentsNumber);
            } else {
                localCommentsNumber = copyPost.getComments() + 1;
                CommentsActivity.Companion.getFanCommentsNumber().postValue(localCommentsNumber);
                copyPost.setComments(localCommentsNumber);
            }
        } else {
            DatabaseHelper.getInstance().updatePostCommentsNumber(mPost.getId(), (mPost.getComments() - 1));
            if (!copyPost.realmGet$fanPost()) {
                localCommentsNumber = copyPost.getComments() - 1;
                CommentsActivity.Companion.getHomeCommentsNumber().postValue(localCommentsNumber);
                copyPost.setComments(localCommentsNumber);
            } else {
                localCommentsNumber = copyPost.getComments() - 1;
                CommentsActivity.Companion.getFanCommentsNumber().postValue(localCommentsNumber);
                copyPost.setComments(localCommentsNumber);
            }
        }
        // After onPause the header item is null, so the header refresh is skipped until onResume
        // rebuilds it.
        if (postItemFromComments == null) return;
        postItemFromComments.setCommentsNumber(mPost.getComments());
        if (headerAdded) {
            commentsRecyclerViewAdapter.replaceHeader(postItemFromComments);
        }
    }

    @Override
    public void onPostReceived(PostItemResponse postItemResponse) {
        postItemResponse.getData().realmSet$fanPost(isFan);
        DatabaseHelper.getInstance().persistOrUpdate(postItemResponse.getData());
        loadPost();
        mCommentsPresenter.getComments(postId, "", "");
    }

    @Override
    public void onPostReceivedError(String message) {
        DatabaseHelper.getInstance().deletePost(postId);
        TalnoTecLogger.d(TAG, message);
        showPostNotAvailableDialog(message);
    }

    @Override
    public void onPostReportError(String message) {
        snackbarHelper.showSnackBarWithText(message);
    }

    @Override
    public void onPostReported(String message) {
        snackbarHelper.showSnackBarWithText(message);
    }

    @Override
    public void onRetrievedUserMentions(@NonNull List<User> users) {
        String cleanMention = getCleanMentionPrefix();
        User dummyArtistUser = User.dummyArtistUser(getActivity());
        // The artist placeholder is put first only when its username starts with the text typed
        // after the "@" of the mention query.
        if (dummyArtistUser.getUsername().startsWith(cleanMention)) {
            users.add(0, dummyArtistUser);
        }
        // While suggestions are shown, the mentions list takes the place of the comments list and
        // the "searching" text is hidden.
        mentionsRecycleView.setVisibility(View.VISIBLE);
        mentionsRecyclerViewAdapter.addAll(users);
        commentsRecyclerView.setVisibility(View.GONE);
        mentionTextView.setVisibility(View.GONE);
    }

    private String getCleanMentionPrefix() {
        String mention = userMentionPrefix;
        // Drops the leading "@" of the current mention token.
        mention = mention.isEmpty() ? mention : mention.substring(1);
        return mention;
    }

    @Override
    public void onEmptyUserMentions() {
        String cleanMention = getCleanMentionPrefix();
        User dummyArtistUser = User.dummyArtistUser(getActivity());
        if (dummyArtistUser.getUsername().startsWith(cleanMention)) {
            List<User> usersToMention = new ArrayList<>();
            usersToMention.add(dummyArtistUser);
            mentionsRecycleView.setVisibility(View.VISIBLE);
            mentionsRecyclerViewAdapter.addAll(usersToMention);
            commentsRecyclerView.setVisibility(View.GONE);
            mentionTextView.setVisibility(View.GONE);
        } else {
            mentionsRecycleView.setVisibility(View.GONE);
            commentsRecyclerView.setVisibility(View.VISIBLE);
            mentionTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailedToRetrievedUserMentions() {
        mentionsRecycleView.setVisibility(View.GONE);
        commentsRecyclerView.setVisibility(View.VISIBLE);
        mentionTextView.setVisibility(View.GONE);
    }

    @Override
    public void onNoNetworkConnection() {
        mProgressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        if (activity != null) {
            handleSendButtonValidation(false, ContextCompat.getColor(activity, R.color.grayColor));
        }
        String noNetwork = Utils.getStringValue(R.string.no_internet_connection_message, this.activity);
        TalnoTecLogger.d(TAG, noNetwork);
        Toast.makeText(this.activity, noNetwork, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPinPostError(String message) {
        final ErrorDialog dialog;
        dialog = ErrorDialog.newInstance(activity);
        String networkErrorMessage = Utils.getErrorMessageOrDefault(message, R.string.something_went_wrong, activity);
        dialog.displayError(networkErrorMessage);
    }

    @Override
    public void onPinPostSuccess(String message) {
        pinUnPinActionOrError(true);
        snackbarHelper.showSnackBarWithText(message);
        Intent localIntent = new Intent();
        localIntent.setAction("comments_pin_post_return_artist_wall");
        requireActivity().sendBroadcast(localIntent);
    }

    @Override
    public void onUnPinPostError(String message) {
        final ErrorDialog dialog;
        dialog = ErrorDialog.newInstance(activity);
        String networkErrorMessage = Utils.getErrorMessageOrDefault(message, R.string.something_went_wrong, activity);
        dialog.displayError(networkErrorMessage);
        pinUnPinActionOrError(false);
    }

    @Override
    public void onUnPinPostSuccess(String message) {
        snackbarHelper.showSnackBarWithText(message);
        Intent localIntent = new Intent();
        localIntent.setAction("comments_unpin_post_and_return_to_artist_wall");
        requireActivity().sendBroadcast(localIntent);
    }

    @Override
    public void onNoInternetConnection() {
        Toast.makeText(activity, "No network connection", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNetworkDown() {
        if (activity != null) {
            handleSendButtonValidation(false, ContextCompat.getColor(activity, R.color.grayColor));
        }
    }

    @Override
    public void onGetCommentsError(String errorMessage, int ignoredErrorCodeNotUsed) {
        if (null != activity) {

            ErrorDialog
                    .newInstance(activity)
                    .displayError(
                            getResources().getString(R.string.something_went_wrong),
                            errorMessage);
        }
    }

    @Override
    public void onLikePostInteraction(String liked, int position) {
        long localLikeNumber;
        if (liked.equals("Post liked")) {
            if (!copyPost.realmGet$fanPost()) {
                CommentsActivity.Companion.getHomeCommentsLikedHeart().postValue(true);
                copyPost.setLiked(true);
                localLikeNumber = copyPost.getLikes() + 1;
                CommentsActivity.Companion.getHomeCommentsLikesNumber().postValue(localLikeNumber);
                copyPost.setLikes(localLikeNumber);
            } else {
                CommentsActivity.Companion.getFanCommentsLikedHeart().postValue(true);
                copyPost.setLiked(true);
                localLikeNumber = copyPost.getLikes() + 1;
                CommentsActivity.Companion.getFanCommentsLikesNumber().postValue(localLikeNumber);
                copyPost.setLikes(localLikeNumber);
            }
        } else {
            if (!copyPost.realmGet$fanPost()) {
                CommentsActivity.Companion.getHomeCommentsLikedHeart().postValue(false);
                copyPost.setLiked(false);
                localLikeNumber = copyPost.getLikes() - 1;
                CommentsActivity.Companion.getHomeCommentsLikesNumber().postValue(localLikeNumber);
                copyPost.setLikes(localLikeNumber);
            } else {
                CommentsActivity.Companion.getFanCommentsLikedHeart().postValue(false);
                copyPost.setLiked(false);
                localLikeNumber = copyPost.getLikes() - 1;
                CommentsActivity.Companion.getFanCommentsLikesNumber().postValue(localLikeNumber);
                copyPost.setLikes(localLikeNumber);
            }
        }
    }

    @Override
    public void onLikeCommentInteraction(String liked, int adapterPosition) {
    }

    @Override
    public void onLikeCommentInteractionError(String err, int adapterPosition) {
        commentsRecyclerViewAdapter.updateCommentLikes(adapterPosition);
        TalnoTecLogger.d(TAG, err);
    }

    @Override
    public void onLikePostError(String error, int adapterPosition) {
        TalnoTecLogger.d(TAG, error);
        commentsRecyclerViewAdapter.updateLikes();
    }

    @Override
    public void editButtonClicked(Post postObject) {
        if (UserDetails.getInstance().contentChangeDenied(postObject.getOwner())) {
            try {
                final ErrorDialog dialog;
                dialog = ErrorDialog.newInstance(activity);
                dialog.displayError(
                        Utils.getNotOwnerMessage(postObject.getOwner(), "post", activity));
            } catch (Exception e) {
                Log.e("Error dialog", e.getMessage());
            }
        } else {
            Bundle bundle = Utils.configurePostBundle(postObject);
            NavigationRouter.Companion.goToMakeAPostActivity(bundle, getActivity());
        }
    }

    /**
     * Takes the edited post as JSON, rebuilds the header from it using this fragment's postId,
     * swaps the header in and stores the parsed post in the database.
     */
    public void updateEditedPost(String editedPost) {
        Gson gson = new GsonBuilder().create();
        Post postItem = gson.fromJson(editedPost, Post.class);
        PostItemFromComments updatedHeader = new PostItemFromComments(postId,
                postItem.getOwner(),
                postItem.getLikes(),
                postItem.getViews(),
                postItem.getLastCommentTs(),
                postItem.getMsg(),
                postItem.getPhotos(),
                postItem.getVideos(),
                postItem.getTs(),
                postItem.getComments(),
                postItem.getLiked(),
                postItem.getPinned(),
                postItem.getRate(),
                postItem.getReports());
        commentsRecyclerViewAdapter.replaceHeader(updatedHeader);
        DatabaseHelper.getInstance().persistOrUpdate(postItem);
    }

    @Override
    public void onNetworkAlive() {
        refreshComments();
        newCommentInputTextView.setTextController(textController, Constants.CONTENT_INPUT_MAX_LENGTH, false);
        if (newCommentInputTextView.getText().toString().trim().isEmpty()) {
            handleSendButtonValidation(false, ContextCompat.getColor(getContext(), R.color.grayColor));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadPost();
        if (!Utils.isConnectedToInternet()) {
            onNoNetworkConnection();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onOverflowClick(final Post post) {
        showActionsDialog(post);
    }

    /**
     * The last argument passes !isFan to PostActionsDialog. Each callback sends its action to the
     * presenter or the blocking provider, or opens another screen.
     */
    private void showActionsDialog(final Post post) {
        new PostActionsDialog(getActivity(), post, new PostActionsDialog.Callback() {
            @Override
            public void onInappropriateClick(@Nullable String postId) {
                mCommentsPresenter.reportPost(postId);
            }

            @Override
            public void onDeleteClick(Post post) {
                mCommentsPresenter.deletePost(post.realmGet$id());
            }

            @Override
            public void onEditClick(Post post) {
                // The bundle comes from the clicked post, but the post copy handed to the editor
                // is read from the database by this fragment's postId.
                Bundle bundle = Utils.configurePostBundle(post);
                Post originalPost = DatabaseHelper.getInstance().getPost(postId);
                Post copyPost = DatabaseHelper.getInstance().getRealm().copyFromRealm(originalPost);
                NavigationRouter.Companion.goToMakeAPostActivity(bundle, copyPost, getActivity());
            }

            @Override
            public void onShareClick(Post post) {
                ShareManager.sharePost(getActivity(), postId);
            }

            @Override
            public void onBlockUserClick(Post post) {
                String userId = post.realmGet$owner().getId();
                userBlockingProvider.blockUser(userId);
            }

            @Override
            public void onUnblockUserClick(Post post) {
                String userId = post.realmGet$owner().getId();
                userBlockingProvider.unblockUser(userId);
            }

            @Override
            public void onPinUnpinPost(Post post) {
                // Unpinning updates the header at once, before the server answers. Pinning waits
                // for onPinPostSuccess.
                if (post.realmGet$pinned()) {
                    mCommentsPresenter.onUnPinPost(post.realmGet$id());
                    pinUnPinActionOrError(false);
                } else {
                    mCommentsPresenter.onPinPost(post.realmGet$id());
                }
            }
        }, !isFan).show();
    }

    private void pinUnPinActionOrError(Boolean pinnedOrUnPinned) {
        commentsRecyclerViewAdapter.updatePinned(pinnedOrUnPinned);
    }

    @Override
    public void onVideoPlay(Video video) {
        NavigationRouter.Companion.openVideoPlaybackActivity(getActivity(), video);
    }

    @Override
    public void onPhotoClick(Photo photo) {
        // The photo URL is chosen for the screen width measured in onCreate.
        NavigationRouter.Companion.openDismissibleSinglePhotoActivity(getActivity(),
                photo.getUrl(width));
    }

    @Override
    public void onExternalUrl(String url) {
        ChromeCustomTabHelperKt.presentChrome(this, "", url);
    }

    @Override
    public void onSubscriptionClick() {
        if (!UserDetails.getInstance().isSubscribed() && !UserDetails.getInstance().isArtistOrManager()) {
            if (Utils.getSlugWebHas3(getActivity())) {
                Uri uri = Uri.parse(Utils.getUserSlug(getActivity()) + "/web/nft-verify?userHash="
                                + Utils.getUserHash(requireActivity()));
                Utils.openURL(getActivity(), uri);
            } else {
                NavigationRouter.Companion.goToSubscriptionActivity(getActivity());
            }
        }
    }

    @Override
    public void onAvatarAndDetailsClicked(Post post) {
        ((BaseActivity) activity).openBottomSheet(post);
    }

    @Override
    public void onAvatarAndDetailsComentsClicked(CommentContentItem commentContentItem) {
        ((BaseActivity) activity).openBottomSheet(commentContentItem);
    }

    @Override
    public void onUserSelected(User user) {
        mentionedUsers.add(user);
        String mention = '@' + user.getUsername();
        Mention mentionSpan = new Mention(mention);
        int cursorPosition = newCommentInputTextView.getSelectionStart();
        newCommentInputTextView.insertMention(mentionSpan);
        mentionsRecycleView.setVisibility(View.GONE);
        commentsRecyclerView.setVisibility(View.VISIBLE);
        updateUserMentionsFont();
        updateCursorPosition(cursorPosition, mention);
    }

    /**
     * Keeps the order of the given list; an empty list gives an empty list of ids.
     */
    private List<String> mentionedUsersIds(List<User> userList) {
        List<String> userIds = new ArrayList<>();
        for (User user : userList) {
            userIds.add(user.getId());
        }
        return userIds;
    }

    private List<User> mentionedUsers() {
        List<MentionSpan> mentionSpans = newCommentInputTextView.getMentionsText().getMentionSpans();
        List<User> mentionUserList = new ArrayList<>();
        for (MentionSpan mention : mentionSpans) {
            String userName = mention.getMention().getSuggestiblePrimaryText().substring(1);

            for (User user : mentionedUsers) {
                if (userName.equals(user.getUsername())) {
                    mentionUserList.add(user);
                    break;
                }
            }
        }

        return mentionUserList;
    }

    /**
     * Adds a bold typeface span over the range of each MentionSpan in a copy of the text, then
     * puts the copy back. Because this replaces the whole text, updateCursorPosition has to place
     * the caret again afterwards.
     */
    private void updateUserMentionsFont() {
        Typeface typeface = ResourcesCompat.getFont(getActivity(), R.font.roboto_font_bold);
        int itemLength;
        SpannableStringBuilder inputString = new SpannableStringBuilder(newCommentInputTextView.getText());
        itemLength = inputString.length();
        MentionSpan[] spans = inputString.getSpans(0, itemLength, MentionSpan.class);
        for (MentionSpan span : spans) {
            int start = inputString.getSpanStart(span);
            int end = inputString.getSpanEnd(span);
            inputString.setSpan(new CustomTypefaceSpan(typeface),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        newCommentInputTextView.setText(inputString);
    }

    private void updateCursorPosition(int cursorPosition, String mention) {
        if (!userMentionPrefix.startsWith("@")) {
            userMentionPrefix = "@".concat(userMentionPrefix);
        }
        cursorPosition = cursorPosition + mention.length() - userMentionPrefix.length();

        int inputLength = newCommentInputTextView.getText().length();
        // Clamps the caret to the end of the text when the computed spot runs past it, and skips
        // setting it if the result is negative.
        if (cursorPosition > inputLength) {
            cursorPosition = inputLength;
        }

        if (cursorPosition >= 0) {
            Selection.setSelection(newCommentInputTextView.getText(), cursorPosition);
        }
        // Cleared so the next mention starts from an empty prefix.
        userMentionPrefix = "";
    }

    @Override
    public void displaySuggestions(boolean display) {
        if (!display) {
            mentionsRecycleView.setVisibility(View.GONE);
            commentsRecyclerView.setVisibility(View.VISIBLE);
            mentionTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isDisplayingSuggestions() {
        return false;
    }

    @Override
    public List<String> onQueryReceived(@NonNull QueryToken queryToken) {
        userMentionPrefix = queryToken.getTokenString();
        String message = this.getString(R.string.searching_message, queryToken.getKeywords());
        mentionTextView.setText(message);
        if (userMentionPrefix.equals("@")) {
            List<User> usersListToMention = conversationUsers();
            mentionsRecyclerViewAdapter.addAll(usersListToMention);
            mentionsRecycleView.setVisibility(View.VISIBLE);
            commentsRecyclerView.setVisibility(View.GONE);
            mentionTextView.setVisibility(View.GONE);

            mentionsLatestUsername = "";
            if (mentionsSearchDelayTimerTask != null) {
                mentionsSearchDelayTimerTask.cancel();
            }
            mCommentsPresenter.findUserMentions(null);
        } else if (userMentionPrefix.startsWith("@")) {
            mentionsLatestUsername = queryToken.getKeywords();
            if (mentionsSearchDelayTimerTask != null) {
                mentionsSearchDelayTimerTask.cancel();
            }
            mentionTextView.setVisibility(View.VISIBLE);
            mentionsRecycleView.setVisibility(View.GONE);
            commentsRecyclerView.setVisibility(View.GONE);
            // Debounce the mention search while the user keeps typing
            mentionsSearchDelayTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Timer tasks run on the Timer's background thread, so the presenter call is
                    // moved to the UI thread. Nothing is done once activity is null after
                    // onDetach.
                    Activity host = CommentsFragment.this.activity;
                    if (host == null) return;
                    host.runOnUiThread(() -> {
                                mCommentsPresenter.findUserMentions(mentionsLatestUsername);
                            });
                }
            };
            mentionsSearchDelayTimer.schedule(mentionsSearchDelayTimerTask, Constants.MENTIONS_SEARCH_DELAY);

        }
        return null;
    }

    /**
     * Picks the suggestion rules by the role of the post's owner, so mPost must already be loaded.
     */
    private List<User> conversationUsers() {
        List<User> users = new ArrayList<>();
        if (Utils.isRoleArtistOrManager(mPost.realmGet$owner().getRoleId())) {
            users.addAll(conversationUsersArtistPost());
        } else {
            users.addAll(conversationUsersFanPost());
        }
        return users;
    }

    /**
     * Goes through the comments from index 1 onward, leaving out artists, managers and repeated
     * authors, then puts the artist placeholder first. Comments by ann, an artist, ann and bob
     * give [placeholder, ann, bob].
     */
    private List<User> conversationUsersArtistPost() {
        List<User> finalUsers = new ArrayList<>();
        for (int i = 1; i < commentItems.size(); i++) {
            CommentContentItem commentItem = (CommentContentItem) commentItems.get(i);
            if (Utils.isRoleArtistOrManager(commentItem.getUser().getRoleId())) {
                continue;
            }
            if (containsUser(finalUsers, commentItem.getUser().getId())) {
                continue;
            }
            finalUsers.add(commentItem.getUser());
        }
        finalUsers.add(0, User.dummyArtistUser(getActivity()));
        return finalUsers;
    }

    /**
     * Leaves out the post's owner and repeated authors. Any artist or manager among the commenters
     * becomes a single artist placeholder, and the owner is put first. With owner zed and comments
     * by ann, a manager, zed and bob, the result is [zed, placeholder, ann, bob].
     */
    private List<User> conversationUsersFanPost() {
        List<User> usersWithCommentPost = new ArrayList<>();
        User postUser = mPost.realmGet$owner();

        for (int i = 1; i < commentItems.size(); i++) {
            CommentContentItem commentItem = (CommentContentItem) commentItems.get(i);
            if (commentItem.getUser().getId().equals(postUser.getId())) {
                continue;
            }
            if (containsUser(usersWithCommentPost, commentItem.getUser().getId())) {
                continue;
            }
            usersWithCommentPost.add(commentItem.getUser());
        }

        List<User> finalList = new ArrayList<>();
        boolean userCommentPost = false;
        for (User user : usersWithCommentPost) {
            if (Utils.isRoleArtistOrManager(user.getRoleId())) {
                userCommentPost = true;
            } else {
                finalList.add(user);
            }
        }
        if (userCommentPost) {
            finalList.add(0, User.dummyArtistUser(getActivity()));
        }
        finalList.add(0, postUser);

        return finalList;
    }

    /**
     * A linear check by user id, returning true on the first match.
     */
    private boolean containsUser(List<User> users, String userId) {
        for (User user : users) {
            if (user.getId().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onUserSuccessfullyBlocked(String userId) {
        if (Utils.isConnectedToInternet()) {
            refreshComments();
            Intent intent = new Intent();
            intent.setAction("fan_wall_block_user");
            intent.putExtra("postIdToBlock", userId);
            intent.putExtra("typeOfFanWall", NavigationDrawerFragment.Companion.isPremiumWall());
            requireActivity().sendBroadcast(intent);
        }
    }

    @Override
    public void onFailedToBlockUser(String userId, String errorMessage) {
        try {
            final ErrorDialog dialog;
            dialog = ErrorDialog.newInstance(activity);
            errorMessage = Utils.getErrorMessageOrDefault(errorMessage, R.string.error_failed_to_block,
                    activity);
            dialog.displayError(errorMessage);
        } catch (Exception e) {
            Log.e("Error dialog", e.getMessage());
        }
    }

    @Override
    public void onUserSuccessfullyUnblocked(String userId) {
        if (Utils.isConnectedToInternet()) {
            refreshComments();
            Intent intent = new Intent();
            intent.setAction("fan_wall_unblock_user");
            intent.putExtra("postIdToBlock", userId);
            intent.putExtra("typeOfFanWall", NavigationDrawerFragment.Companion.isPremiumWall());
            requireActivity().sendBroadcast(intent);
        }
    }

    @Override
    public void onFailedToUnblockUser(String userId, String errorMessage) {
        try {
            final ErrorDialog dialog;
            dialog = ErrorDialog.newInstance(activity);
            errorMessage = Utils.getErrorMessageOrDefault(errorMessage, R.string.error_failed_to_unblock,
                    activity);
            dialog.displayError(errorMessage);
        } catch (Exception e) {
            Log.e("Error dialog", e.getMessage());
        }
    }

    @Override
    public void onReportClick(@NonNull String message) {

    }

    /**
     * The OK handler of the post-unavailable dialog. It closes the dialog and then sends the host
     * a back press, which leaves the screen. activity must still be attached when OK is tapped.
     */
    private class DialogClickListener implements View.OnClickListener {
        ErrorDialog dialog;

        private DialogClickListener(ErrorDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            dialog.dismiss();
            activity.onBackPressed();
        }
    }
}
