/*
 * Robolectric checks of the interstitial flows in MainActivity. Each test builds the activity with
 * the packs parsed from contents.json, drains the main looper, drives clicks or calls, then reads
 * the next started Intent. An ad counts as shown when isLoaded goes from true to false across the
 * call.
 */
package com.prirara.wastickerapps.whatsapp.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.common.base.utils.prefs.PrefsUtils;
import com.prirara.wastickerapps.whatsapp.stickers.activity.DetailActivity;
import com.prirara.wastickerapps.whatsapp.stickers.activity.MainActivity;
import com.prirara.wastickerapps.whatsapp.stickers.activity.MoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.InterstitialAd;
import common.core.base.app.data.support.util.StickerHelper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdFlowTest {

    /**
     * Runs the tasks queued on the main looper, so posted work has happened before the next
     * assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity home() throws Exception {
        // The packs go in as a parcelable list extra, so they pass through StickerPack's parcel
        // code.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putParcelableArrayListExtra("EXTRA_STICKER_PACK_LIST", StickerHelper.loadStickerPacks(RuntimeEnvironment.getApplication()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return main;
    }

    private static String started(MainActivity main) {
        // Takes the next started Intent; when nothing was started this throws
        // NullPointerException.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeRowTap_secondTapShowsAddPackAdThenOpensDetailWhenItCloses() throws Exception {
        MainActivity main = home();
        // The first tap opens the detail screen with no ad; the add-pack ad is expected to be
        // loaded only after idling.
        main.mRvStickerList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(DetailActivity.class.getName(), started(main));
        idle();

        InterstitialAd ad = main.interstitialAd2;
        assertTrue(ad.isLoaded());
        // The second tap is expected to use up the loaded ad and then start the detail screen.
        main.mRvStickerList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertFalse(ad.isLoaded());
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        DetailActivity opened = Robolectric.buildActivity(DetailActivity.class, detail).setup().get();
        assertEquals(main.stickerPacks.get(0).name, opened.mStickerName.getText().toString());
        assertEquals(1, ((ViewGroup) opened.findViewById(R.id.ad_banner)).getChildCount());
    }

    @Test
    public void moreButton_withExitAdLoaded_opensMoreWhenTheAdCloses() throws Exception {
        MainActivity main = home();
        InterstitialAd exitAd = main.exitAd;
        assertTrue(exitAd.isLoaded());
        main.findViewById(R.id.more_btn).performClick();
        assertFalse(exitAd.isLoaded());
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(MoreActivity.class.getName(), more.getComponent().getClassName());
        // Only one start is expected: the More screen must not also be opened a second time.
        assertNull(shadowOf(main).getNextStartedActivity());
        MoreActivity opened = Robolectric.buildActivity(MoreActivity.class, more).setup().get();
        assertEquals(1, ((ViewGroup) opened.findViewById(R.id.ad_banner)).getChildCount());
    }

    @Test
    public void showAdThenRun_showsEveryThirdRequestAndRetriesWhenTheDueAdWasNotLoaded() throws Exception {
        MainActivity main = home();
        int[] runs = {0};
        List<Boolean> shown = new ArrayList<>();
        // From k=2 the ad is removed. The expected list shows ads on calls 3 and 6 only, the
        // action runs on all six calls, and adCounter ends at 5.
        for (int k = 1; k <= 6; k++) {
            if (k == 2) {
                main.interstitialAd2 = null;
            }
            InterstitialAd ad = main.interstitialAd2;
            boolean loaded = ad != null && ad.isLoaded();
            main.showAdThenRun(() -> runs[0]++);
            // Counts a show only when the ad was loaded before the call and is no longer loaded
            // after it.
            shown.add(loaded && !ad.isLoaded());
            idle();
        }
        assertEquals("[false, false, true, false, false, true]", shown.toString());
        assertEquals(6, runs[0]);
        assertEquals(5, main.adCounter);
    }

    private static String addsWithAdLoaded(MainActivity main, int count) {
        List<Boolean> shown = new ArrayList<>();
        for (int k = 0; k < count; k++) {
            // Reloads and idles before each add, so every add starts with a loaded ad.
            main.loadInterstitialAd();
            idle();
            InterstitialAd ad = main.interstitialAd;
            main.showAdAfterAdd();
            shown.add(!ad.isLoaded());
        }
        return shown.toString();
    }

    @Test
    public void showAdAfterAdd_testAShowsOnOddCountTestBOnEvenStoredCount() throws Exception {
        MainActivity main = home();
        MyApp.adTestEnabled = true;
        MyApp.addStickerCount = 0;
        // Test A is expected to show on adds 1 and 3 of MyApp.addStickerCount, the odd counts.
        assertEquals("[true, false, true]", addsWithAdLoaded(main, 3));
        assertEquals(3, MyApp.addStickerCount);
        main.interstitialAd = null;
        main.showAdAfterAdd();
        main.showAdAfterAdd();
        // With no ad, the two calls are expected to raise the count by only one, from 3 to 4.
        assertEquals(4, MyApp.addStickerCount);

        MyApp.adTestEnabled = false;
        // Test B counts in preferences and is expected to show on the second stored add.
        assertEquals("[false, true]", addsWithAdLoaded(main, 2));
        assertEquals(2, PrefsUtils.getInt(main, "SUCCESS_ADD_TIMES_FOR_CP_TEST_B", 0));
        main.interstitialAd = null;
        main.showAdAfterAdd();
        main.showAdAfterAdd();
        assertEquals(3, PrefsUtils.getInt(main, "SUCCESS_ADD_TIMES_FOR_CP_TEST_B", 0));
    }

    @Test
    public void adTestFlag_followsRemoteConfigAndKeepsStoredFlagOnOtherValues() throws Exception {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        File file = File.createTempFile("remote", ".json");
        System.setProperty("remote.config.file", file.getPath());
        try {
            // No key is expected to give true, B_246 false and a_135 true; "other" keeps whatever
            // the previous step set.
            String[] values = {null, "B_246", "other", "a_135", "other"};
            boolean[] flags = {true, false, false, true, true};
            for (int k = 0; k < values.length; k++) {
                String json = values[k] == null ? "{}" : "{\"add_sticker_with_ad_more\":\"" + values[k] + "\"}";
                Files.write(file.toPath(), json.getBytes());
                app.initRemoteConfig();
                app.setupAdTestFlag();
                // The value is the assertion message, so a failure names the step.
                assertEquals(values[k], flags[k], MyApp.adTestEnabled);
            }
        } finally {
            // Cleared in finally so later tests do not read this file.
            System.clearProperty("remote.config.file");
            file.delete();
        }
    }
}
