/*
 * Checks the detail screen for the second bundled pack: name, description, cover, total size,
 * sticker count, and whether the add button reads as added. It also covers sending or sharing a
 * single sticker from its preview dialog. It reuses AddPackTest's helpers and its static fake
 * whitelist, clearing the whitelist before each test. The two sharing tests differ in whether
 * storage permission is granted up front or only after a trip to the app's settings page.
 */
package com.prirara.wastickerapps.whatsapp.stickers;

import static com.prirara.wastickerapps.whatsapp.stickers.AddPackTest.detail;
import static com.prirara.wastickerapps.whatsapp.stickers.AddPackTest.idle;
import static com.prirara.wastickerapps.whatsapp.stickers.AddPackTest.installWhatsApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.text.format.Formatter;

import com.prirara.wastickerapps.whatsapp.stickers.activity.DetailActivity;
import com.prirara.wastickerapps.whatsapp.stickers.pack.StickerPack;

import common.core.base.app.data.support.util.StickerHelper;
import com.yanzhenjie.permission.runtime.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailTest {
    private StickerPack pack;

    @Before
    public void setUp() throws Exception {
        AddPackTest.FakeWhitelist.added.clear();
        // Index 1, where AddPackTest uses index 0.
        pack = AddPackTest.pack(1);
    }

    @Test
    public void detailShowsThePackAndWhetherEveryWhatsAppHasIt() throws Exception {
        // Only the consumer app is installed and it already holds the pack, so the screen should
        // show the pack as added.
        installWhatsApp("com.whatsapp", pack.identifier);
        DetailActivity activity = detail(pack);

        assertEquals(pack.name, activity.mStickerName.getText().toString());
        assertEquals(pack.desc, activity.mDetailStickerDescribe.getText().toString());
        Bitmap cover = ((BitmapDrawable) activity.mStickerCover.getDrawable()).getBitmap();
        try (InputStream in = activity.getAssets().open(pack.identifier + "/" + pack.cover)) {
            // Only widths are compared, against the cover asset decoded straight from the pack's
            // folder.
            assertEquals(BitmapFactory.decodeStream(in).getWidth(), cover.getWidth());
        }
        long size = 0;
        // Expected size is the sum of the raw byte lengths of every sticker asset, formatted the
        // same way the screen formats it.
        for (int i = 0; i < pack.stickers.size(); i++) {
            size += StickerProviderTest.read(activity.getAssets().open(pack.identifier + "/" + pack.stickers.get(i).stickerName)).length;
        }
        assertEquals(Formatter.formatShortFileSize(activity, size), activity.mStickerPackSize.getText().toString());
        assertEquals(String.valueOf(pack.stickers.size()), activity.mDetailStickerNum.getText().toString());
        assertEquals(activity.getString(R.string.detail_sticker_pack_added), activity.mDetailAddBtnText.getText().toString());
        // Disabled because every installed app holds the pack.
        assertFalse(activity.mAddBtn.isEnabled());

        // Adds the business app without the pack; the pause and resume make the screen re-check
        // the installs.
        installWhatsApp("com.whatsapp.w4b");
        activity.onPause();
        activity.onResume();
        idle();
        String add = activity.getString(R.string.detail_add_to_whatsapp_btn, activity.getString(R.string.detail_add_to_whatsapp_text));
        assertEquals(add, activity.mDetailAddBtnText.getText().toString());
        // One installed app lacking the pack is enough to offer adding again.
        assertTrue(activity.mAddBtn.isEnabled());
    }

    private static void tapStickerThen(DetailActivity activity, int button) {
        // Opens the preview dialog for the first sticker; the given button id is then clicked
        // inside that dialog.
        activity.mRvStickerList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sticker_preview).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(button).performClick();
    }

    private void assertSharesSticker(Intent chooser, String toPackage) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // A null package means the send intent is left open to any receiving app.
        assertEquals(toPackage, send.getPackage());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI is expected to be a file path that decodes back to the sticker image;
        // only widths are compared.
        Bitmap shared = BitmapFactory.decodeFile(image.getPath());
        Bitmap sticker = StickerHelper.getStickerBitmap(RuntimeEnvironment.getApplication(), pack.identifier + "/" + pack.stickers.get(0).stickerName);
        assertEquals(sticker.getWidth(), shared.getWidth());
    }

    @Test
    public void sendAndShareTheStickerImageWhenStorageIsGranted() {
        DetailActivity activity = detail(pack);
        // Granted before tapping, so both buttons share at once with no settings detour.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.Group.STORAGE);
        tapStickerThen(activity, R.id.detail_send_btn);
        assertSharesSticker(shadowOf(activity).getNextStartedActivity(), "com.whatsapp");
        tapStickerThen(activity, R.id.detail_share_btn);
        // Share, unlike send, targets no package.
        assertSharesSticker(shadowOf(activity).getNextStartedActivity(), null);
    }

    @Test
    public void permanentlyDeniedStorageOpensSettingsAndSharesOnReturnWithIt() {
        DetailActivity activity = detail(pack);
        // Without the permission, send opens the app's system settings page for a result instead
        // of sharing.
        tapStickerThen(activity, R.id.detail_send_btn);
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1000, settings.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.intent.getDataString());

        // Clears the queue so the null check below sees only what the next step starts.
        shadowOf(activity).clearNextStartedActivities();
        // Returning from settings while the permission is still missing starts nothing.
        activity.onActivityResult(1000, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.Group.STORAGE);
        // receiveResult delivers a result matched to the recorded settings intent; storage is now
        // granted, so the earlier send to WhatsApp goes through.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertSharesSticker(shadowOf(activity).getNextStartedActivity(), "com.whatsapp");
    }
}
