/*
 * Wires a fan photos view and a new PhotosProviderImpl into BasePhotosPresenter, resetting
 * pagination before any request can run.
 */
package com.talnotec.app.main.photos.fan;

import com.talnotec.app.main.photos.BasePhotosPresenter;
import com.talnotec.app.main.photos.PhotosProviderImpl;

public class FanPhotosPresenterImpl extends BasePhotosPresenter<FanPhotosView> {

    FanPhotosPresenterImpl(FanPhotosView photoView) {
        this.photoView = photoView;
        this.provider = new PhotosProviderImpl();
        resetPagination();
    }
}
