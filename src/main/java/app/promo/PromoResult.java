package app.promo;

import android.graphics.Bitmap;

public class PromoResult {
    public Bitmap image;
    public String title;
    public String description;

    public PromoResult(Bitmap image, String title, String des, String description) {
        this.image = image;
        this.title = title;
        this.description = description;
    }
}
