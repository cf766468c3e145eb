/*
 * One sticker as a Parcelable: asset file name, emojis and byte size. The Parcel constructor reads
 * fields in the order writeToParcel writes them, so a new field must go in at the same place in
 * both.
 */
package com.prirara.wastickerapps.whatsapp.stickers.pack;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Sticker implements Parcelable {
    public String stickerName;
    public List<String> emojis = new ArrayList<>();
    public long size;

    public Sticker(String stickerName) {
        this.stickerName = stickerName;
    }

    public Sticker(Parcel in) {
        stickerName = in.readString();
        // Reads into the list created at declaration, so emojis is never null after unparceling.
        in.readStringList(emojis);
        size = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stickerName);
        dest.writeStringList(emojis);
        dest.writeLong(size);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Sticker> CREATOR = new Creator<Sticker>() {
        @Override
        public Sticker createFromParcel(Parcel in) {
            return new Sticker(in);
        }

        @Override
        public Sticker[] newArray(int size) {
            return new Sticker[size];
        }
    };
}
