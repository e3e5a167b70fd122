/*
 * Shows a user's archived live videos in a paged, swipe-refreshable list, and lets them play, hide
 * or show, change free or premium status, delete, or pick a video for a post. onCreate builds the
 * presenter and the dialogs. onCreateView binds the views, attaches the adapter over
 * liveVideoList, and wires infinite scrolling to loadVideos and pull-to-refresh to cleanLoad. The
 * presenter answers through the LiveArchivesView callbacks, where onVideosReceived feeds
 * processResponse, which moves the lastId cursor and toggles the empty message. Item edits first
 * check edit rights, then update the video locally before the server replies, and
 * onVideoVisibilityError undoes that change.
 */
package com.talnotec.app.main.livearchive;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnotec.app.R;
import com.talnotec.app.common.BaseFragment;
import com.talnotec.app.data.models.response.live.DeleteLiveVideoResponse;
import com.talnotec.app.data.models.response.live.LiveVideo;
import com.talnotec.app.data.models.response.live.LiveVideoResponse;
import com.talnotec.app.dialogs.ErrorDialog;
import com.talnotec.app.dialogs.WarningDialog;
import com.talnotec.app.main.IOnFocusListenable;
import com.talnotec.app.main.billing.SubscriptionViewManager;
import com.talnotec.app.main.homefeed.makepost.NewPost;
import com.talnotec.app.main.homefeed.makepost.PostBundleBuilder;
import com.talnotec.app.main.livearchive.adapter.LiveArchivesAdapter;
import com.talnotec.app.main.mainActivity.MusicControl;
import com.talnotec.app.main.navigation.NavigationRouter;
import com.talnotec.app.main.photos.InfiniteScrollListener;
import com.talnotec.app.main.videos.ItemClickListener;
import com.talnotec.app.sharedpreferences.PersistedPreferences;
import com.talnotec.app.utility.UserDetails;

import java.util.ArrayList;
import java.util.List;

public class LiveArchivesFragment extends BaseFragment implements SubscriptionViewManager, LiveArchivesView,
        ItemClickListener, IOnFocusListenable, LiveArchivesAdapter.ActionListener {

    private LiveArchivesAdapter archiveAdapter;
    private LiveArchivesPresenter mLiveArchivesPresenter;
    private LinearLayoutManager linearLayoutManager;
    private InfiniteScrollListener scrollListener;
    /**
     * Handed to the adapter when it is created; onVideosReceived replaces this field with the
     * latest page, so loadVideos reads its cursor from the most recent page only.
     */
    private List<LiveVideo> liveVideoList = new ArrayList<>();
    private MusicControl musicControl;
    private ErrorDialog mErrorDialog;
    private WarningDialog mWarningDialog;
    /**
     * Id of the last loaded video, used as the paging cursor; the empty string means no item has
     * been recorded since the last reset.
     */
    private String lastId = "";
    /**
     * mLiveVideo and mPosition hold the delete target between the delete click and the
     * WarningDialog confirmation that calls delete().
     */
    private LiveVideo mLiveVideo;
    private int mPosition;
    /**
     * Chooses which branch goToMakeAPost takes; filled from the "fromPost" argument.
     */
    private boolean isFromEditPost;

    @BindView(R.id.live_video_recycler_view)
    RecyclerView videosRecyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.no_live_videos_message)
    TextView noVideosMessage;

    /**
     * Only "fromPost" is read back in this class, by retrieveArguments.
     */
    public static LiveArchivesFragment newInstance(boolean isFromPost, String assetId) {
        Bundle args = new Bundle();
        args.putBoolean("fromPost", isFromPost);
        args.putString("assetId", assetId);
        LiveArchivesFragment fragment = new LiveArchivesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onAttach();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        onAttach();
    }

    /**
     * Both onAttach overloads end here, so musicControl is set on either attach path; a host
     * activity that does not implement MusicControl makes this cast throw ClassCastException.
     */
    private void onAttach() {
        musicControl = (MusicControl) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mLiveArchivesPresenter = new LiveArchivesPresenterImpl(this);
        if (getActivity() != null) {
            mErrorDialog = ErrorDialog.newInstance(getActivity());
        }
        // Confirming the dialog calls delete(), which relies on mLiveVideo and mPosition having
        // been set by the delete click first.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_archives, container, false);
        ButterKnife.bind(this, view);

        archiveAdapter = new LiveArchivesAdapter(this, liveVideoList, this, this);
        videosRecyclerView.setAdapter(archiveAdapter);

        // The layout manager must exist before setVideoArchiveScrollListener, because the scroll
        // listener is built around it.
        linearLayoutManager = new LinearLayoutManager(getActivity());
        videosRecyclerView.setLayoutManager(linearLayoutManager);
        setVideoArchiveScrollListener();

        // Reset before reading arguments, so a missing bundle falls back to the new-post path.
        isFromEditPost = false;
        retrieveArguments();
        setSwipeRefreshLayoutAction();

        return view;
    }

    private void retrieveArguments() {
        if (getArguments() != null) {
            isFromEditPost = getArguments().getBoolean("fromPost");
        }
    }

    private void setVideoArchiveScrollListener() {
        scrollListener = new InfiniteScrollListener(linearLayoutManager) {
            @Override
            public void onLoadNext(RecyclerView recyclerView, int actualPosition, int adapterPosition) {
                loadVideos();
            }
        };
        videosRecyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Example: a non-empty page whose last item has id "v10" sets lastId to "v10" and hides the
     * empty message, so a later edge response keeps the list. Only when the edge is reached with
     * lastId still empty are the videos cleared and the empty message shown. getLatVideoItemId
     * must run before the edge check for this to work.
     */
    private void processResponse(LiveVideoResponse response) {
        archiveAdapter.addAll(liveVideoList, response.isEdge());
        if (!response.getData().isEmpty()) {
            getLatVideoItemId(response);
            noVideosMessage.setVisibility(View.GONE);
        }
        if (response.isEdge() && "".equals(lastId)) {
            archiveAdapter.clearVideos();
            noVideosMessage.setVisibility(View.VISIBLE);
        } else if (response.isEdge()) {
            int positionStart = response.getData().size();
        }
    }

    /**
     * When not opened from a post edit, this opens the post composer with a bundle. Otherwise it
     * writes the media into the shared NewPost instance, stores the ratio in preferences and
     * finishes the activity.
     */
    public void goToMakeAPost(String url, String mediaId, float ratio) {
        if (getActivity() != null) {
            if (!isFromEditPost) {
                Bundle bundle = new PostBundleBuilder().mediaType(2).mediaId(mediaId).mediaUrl(url).ratio(ratio).build();
                NavigationRouter.Companion.goToMakeAPostActivity(bundle, getActivity());
            } else {
                NewPost.getInstance().setMediaUrl(url);
                NewPost.getInstance().setMediaID(mediaId);
                NewPost.getInstance().setSource(2);
                NewPost.getInstance().setFileType(4);
                PersistedPreferences.getInstance().persistFloat(getActivity(), "MEDIA_RATIO", ratio);
                getActivity().finish();
            }
        }
    }

    /**
     * Reads the last element of the page, so it is called only with non-empty data; an empty list
     * would throw IndexOutOfBoundsException.
     */
    private void getLatVideoItemId(LiveVideoResponse response) {
        if (response != null) {
            lastId = response.getData().get(response.getData().size() - 1).getId();
        }
    }

    @Override
    public void updatePremiumViews() {
        archiveAdapter.notifyItemRangeChanged();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    private void setSwipeRefreshLayoutAction() {
        mSwipeRefreshLayout.setOnRefreshListener(this::cleanLoad);
    }

    /**
     * Order matters: list, adapter, scroll listener state and cursor are all reset before
     * loadVideos, so the request fetches the first page.
     */
    private void cleanLoad() {
        liveVideoList.clear();
        archiveAdapter.clearVideos();
        scrollListener.reset();
        lastId = "";
        loadVideos();
    }

    /**
     * The cursor comes from the last item held: an empty list sends "", while a list ending in id
     * "v10" sends "v10" with the "prev" direction.
     */
    private void loadVideos() {
        if (liveVideoList.size() == 0) {
            lastId = "";
        } else {
            lastId = liveVideoList.get(liveVideoList.size() - 1).getId();
        }
        mLiveArchivesPresenter.getVideos("prev", lastId);
    }

    private void onVideoLoadingCompleted() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onVideosReceived(LiveVideoResponse response) {
        // Stops the refresh spinner first, so it clears even if processing the response fails.
        onVideoLoadingCompleted();
        liveVideoList = response.getData();
        processResponse(response);
    }

    @Override
    public void onVideoReceived(LiveVideo liveVideo) {
        // A free user opening a non-free video is sent to the subscription screen instead of the
        // HLS stream.
        if (UserDetails.getInstance().isFree() && !liveVideo.isFree()) {
            NavigationRouter.Companion.goToSubscriptionActivity(getActivity());
        }
        else {
            archiveAdapter.playVideo(liveVideo.getHls());
        }
    }

    @Override
    public void onVideoDeleted(DeleteLiveVideoResponse response, int position) {
        archiveAdapter.removeVideo(position);
    }

    @Override
    public void onVideoVisibilityChanged(DeleteLiveVideoResponse response, int position, String isFree, boolean isPublic) {

    }

    @Override
    public void onVideoVisibilityError(String errorMessage, int position, String isFree, boolean isPublic) {
        // Reverses the change that recyclerViewOnItemClicked made ahead of time. A non-null isFree
        // marks a free or premium change, and the rate is set back by flipping the sent value, so
        // "0" becomes "1". A null isFree marks a visibility change, which is undone by negating
        // isPublic.
        LiveVideo video = archiveAdapter.getItemAtPosition(position);
        if (isFree != null) {
            video.setRate(isFree.equals("0") ? "1" : "0");
        } else {
            video.setPublicParameter(!isPublic);
        }

        archiveAdapter.notifyItemChanged(position, video);
        // displayError may throw; the exception is logged so the callback does not crash the
        // fragment.
        try {
            mErrorDialog.displayError(errorMessage);
        } catch (Exception e) {
            Log.e("Error dialog", e.getMessage());
        }
    }

    @Override
    public void onError(String errorMessage) {
        try {
            mErrorDialog.displayError(errorMessage);
        } catch (Exception e) {
            Log.e("Error dialog", e.getMessage());
        }
    }

    @Override
    public void onNoNetworkConnection() {
        // With no connection, the loading footer is hidden and the refresh spinner stopped, so the
        // list does not appear stuck loading.
        archiveAdapter.setFooterVisibility(false);
        onVideoLoadingCompleted();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter created in onCreate is told to unsubscribe when the fragment is destroyed.
        mLiveArchivesPresenter.unSubscribe();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    /**
     * Every action button first checks contentChangeDeniedVideosLiveArchives against the video's
     * owner and shows an error instead of acting when it is denied.
     */
    @Override
    public void recyclerViewOnItemClicked(View v, int position, int id) {
        LiveVideo liveVideo = archiveAdapter.getItemAtPosition(position);
        switch (v.getId()) {
            case R.id.show_hide_video_button:
                if (UserDetails.getInstance().contentChangeDeniedVideosLiveArchives(liveVideo.getOwner())) {
                    try {
                        ErrorDialog.newInstance(getActivity()).displayError("Only " + liveVideo.getOwner().getUsername() + " or an admin, can edit this asset\n");
                    } catch (Exception e) {
                        Log.e("Error dialog", e.getMessage());
                    }
                } else {
                    // A null price argument marks this as a visibility change for the error
                    // callback. The current hidden flag is sent and then applied as the public
                    // flag, so the row updates before the server answers.
                    mLiveArchivesPresenter.changeVideoVisibility(liveVideo.getId(), liveVideo.getTitle(), null, liveVideo.isHidden(), position);
                    liveVideo.setPublicParameter(liveVideo.isHidden());
                    archiveAdapter.notifyItemChanged(position, liveVideo);
                }
                break;
            case R.id.free_premium_video_button:
                if (UserDetails.getInstance().contentChangeDeniedVideosLiveArchives(liveVideo.getOwner())) {
                    try {
                        ErrorDialog.newInstance(getActivity()).displayError("Only " + liveVideo.getOwner().getUsername() + " or an admin, can edit this asset\n");
                    } catch (Exception e) {
                        Log.e("Error dialog", e.getMessage());
                    }
                } else {
                    // Sends the current free state as "1" or "0" along with the unchanged public
                    // flag, then updates the local rate ahead of the response;
                    // onVideoVisibilityError reverses it using the same string.
                    mLiveArchivesPresenter.changeVideoVisibility(liveVideo.getId(), liveVideo.getTitle(), liveVideo.isFree() ? "1" : "0", liveVideo.isPublicParameter(), position);
                    liveVideo.setRate(!liveVideo.isFree() ? "0" : "1");
                    archiveAdapter.notifyItemChanged(position, liveVideo);
                }
                break;
            case R.id.delete_item_button:
                if (UserDetails.getInstance().contentChangeDeniedVideosLiveArchives(liveVideo.getOwner())) {
                    try {
                        ErrorDialog.newInstance(getActivity()).displayError("Only " + liveVideo.getOwner().getUsername() + " or an admin, can edit this asset\n");
                    } catch (Exception e) {
                        Log.e("Error dialog", e.getMessage());
                    }
                } else {
                    // The actual delete waits for the WarningDialog confirmation, which calls
                    // delete().
                    mLiveVideo = liveVideo;
                    mPosition = position;
                    mWarningDialog.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayVideo() {
        // Pauses the host's media whenever the adapter starts a video.
        musicControl.pauseMedia();
    }

    /**
     * Uses the target saved by the delete click; onVideoDeleted later removes the row at
     * mPosition.
     */
    public void delete() {
        mLiveArchivesPresenter.deleteVideo(mLiveVideo.getId(), mPosition);
        mWarningDialog.dismiss();
    }

    @Override
    public void onNetworkAlive() {
        cleanLoad();
    }

    /**
     * Requests a single video by id; the result arrives in onVideoReceived, which plays it or
     * redirects to the subscription screen.
     */
    @Override
    public void handleAssetId(String id) {
        super.handleAssetId(id);
        mLiveArchivesPresenter.getVideo(id);
    }
}
