/*
 * Builds its children in code: a vertical stack, centred horizontally, of an icon, a one-line
 * title and a fixed ad label. Callers fill it through setIconBmp and setTitle and can hide both
 * texts with hideTitleAndAd.
 */
package magic.mobile.tech;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.wastickerapps.whatsapp.stickers.R;

/**
 * Promotion icon: the promoted app's icon over its title and an ad label.
 */
public class PromoteIconView extends LinearLayout {
    public final ImageView icon;
    public final TextView title;
    public final TextView adLabel;

    public PromoteIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        icon = new ImageView(context);
        icon.setAdjustViewBounds(true);
        // Full width with setAdjustViewBounds, so the icon's height follows the bitmap's aspect
        // ratio.
        addView(icon, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        title = new TextView(context);
        title.setSingleLine(true);
        addView(title);
        adLabel = new TextView(context);
        adLabel.setText(R.string.promote_icon_ad);
        addView(adLabel);
    }

    public void hideTitleAndAd() {
        // GONE rather than INVISIBLE, so afterwards only the icon takes space.
        title.setVisibility(View.GONE);
        adLabel.setVisibility(View.GONE);
    }

    public void setIconBmp(Bitmap bitmap) {
        icon.setImageBitmap(bitmap);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
