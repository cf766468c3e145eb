// Stand-in for Google Mobile Ads' SDK start (MobileAds.initialize): it logs the app id.
package d.e.b.a.g.a;

import android.content.Context;
import android.util.Log;

public class qw1 {
    private static final qw1 INSTANCE = new qw1();

    public static qw1 a() {
        return INSTANCE;
    }

    public void a(Context context, String appId, Object settings) {
        Log.i("Ads", "initialized " + appId);
    }
}
