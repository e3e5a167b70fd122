/*
 * Two-way contract between the videos screen and its data source. The first five methods are
 * requests from the screen: paging by a last id and direction, fetching one asset, deleting or
 * changing the video at a list position, and dropping subscriptions. The rest report outcomes, and
 * the row-level ones carry that same position back.
 */
package com.talnotec.app.main.videos;

import com.talnotec.app.data.models.response.videos.VideoItem;
import com.talnotec.app.data.models.response.videos.VideosResponse;

/**
 * Called by the videos screen for requests and by the provider with their outcomes.
 */
public interface VideosPresenter {
    void getVideos(String lastId, String dir);

    void getVideo(String assetId);

    void deleteVideo(String videoId, int position);

    void modVideo(String videoId, String publicVideo, String rate, int position);

    void unSubscribe();

    void onVideosReceived(VideosResponse response);

    void onVideoReceived(VideoItem videoItem);

    void onVideoDeleted(int position);

    void onVideoEdited(int position, String publicVideo);

    void onVideosError(String error);

    void onError(String error);

    void onAuthenticationError(String message);

    void onNoNetworkConnection();
}
