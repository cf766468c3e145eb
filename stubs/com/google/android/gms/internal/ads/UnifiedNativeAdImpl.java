// Stand-in for Google Mobile Ads' native ad implementation: placeholder headline, body, call to
// action, icon and star rating.
package com.google.android.gms.internal.ads;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.RemoteException;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Gives fixed placeholder text, a gray icon and a 4.5 rating, not served ad assets.
 */
public class UnifiedNativeAdImpl extends UnifiedNativeAd {
    public final Assets assets = new Assets();
    public final NativeAdImage icon = new NativeAdImage(new ColorDrawable(Color.GRAY));

    @Override
    public Double getStarRating() {
        return 4.5;
    }

    public static class Assets {
        public String getHeadline() throws RemoteException {
            return "Ad headline";
        }

        public String getBody() throws RemoteException {
            return "Ad body";
        }

        public String getCallToAction() throws RemoteException {
            return "Install";
        }

        public void destroy() throws RemoteException {
        }
    }
}
