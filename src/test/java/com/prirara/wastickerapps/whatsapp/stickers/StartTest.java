/*
 * Tests the start flow: the splash loads the bundled packs on an AsyncTask, then waits 3 s and
 * opens MainActivity with the packs as EXTRA_STICKER_PACK_LIST. Home then binds one row per pack.
 * Because Robolectric's looper is paused, the tests move work forward by hand. runSplash polls the
 * task and idles the looper. The error and early-close tests stop the real load by overriding the
 * AsyncTask executor with one that drops every task, then call onPostExecute themselves with the
 * result they want.
 */
package com.prirara.wastickerapps.whatsapp.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.util.Pair;

import androidx.core.content.ContextCompat;

import com.prirara.wastickerapps.whatsapp.stickers.activity.MainActivity;
import com.prirara.wastickerapps.whatsapp.stickers.activity.SplashActivity;
import com.prirara.wastickerapps.whatsapp.stickers.adapter.StickerListAdapter;
import com.prirara.wastickerapps.whatsapp.stickers.pack.StickerPack;

import common.core.base.app.data.support.util.StickerHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The splash loads the bundled packs and opens home, whose rows show each pack.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /** Waits for the pack load off the main thread, then lets the splash's 3 s pass. */
    static Intent runSplash(SplashActivity splash) throws InterruptedException {
        // Polls at most 3000 × 10 ms, about 30 s, idling the main looper each turn so
        // onPostExecute can run. idleFor then moves the looper clock past the 3 s wait. The result
        // is null if nothing was started.
        for (int i = 0; i < 3000 && splash.loadTask.getStatus() != AsyncTask.Status.FINISHED; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashOpensHomeWithBundledPacksAfterThreeSeconds() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        // The expected art depends on the season check. Comparing the top-left pixel of the
        // decoded resource with the shown bitmap checks the picture, since the drawable objects
        // themselves differ.
        int art = StickerHelper.isChristmasSeason() ? R.drawable.bg_splash_xmas2019 : R.drawable.bg_splash_normal;
        assertEquals(BitmapFactory.decodeResource(splash.getResources(), art).getPixel(0, 0),
                ((BitmapDrawable) splash.mIvBg.getDrawable()).getBitmap().getPixel(0, 0));
        Intent next = runSplash(splash);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<StickerPack> packs = next.getParcelableArrayListExtra("EXTRA_STICKER_PACK_LIST");
        // At least 22 packs are bundled, and a positive totalSize on the first shows that sizes
        // were filled in during the load.
        assertTrue(packs.size() >= 22);
        assertTrue(packs.get(0).totalSize > 0);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loadErrorShowsMessageInsteadOfHome() {
        // The empty executor drops every task, so the real load never runs and the test's own
        // result is the only one.
        ShadowPausedAsyncTask.overrideExecutor(runnable -> { });
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A Pair with a message first and null packs stands for a failed load. A new task bound to
        // the same splash delivers it.
        new SplashActivity.LoadPacksTask(splash).onPostExecute(new Pair<>("no contents.json", null));
        // Idling past 3 s shows that no delayed start to home follows an error.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertEquals(splash.getString(R.string.error_msg, "no contents.json"), splash.mTvErrorMsg.getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void splashClosedDuringItsWaitOpensNoHome() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(runnable -> { });
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        // A null message with packs is a successful load. Destroying the splash before the 3 s
        // pass must keep the delayed start from opening home.
        splash.loadTask.onPostExecute(new Pair<>(null, StickerHelper.loadStickerPacks(splash)));
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void homeRowsShowTitleCountAndAddedState() throws Exception {
        // Clears AddPackTest's shared fake whitelist and installs a package named com.whatsapp, so
        // home's added-state check has something to run against.
        AddPackTest.FakeWhitelist.added.clear();
        AddPackTest.installWhatsApp("com.whatsapp", "2");
        Intent next = runSplash(Robolectric.buildActivity(SplashActivity.class).setup().get());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Polls at most 100 × 10 ms for the background check to mark pack 1 as whitelisted. The
        // extra idle afterwards lets the list bind its rows.
        for (int i = 0; i < 100 && !main.stickerPacks.get(1).isWhitelisted; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        StickerListAdapter.ViewHolder first = (StickerListAdapter.ViewHolder) main.mRvStickerList.findViewHolderForAdapterPosition(0);
        StickerListAdapter.ViewHolder second = (StickerListAdapter.ViewHolder) main.mRvStickerList.findViewHolderForAdapterPosition(1);
        assertEquals(main.stickerPacks.get(0).name, first.title.getText().toString());
        assertEquals(String.valueOf(main.stickerPacks.get(0).stickers.size()), first.stickerCount.getText().toString());
        assertEquals(ContextCompat.getColor(main, R.color.normal_sticker_title_text_color), first.title.getCurrentTextColor());
        assertTrue(main.stickerAdapter.imageCount > 0);
        // A row shows at most three preview images; for example, imageCount 5 gives 3 children,
        // and 2 gives 2.
        assertEquals(Math.min(main.stickerAdapter.imageCount, 3), first.imageList.getChildCount());
        assertEquals(main.getString(R.string.add_button_text), first.addButton.getText().toString());
        assertTrue(first.addButton.isEnabled());
        // Pack 1 is whitelisted, so its button reads "added" and is disabled, while pack 0 stays
        // addable.
        assertEquals(main.getString(R.string.added_button_text), second.addButton.getText().toString());
        assertTrue(!second.addButton.isEnabled());
    }
}
