/*
 * Adds deletion outcomes to the fan photos view: the deleted photo's id, or an error message.
 */
package com.talnotec.app.main.photos.artist;

import com.talnotec.app.main.photos.fan.FanPhotosView;

/**
 * The artist's photos screen, which can also delete photos.
 */
public interface ArtistPhotosView extends FanPhotosView {
    void onPhotoDeleted(String photoId);

    void onPhotoDeleteError(String message);
}
