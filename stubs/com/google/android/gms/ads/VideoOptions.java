// Stand-in for Google Mobile Ads' video options of a native ad and their builder (startMuted);
// the stand-in ad ignores them.
package com.google.android.gms.ads;

public class VideoOptions {
    public VideoOptions(Builder builder, Object unused) {
    }

    public static class Builder {
        public boolean startMuted;
    }
}
