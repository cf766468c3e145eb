/*
 * Exercises the home screen built with the full bundled pack list. It covers the banner carousel's
 * timing, dots and click targets, and how pager positions wrap onto a fixed set of views. It also
 * covers the exit dialog and corner icon driven by a promotion config, and the native ad card. The
 * remaining tests check how many preview images a row gets at a given width, the list's item
 * offsets, and the auto-fit layout's scale limits. Promotion tests write image files into the
 * app's promotion folder and set the static PromoUtils.config, which the After method resets.
 */
package com.prirara.wastickerapps.whatsapp.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.prirara.wastickerapps.whatsapp.stickers.activity.DetailActivity;
import com.prirara.wastickerapps.whatsapp.stickers.activity.MainActivity;
import com.prirara.wastickerapps.whatsapp.stickers.adapter.ImagesPagerAdapter;
import com.prirara.wastickerapps.whatsapp.stickers.adapter.StickerListAdapter;
import com.prirara.wastickerapps.whatsapp.stickers.pack.StickerPack;
import com.prirara.wastickerapps.whatsapp.stickers.ui.view.AutoFitLayout;
import com.prirara.wastickerapps.whatsapp.stickers.ui.view.RecyclerViewItemDecoration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.promo.PromoConfig;
import app.promo.PromoFiles;
import app.promo.PromoUtils;
import common.core.base.app.data.support.util.StickerHelper;
import com.google.android.gms.internal.ads.UnifiedNativeAdImpl;
import ui.callbacks.MainAdListener;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity start() throws Exception {
        Intent intent = new Intent(app, MainActivity.class)
                .putParcelableArrayListExtra("EXTRA_STICKER_PACK_LIST", StickerHelper.loadStickerPacks(app));
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private void assertWhiteDot(MainActivity main, int white) {
        for (int i = 0; i < 4; i++) {
            // Dot i should be white only for the given index and black for the other three.
            int res = i == white ? R.drawable.indicator_circle_white : R.drawable.indicator_circle_black;
            // Drawables loaded from the same resource share one constant state, so identity shows
            // which resource the dot's background came from.
            assertSame(app.getDrawable(res).getConstantState(), main.dotViews.get(i).getBackground().getConstantState());
        }
    }

    private Intent click(MainActivity main, View view) {
        view.performClick();
        // Runs work the click posted before reading what was started; the result is null if
        // nothing was.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @After
    public void clearPromo() {
        // Without this, the static config set by savePromotions would carry into the next test.
        PromoUtils.config = null;
    }

    @Test
    public void bannersCycleWithTheirDotWhiteAndOpenTheirTargets() throws Exception {
        MainActivity main = start();
        ViewPager pager = main.mViewPager;
        // Starts at item 1200; 1200 % 4 is 0, so the first banner and dot 0.
        assertEquals(1200, pager.getCurrentItem());
        assertWhiteDot(main, 0);
        for (int tick = 1; tick <= 4; tick++) {
            // Each 3.1 s of looper time moves exactly one page; the fourth tick reaches 1204,
            // which wraps back to dot 0.
            ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS);
            assertEquals(1200 + tick, pager.getCurrentItem());
            assertWhiteDot(main, tick % 4);
        }

        ArrayList<StickerPack> packs = main.stickerPacks;
        for (int k = 0; k < 2; k++) {
            // Without smooth scrolling the page changes at once, so the click lands on banner k.
            pager.setCurrentItem(1200 + k, false);
            Intent detail = click(main, main.carouselViews.get(k));
            assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
            StickerPack pack = detail.getParcelableExtra("sticker_pack");
            // Banner 0 should open pack 4 of the list and banner 1 pack 21.
            assertEquals(packs.get(k == 0 ? 4 : 21).identifier, pack.identifier);
        }
        // Banners 2 and 3 open store pages for these two package ids.
        String[] stores = {"com.prirara.sticker.maker.pro.whatsapp.stickers", "com.prirara.whatsapp.status.saver.download"};
        for (int k = 2; k < 4; k++) {
            pager.setCurrentItem(1200 + k, false);
            assertTrue(click(main, main.carouselViews.get(k)).getDataString().contains("id=" + stores[k - 2]));
        }
    }

    @Test
    public void pagerAdapterWrapsPositionsOntoItsViews() {
        ArrayList<View> views = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            views.add(new View(app));
        }
        ImagesPagerAdapter adapter = new ImagesPagerAdapter(views, new ArrayList<>(), app);
        FrameLayout first = new FrameLayout(app);
        FrameLayout second = new FrameLayout(app);
        // Positions wrap by the view count: 9 % 4 and 1201 % 4 both give view 1.
        assertSame(views.get(1), adapter.instantiateItem(first, 9));
        assertSame(views.get(1), adapter.instantiateItem(second, 1201));
        // Instantiating into a second container moves the view out of the first, so a view never
        // has two parents.
        assertEquals(0, first.getChildCount());
        assertSame(second, views.get(1).getParent());
    }

    private void savePromotions() throws Exception {
        String dir = PromoFiles.getPromoteDir(app);
        new File(dir).mkdirs();
        for (String name : new String[]{"icon.png", "exit.png"}) {
            try (FileOutputStream out = new FileOutputStream(dir + name)) {
                // Writes an 8×8 transparent PNG under each file name the config below refers to.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // The icon slot points at list entry 1 and the exit slot at entry 2, both open; each entry
        // names its title, package and image file.
        PromoUtils.config = new Gson().fromJson("{\"promoteIcon1\":{\"promoteInd\":\"1\",\"open\":true},"
                + "\"promoteExit\":{\"promoteInd\":\"2\",\"open\":true},\"promoteList\":["
                + "{\"index\":1,\"title\":\"Icon app\",\"pkg\":\"com.example.icon\",\"fileName\":\"icon.png\"},"
                + "{\"index\":2,\"title\":\"Exit app\",\"pkg\":\"com.example.exit\",\"fileName\":\"exit.png\"}]}", PromoConfig.class);
    }

    @Test
    public void backShowsExitDialogWithPromotionWhereStayDismissesAndLeaveFinishes() throws Exception {
        savePromotions();
        MainActivity main = start();
        // With the exit promotion open, back shows the exit dialog instead of finishing.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Exit app", ((TextView) dialog.findViewById(R.id.exit_promo_title)).getText().toString());
        // The promotion opens a market details link for the exit entry's package.
        assertTrue(click(main, dialog.findViewById(R.id.exit_promo)).getDataString().startsWith("market://details?id=com.example.exit"));
        // Stay only dismisses; the activity keeps running.
        click(main, dialog.findViewById(R.id.exit_stay));
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        assertTrue(dialog.isShowing());
        // On the second back the same dialog reappears, now with the promotion hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.exit_promo).getVisibility());
        // Leave both dismisses and finishes the activity.
        click(main, dialog.findViewById(R.id.exit_leave));
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void promoteIconShowsIconPromotionAndOpensItsStorePage() throws Exception {
        savePromotions();
        MainActivity main = start();
        assertEquals(View.VISIBLE, main.mPromoteIconView.getVisibility());
        assertEquals("Icon app", main.mPromoteIconView.title.getText().toString());
        Intent store = click(main, main.mPromoteIconView);
        assertEquals("com.android.vending", store.getPackage());
        // The link carries a referrer parameter after the package id.
        assertTrue(store.getDataString().startsWith("market://details?id=com.example.icon&referrer="));
        // The icon hides itself once clicked.
        assertEquals(View.INVISIBLE, main.mPromoteIconView.getVisibility());
    }

    @Test
    public void nativeAdCardShowsStarsOnlyForRatedAds() throws Exception {
        MainActivity rated = start();
        // The plain ad instance is expected to carry a 4.5 star rating and the headline "Ad
        // headline".
        new MainAdListener(rated).onNativeAdLoaded(new UnifiedNativeAdImpl());
        assertEquals(View.VISIBLE, rated.mAdNativeViewMain.getVisibility());
        assertEquals(View.VISIBLE, rated.mAdNativeViewMain.mRatingBar2.getVisibility());
        assertEquals(4.5f, rated.mAdNativeViewMain.mRatingBar2.getRating(), 0f);
        assertEquals("Ad headline", rated.mAdNativeViewMain.mTvHeadLine2.getText().toString());
        // A rated ad puts its headline in the second text view beside the stars and hides the
        // first.
        assertEquals(View.GONE, rated.mAdNativeViewMain.mTvHeadLine1.getVisibility());

        MainActivity unrated = start();
        // Same ad with no rating: the stars and second headline go, and the headline moves to the
        // first text view.
        new MainAdListener(unrated).onNativeAdLoaded(new UnifiedNativeAdImpl() {
            @Override
            public Double getStarRating() {
                return null;
            }
        });
        assertEquals(View.GONE, unrated.mAdNativeViewMain.mRatingBar2.getVisibility());
        assertEquals(View.GONE, unrated.mAdNativeViewMain.mTvHeadLine2.getVisibility());
        assertEquals("Ad headline", unrated.mAdNativeViewMain.mTvHeadLine1.getText().toString());
    }

    @Test
    public void spanCountFollowsRowWidthWithColumnCaps() throws Exception {
        MainActivity main = start();
        // Widths below are in multiples of one preview image's size.
        int size = main.getResources().getDimensionPixelSize(R.dimen.preview_image_size);
        // Each case is width, expected column count, expected spare spacing. Spacing equals
        // leftover width over the gaps between columns. 6 sizes with 5 columns leave one size over
        // 4 gaps, giving size/4. 9 sizes capped at 7 columns leave two sizes over 6 gaps, giving
        // size/3. 2 and 7 sizes fit exactly, and a single column has no gaps, so those give 0.
        int[][] widthsColumnsAndSpacing = {{size * 3 / 2, 1, 0}, {2 * size, 2, 0}, {6 * size, 5, size / 4}, {7 * size, 7, 0}, {9 * size, 7, size / 3}};
        for (int[] c : widthsColumnsAndSpacing) {
            // Lays out the rows rebound by the previous change before measuring the first row again.
            shadowOf(Looper.getMainLooper()).idle();
            StickerListAdapter.ViewHolder row = (StickerListAdapter.ViewHolder) main.mRvStickerList.findViewHolderForAdapterPosition(0);
            // Measures only the first row's image strip at an exact width; updateSpanCount then
            // derives both values from it.
            row.imageList.measure(MeasureSpec.makeMeasureSpec(c[0], MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
            main.updateSpanCount();
            assertEquals(c[1], main.stickerAdapter.imageCount);
            assertEquals(c[2], main.stickerAdapter.availableWidth);
        }
    }

    @Test
    public void itemDecorationOffsetsByMode() throws Exception {
        RecyclerView list = start().mRvStickerList;
        Rect first = new Rect();
        Rect second = new Rect();
        // Spacing 12 in mode 1 gives every row 12 below; only the first row also gets 22 on top.
        RecyclerViewItemDecoration listMode = new RecyclerViewItemDecoration(12, 1);
        listMode.getItemOffsets(first, list.getChildAt(0), list, new RecyclerView.State());
        listMode.getItemOffsets(second, list.getChildAt(1), list, new RecyclerView.State());
        assertEquals(new Rect(0, 22, 0, 12), first);
        assertEquals(new Rect(0, 0, 0, 12), second);
        // Mode 2 with 5 gives the first row 5 on top and nothing else; reusing the Rect shows
        // every side is overwritten, since its old bottom of 12 is gone.
        new RecyclerViewItemDecoration(5, 2).getItemOffsets(first, list.getChildAt(0), list, new RecyclerView.State());
        assertEquals(new Rect(0, 5, 0, 0), first);
    }

    private void assertScales(String max, String min, float width, float height) {
        // Builds the layout with only the two limit attributes, given as strings.
        AutoFitLayout layout = new AutoFitLayout(app, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.fitMaxScale, max)
                .addAttribute(R.attr.fitMinScale, min)
                .build());
        // Compared within 1e-4 since the scales are float ratios.
        assertEquals(width, layout.widthScale, 1e-4f);
        assertEquals(height, layout.heightScale, 1e-4f);
    }

    @Test
    @Config(qualifiers = "w180dp-h1280dp-mdpi")
    public void autoFitScalesAgainstReferenceScreenWithinLimits() {
        // This screen is 180.5/360 of the reference width and 1280.5/640 of its height.
        float width = 180.5f / 360f;
        float height = 1280.5f / 640f;
        // Max 1.5 above min 0.8: the width ratio of about 0.50 is raised to 0.8 and the height
        // ratio of about 2.0 lowered to 1.5.
        assertScales("1.5", "0.8", 0.8f, 1.5f);
        // A min of 0 leaves the width unraised while the height is still capped at 1.5.
        assertScales("1.5", "0", width, 1.5f);
        // A max of 0 leaves both ratios untouched, even the width below the 0.8 min.
        assertScales("0", "0.8", width, height);
        // Max 0.5 below min 1.5 also leaves both untouched; all four cases fit limits applying
        // only when max exceeds min.
        assertScales("0.5", "1.5", width, height);
    }
}
