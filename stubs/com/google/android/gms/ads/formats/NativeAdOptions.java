// Stand-in for Google Mobile Ads' native ad options and their builder; the stand-in ad ignores them.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

public class NativeAdOptions {
    public static class Builder {
        public void setVideoOptions(VideoOptions videoOptions) {
        }

        public void setAdChoicesPlacement(int adChoicesPlacement) {
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
