// Stand-in for Google Mobile Ads' native ad implementation: placeholder headline, body, call to
// action, icon and star rating.
package d.e.b.a.g.a;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.RemoteException;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class c2 extends UnifiedNativeAd {
    public final Assets a = new Assets();
    public final f0 c = new f0(new ColorDrawable(Color.GRAY));

    @Override
    public Double getStarRating() {
        return 4.5;
    }

    public static class Assets {
        public String u() throws RemoteException {
            return "Ad headline";
        }

        public String w() throws RemoteException {
            return "Ad body";
        }

        public String x() throws RemoteException {
            return "Install";
        }

        public void destroy() throws RemoteException {
        }
    }
}
