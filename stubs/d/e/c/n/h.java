// Stand-in for Firebase Remote Config settings and their builder; the stand-in has none to apply.
package d.e.c.n;

public class h {
    public static class b_2 {
        public h a() {
            return new h();
        }
    }
}
