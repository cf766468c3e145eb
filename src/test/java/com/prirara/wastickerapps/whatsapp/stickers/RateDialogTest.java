/*
 * Tests how the home activity asks for a rating after successful adds and what each answer stores
 * and reports. Each test sets the stored add count, then sends home a successful add result,
 * clicks a button on the RateDialog that appears, and checks the NEED_SHOW_RATE and rated
 * preferences and the recorded analytics events. setUp empties MobclickAgent.events first, so a
 * test only sees events from its own answer.
 */
package com.prirara.wastickerapps.whatsapp.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.common.base.utils.prefs.PrefsUtils;
import com.prirara.wastickerapps.whatsapp.stickers.activity.MainActivity;
import com.prirara.wastickerapps.whatsapp.stickers.ui.dialog.RateDialog;
import com.umeng.analytics.MobclickAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import common.core.base.app.data.support.util.StickerHelper;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        MobclickAgent.events.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putParcelableArrayListExtra("EXTRA_STICKER_PACK_LIST", StickerHelper.loadStickerPacks(RuntimeEnvironment.getApplication()));
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Reports the given successful add to the home screen and answers the rate dialog it shows. */
    private void answerPromptOnAdd(int addCount, int answerId) {
        // Stores one less than the wanted count, because the result below adds one; for example,
        // addCount 3 stores 2, and the result makes it the third add.
        PrefsUtils.putInt(main, "SUCCESS_ADD_TIMES_FOR_RATE", addCount - 1);
        // Request code 200 with RESULT_OK is what home treats as a successful add in these tests.
        main.onActivityResult(200, Activity.RESULT_OK, new Intent());
        RateDialog dialog = (RateDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(answerId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Every answer must close the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noOnEarlyPromptKeepsLaterPrompts() {
        answerPromptOnAdd(3, R.id.tv_no);
        // Passing true as the default means a missing key also counts as "keep prompting", so the
        // assertion holds whether or not the key was written.
        assertTrue(PrefsUtils.getBoolean(main, "NEED_SHOW_RATE", true));
        assertTrue(MobclickAgent.events.contains("rate:no"));
    }

    @Test
    public void noFromNinthPromptStopsLaterPrompts() {
        answerPromptOnAdd(9, R.id.tv_no);
        // On the ninth add a "no" turns prompting off and is reported as "rate:2nd_no" rather than
        // "rate:no".
        assertFalse(PrefsUtils.getBoolean(main, "NEED_SHOW_RATE", true));
        assertTrue(MobclickAgent.events.contains("rate:2nd_no"));
    }

    @Test
    public void sureStopsPromptsMarksRatedAndOpensStorePage() {
        answerPromptOnAdd(3, R.id.tv_sure);
        assertFalse(PrefsUtils.getBoolean(main, "NEED_SHOW_RATE", true));
        assertTrue(PrefsUtils.getBoolean(main, "rated", false));
        // Saying sure opens the store page through a market URI for this package.
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(MobclickAgent.events.contains("rate:sure"));
    }
}
