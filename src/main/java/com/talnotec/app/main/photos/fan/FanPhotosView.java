/*
 * Callbacks for the loading indicator, a received page, a page at the edge, a single photo, and
 * the empty, offline, error and authentication outcomes.
 */
package com.talnotec.app.main.photos.fan;

import com.talnotec.app.main.homefeed.data.GalleryImage;

import java.util.List;

/**
 * A photos screen, as its presenter sees it.
 */
public interface FanPhotosView {
    void showLoading();

    void hideLoading();

    void onNoNetworkConnection();

    void onPhotosReceived(List<GalleryImage> items);

    void onReachedEdge(List<GalleryImage> items);

    void onNoPhotosAvailable();

    void onPhotoReceived(GalleryImage item);

    void onPhotosError(String message);

    void onAuthenticationError(String error);

    void unSubscribe();
}
