// Stand-in for Google Mobile Ads' native ad container view. The stand-in ad records no clicks or
// impressions, so the views it is given are not tracked.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {
    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconView(View view) {
    }

    public void setHeadlineView(View view) {
    }

    public void setBodyView(View view) {
    }

    public void setStarRatingView(View view) {
    }

    public void setCallToActionView(View view) {
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
    }
}
