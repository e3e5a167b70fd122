/*
 * Static helper over a post's photos: a null list counts as free, and one photo with a non-zero
 * rate makes the whole list paid.
 */
package com.talnotec.app.main.photos;

import com.talnotec.app.data.models.response.homefeed.Photo;

import java.util.List;

public class PhotoUtils {

    /**
     * A post's photos are free when none of them carries the premium rate (1).
     */
    public static boolean isPhotoFree(List<Photo> photos) {
        if (photos == null) return true;
        for (Photo photo : photos) {
            if (photo.getRate() != 0) return false;
        }
        return true;
    }
}
