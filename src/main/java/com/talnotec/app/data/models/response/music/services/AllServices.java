/*
 * Read-only set of four optional services, one field each, all of type StreamingServiceResponse.
 * Code that shows links must check each getter for null separately, because any mix of services
 * can be present.
 */
package com.talnotec.app.data.models.response.music.services;

/**
 * Where a track can be heard besides the app; a service without the track is null.
 */
public class AllServices {
    private StreamingServiceResponse apple;
    private StreamingServiceResponse talnotec;
    private StreamingServiceResponse google;
    private StreamingServiceResponse spotify;

    public StreamingServiceResponse getApple() {
        return apple;
    }

    public StreamingServiceResponse getTalnotec() {
        return talnotec;
    }

    public StreamingServiceResponse getGoogle() {
        return google;
    }

    public StreamingServiceResponse getSpotify() {
        return spotify;
    }
}
