package ui.callbacks;

import android.view.View;

import com.prirara.wastickerapps.whatsapp.stickers.activity.MainActivity;
import com.prirara.wastickerapps.whatsapp.stickers.ui.view.AdNativeView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import d.j.a.a.a.e_2;

public class MainAdListener
		extends e_2 {
	
	public final MainActivity activity;
	
	public MainAdListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(UnifiedNativeAd nativeAd) {
		super.a(nativeAd);
		
		AdNativeView adNativeView = this.activity.mAdNativeViewMain;
		// Does nothing when the activity's view is null.
		if(adNativeView != null) {
			adNativeView.releaseAd();
			this.activity.mAdNativeViewMain.setNativeAd(nativeAd);
			this.activity.mAdNativeViewMain.setVisibility(View.VISIBLE);
		}
	}
}
