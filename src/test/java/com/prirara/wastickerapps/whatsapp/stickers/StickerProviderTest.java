/*
 * Reads StickerContentProvider through the application's ContentResolver and checks each answer
 * against the bundled contents.json asset. It covers metadata for all packs and for one, the
 * sticker list of one pack, and the raw bytes of a sticker file and a tray file. It also covers
 * the answers for a path type it does not know and for an identifier that matches no pack.
 */
package com.prirara.wastickerapps.whatsapp.stickers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.prirara.wastickerapps.whatsapp.stickers.provider.StickerContentProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads the provider as WhatsApp does, through the content resolver. */
@RunWith(RobolectricTestRunner.class)
public class StickerProviderTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    private static Uri uri(String path) {
        return Uri.parse("content://" + StickerContentProvider.AUTHORITY + "/" + path);
    }

    /**
     * Reads the stream into a byte array using an 8 KB buffer. The loop ends on the first read
     * that returns 0 or less. try-with-resources closes the passed-in stream even if reading
     * throws.
     */
    static byte[] read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException for a column the cursor lacks, so a
     * renamed column fails here rather than reading index -1.
     */
    private static String column(Cursor cursor, String name) {
        return cursor.getString(cursor.getColumnIndexOrThrow(name));
    }

    @Test
    public void servesMetadataStickerListAndFilesOfTheBundledPacks() throws Exception {
        JSONArray packs = new JSONObject(new String(read(RuntimeEnvironment.getApplication().getAssets()
                .open("contents.json")), "UTF-8")).getJSONArray("sticker_packs");
        try (Cursor all = resolver.query(uri("metadata"), null, null, null, null)) {
            assertEquals(packs.length(), all.getCount());
        }

        JSONObject pack = packs.getJSONObject(1);
        String id = pack.getString("identifier");
        try (Cursor one = resolver.query(uri("metadata/" + id), null, null, null, null)) {
            assertEquals(1, one.getCount());
            one.moveToFirst();
            assertEquals(id, column(one, "sticker_pack_identifier"));
            assertEquals(pack.getString("name"), column(one, "sticker_pack_name"));
            assertEquals(pack.getString("publisher"), column(one, "sticker_pack_publisher"));
            assertEquals(pack.getString("tray_image_file"), column(one, "sticker_pack_icon"));
            assertEquals(pack.getString("image_data_version"), column(one, "image_data_version"));
        }

        JSONArray stickers = pack.getJSONArray("stickers");
        try (Cursor list = resolver.query(uri("stickers/" + id), null, null, null, null)) {
            assertEquals(stickers.length(), list.getCount());
            list.moveToFirst();
            assertEquals(stickers.getJSONObject(0).getString("image_file"), column(list, "sticker_file_name"));
            // The emoji column holds the sticker's emojis joined by commas, so only the first is
            // split out and compared.
            assertEquals(stickers.getJSONObject(0).getJSONArray("emojis").getString(0), column(list, "sticker_emoji").split(",")[0]);
        }

        for (String file : new String[]{stickers.getJSONObject(0).getString("image_file"), pack.getString("tray_image_file")}) {
            // Assets are stored under a folder named by the pack identifier, so the served bytes
            // must equal the asset at identifier/file.
            byte[] served = read(resolver.openInputStream(uri("stickers_asset/" + id + "/" + file)));
            assertArrayEquals(read(RuntimeEnvironment.getApplication().getAssets().open(id + "/" + file)), served);
        }
    }

    @Test
    public void unknownPathIsRefusedAndUnknownPackHasNothing() throws Exception {
        // An unknown path type throws IllegalArgumentException. A known type with an unknown
        // identifier instead gives an empty cursor, or a null descriptor for files.
        assertThrows(IllegalArgumentException.class, () -> resolver.query(uri("packs"), null, null, null, null));
        for (String path : new String[]{"metadata/nope", "stickers/nope"}) {
            try (Cursor cursor = resolver.query(uri(path), null, null, null, null)) {
                assertEquals(0, cursor.getCount());
            }
        }
        assertNull(resolver.openAssetFileDescriptor(uri("stickers_asset/nope/01.webp"), "r"));
    }
}
