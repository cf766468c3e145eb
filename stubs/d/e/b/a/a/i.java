// Stand-in for Google Mobile Ads' interstitial ad: a() tells whether it is loaded; a.c() shows
// it, and the stand-in closes it at once (an ad is shown only once).
package d.e.b.a.a;

public class i {
    public final Show a = new Show();
    public boolean loaded;
    private final Runnable onClosed;

    public i(Runnable onClosed) {
        this.onClosed = onClosed;
    }

    public boolean a() {
        return loaded;
    }

    public class Show {
        public void c() {
            loaded = false;
            onClosed.run();
        }
    }
}
