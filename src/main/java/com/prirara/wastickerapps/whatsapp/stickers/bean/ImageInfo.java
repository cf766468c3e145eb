package com.prirara.wastickerapps.whatsapp.stickers.bean;

/**
 * One home banner: its drawable resource id.
 */
public class ImageInfo {
    public int imageId;

    /**
     * Only imageId is kept; id and url are not stored.
     */
    public ImageInfo(int id, int imageId, String url) {
        this.imageId = imageId;
    }

    public int getImageId() {
        return imageId;
    }
}
