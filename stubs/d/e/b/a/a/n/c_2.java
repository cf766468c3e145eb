// Stand-in for Google Mobile Ads' native ad options and their builder; the stand-in ad ignores them.
package d.e.b.a.a.n;

import com.google.android.gms.ads.VideoOptions;

public class c_2 {
    public static class a_2 {
        public void a(VideoOptions videoOptions) {
        }

        public void a(int adChoicesPlacement) {
        }

        public c_2 a() {
            return new c_2();
        }
    }
}
