// Stand-in for the maker's ad SDK native ad listener: told the loaded native ad.
package com.adkit.mobile.ads.loader;

import d.e.b.a.a.n.i;

public abstract class NativeAdLoadListener {
    public void onNativeAdLoaded(i nativeAd) {
    }
}
