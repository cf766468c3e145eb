package promote.ads;

import app.promo.PromoListener;

import d.e.b.a.a.i;

/**
 * Reports whether an interstitial could be shown and shows it when ready.
 */
public final class InterstitialChecker implements PromoListener {
    @Override
    public boolean showProInter() {
        i ad = PromoteAds.interstitialAd;
        // Returns false when none has loaded or the loaded one is not ready.
        if (ad == null || !ad.a()) {
            return false;
        }
        PromoteAds.interstitialAd.a.c();
        return true;
    }
}
