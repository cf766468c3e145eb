// Stand-in for Google Mobile Ads' interstitial ad: isLoaded() tells whether it is loaded; show()
// shows it, and the stand-in closes it at once (an ad is shown only once).
package com.google.android.gms.ads;

public class InterstitialAd {
    public boolean loaded;
    private final Runnable onClosed;

    public InterstitialAd(Runnable onClosed) {
        this.onClosed = onClosed;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        onClosed.run();
    }
}
