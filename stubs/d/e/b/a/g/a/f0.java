// Stand-in for Google Mobile Ads' native ad image: b is its drawable.
package d.e.b.a.g.a;

import android.graphics.drawable.Drawable;

public class f0 {
    public final Drawable b;

    public f0(Drawable b) {
        this.b = b;
    }
}
