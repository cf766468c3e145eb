/*
 * When a native ad loads, places it in the activity's main native ad view and makes that view
 * visible.
 */
package ui.callbacks;

import android.view.View;

import com.adkit.mobile.ads.loader.NativeAdLoadListener;
import com.prirara.wastickerapps.whatsapp.stickers.activity.MainActivity;
import com.prirara.wastickerapps.whatsapp.stickers.ui.view.AdNativeView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class MainAdListener
		extends NativeAdLoadListener {
	
	public final MainActivity activity;
	
	public MainAdListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onNativeAdLoaded(UnifiedNativeAd nativeAd) {
		super.onNativeAdLoaded(nativeAd);
		
		AdNativeView adNativeView = this.activity.mAdNativeViewMain;
		// With no view present, the loaded ad is placed nowhere; otherwise the view's previous ad
		// is released before the new one is set.
		if(adNativeView != null) {
			adNativeView.releaseAd();
			this.activity.mAdNativeViewMain.setNativeAd(nativeAd);
			this.activity.mAdNativeViewMain.setVisibility(View.VISIBLE);
		}
	}
}
