// Stand-in for the maker's ad SDK native ad listener: told the loaded native ad.
package com.adkit.mobile.ads.loader;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public abstract class NativeAdLoadListener {
    public void onNativeAdLoaded(UnifiedNativeAd nativeAd) {
    }
}
