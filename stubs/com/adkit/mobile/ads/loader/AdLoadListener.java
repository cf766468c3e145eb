// Stand-in for the maker's ad SDK listener of an interstitial: told when it loads and closes.
package com.adkit.mobile.ads.loader;

import com.google.android.gms.ads.InterstitialAd;

public abstract class AdLoadListener {
    public void onAdLoaded(InterstitialAd ad) {
    }

    public void onAdClosed() {
    }
}
