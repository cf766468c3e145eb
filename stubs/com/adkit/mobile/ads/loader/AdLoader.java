// Stand-in for the maker's ad SDK loader over Google Mobile Ads: every requested ad "loads" (its
// listener is told on the main looper), a banner is a plain view put into its container.
package com.adkit.mobile.ads.loader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.internal.ads.UnifiedNativeAdImpl;

public class AdLoader {
    public static String buildNativeKey(String primaryId, String secondaryId, String tertiaryId) {
        return primaryId + "|" + secondaryId + "|" + tertiaryId;
    }

    public static void loadNative(Context context, String key, String primaryId, String secondaryId, String tertiaryId,
                                  NativeAdOptions options, int count, NativeAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNativeAdLoaded(new UnifiedNativeAdImpl()));
    }

    /**
     * Every interstitial here is marked loaded on the next main-looper turn and never fails. By
     * contrast, real Google Mobile Ads requests go over the network and can fail to fill.
     */
    public static void loadInterstitial(Context context, AdUnit unit, boolean autoLoad, AdLoadListener listener) {
        InterstitialAd ad = new InterstitialAd(listener::onAdClosed);
        new Handler(Looper.getMainLooper()).post(() -> {
            ad.loaded = true;
            listener.onAdLoaded(ad);
        });
    }

    public static void loadBanner(Activity activity, int containerId, AdUnit unit, AdSize size) {
        View banner = new View(activity);
        banner.setBackgroundColor(Color.LTGRAY);
        float density = activity.getResources().getDisplayMetrics().density;
        ViewGroup container = activity.findViewById(containerId);
        container.addView(banner, new ViewGroup.LayoutParams((int) (size.width * density), (int) (size.height * density)));
    }
}
