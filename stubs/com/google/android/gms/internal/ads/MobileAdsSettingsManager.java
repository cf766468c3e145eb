// Stand-in for Google Mobile Ads' SDK start (MobileAds.initialize): it logs the app id.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public class MobileAdsSettingsManager {
    private static final MobileAdsSettingsManager INSTANCE = new MobileAdsSettingsManager();

    public static MobileAdsSettingsManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String appId, Object settings) {
        Log.i("Ads", "initialized " + appId);
    }
}
