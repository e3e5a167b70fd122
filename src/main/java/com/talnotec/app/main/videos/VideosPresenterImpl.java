/*
 * Relays between a VideosView and the VideosProviderImpl it creates for itself. Screen requests
 * pass straight to the provider, and the provider's outcomes pass straight back to the view. The
 * only state it adds is the loading indicator. getVideos shows it, and whichever outcome ends that
 * request hides it: a page, a page error, an authentication error or no network.
 */
package com.talnotec.app.main.videos;

import com.talnotec.app.data.models.response.videos.VideoItem;
import com.talnotec.app.data.models.response.videos.VideosResponse;

public class VideosPresenterImpl implements VideosPresenter {

    private final VideosView mVideosView;
    private final VideosProvider mVideosProvider;

    public VideosPresenterImpl(VideosView videosView) {
        this.mVideosView = videosView;
        // The provider gets this presenter as its callback target, so every outcome it reports
        // comes back through the on... methods below.
        this.mVideosProvider = new VideosProviderImpl(this);
    }

    @Override
    public void getVideos(String lastId, String dir) {
        mVideosView.showLoading();
        mVideosProvider.getVideos(lastId, dir);
    }

    @Override
    public void getVideo(String assetId) {
        // Unlike getVideos, the single-video, delete and edit requests show no loading indicator,
        // and their outcomes hide none.
        mVideosProvider.getVideo(assetId);
    }

    @Override
    public void deleteVideo(String videoId, int position) {
        mVideosProvider.deleteVideo(videoId, position);
    }

    @Override
    public void modVideo(String videoId, String publicVideo, String rate, int position) {
        mVideosProvider.modVideo(videoId, publicVideo, rate, position);
    }

    @Override
    public void unSubscribe() {
        mVideosProvider.unSubscribe();
    }

    @Override
    public void onVideosReceived(VideosResponse response) {
        mVideosView.hideLoading();
        mVideosView.onVideosReceived(response);
    }

    @Override
    public void onVideoReceived(VideoItem videoItem) {
        mVideosView.onVideoReceived(videoItem);
    }

    @Override
    public void onVideoDeleted(int position) {
        mVideosView.onVideoDeleted(position);
    }

    @Override
    public void onVideoEdited(int position, String publicVideo) {
        mVideosView.onVideoEdited(position, publicVideo);
    }

    @Override
    public void onVideosError(String error) {
        mVideosView.hideLoading();
        mVideosView.onVideosError(error);
    }

    @Override
    public void onError(String error) {
        mVideosView.onError(error);
    }

    /**
     * The session itself is ended by the HTTP interceptor on a 401; the screen shows the error.
     */
    @Override
    public void onAuthenticationError(String message) {
        mVideosView.hideLoading();
        mVideosView.onVideosError(message);
    }

    @Override
    public void onNoNetworkConnection() {
        mVideosView.hideLoading();
        mVideosView.onNoNetworkConnection();
    }
}
