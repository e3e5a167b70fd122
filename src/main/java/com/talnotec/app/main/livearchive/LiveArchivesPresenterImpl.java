/*
 * Relays between the live archives screen and its provider. The constructor builds the provider
 * with this presenter as its listener. Each request method therefore only forwards its arguments,
 * and every outcome returns through an on* method that calls the view. Only getVideos shows the
 * loading indicator. The list result, onError, onAuthenticationError and onNoNetworkConnection
 * hide it, while single-video, visibility and delete outcomes leave it as it is.
 */
package com.talnotec.app.main.livearchive;

import com.talnotec.app.data.models.response.live.DeleteLiveVideoResponse;
import com.talnotec.app.data.models.response.live.LiveVideo;
import com.talnotec.app.data.models.response.live.LiveVideoResponse;
import com.talnotec.app.main.homefeed.livearchive.LiveArchivesProviderImpl;

public class LiveArchivesPresenterImpl implements LiveArchivesPresenter {

    private final LiveArchivesView mLiveArchivesView;
    private final LiveArchivesProvider mLiveArchivesProvider;

    public LiveArchivesPresenterImpl(LiveArchivesView liveArchivesView) {
        // The view is assigned before the provider is built, so a result delivered through this
        // presenter always finds the view set.
        this.mLiveArchivesView = liveArchivesView;
        this.mLiveArchivesProvider = new LiveArchivesProviderImpl(this);
    }

    @Override
    public void getVideos(String dir, String lastId) {
        // Shown before the request goes out. Every list outcome, including the error and
        // no-network paths, hides it again.
        mLiveArchivesView.showLoading();
        mLiveArchivesProvider.getVideos(dir, lastId);
    }

    @Override
    public void getVideo(String assetId) {
        mLiveArchivesProvider.getVideo(assetId);
    }

    @Override
    public void changeVideoVisibility(String videoId, String title, String rate, boolean isPublic, int position) {
        mLiveArchivesProvider.changeVideoVisibility(videoId, title, rate, isPublic, position);
    }

    @Override
    public void deleteVideo(String videoId, int position) {
        mLiveArchivesProvider.deleteVideo(videoId, position);
    }

    @Override
    public void unSubscribe() {
        mLiveArchivesProvider.unSubscribe();
    }

    @Override
    public void onVideosReceived(LiveVideoResponse response) {
        mLiveArchivesView.hideLoading();
        mLiveArchivesView.onVideosReceived(response);
    }

    @Override
    public void onVideoReceived(LiveVideo liveVideo) {
        mLiveArchivesView.onVideoReceived(liveVideo);
    }

    @Override
    public void onVideoVisibilityChanged(DeleteLiveVideoResponse response, int position, String rate, boolean isPublic) {
        // The rate argument is handed to the view's isFree parameter as it is.
        mLiveArchivesView.onVideoVisibilityChanged(response, position, rate, isPublic);
    }

    @Override
    public void onVideoVisibilityError(String errorMessage, int position, String rate, boolean isPublic) {
        mLiveArchivesView.onVideoVisibilityError(errorMessage, position, rate, isPublic);
    }

    @Override
    public void onVideoDeleted(DeleteLiveVideoResponse response, int position) {
        mLiveArchivesView.onVideoDeleted(response, position);
    }

    @Override
    public void onError(String errorMessage) {
        mLiveArchivesView.hideLoading();
        mLiveArchivesView.onError(errorMessage);
    }

    /**
     * The session itself is ended by the HTTP interceptor on a 401; the screen shows the error.
     */
    @Override
    public void onAuthenticationError(String message) {
        // Handled like onError: the view gets the message through onError and has no separate
        // authentication callback.
        mLiveArchivesView.hideLoading();
        mLiveArchivesView.onError(message);
    }

    @Override
    public void onNoNetworkConnection() {
        mLiveArchivesView.hideLoading();
        mLiveArchivesView.onNoNetworkConnection();
    }
}
