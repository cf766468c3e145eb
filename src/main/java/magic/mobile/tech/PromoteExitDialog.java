/*
 * The constructor inflates the layout once and wires the buttons. Each show() fetches a promotion
 * and hides the row when none comes back; destroyAd closes the dialog and drops the image and the
 * promo reference.
 */
package magic.mobile.tech;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.wastickerapps.whatsapp.stickers.R;

import app.promo.PromoHelper;
import app.promo.PromoPrefs;
import app.promo.PromoResult;

/**
 * Asks whether to leave the screen or stay, and shows the exit promotion when there is one.
 */
public class PromoteExitDialog extends Dialog {
    public final Activity activity;
    public final View promoView;
    public final ImageView promoImage;
    public final TextView promoTitle;
    public PromoResult promo;

    public PromoteExitDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_exit);
        promoView = findViewById(R.id.exit_promo);
        promoImage = findViewById(R.id.exit_promo_image);
        promoTitle = findViewById(R.id.exit_promo_title);
        // promo is read at click time; the row is only visible when show() found a promo, so it is
        // set whenever the row can be tapped.
        promoView.setOnClickListener(v -> PromoHelper.openStore(activity, promo.packageName));
        findViewById(R.id.exit_stay).setOnClickListener(v -> dismiss());
        findViewById(R.id.exit_leave).setOnClickListener(v -> {
            dismiss();
            // The dialog is dismissed before the activity finishes, so its window is closed first.
            activity.finish();
        });
    }

    @Override
    public void show() {
        // Each showing takes the next exit promotion.
        promo = PromoHelper.getPromoNoAd(activity, PromoPrefs.EXIT, "", true);
        if (promo != null) {
            promoImage.setImageBitmap(promo.image);
            promoTitle.setText(promo.title);
        }
        // GONE takes the row out of the layout, so the dialog shrinks when there is no promotion.
        promoView.setVisibility(promo != null ? View.VISIBLE : View.GONE);
        super.show();
    }

    public void destroyAd() {
        dismiss();
        promoImage.setImageDrawable(null);
        promo = null;
    }
}
