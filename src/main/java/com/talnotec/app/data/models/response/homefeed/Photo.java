/*
 * Realm-storable photo record that can also cross Android Parcels. The parcel constructor reads
 * the fields in exactly the order writeToParcel writes them: id, url, ratio, trueRatio, rate, then
 * unavailable as one byte. The URL builders hand the stored url to Utils to add a width.
 */
package com.talnotec.app.data.models.response.homefeed;

import android.os.Parcel;
import android.os.Parcelable;

import com.talnotec.app.utility.Utils;

import io.realm.RealmObject;

/**
 * A photo attached to a post. rate 1 marks premium content; unavailable is set when the file was
 * removed. ratio is the width/height used to lay the image out.
 */
public class Photo extends RealmObject implements Parcelable {
    public long id;
    public String url;
    public float ratio;
    /**
     * Kept as a double beside the float ratio; nothing in this class relates the two values.
     */
    public double trueRatio;
    public int rate;
    public boolean unavailable;

    /**
     * Realm needs this public no-arg constructor to create instances.
     */
    public Photo() {
    }

    public String getStringId() {
        return String.valueOf(id);
    }

    /**
     * The image URL asking the backend for the given width.
     */
    public String getUrl(int width) {
        return Utils.getImageUrlByWidth(url, width);
    }

    /**
     * The image URL sized to the screen width.
     */
    public String widthSpecificPhotoUrl() {
        return Utils.appendWidthToImageUrl(url);
    }

    public float getRatio() {
        return ratio;
    }

    public double getTrueRatio() {
        return trueRatio;
    }

    public int getRate() {
        return rate;
    }

    /**
     * Adding a field means changing this constructor and writeToParcel together, in the same
     * order, or every later field reads the wrong bytes.
     */
    protected Photo(Parcel in) {
        id = in.readLong();
        url = in.readString();
        ratio = in.readFloat();
        trueRatio = in.readDouble();
        rate = in.readInt();
        // Any nonzero byte reads as true; writeToParcel only ever writes 0 or 1.
        unavailable = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(url);
        dest.writeFloat(ratio);
        dest.writeDouble(trueRatio);
        dest.writeInt(rate);
        dest.writeByte((byte) (unavailable ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
