/*
 * Both directions of the live archives screen meet here. The screen calls the five request
 * methods, and the provider answers through the on* methods, which are passed on to the view.
 * Calls that concern one row carry the adapter position, so each answer can be matched to its row.
 */
package com.talnotec.app.main.livearchive;

import com.talnotec.app.data.models.response.live.DeleteLiveVideoResponse;
import com.talnotec.app.data.models.response.live.LiveVideo;
import com.talnotec.app.data.models.response.live.LiveVideoResponse;

/**
 * Called by the live archives screen for requests and by the provider with their outcomes.
 */
public interface LiveArchivesPresenter {
    void getVideos(String dir, String lastId);

    void getVideo(String assetId);

    /**
     * position, rate and isPublic come back unchanged with the visibility outcome, whether it
     * succeeded or failed.
     */
    void changeVideoVisibility(String videoId, String title, String rate, boolean isPublic, int position);

    void deleteVideo(String videoId, int position);

    void unSubscribe();

    void onVideosReceived(LiveVideoResponse response);

    void onVideoReceived(LiveVideo liveVideo);

    void onVideoVisibilityChanged(DeleteLiveVideoResponse response, int position, String rate, boolean isPublic);

    void onVideoVisibilityError(String errorMessage, int position, String rate, boolean isPublic);

    void onVideoDeleted(DeleteLiveVideoResponse response, int position);

    void onError(String errorMessage);

    void onAuthenticationError(String message);

    void onNoNetworkConnection();
}
