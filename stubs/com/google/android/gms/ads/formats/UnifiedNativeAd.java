// Stand-in for Google Mobile Ads' unified native ad; getStarRating() is its star rating.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
    public abstract Double getStarRating();
}
