/*
 * Static helpers with no shared state. Packs flow from loadStickerPacks, which parses
 * contents.json, to preparePack, which checks each file in assets and sizes it, then to
 * getStickerUri, which builds the URI that StickerContentProvider.openAssetFile serves. Added
 * checks query each installed WhatsApp's whitelist provider. The permission helpers and
 * openAppSettings cast the Context to Activity, so they need one.
 */
package common.core.base.app.data.support.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.prirara.wastickerapps.whatsapp.stickers.pack.Sticker;
import com.prirara.wastickerapps.whatsapp.stickers.pack.StickerPack;
import com.prirara.wastickerapps.whatsapp.stickers.provider.StickerContentProvider;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;

import app.promo.PromoHelper;

/**
 * The app's helper: installed and added checks against WhatsApp, analytics events, the bundled
 * packs, their assets and the permission checks of the share flow.
 */
public class StickerHelper {

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, so that exception is the
     * "not installed" answer.
     */
    public static boolean isPackageInstalled(String packageName, PackageManager pm) {
        try {
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Asks the whitelist provider of the given WhatsApp whether it holds the pack. */
    public static boolean isWhitelistedInApp(Context ctx, String identifier, String whatsAppPackage) {
        if (!isPackageInstalled(whatsAppPackage, ctx.getPackageManager())) {
            return false;
        }
        // Names this app's provider authority and the pack id as query parameters of the whitelist
        // check URI.
        Uri uri = new Uri.Builder().scheme("content")
                .authority(whatsAppPackage + ".provider.sticker_whitelist_check")
                .appendPath("is_whitelisted")
                .appendQueryParameter("authority", StickerContentProvider.AUTHORITY)
                .appendQueryParameter("identifier", identifier)
                .build();
        try (Cursor cursor = ctx.getContentResolver().query(uri, null, null, null, null)) {
            // A null or empty cursor, or any result other than 1, counts as not added; a cursor
            // without a result column throws IllegalArgumentException.
            return cursor != null && cursor.moveToFirst()
                    && cursor.getInt(cursor.getColumnIndexOrThrow("result")) == 1;
        }
    }

    /** True when every installed WhatsApp holds the pack; false when none is installed. */
    public static boolean isWhitelisted(Context ctx, String identifier) {
        boolean anyInstalled = false;
        // One installed app missing the pack makes the answer false: if the consumer app has it
        // and the business app does not, the result is false.
        for (String pkg : new String[]{"com.whatsapp", "com.whatsapp.w4b"}) {
            if (isPackageInstalled(pkg, ctx.getPackageManager())) {
                anyInstalled = true;
                if (!isWhitelistedInApp(ctx, identifier, pkg)) {
                    return false;
                }
            }
        }
        return anyInstalled;
    }

    public static void logEvent(Context ctx, String category, String label) {
        MobclickAgent.InstanceHolder.INSTANCE.onEvent(ctx, category, label);
    }

    /** Christmas season is December. */
    public static boolean isChristmasSeason() {
        // Calendar months are zero-based, so the DECEMBER constant is compared rather than 12.
        return Calendar.getInstance().get(Calendar.MONTH) == Calendar.DECEMBER;
    }

    public static int dpToPx(Context ctx, float dp) {
        // Rounds to the nearest pixel: 4dp at density 2.625 is 10.5, which rounds to 11.
        return Math.round(dp * ctx.getResources().getDisplayMetrics().density);
    }

    /** The decoded asset at path, or null when it cannot be read. */
    public static Bitmap getStickerBitmap(Context ctx, String path) {
        try (InputStream in = ctx.getAssets().open(path)) {
            // decodeStream can also give null when the bytes are not a decodable image.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean hasPermissions(Context ctx, String[] permissions) {
        // An empty array counts as all granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(ctx, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Some permission is refused and the system will not ask for it again. */
    public static boolean hasAlwaysDeniedPermission(Context ctx, String[] permissions) {
        for (String permission : permissions) {
            // shouldShowRequestPermissionRationale is also false for a permission never asked for,
            // so "always denied" holds only after a request was refused.
            if (ContextCompat.checkSelfPermission(ctx, permission) != PackageManager.PERMISSION_GRANTED
                    && !ActivityCompat.shouldShowRequestPermissionRationale((Activity) ctx, permission)) {
                return true;
            }
        }
        return false;
    }

    /** Opens this app's page in the system settings; the result comes back as request 1000. */
    public static void openAppSettings(Context ctx) {
        // The package URI opens this app's details page; a non-Activity ctx throws
        // ClassCastException at the cast.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", ctx.getPackageName(), null));
        ((Activity) ctx).startActivityForResult(intent, 1000);
    }

    public static ArrayList<StickerPack> loadStickerPacks(Context ctx) throws IOException, JSONException {
        // A missing asset throws IOException and malformed JSON throws JSONException; either
        // aborts the whole load.
        JSONObject root = new JSONObject(new String(readAsset(ctx, "contents.json"), StandardCharsets.UTF_8));
        JSONArray packsJson = root.getJSONArray("sticker_packs");
        ArrayList<StickerPack> packs = new ArrayList<>();
        for (int i = 0; i < packsJson.length(); i++) {
            JSONObject json = packsJson.getJSONObject(i);
            StickerPack pack = new StickerPack();
            // getString keys are required, so one missing key fails every pack. The opt keys below
            // fall back to false or "".
            pack.identifier = json.getString("identifier");
            pack.name = json.getString("name");
            pack.publisher = json.getString("publisher");
            pack.trayImageFile = json.getString("tray_image_file");
            pack.icon = json.getString("icon");
            pack.cover = json.getString("cover");
            pack.desc = json.getString("desc");
            pack.themeStyle = json.getString("theme_style");
            pack.imageDataVersion = json.getString("image_data_version");
            pack.avoidCache = json.optBoolean("avoid_cache");
            pack.publisherEmail = json.optString("publisher_email");
            pack.publisherWebsite = json.optString("publisher_website");
            pack.privacyPolicyWebsite = json.optString("privacy_policy_website");
            pack.licenseAgreementWebsite = json.optString("license_agreement_website");
            // Read from the root object, not from the pack, so every pack gets the same store
            // links.
            pack.androidPlayStoreLink = root.optString("android_play_store_link");
            pack.iosAppStoreLink = root.optString("ios_app_store_link");
            JSONArray stickersJson = json.getJSONArray("stickers");
            for (int j = 0; j < stickersJson.length(); j++) {
                JSONObject stickerJson = stickersJson.getJSONObject(j);
                Sticker sticker = new Sticker(stickerJson.getString("image_file"));
                JSONArray emojis = stickerJson.optJSONArray("emojis");
                // emojis is optional; when it is absent the sticker keeps an empty list.
                for (int k = 0; emojis != null && k < emojis.length(); k++) {
                    sticker.emojis.add(emojis.getString(k));
                }
                pack.stickers.add(sticker);
            }
            packs.add(pack);
        }
        return packs;
    }

    /** Fills the sticker sizes and their total; a missing tray or sticker file throws. */
    public static void preparePack(Context ctx, StickerPack pack) throws IOException {
        // Read only to prove the tray file exists; its bytes are dropped.
        readAsset(ctx, pack.identifier + "/" + pack.trayImageFile);
        long totalSize = 0;
        for (Sticker sticker : pack.stickers) {
            // Size is the asset's byte length: stickers of 20000 and 30500 bytes give a totalSize
            // of 50500.
            sticker.size = readAsset(ctx, pack.identifier + "/" + sticker.stickerName).length;
            totalSize += sticker.size;
        }
        pack.totalSize = totalSize;
    }

    public static Uri getStickerUri(String identifier, String stickerName) {
        return new Uri.Builder().scheme("content").authority(StickerContentProvider.AUTHORITY)
                .appendPath("stickers_asset").appendPath(identifier).appendPath(stickerName).build();
    }

    public static void openStoreLink(Context ctx, String pkg, String source) {
        // The referrer goes in already URL-encoded: source "home" gives
        // "<pkg>&referrer=utm_source%3Dhome".
        PromoHelper.openStore(ctx, pkg + "&referrer=utm_source%3D" + source);
    }

    private static byte[] readAsset(Context ctx, String path) throws IOException {
        try (InputStream in = ctx.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read gives -1 at end of stream; the > 0 test also ends the loop on a 0 return.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
