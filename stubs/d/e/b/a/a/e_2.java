// Stand-in for Google Mobile Ads' banner size (in dp).
package d.e.b.a.a;

import android.content.Context;

public class e_2 {
    public static final e_2 i = new e_2(320, 50);

    public final int width;
    public final int height;

    public e_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // Adaptive banner of the given width.
    public static e_2 a(Context context, int width) {
        return new e_2(width, 50);
    }
}
