/*
 * Screen callbacks of the live archives. Results for one row carry its adapter position.
 * Visibility outcomes also carry the requested isFree and isPublic values, which the presenter
 * passes through from its rate argument.
 */
package com.talnotec.app.main.livearchive;

import com.talnotec.app.data.models.response.live.DeleteLiveVideoResponse;
import com.talnotec.app.data.models.response.live.LiveVideo;
import com.talnotec.app.data.models.response.live.LiveVideoResponse;

/**
 * The live archives screen, as its presenter sees it.
 */
public interface LiveArchivesView {
    void onVideosReceived(LiveVideoResponse response);

    void onVideoReceived(LiveVideo liveVideo);

    void onVideoDeleted(DeleteLiveVideoResponse response, int position);

    void onVideoVisibilityChanged(DeleteLiveVideoResponse response, int position, String isFree, boolean isPublic);

    void onVideoVisibilityError(String errorMessage, int position, String isFree, boolean isPublic);

    void onError(String errorMessage);

    void onNoNetworkConnection();

    void showLoading();

    void hideLoading();
}
