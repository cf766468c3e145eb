/*
 * Shows PromoteAds.interstitialAd when it exists and is loaded and returns true; otherwise it
 * shows nothing and returns false.
 */
package promote.ads;

import app.promo.PromoListener;

import com.google.android.gms.ads.InterstitialAd;

public final class InterstitialChecker implements PromoListener {
    @Override
    public boolean showProInter() {
        InterstitialAd ad = PromoteAds.interstitialAd;
        if (ad == null || !ad.isLoaded()) {
            return false;
        }
        PromoteAds.interstitialAd.show();
        return true;
    }
}
