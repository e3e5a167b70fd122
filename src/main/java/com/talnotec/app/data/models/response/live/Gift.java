/*
 * Immutable gift record, built in code through its public constructor and passed between Android
 * components as a Parcelable. All four fields are final; the parcel constructor can still assign
 * them because it is a constructor. Fields are written and read in one fixed order.
 */
package com.talnotec.app.data.models.response.live;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A gift a viewer can send with a live comment: its id, name, price in coins and the raw
 * resource of its animation.
 */
public class Gift implements Parcelable {
    private final int giftId;
    private final String name;
    private final int price;
    /**
     * A raw resource id; such ids are assigned at build time and can differ between builds.
     */
    private final int animationResource;

    public Gift(int giftId, String name, int price, int animationResource) {
        this.giftId = giftId;
        this.name = name;
        this.price = price;
        this.animationResource = animationResource;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public int getAnimationResource() {
        return animationResource;
    }

    /**
     * Reads in writeToParcel's order (giftId, name, price, animationResource); any change must be
     * made in both places.
     */
    protected Gift(Parcel in) {
        giftId = in.readInt();
        name = in.readString();
        price = in.readInt();
        animationResource = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(giftId);
        dest.writeString(name);
        dest.writeInt(price);
        dest.writeInt(animationResource);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Gift> CREATOR = new Creator<Gift>() {
        @Override
        public Gift createFromParcel(Parcel in) {
            return new Gift(in);
        }

        @Override
        public Gift[] newArray(int size) {
            return new Gift[size];
        }
    };
}
