/*
 * Decides whether a post's videos can be watched without payment by scanning them for the premium
 * rate value.
 */
package com.talnotec.app.utility;

import com.talnotec.app.data.models.response.homefeed.Video;

import java.util.List;

public final class VideoUtils {

    private static final String PREMIUM_RATE = "1";

    private VideoUtils() {
    }

    /**
     * A post's videos are free when none of them carries the premium rate.
     */
    public static boolean isVideoFree(List<Video> videos) {
        if (videos == null) {
            // A null list counts as free, and so does an empty one, since the loop then finds
            // nothing.
            return true;
        }
        for (Video video : videos) {
            // Comparing from the constant side lets a video with a null rate count as free instead
            // of throwing.
            if (PREMIUM_RATE.equals(video.rate)) {
                return false;
            }
        }
        return true;
    }
}
