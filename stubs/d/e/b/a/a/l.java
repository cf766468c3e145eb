// Stand-in for Google Mobile Ads' ad request and its builder; the stand-in ad ignores them.
package d.e.b.a.a;

public class l {
    public l(a_2 builder, Object unused) {
    }

    public static class a_2 {
        public boolean a;
    }
}
