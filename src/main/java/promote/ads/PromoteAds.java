/*
 * Shows a promotional icon and loads an interstitial ad. showPromoteIcon fills a PromoteIconView
 * from the ICON promotion and runs again after each click. initSdk initialises the ads settings
 * and stores each loaded interstitial in the static interstitialAd, which InterstitialChecker
 * reads.
 */
package promote.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.internal.ads.MobileAdsSettingsManager;

import com.adkit.mobile.ads.loader.AdLoadListener;
import com.adkit.mobile.ads.loader.AdLoader;
import com.adkit.mobile.ads.loader.AdUnit;

import app.promo.PromoApplication;
import app.promo.PromoHelper;
import app.promo.PromoPrefs;
import app.promo.PromoResult;
import common.core.base.app.data.support.util.StickerHelper;

import magic.mobile.tech.PromoteIconView;

public class PromoteAds {
    /**
     * Null until the listener in initSdk fires, and any later load callback replaces it;
     * InterstitialChecker shows it only when it is loaded.
     */
    public static InterstitialAd interstitialAd;

    public static void showPromoteIcon(final Activity activity, final PromoteIconView promoteIconView, final String source) {
        // Starts as INVISIBLE and becomes VISIBLE only when a promotion was found.
        int visibility = View.INVISIBLE;
        // A finishing or destroyed activity, or a null view, leaves the view untouched rather than
        // hidden.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && promoteIconView != null) {
            PromoResult promoNoAd = PromoHelper.getPromoNoAd(activity, PromoPrefs.ICON, "", true);
            if (promoNoAd != null) {
                visibility = View.VISIBLE;
                promoteIconView.setIconBmp(promoNoAd.image);
                promoteIconView.setTitle(promoNoAd.title);
                // Example link: promoted package x.y shown in app p.q gives
                // x.y&referrer=utm_source%3Dp.q%26utm_campaign%3Dad2, where %3D and %26 are the
                // encoded = and &.
                promoteIconView.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // source must be non-null when the icon is clicked, since equals is called
                        // on it.
                        if (source.equals("WA_STICKER")) {
                            StickerHelper.logEvent(activity, "ad_icon", promoNoAd.title);
                        }
                        // The referrer query is appended to the promoted package, which is
                        // used as the store link.
                        PromoHelper.openStore(activity, promoNoAd.packageName + "&referrer=utm_source%3D" + activity.getPackageName() + "%26utm_campaign%3Dad2");
                        // Recomputes the icon with the same arguments, so it shows what
                        // getPromoNoAd returns now, or turns invisible if it returns nothing.
                        PromoteAds.showPromoteIcon(activity, promoteIconView, source);
                    }
                });
            }
            promoteIconView.setVisibility(visibility);
        }
    }

    /**
     * Sets a fixed channel and initialises the ads settings with an app id ending in ~ followed by
     * appIdSuffix. It then starts an interstitial load whose listener writes interstitialAd.
     */
    public static void initSdk(PromoApplication promoApplication, AdUnit adConfig, String appIdSuffix) {
        promoApplication.setChannel("firebase_xml");
        Context applicationContext = promoApplication.getApplicationContext();
        String appId = "ca-app-pub-0000000000000000~" + appIdSuffix;
        MobileAdsSettingsManager.getInstance().initialize(applicationContext, appId, null);
        AdLoader.loadInterstitial(promoApplication, adConfig, true, new AdLoadListener() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                PromoteAds.interstitialAd = ad;
            }
        });
    }
}
