/*
 * Drives MoreActivity by clicking its views and checking what each click starts or shows:
 * finishing, a share chooser, a store page, a feedback mail or a privacy-policy dialog. Each test
 * gets a fresh activity from setUp. The click helper runs pending main-looper work and then pops
 * the next started intent, so each call uses up one recorded intent. Where a test turns on
 * checkActivities(true), Robolectric makes startActivity fail for intents that nothing resolves,
 * and the test then expects the activity's toast instead.
 */
package com.prirara.wastickerapps.whatsapp.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.prirara.wastickerapps.whatsapp.stickers.activity.MoreActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreTest {
    private MoreActivity more;

    @Before
    public void setUp() {
        more = Robolectric.buildActivity(MoreActivity.class).setup().get();
    }

    /**
     * Gives null when the click started no activity. Idling first lets any work the click posted
     * run before the started intent is read.
     */
    private Intent click(int id) {
        more.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(more).getNextStartedActivity();
    }

    @Test
    public void backFinishes() {
        click(R.id.iv_back);
        assertTrue(more.isFinishing());
    }

    @Test
    public void shareSendsTextWithStoreLink() {
        // The started intent wraps the SEND intent in EXTRA_INTENT, as a chooser does, so the
        // assertions look at the inner intent.
        Intent share = click(R.id.v_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(more.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(more.getString(R.string.more_share_content) + "\nhttps://play.google.com/store/apps/details?id=" + more.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void moreAppsOpensStorePageOrToastsWithoutStore() {
        // With checks on and no resolver registered yet, the first click cannot start the store
        // page and must fall back to the install toast.
        shadowOf(more.getApplication()).checkActivities(true);
        click(R.id.v_more);
        assertEquals(more.getString(R.string.install_google_play), ShadowToast.getTextOfLatestToast());

        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.vending";
        info.activityInfo.name = "Store";
        // Registering a resolver for this exact view intent lets the second click go through. Only
        // the data URI of what it starts is compared.
        shadowOf(more.getPackageManager()).addResolveInfoForIntent(store, info);
        assertEquals(store.getData(), click(R.id.v_more).getData());
    }

    @Test
    public void feedbackMailCarriesVersionCodeOrToastsWithoutMailApp() throws Exception {
        // Checks are still off here, so the mail intent is recorded even though no mail app is
        // installed.
        Intent mail = click(R.id.v_feedback);
        assertEquals("mailto:support@mail.example", mail.getDataString());
        // The expected subject is built from the versionCode of the running package, so it follows
        // whatever build runs the test.
        int versionCode = more.getPackageManager().getPackageInfo(more.getPackageName(), 0).versionCode;
        assertEquals("App: WA.sticker;v" + versionCode, mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // The order matters: checks are turned on only after the first click, so the second click
        // finds no mail app and must toast.
        shadowOf(more.getApplication()).checkActivities(true);
        click(R.id.v_feedback);
        assertEquals(more.getString(R.string.magic_string_email_not_install), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyPolicyOpensDialogLoadingItsPage() {
        click(R.id.v_policy);
        // Takes the last dialog Robolectric saw shown. The cast expects the policy dialog to be a
        // MaterialDialog whose custom view is the WebView.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView page = (WebView) dialog.getCustomView();
        assertEquals("https://promo-privacy.example/policy", shadowOf(page).getLastLoadedUrl());
    }
}
