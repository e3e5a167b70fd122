/*
 * Realm-storable video record that also crosses Android Parcels and nests its PostVideoUrls as a
 * Parcelable. The four source getters forward to that nested object and return null when it is
 * absent, so callers of those getters need no null check on url of their own. The thumbnail URL
 * builders pass thumb to Utils together with a width.
 */
package com.talnotec.app.data.models.response.homefeed;

import android.os.Parcel;
import android.os.Parcelable;

import com.talnotec.app.utility.Utils;

import io.realm.RealmObject;

/**
 * A video attached to a post: a thumbnail and the sources it plays from. rate "1" marks premium
 * content; unavailable is set when the file was removed.
 */
public class Video extends RealmObject implements Parcelable {
    public long id;
    public String thumb;
    public PostVideoUrls url;
    public float ratio;
    public double trueRatio;
    /**
     * A String, unlike Photo's int rate, so compare it with equals rather than ==.
     */
    public String rate;
    public boolean unavailable;

    /**
     * Realm needs this public no-arg constructor.
     */
    public Video() {
    }

    public String getStringId() {
        return String.valueOf(id);
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /**
     * The thumbnail URL asking the backend for the given width.
     */
    public String getThumb(int width) {
        return Utils.getImageUrlByWidth(thumb, width);
    }

    /**
     * The thumbnail URL sized to the screen width.
     */
    public String widthSpecificVideoUrl() {
        return Utils.appendWidthToImageUrl(thumb);
    }

    public PostVideoUrls getUrl() {
        return url;
    }

    public void setUrl(PostVideoUrls url) {
        this.url = url;
    }

    public String getStaticUrl() {
        return url == null ? null : url.getStaticUrl();
    }

    public String getHlsUrl() {
        return url == null ? null : url.getHlsUrl();
    }

    public String getYoutubeUrl() {
        return url == null ? null : url.getYoutubeUrl();
    }

    public String getVimeoUrl() {
        return url == null ? null : url.getVimeoUrl();
    }

    public float getRatio() {
        return ratio;
    }

    public double getTrueRatio() {
        return trueRatio;
    }

    public String getRate() {
        return rate;
    }

    /**
     * Field order must mirror writeToParcel exactly: id, thumb, url, ratio, trueRatio, rate,
     * unavailable.
     */
    protected Video(Parcel in) {
        id = in.readLong();
        thumb = in.readString();
        // readParcelable needs PostVideoUrls' class loader to rebuild the nested object; a null
        // written by writeParcelable comes back as null.
        url = in.readParcelable(PostVideoUrls.class.getClassLoader());
        ratio = in.readFloat();
        trueRatio = in.readDouble();
        rate = in.readString();
        unavailable = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(thumb);
        // Passing flags on lets the nested object write itself with the same flags.
        dest.writeParcelable(url, flags);
        dest.writeFloat(ratio);
        dest.writeDouble(trueRatio);
        dest.writeString(rate);
        dest.writeByte((byte) (unavailable ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };
}
