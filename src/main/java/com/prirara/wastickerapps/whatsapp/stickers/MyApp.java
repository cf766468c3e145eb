/*
 * Application class that sets up ads, analytics, the remote-config ad test group and the Fresco
 * image pipeline when the process starts. attachBaseContext installs MultiDex before anything else
 * runs. onCreate then initializes each library in turn and stores the test group in adTestEnabled,
 * which BaseStickerActivity reads to choose between an in-memory ad counter and a stored one.
 */
package com.prirara.wastickerapps.whatsapp.stickers;

import android.content.Context;
import android.os.StrictMode;

import androidx.multidex.MultiDex;

import com.common.base.utils.prefs.PrefsUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.umeng.commonsdk.UMConfigure;

import ads.ids.AdUnitIds;
import app.promo.PromoApplication;
import promote.ads.PromoteAds;

public class MyApp extends PromoApplication {
    /**
     * Shared with BaseStickerActivity for ad pacing; because it is static and not stored, it
     * restarts at 0 in each process.
     */
    public static int addStickerCount;
    public static boolean adTestEnabled = true;
    public static final boolean DEBUG = false;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super so the base context is already attached.
        MultiDex.install(this);
    }

    // Stores the remotely configured test group, then reads the stored flag
    public final void setupAdTestFlag() {
        // Only the two listed values change the stored flag. Any other value, including an empty
        // one, keeps the earlier choice, and a flag that was never stored reads as true.
        String value = FirebaseRemoteConfig.getInstance().getString("add_sticker_with_ad_more");
        if ("a_135".equals(value.toLowerCase())) {
            PrefsUtils
                    .putBoolean(MyApp.this, "ADD_STICKER_WITH_AD_MORE_TEST_A", true);
        } else if ("b_246".equals(value.toLowerCase())) {
            PrefsUtils
                    .putBoolean(MyApp.this, "ADD_STICKER_WITH_AD_MORE_TEST_A", false);
        }
        adTestEnabled = PrefsUtils
                .getBoolean(this, "ADD_STICKER_WITH_AD_MORE_TEST_A", true);
    }

    @Override
    public void onCreate() {
        PromoteAds.initSdk(this, AdUnitIds.startInterstitial, "YOUR_APP_ID");
        super.onCreate();
        UMConfigure.init(this, "YOUR_APP_KEY", "GP",
                1, "");
        setupAdTestFlag();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER).build());
        // An empty builder installs a VM policy with no checks enabled.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .build());
    }

}
