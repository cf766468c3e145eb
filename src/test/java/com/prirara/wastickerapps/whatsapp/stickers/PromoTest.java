/*
 * Tests the promo code in two parts. First, at app start the remote config JSON is saved, and each
 * listed picture is downloaded into the promote folder. Second, PromoHelper picks a promo for each
 * placement type (enter, icon, exit) from the saved config, the installed packages, the pictures
 * on disk and the per-type history of shown indices. PromoUtils keeps a static config and a
 * package cache that outlive a test, so reset clears both around every test. It does this only
 * after the application's loader threads finish, so a late thread cannot refill them. Pictures are
 * 8×8 PNGs, either served by a local HTTP server or written straight into the promote folder.
 */
package com.prirara.wastickerapps.whatsapp.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.prirara.wastickerapps.whatsapp.stickers.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.promo.PromoApplication;
import app.promo.PromoFiles;
import app.promo.PromoHelper;
import app.promo.PromoPrefs;
import app.promo.PromoUtils;
import common.core.base.app.data.support.util.StickerHelper;
import promote.ads.InterstitialChecker;
import promote.ads.PromoteAds;

/**
 * The promo config from remote config, its pictures, and
 * the selection rules of PromoHelper.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PromoTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs both before and after each test. Waiting comes first because a loader thread still
     * running could set PromoUtils.config again after it was cleared.
     */
    @Before
    @After
    public void reset() throws InterruptedException {
        awaitLoading();
        PromoUtils.config = null;
        PromoUtils.clearPackageCache();
    }

    /**
     * Builds an 8×8 bitmap, so a decoded picture of width 8 proves the saved file is this PNG.
     */
    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Writes the same PNG under each name. The folder string is joined to the name directly, which
     * works because the promote folder path ends with a separator.
     */
    private void savePictures(String... names) throws Exception {
        String dir = PromoFiles.getPromoteDir(app);
        new File(dir).mkdirs();
        for (String name : names) {
            try (FileOutputStream out = new FileOutputStream(dir + name)) {
                out.write(png());
            }
        }
    }

    /**
     * Builds one promoteList entry whose title is "T" plus the index, so tests can tell picks
     * apart by title; for example, index 3 gives "T3".
     */
    private static String item(int index, String pkg, String fileName, String image) {
        return "{\"index\":" + index + ",\"title\":\"T" + index + "\",\"pkg\":\"" + pkg + "\",\"fileName\":\""
                + fileName + "\",\"image\":\"" + image + "\"}";
    }

    /** Waits for the config loading threads that MyApp's start leaves running. */
    private static void awaitLoading() throws InterruptedException {
        // Looks only at threads whose class is nested in PromoApplication, such as anonymous
        // Thread subclasses it starts. It joins each for at most 10 s and returns even if one is
        // still running.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getEnclosingClass() == PromoApplication.class) {
                thread.join(10000);
            }
        }
    }

    @Test
    public void startSavesRemoteConfigAndDownloadsEachPictureOnlyIntoPromoteFolder() throws Exception {
        byte[] png = png();
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        // Port 0 makes the OS pick a free port. The handler records every requested path and
        // answers ".txt" paths with bytes that are not an image and every other path with the PNG.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().getPath());
            byte[] body = exchange.getRequestURI().getPath().endsWith(".txt") ? "not an image".getBytes() : png;
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        File file = File.createTempFile("remote", ".json");
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            // Four entries cover the download cases. Entry 1 and entry 3 are valid pictures; entry
            // 2's fileName "../x.png" points outside the promote folder; entry 4 has a PNG name
            // but is served as text. The three placement types together reference all four
            // indices.
            String json = "{\"promoteEnter\":{\"promoteInd\":\"1,2\",\"open\":true},"
                    + "\"promoteIcon1\":{\"promoteInd\":\"3\",\"open\":true},\"promoteExit\":{\"promoteInd\":\"4\"},\"promoteList\":["
                    + item(1, "com.example.one", "one.png", base + "one.png") + ","
                    + item(2, "com.example.out", "../x.png", base + "x.png") + ","
                    + item(3, "com.example.three", "three.png", base + "three.png") + ","
                    + item(4, "com.example.text", "text.png", base + "text.txt") + "]}";
            // The config JSON is stored as a string under "firebase_xml". The file is handed to
            // the loader through the remote.config.file system property, which the finally block
            // clears.
            Files.write(file.toPath(), new org.json.JSONObject().put("firebase_xml", json).toString().getBytes("UTF-8"));
            System.setProperty("remote.config.file", file.getPath());
            // Waiting before onCreate keeps threads left over from the app's first start from
            // racing the restart. Waiting after it lets the download threads finish before the
            // checks.
            awaitLoading();
            app.onCreate();
            awaitLoading();

            assertEquals(json, PromoPrefs.getOnlineConfig(app));
            assertEquals("T3", PromoUtils.getConfig(app).getPromoteList().get(2).getTitle());
            String dir = PromoFiles.getPromoteDir(app);
            assertTrue(dir.endsWith(File.separator));
            for (String name : new String[]{"one.png", "three.png"}) {
                assertEquals(8, BitmapFactory.decodeFile(dir + name).getWidth());
            }
            // Three requests are expected: one.png, three.png and text.txt. The "../" entry is
            // refused before any request. The text reply is fetched but never saved as text.png,
            // because it does not decode as a picture.
            assertEquals(3, asked.size());
            assertFalse(asked.contains("/x.png"));
            assertFalse(new File(dir + "text.png").exists());
            assertFalse(new File(dir + "../x.png").exists());
        } finally {
            System.clearProperty("remote.config.file");
            // Clears the activated config cache so later tests do not start with this config.
            FirebaseRemoteConfig.getInstance().activatedConfigsCache.set(null);
            server.stop(0);
            file.delete();
        }
    }

    @Test
    public void noAdSkipsShownInstalledAndIconlessKeepsHistoryPerTypeAndLoopsOnlyWhenAsked() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        shadowOf(app.getPackageManager()).installPackage(installed);
        savePictures("a.png", "c.png", "d.png");
        PromoPrefs.setOnlineConfig(app, "{\"promoteIcon1\":{\"promoteInd\":\"1,2,3,4\",\"open\":true,\"needLoop\":true},"
                + "\"promoteExit\":{\"promoteInd\":\"4\",\"open\":true},\"promoteList\":["
                + item(1, "com.example.installed", "a.png", "") + "," + item(2, "com.example.b", "missing.png", "") + ","
                + item(3, "com.example.c", "c.png", "") + "," + item(4, "com.example.d", "d.png", "") + "]}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Icon order 1,2,3,4 with needLoop: 1 is skipped because its package is installed, 2 is
        // skipped because missing.png does not exist, then 3 gives T3 and 4 gives T4. Once nothing
        // is left, the history restarts and 3 gives T3 again.
        String[] icons = {"T3", "T4", "T3"};
        for (String title : icons) {
            assertEquals(title, PromoHelper.getPromoNoAd(activity, PromoPrefs.ICON, "", true).title);
        }
        // After the loop the icon history holds only "3", so looping dropped the earlier entries
        // before recording the new pick.
        assertEquals("3", PromoPrefs.getShowedIndicator(app, PromoPrefs.ICON));
        // The history is kept per type: index 4 was already shown as an icon, yet the exit type
        // still offers it.
        assertEquals("com.example.d", PromoHelper.getPromoNoAd(activity, PromoPrefs.EXIT, "", true).packageName);
        // The exit type has no needLoop, so once 4 is shown nothing is left and null comes back
        // while its history stays "4".
        assertNull(PromoHelper.getPromoNoAd(activity, PromoPrefs.EXIT, "", true));
        assertEquals("4", PromoPrefs.getShowedIndicator(app, PromoPrefs.EXIT));
    }

    @Test
    public void homeStartShowsEnterPromotionThenStartInterstitialWhenNoneIsLeft() throws Exception {
        savePictures("e.png");
        PromoPrefs.setOnlineConfig(app, "{\"promoteEnter\":{\"promoteInd\":\"1\",\"open\":true,\"enableAd\":true,"
                + "\"needLoop\":true},\"promoteList\":[" + item(1, "com.example.e", "e.png", "") + "]}");
        shadowOf(Looper.getMainLooper()).idle();
        // Passes the bundled packs the same way the splash does, so home can start without its
        // loader.
        Intent intent = new Intent(app, MainActivity.class)
                .putParcelableArrayListExtra("EXTRA_STICKER_PACK_LIST", StickerHelper.loadStickerPacks(app));
        // Starting home shows the single enter promo, recording "1". The interstitial also gets
        // loaded during setup, since the ad stub marks it loaded on a main-looper turn.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals("1", PromoPrefs.getShowedIndicator(app, PromoPrefs.ENTER));
        assertTrue(PromoteAds.interstitialAd.isLoaded());

        // With every enter promo shown, the ad path shows the loaded interstitial instead and
        // returns null. That uses up the ad and, because needLoop is set, empties the enter
        // history, so the next call offers T1 again.
        assertNull(PromoHelper.getPromoWithAd(main, PromoPrefs.ENTER, new InterstitialChecker(), "", true));
        assertFalse(PromoteAds.interstitialAd.isLoaded());
        assertEquals("", PromoPrefs.getShowedIndicator(app, PromoPrefs.ENTER));
        assertEquals("T1", PromoHelper.getPromoWithAd(main, PromoPrefs.ENTER, new InterstitialChecker(), "", true).title);
    }
}
