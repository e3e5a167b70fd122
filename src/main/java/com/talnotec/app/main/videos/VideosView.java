/*
 * Screen-side callbacks the presenter drives: list results and errors, row updates by position, a
 * separate general error, the no-network state and the loading indicator, which only getVideos
 * shows.
 */
package com.talnotec.app.main.videos;

import com.talnotec.app.data.models.response.videos.VideoItem;
import com.talnotec.app.data.models.response.videos.VideosResponse;

/**
 * The videos screen, as its presenter sees it.
 */
public interface VideosView {
    void onVideosReceived(VideosResponse videosResponse);

    void onVideoReceived(VideoItem videoItem);

    void onVideoDeleted(int position);

    void onVideoEdited(int pos, String isPublic);

    void onVideosError(String error);

    void onError(String error);

    void onNoNetworkConnection();

    void showLoading();

    void hideLoading();
}
