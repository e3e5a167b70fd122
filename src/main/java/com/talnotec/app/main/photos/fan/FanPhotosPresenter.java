/*
 * Pages come by page id, by type after the last loaded id, or by type with a reset flag.
 */
package com.talnotec.app.main.photos.fan;

/**
 * Called by a photos screen for pages of photos and for one photo.
 */
public interface FanPhotosPresenter {
    void getPhotos(String pageId);

    void getPhotos(String type, String lastLoadedPhotoId);

    void getPhotos(String type, boolean resetPagination);

    void getPhoto(String id);

    void onNoNetworkConnection();

    void unSubscribe();
}
