// Stand-in for the maker's ad SDK native ad listener: a() is told the loaded native ad.
package d.j.a.a.a;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public abstract class e_2 {
    public void a(UnifiedNativeAd nativeAd) {
    }
}
