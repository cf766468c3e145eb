/*
 * The pack list is loaded from contents.json through StickerHelper.loadStickerPacks on the first
 * request and reused afterwards. query turns a matched URI into a MatrixCursor of pack rows or
 * sticker rows, openAssetFile returns a descriptor only for a file that the named pack lists, and
 * getType gives the MIME type for each route. Insert, delete and update are refused.
 */
package com.prirara.wastickerapps.whatsapp.stickers.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import com.prirara.wastickerapps.whatsapp.stickers.pack.Sticker;
import com.prirara.wastickerapps.whatsapp.stickers.pack.StickerPack;

import common.core.base.app.data.support.util.StickerHelper;

import org.json.JSONException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Serves the bundled packs to WhatsApp: metadata, metadata/<id>, stickers/<id> and the files
 * under stickers_asset/<id>/<file>.
 */
public class StickerContentProvider extends ContentProvider {
    public static final String AUTHORITY = "com.prirara.wastickerapps.whatsapp.stickers.stickercontentprovider";
    private static final int METADATA = 1;
    private static final int METADATA_PACK = 2;
    private static final int STICKERS = 3;
    private static final int STICKER_ASSET = 4;

    private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Null until getPacks first loads it; then kept for every later call.
     */
    private List<StickerPack> packs;

    @Override
    public boolean onCreate() {
        matcher.addURI(AUTHORITY, "metadata", METADATA);
        matcher.addURI(AUTHORITY, "metadata/*", METADATA_PACK);
        matcher.addURI(AUTHORITY, "stickers/*", STICKERS);
        // Two wildcards: segment 1 is the pack id and the last segment the file name, as in
        // stickers_asset/pack1/01.webp.
        matcher.addURI(AUTHORITY, "stickers_asset/*/*", STICKER_ASSET);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        switch (matcher.match(uri)) {
            case METADATA:
                return metadata(getPacks());
            case METADATA_PACK:
                // An unknown id gives an empty cursor, not an error, because find returns an empty
                // list.
                return metadata(find(uri.getLastPathSegment()));
            case STICKERS:
                MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_file_name", "sticker_emoji"});
                for (StickerPack pack : find(uri.getLastPathSegment())) {
                    for (Sticker sticker : pack.stickers) {
                        // Emojis are joined with commas, so ["a", "b"] becomes "a,b"; a sticker
                        // without emojis gets "".
                        cursor.addRow(new Object[]{sticker.stickerName, TextUtils.join(",", sticker.emojis)});
                    }
                }
                return cursor;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        if (matcher.match(uri) != STICKER_ASSET) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        String fileName = uri.getLastPathSegment();
        // Index 1 is the pack id because segment 0 is the literal stickers_asset.
        for (StickerPack pack : find(uri.getPathSegments().get(1))) {
            boolean inPack = fileName.equals(pack.trayImageFile);
            for (Sticker sticker : pack.stickers) {
                // Once any name matches, |= keeps it true. The tray image also counts, because
                // metadata reports it as the pack icon.
                inPack |= fileName.equals(sticker.stickerName);
            }
            if (inPack) {
                try {
                    return getContext().getAssets().openFd(pack.identifier + "/" + fileName);
                } catch (IOException e) {
                    throw new FileNotFoundException(pack.identifier + "/" + fileName + ": " + e.getMessage());
                }
            }
        }
        // Reached when the pack id is unknown or the file is not listed in that pack.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        switch (matcher.match(uri)) {
            case METADATA:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + ".metadata";
            case METADATA_PACK:
                return "vnd.android.cursor.item/vnd." + AUTHORITY + ".metadata";
            case STICKERS:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + ".stickers";
            case STICKER_ASSET:
                // Only the suffix decides: ".png" gives image/png, and any other name is reported
                // as WebP.
                return uri.getLastPathSegment().endsWith(".png") ? "image/png" : "image/webp";
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    private Cursor metadata(List<StickerPack> packs) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_pack_identifier", "sticker_pack_name",
                "sticker_pack_publisher", "sticker_pack_icon", "android_play_store_link", "ios_app_download_link",
                "sticker_pack_publisher_email", "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website",
                "sticker_pack_license_agreement_website", "image_data_version", "whatsapp_will_not_cache_stickers",
                "animated_sticker_pack"});
        for (StickerPack pack : packs) {
            // Values line up by position with the column names above; avoidCache becomes 1 or 0
            // and the animated column is always 0.
            cursor.addRow(new Object[]{pack.identifier, pack.name, pack.publisher, pack.trayImageFile,
                    pack.androidPlayStoreLink, pack.iosAppStoreLink, pack.publisherEmail, pack.publisherWebsite,
                    pack.privacyPolicyWebsite, pack.licenseAgreementWebsite, pack.imageDataVersion,
                    pack.avoidCache ? 1 : 0, 0});
        }
        return cursor;
    }

    private List<StickerPack> find(String identifier) {
        for (StickerPack pack : getPacks()) {
            // Exact, case-sensitive comparison; if contents.json repeats an id, the first pack
            // wins.
            if (pack.identifier.equals(identifier)) {
                return Collections.singletonList(pack);
            }
        }
        return Collections.emptyList();
    }

    /**
     * synchronized so concurrent calls parse the file only once. On failure packs stays null, so
     * the next call tries again.
     */
    private synchronized List<StickerPack> getPacks() {
        if (packs == null) {
            try {
                packs = StickerHelper.loadStickerPacks(getContext());
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("cannot read contents.json", e);
            }
        }
        return packs;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }
}
