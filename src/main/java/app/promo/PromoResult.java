/*
 * Holds the icon, title and package name of the promo PromoHelper chose, for display and for
 * openStore.
 */
package app.promo;

import android.graphics.Bitmap;

public class PromoResult {
    public Bitmap image;
    public String title;
    public String packageName;

    public PromoResult(Bitmap image, String title, String des, String packageName) {
        this.image = image;
        this.title = title;
        this.packageName = packageName;
    }
}
