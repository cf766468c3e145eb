// Stand-in for the maker's ad SDK listener of an interstitial: told when it loads and closes.
package com.adkit.mobile.ads.loader;

import d.e.b.a.a.i;

public abstract class AdLoadListener {
    public void onAdLoaded(i ad) {
    }

    public void onAdClosed() {
    }
}
