/*
 * Realm-storable set of four video addresses that also crosses Android Parcels as four strings in
 * a fixed order. Only youtubeUrl has a setter; the other three are read through getters.
 */
package com.talnotec.app.data.models.response.homefeed;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;

/**
 * The sources a post's video can be played from; an unused source stays null.
 */
public class PostVideoUrls extends RealmObject implements Parcelable {
    private String staticUrl;
    private String hlsUrl;
    private String youtubeUrl;
    private String vimeoUrl;

    /**
     * Realm needs this public no-arg constructor.
     */
    public PostVideoUrls() {
    }

    public String getStaticUrl() {
        return staticUrl;
    }

    public String getHlsUrl() {
        return hlsUrl;
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }

    public void setYoutubeUrl(String youtubeUrl) {
        this.youtubeUrl = youtubeUrl;
    }

    public String getVimeoUrl() {
        return vimeoUrl;
    }

    /**
     * Reads in writeToParcel's order (static, hls, youtube, vimeo); swapping two lines would put
     * one address in another's field.
     */
    protected PostVideoUrls(Parcel in) {
        staticUrl = in.readString();
        hlsUrl = in.readString();
        youtubeUrl = in.readString();
        vimeoUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString keeps null, so an unused source comes back as null after unparcelling.
        dest.writeString(staticUrl);
        dest.writeString(hlsUrl);
        dest.writeString(youtubeUrl);
        dest.writeString(vimeoUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PostVideoUrls> CREATOR = new Creator<PostVideoUrls>() {
        @Override
        public PostVideoUrls createFromParcel(Parcel in) {
            return new PostVideoUrls(in);
        }

        @Override
        public PostVideoUrls[] newArray(int size) {
            return new PostVideoUrls[size];
        }
    };
}
