/*
 * Carries a pack between screens inside Intents as a Parcelable. The Parcel constructor must read
 * exactly the sequence writeToParcel writes: the same fields, same types, same order. A field
 * added to one side only shifts every later read onto the wrong bytes. describeContents is 0
 * because no file descriptors are written.
 */
package com.prirara.wastickerapps.whatsapp.stickers.pack;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A bundled pack as contents.json describes it, plus the sizes preparePack fills in and the
 * added state PackLoadTask sets.
 */
public class StickerPack implements Parcelable {
    public String identifier;
    public String name;
    public String publisher;
    public String trayImageFile;
    public String icon;
    public String cover;
    public String desc;
    public String themeStyle;
    public String imageDataVersion;
    public boolean avoidCache;
    public String publisherEmail;
    public String publisherWebsite;
    public String privacyPolicyWebsite;
    public String licenseAgreementWebsite;
    public String androidPlayStoreLink;
    public String iosAppStoreLink;
    /**
     * Starts empty; loadStickerPacks appends to it and the Parcel constructor reads into it, so it
     * is not null after either path.
     */
    public List<Sticker> stickers = new ArrayList<>();
    public long totalSize;
    /**
     * The added state, set through setIsAdded and carried through the parcel as a single byte.
     */
    public boolean isWhitelisted;

    public StickerPack() {
    }

    public StickerPack(Parcel in) {
        identifier = in.readString();
        name = in.readString();
        publisher = in.readString();
        trayImageFile = in.readString();
        icon = in.readString();
        cover = in.readString();
        desc = in.readString();
        themeStyle = in.readString();
        imageDataVersion = in.readString();
        // Booleans travel as one byte, 1 for true and 0 for false; any non-zero byte reads back as
        // true.
        avoidCache = in.readByte() != 0;
        publisherEmail = in.readString();
        publisherWebsite = in.readString();
        privacyPolicyWebsite = in.readString();
        licenseAgreementWebsite = in.readString();
        androidPlayStoreLink = in.readString();
        iosAppStoreLink = in.readString();
        // Read with Sticker.CREATOR to match writeTypedList; it must stay between iosAppStoreLink
        // and totalSize, or the long would be read from list data.
        in.readTypedList(stickers, Sticker.CREATOR);
        totalSize = in.readLong();
        isWhitelisted = in.readByte() != 0;
    }

    public void setIsAdded(boolean isAdded) {
        isWhitelisted = isAdded;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeString(name);
        dest.writeString(publisher);
        dest.writeString(trayImageFile);
        dest.writeString(icon);
        dest.writeString(cover);
        dest.writeString(desc);
        dest.writeString(themeStyle);
        dest.writeString(imageDataVersion);
        dest.writeByte((byte) (avoidCache ? 1 : 0));
        dest.writeString(publisherEmail);
        dest.writeString(publisherWebsite);
        dest.writeString(privacyPolicyWebsite);
        dest.writeString(licenseAgreementWebsite);
        dest.writeString(androidPlayStoreLink);
        dest.writeString(iosAppStoreLink);
        dest.writeTypedList(stickers);
        dest.writeLong(totalSize);
        dest.writeByte((byte) (isWhitelisted ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StickerPack> CREATOR = new Creator<StickerPack>() {
        @Override
        public StickerPack createFromParcel(Parcel in) {
            return new StickerPack(in);
        }

        @Override
        public StickerPack[] newArray(int size) {
            return new StickerPack[size];
        }
    };
}
