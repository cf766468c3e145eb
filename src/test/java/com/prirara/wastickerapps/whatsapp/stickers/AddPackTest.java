/*
 * Drives the pack detail screen's add button against fake installs of WhatsApp and its business
 * variant. For each install state it checks which intent or toast appears, which store link the
 * not-added dialog opens, and when the rate dialog shows. A fake whitelist provider is registered
 * per installed package and answers the screen's queries from one static set, read at query time.
 * setUp therefore clears that set before each test. The static helpers here (installing, loading a
 * pack, opening the detail screen, idling) are also used by DetailTest.
 */
package com.prirara.wastickerapps.whatsapp.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.common.base.utils.prefs.PrefsUtils;
import com.prirara.wastickerapps.whatsapp.stickers.activity.DetailActivity;
import com.prirara.wastickerapps.whatsapp.stickers.pack.StickerPack;
import com.prirara.wastickerapps.whatsapp.stickers.provider.StickerContentProvider;
import com.prirara.wastickerapps.whatsapp.stickers.ui.dialog.RateDialog;

import common.core.base.app.data.support.util.StickerHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AddPackTest {

    /** Plays WhatsApp's whitelist provider: result 1 for the "package/identifier" entries in added. */
    public static class FakeWhitelist extends ContentProvider {
        /**
         * Shared by every registered provider and every test in the run; entries look like
         * "com.whatsapp.w4b/abc" and stay until cleared.
         */
        static final Set<String> added = new HashSet<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Fails the calling test if the screen asks anything other than the whitelist check
            // for this app's own sticker authority.
            assertEquals("is_whitelisted", uri.getLastPathSegment());
            assertEquals(StickerContentProvider.AUTHORITY, uri.getQueryParameter("authority"));
            // Recovers the installed package from the authority, e.g.
            // "com.whatsapp.w4b.provider.sticker_whitelist_check" gives "com.whatsapp.w4b", so one
            // provider class can serve both apps.
            String pkg = uri.getAuthority().replace(".provider.sticker_whitelist_check", "");
            // One row in one "result" column: 1 when this package holds the requested identifier,
            // otherwise 0.
            MatrixCursor cursor = new MatrixCursor(new String[]{"result"});
            cursor.addRow(new Object[]{added.contains(pkg + "/" + uri.getQueryParameter("identifier")) ? 1 : 0});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Installs a fake WhatsApp whose whitelist provider holds the given packs. */
    static void installWhatsApp(String pkg, String... addedIds) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // Registering the package with the shadow package manager is what makes the app see it as
        // installed; the provider alone would not.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        // Each package gets its own authority, so calling this for two packages registers two
        // providers that read the same set.
        Robolectric.setupContentProvider(FakeWhitelist.class, pkg + ".provider.sticker_whitelist_check");
        for (String id : addedIds) {
            FakeWhitelist.added.add(pkg + "/" + id);
        }
    }

    /** The bundled pack at index, prepared as the splash does. */
    static StickerPack pack(int index) throws Exception {
        // Reloads the bundled packs on every call, so each caller gets a fresh object; only the
        // returned pack is prepared.
        ArrayList<StickerPack> packs = StickerHelper.loadStickerPacks(RuntimeEnvironment.getApplication());
        StickerHelper.preparePack(RuntimeEnvironment.getApplication(), packs.get(index));
        return packs.get(index);
    }

    static DetailActivity detail(StickerPack pack) {
        // Runs queued AsyncTasks on the calling thread so the screen's background loading
        // completes inside setup.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("sticker_pack", pack);
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // Drains work the activity posted during setup so its views hold final values when the
        // test reads them.
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private StickerPack pack;

    @Before
    public void setUp() throws Exception {
        // Removes entries left by an earlier test, since the set is static.
        FakeWhitelist.added.clear();
        pack = pack(0);
    }

    @Test
    public void addButtonOffersThePackToWhatsAppThroughAChooser() {
        installWhatsApp("com.whatsapp");
        DetailActivity activity = detail(pack);
        // Only the consumer app is installed and it lacks the pack, so the expected route is a
        // chooser rather than a direct intent.
        activity.mAddBtn.performClick();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The chooser is started for a result with request code 200; the cancelled and OK cases
        // below feed that same code back.
        assertEquals(200, started.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        Intent add = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", add.getAction());
        assertEquals(pack.identifier, add.getStringExtra("sticker_pack_id"));
        assertEquals(pack.name, add.getStringExtra("sticker_pack_name"));
        assertEquals(StickerContentProvider.AUTHORITY, add.getStringExtra("sticker_pack_authority"));
    }

    @Test
    public void addGoesToTheAppWithoutThePackOrAsksForAnUpdate() {
        DetailActivity activity = detail(pack);
        String update = activity.getString(R.string.add_pack_fail_prompt_update_whatsapp);

        // With no WhatsApp installed the click must start nothing and toast the update prompt.
        activity.mAddBtn.performClick();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(update, ShadowToast.getTextOfLatestToast());

        // Installed after the screen opened, so the next click re-queries; only the consumer app
        // holds the pack, so the intent targets the business package directly.
        installWhatsApp("com.whatsapp", pack.identifier);
        installWhatsApp("com.whatsapp.w4b");
        // Clears the first toast so the null check below proves this click raised none.
        ShadowToast.reset();
        activity.mAddBtn.performClick();
        Intent direct = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", direct.getAction());
        assertEquals("com.whatsapp.w4b", direct.getPackage());
        assertNull(ShadowToast.getTextOfLatestToast());

        // Now both apps hold the pack, so the click falls back to the same update toast as with
        // none installed.
        FakeWhitelist.added.add("com.whatsapp.w4b/" + pack.identifier);
        activity.mAddBtn.performClick();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(update, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelledAddShowsNotAddedDialogWhoseUpdateOpensTheInstalledAppsPage() {
        DetailActivity activity = detail(pack);
        // Installed after the screen exists, so the link reflects the install state at the moment
        // the dialog button is pressed.
        installWhatsApp("com.whatsapp");
        assertEquals("http://play.google.com/store/apps/details?id=com.whatsapp", updateLink(activity));
        installWhatsApp("com.whatsapp.w4b");
        // With both apps installed the link is no longer a single app's details page.
        assertEquals("https://play.google.com/store/apps/developer?id=WhatsApp+Inc.", updateLink(activity));
    }

    private static String updateLink(DetailActivity activity) {
        // Feeds back a cancelled result under the add request code, which should bring up the
        // not-added dialog fragment.
        activity.onActivityResult(200, Activity.RESULT_CANCELED, null);
        // The fragment transaction is committed on the main looper, so idling is needed before
        // looking it up by tag.
        idle();
        DialogFragment notAdded = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("sticker_pack_not_added");
        ((AlertDialog) notAdded.getDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // Every store link is expected to target the Play Store app package.
        assertEquals("com.android.vending", store.getPackage());
        return store.getDataString();
    }

    @Test
    public void rateDialogOnTheThirdAndNinthSuccessWhileNeeded() {
        DetailActivity activity = detail(pack);
        List<Integer> rated = new ArrayList<>();
        // Ten successive successful adds on one screen; the stored counter persists between them.
        for (int success = 1; success <= 10; success++) {
            if (rateShownAfterSuccess(activity)) {
                rated.add(success);
            }
        }
        // Only the third and ninth successes show the dialog.
        assertEquals(Arrays.asList(3, 9), rated);

        // Sets the stored counter and clears the need flag; with the flag false, the next success
        // shows no rate dialog.
        PrefsUtils.putInt(activity, "SUCCESS_ADD_TIMES_FOR_RATE", 2);
        PrefsUtils.putBoolean(activity, "NEED_SHOW_RATE", false);
        assertFalse(rateShownAfterSuccess(activity));
    }

    private static boolean rateShownAfterSuccess(DetailActivity activity) {
        activity.onActivityResult(200, Activity.RESULT_OK, null);
        Dialog latest = ShadowDialog.getLatestDialog();
        // getLatestDialog may still return an older dialog, so the result must both be a
        // RateDialog and be showing.
        boolean shown = latest instanceof RateDialog && latest.isShowing();
        if (shown) {
            // Dismissed so the next call cannot count this same dialog as shown again.
            latest.dismiss();
        }
        return shown;
    }
}
