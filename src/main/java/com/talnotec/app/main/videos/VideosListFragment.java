/*
 * Shows the user's videos as a paged list and handles the per-row actions: play, delete, switch
 * between free and premium, show or hide, and post to the wall. A presenter loads each page using
 * the string id of the last received item as a cursor, and returns results through the VideosView
 * callbacks. Those callbacks put the data into the adapter and update the "no videos" message.
 * Infinite scrolling asks for the next page, while swipe-to-refresh and a restored network
 * connection reset the cursor and start from the first page. Edit actions update the local item at
 * once and send the change to the presenter.
 */
package com.talnotec.app.main.videos;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnotec.app.R;
import com.talnotec.app.common.BaseFragment;
import com.talnotec.app.data.models.response.videos.VideoItem;
import com.talnotec.app.data.models.response.videos.VideosResponse;
import com.talnotec.app.dialogs.ErrorDialog;
import com.talnotec.app.dialogs.WarningDialog;
import com.talnotec.app.logs.TalnoTecLogger;
import com.talnotec.app.main.IOnFocusListenable;
import com.talnotec.app.main.homefeed.makepost.NewPost;
import com.talnotec.app.main.homefeed.makepost.PostBundleBuilder;
import com.talnotec.app.main.mainActivity.MusicControl;
import com.talnotec.app.main.navigation.NavigationRouter;
import com.talnotec.app.main.photos.InfiniteScrollListener;
import com.talnotec.app.main.videos.adapter.VideosRecyclerViewAdapter;
import com.talnotec.app.utility.UserDetails;
import com.talnotec.app.utility.Utils;

import java.util.ArrayList;
import java.util.List;

public class VideosListFragment extends BaseFragment implements View.OnTouchListener, VideosView,
        ItemClickListener, IOnFocusListenable, VideosRecyclerViewAdapter.OnItemAction {

    /**
     * Argument keys used by newInstance; retrieveArguments reads only the FROM_POST flag back.
     */
    private static final String FROM_POST = "fromPost";
    private static final String ASSET_ID = "assetId";
    private static final String TAG = "VideosListFragment";
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.no_videos_message)
    TextView noVideosMessage;
    @BindView(R.id.youtube_video_player_recycler_view)
    RecyclerView videosRecyclerView;
    /**
     * Holds only the most recently received page, because onVideosReceived replaces it; its last
     * element is the cursor for the next request.
     */
    private List<VideoItem> videoItems = new ArrayList<>();
    private VideosPresenter mVideosPresenter;
    private ErrorDialog mErrorDialog;
    private WarningDialog mWarningDialog;
    /**
     * mPosition and videoItem record the row waiting for delete confirmation and are read by
     * delete().
     */
    private int mPosition;
    private VideoItem videoItem;
    private InfiniteScrollListener scrollListener;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Empty string means "no cursor", which is the state for the first page and the test used for
     * an empty result.
     */
    private String lastId = "";
    /**
     * When true, choosing a video to post fills the shared NewPost and finishes the activity,
     * instead of opening a new post screen.
     */
    private boolean isFromEditPost;
    private VideosRecyclerViewAdapter videosRecyclerViewAdapter;
    private MusicControl musicControl;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads end here; if the framework calls both, the same cast is simply
        // assigned twice. The host activity must implement MusicControl, or the cast throws
        // ClassCastException.
        onAttach();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        onAttach();
    }

    private void onAttach() {
        musicControl = (MusicControl) getActivity();
    }

    public static VideosListFragment newInstance(boolean isFromEditPost,String assetId) {
        Bundle args = new Bundle();
        args.putBoolean(FROM_POST, isFromEditPost);
        args.putString(ASSET_ID, assetId);
        VideosListFragment fragment = new VideosListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter receives this fragment as its view, so every result comes back through the
        // overridden callbacks below.
        mVideosPresenter = new VideosPresenterImpl(this);
        if (getActivity() != null) {
            mErrorDialog = ErrorDialog.newInstance(getActivity());
        }
        // Confirming runs delete() for the row stored by the click handler; cancelling leaves
        // everything unchanged.
        mWarningDialog = new WarningDialog(getActivity(), new WarningDialog.ActionCallback() {
            @Override
            public void onConfirm() {
                delete();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videos_list, container, false);
        ButterKnife.bind(this, view);
        // The fragment is passed three times because it is the touch listener, the item click
        // listener and the item action listener.
        videosRecyclerViewAdapter = new VideosRecyclerViewAdapter(videoItems, this, this, this);
        videosRecyclerView.setAdapter(videosRecyclerViewAdapter);
        // The layout manager must exist before setVideosScrollListener, which passes it to the
        // scroll listener's constructor.
        linearLayoutManager = new LinearLayoutManager(getActivity());
        videosRecyclerView.setLayoutManager(linearLayoutManager);
        setVideosScrollListener();
        // Reset before reading arguments, so a fragment created without arguments defaults to the
        // new post flow.
        isFromEditPost = false;
        retrieveArguments();
        setSwipeRefreshLayoutAction();
        Utils.setupUI(view, getActivity());
        // videoItems is empty here, so this request uses the empty cursor and fetches the first
        // page.
        loadVideos();
        return view;
    }

    private void retrieveArguments() {
        if (getArguments() != null) {
            isFromEditPost = getArguments().getBoolean(FROM_POST);
        }
    }

    private void setVideosScrollListener() {
        scrollListener = new InfiniteScrollListener(linearLayoutManager) {
            @Override
            public void onLoadNext(RecyclerView view, int page, int totalItemsCount) {
                // The next cursor comes from the last item of the previous page held in
                // videoItems.
                loadVideos();
            }
        };
        videosRecyclerView.addOnScrollListener(scrollListener);
    }

    private void processResponse(VideosResponse videosResponse) {
        // videoItems already holds the new page, set by onVideosReceived, so this appends the page
        // to the adapter.
        videosRecyclerViewAdapter.addAll(videoItems);
        // A non-empty page advances lastId and hides the "no videos" message.
        if (!videosResponse.getData().isEmpty()) {
            getLatVideoItemId(videosResponse);
            noVideosMessage.setVisibility(View.GONE);
        }
        // An edge response with lastId still empty means the first page came back empty, so the
        // list is cleared and the message shown. Once a page has set lastId, a later edge response
        // does not clear anything.
        if (videosResponse.isEdge() && "".equals(lastId)) {
            videosRecyclerViewAdapter.clearVideos();
            noVideosMessage.setVisibility(View.VISIBLE);
        } else if (videosResponse.isEdge()) {
            videosResponse.getData().size();
        }
    }

    /**
     * The caller checks that the page is non-empty, so the last index is valid; an empty list
     * would throw here.
     */
    private void getLatVideoItemId(VideosResponse videosResponse) {
        if (videosResponse != null) {
            lastId = videosResponse.getData().get(videosResponse.getData().size() - 1).getStringId();
        }
    }

    private void goToMakeAPost(VideoItem videoItem) {
        String mediaId = String.valueOf(videoItem.getId());
        String videoUrl = videoItem.getVideoUrl();
        String thumb = videoItem.getThumb();
        int source = getVideoType(videoItem.getType());
        // Nothing happens without a video URL or a host activity.
        if (videoUrl != null && getActivity() != null) {
            if (!isFromEditPost) {
                // A new post gets the mapped media source, the thumbnail, the URL, the numeric id
                // as a string, and ratio 0.
                Bundle bundle = new PostBundleBuilder()
                        .mediaType(source)
                        .thumb(thumb)
                        .mediaUrl(videoUrl)
                        .mediaId(mediaId)
                        .ratio(0)
                        .build();
                NavigationRouter.Companion.goToMakeAPostActivity(bundle, getActivity());
            } else {
                // In edit mode the chosen media is written into the shared NewPost with file type
                // 4, and the hosting activity finishes.
                NewPost.getInstance().setMediaUrl(videoUrl);
                NewPost.getInstance().setMediaID(mediaId);
                NewPost.getInstance().setThumbUrl(thumb);
                NewPost.getInstance().setSource(source);
                NewPost.getInstance().setFileType(4);
                getActivity().finish();
            }
        }
    }

    /**
     * The keyboard is hidden for touches outside an EditText; returning false lets the touch reach
     * other handlers.
     */
    public boolean onTouch(View v, MotionEvent event) {
        if (!(v instanceof EditText) && getActivity() != null) {
            Utils.hideSoftInput(getActivity());
        }
        return false;
    }

    private void setSwipeRefreshLayoutAction() {
        mSwipeRefreshLayout.setOnRefreshListener(this::cleanLoad);
    }

    /**
     * Clears the data list, the adapter rows, the scroll listener's paging state and the cursor
     * before loading, so the first page is fetched and appended to an empty list.
     */
    private void cleanLoad() {
        videoItems.clear();
        videosRecyclerViewAdapter.clearVideos();
        scrollListener.reset();
        lastId = "";
        loadVideos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mVideosPresenter.unSubscribe();
    }

    /**
     * An empty list gives an empty cursor; otherwise the last item's string id is used. For
     * example, a page ending with id "57" makes the next request start from "57".
     */
    private void loadVideos() {
        if (videoItems.size() == 0) {
            lastId = "";
        } else {
            lastId = videoItems.get(videoItems.size() - 1).getStringId();
        }
        mVideosPresenter.getVideos(lastId, "prev");

    }

    private void onVideoLoadingCompleted() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onVideosReceived(VideosResponse videosResponse) {
        // The refresh spinner is stopped first, whether or not the page has any items.
        onVideoLoadingCompleted();
        videoItems = videosResponse.getData();
        processResponse(videosResponse);
    }

    @Override
    public void onVideoReceived(VideoItem videoItem) {
        // A free user opening a non-free video is sent to the subscription screen; a video with an
        // empty URL shows an error, and any other video starts playback.
        if (UserDetails.getInstance().isFree() && !videoItem.videoIsFree()) {
            NavigationRouter.Companion.goToSubscriptionActivity(getActivity());
        } else if (TextUtils.isEmpty(videoItem.getVideoUrl())) {
            try {
                ErrorDialog.newInstance(getContext()).displayError(getString(R.string.something_went_wrong), getString(R.string.invalid_video_error_message));
            } catch (Exception e) {
                // A failure to show the error dialog is only logged, so the fragment keeps
                // running.
                Log.e("Error dialog", e.getMessage());
            }
        } else {
            videosRecyclerViewAdapter.startPlaybackActivity(videoItem.getVideoUrl(), videoItem.getType());
        }
    }

    @Override
    public void onVideoDeleted(int position) {
        videosRecyclerViewAdapter.removeItemFromRecyclerView(position);
    }

    @Override
    public void onVideoEdited(int pos, String isPublic) {
        VideoItem videoItem = videosRecyclerViewAdapter.getVideoItem(pos);
        // Only the string "1" makes the row public; any other value makes it hidden.
        videoItem.setPublicParameter(isPublic.equals("1"));
        videosRecyclerViewAdapter.notifyItemChanged(pos, videoItem);
    }

    @Override
    public void onVideosError(String error) {
        TalnoTecLogger.d(TAG, error);
        try {
            // Shows the error text or the generic message; the dialog exists only if an activity
            // was present in onCreate.
            mErrorDialog.displayError(Utils.getErrorMessageOrDefault(error, R.string.something_went_wrong, getActivity()));
        } catch (Exception e) {
            Log.e("Error dialog", e.getMessage());
        }
        // On error the last page held in videoItems is added to the adapter only when it shows
        // nothing.
        if (videosRecyclerViewAdapter.getItemCount() == 0) {
            videosRecyclerViewAdapter.addAll(videoItems);
        }
    }

    @Override
    public void onError(String error) {
        TalnoTecLogger.d(TAG, error);
        try {
            mErrorDialog.displayError(Utils.getErrorMessageOrDefault(error, R.string.something_went_wrong, getActivity()));
        } catch (Exception e) {
            Log.e("Error dialog", e.getMessage());
        }
    }

    @Override
    public void onNoNetworkConnection() {
        // Without a network the spinner is stopped and nothing else changes; onNetworkAlive later
        // reloads from the start.
        onVideoLoadingCompleted();
    }

    @Override
    public void recyclerViewOnItemClicked(View v, int position, int id) {
        VideoItem videoItem = videosRecyclerViewAdapter.getVideoItem(position);
        // The current rate is encoded as "0" for free and "1" for premium, and the visibility
        // toggle resends it unchanged.
        String rate = videoItem.videoIsFree() ? "0" : "1";
        if (getActivity() != null) {
            switch (id) {
                case R.id.delete_video_list:
                    // The delete, rate and visibility actions each check the owner first; a denied
                    // request gets an error naming the owner's username.
                    if (UserDetails.getInstance().contentChangeDeniedVideosLiveArchives(videoItem.getOwner())) {
                        try {
                            ErrorDialog.newInstance(getActivity()).displayError(getActivity().getResources().getString(R.string.error_insufficient_rights), "Only " + videoItem.getOwner().getUsername() + " or an admin, can edit this asset\n");
                        } catch (Exception e) {
                            Log.e("Error dialog", e.getMessage());
                        }
                    } else {
                        // The item and its position are kept because delete() runs later, from the
                        // warning dialog's confirm callback.
                        this.videoItem = videoItem;
                        mPosition = position;
                        mWarningDialog.show();
                    }
                    break;
                case R.id.free_premium_video_button:
                    if (UserDetails.getInstance().contentChangeDeniedVideosLiveArchives(videoItem.getOwner())) {
                        try {
                            ErrorDialog.newInstance(getActivity()).displayError(getActivity().getResources().getString(R.string.error_insufficient_rights), "Only " + videoItem.getOwner().getUsername() + " or an admin, can edit this asset\n");
                        } catch (Exception e) {
                            Log.e("Error dialog", e.getMessage());
                        }
                    } else {
                        changeVideoRate(position, videoItem);
                    }
                    break;

                case R.id.show_hide_video_button:
                    if (UserDetails.getInstance().contentChangeDeniedVideosLiveArchives(videoItem.getOwner())) {
                        try {
                            ErrorDialog.newInstance(getActivity()).displayError(getActivity().getResources().getString(R.string.error_insufficient_rights), "Only " + videoItem.getOwner().getUsername() + " or an admin, can edit this asset\n");
                        } catch (Exception e) {
                            Log.e("Error dialog", e.getMessage());
                        }
                    } else {
                        if (videoItem.isPublic()) {
                            // The opposite visibility flag is sent, and the local item is flipped
                            // straight away without waiting for the presenter's result.
                            mVideosPresenter.modVideo(videoItem.getStringId(), "0", rate, position);
                            videoItem.setPublicParameter(false);
                        } else {
                            mVideosPresenter.modVideo(videoItem.getStringId(), "1", rate, position);
                            videoItem.setPublicParameter(true);
                        }
                    }
                    break;
                case R.id.video_item_post_to_wall_button:
                    // Only public videos can be posted; a hidden one gets an explanatory error
                    // instead.
                    if (videoItem.isPublic()) {
                        goToMakeAPost(videoItem);
                    } else {
                        Activity activity = getActivity();
                        if (activity != null) {
                            try {
                                ErrorDialog.newInstance(activity).displayError(activity.getString(R.string.content_not_public_message));
                            } catch (Exception e) {
                                Log.e("Error dialog", e.getMessage());
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sends the opposite rate while keeping the current visibility. A free item sends "1" and
     * becomes rate 1, and a premium item sends "0". The row is redrawn at once.
     */
    private void changeVideoRate(int pos, VideoItem videoItem) {
        String id = String.valueOf(videoItem.getId());
        String isPublic = videoItem.isPublicAsString();
        String rate = videoItem.videoIsFree() ? "1" : "0";
        mVideosPresenter.modVideo(id, isPublic, rate, pos);
        videoItem.setRate(Integer.valueOf(rate));
        videosRecyclerViewAdapter.notifyItemChanged(pos, videoItem);
    }

    public void delete() {
        mWarningDialog.dismiss();
        // Uses the videoItem and mPosition stored by the delete click, so it requires that click
        // to have happened first; onVideoDeleted later removes the row at that position.
        mVideosPresenter.deleteVideo(videoItem.getStringId(), mPosition);
    }

    @Override
    public void onVideoPlay() {
        // Playing a video pauses the activity's music.
        musicControl.pauseMedia();
    }

    @Override
    public void onNetworkAlive() {
        cleanLoad();
    }

    @Override
    public void handleAssetId(String assetId) {
        super.handleAssetId(assetId);
        // The single fetched video comes back through onVideoReceived, which chooses between
        // playback, the subscription screen and an error.
        mVideosPresenter.getVideo(assetId);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {

    }

    // Maps the video item type to the media source used for posts.
    private int getVideoType(int videoType) {
        // For example, type 1 maps to source 6; any type not listed maps to 0.
        switch (videoType) {
            case 0:
                return 3;
            case 1:
                return 6;
            case 2:
                return 7;
            default:
                return 0;
        }
    }
}
