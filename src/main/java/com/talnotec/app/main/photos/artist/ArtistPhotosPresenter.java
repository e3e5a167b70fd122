/*
 * Adds deleting a photo by its id to the fan photos presenter.
 */
package com.talnotec.app.main.photos.artist;

import com.talnotec.app.main.photos.fan.FanPhotosPresenter;

public interface ArtistPhotosPresenter extends FanPhotosPresenter {
    void deletePhoto(String photoId);
}
