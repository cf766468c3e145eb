/*
 * Shows a rating prompt with two buttons and records the user's choice. showRateDialog inflates
 * the layout into a MaterialDialog builder and constructs the dialog, whose constructor binds the
 * click handlers and sizes the window. Each click writes preference flags through the listener's
 * activity, logs a "rate" event whose label depends on the listener's rating count, and then
 * dismisses. The listener is declared as the empty RateCallback but is read as a RateListener.
 */
package com.prirara.wastickerapps.whatsapp.stickers.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.base.utils.prefs.PrefsUtils;
import com.prirara.wastickerapps.whatsapp.stickers.R;
import com.prirara.wastickerapps.whatsapp.stickers.activity.BaseStickerActivity;
import com.prirara.wastickerapps.whatsapp.stickers.util.ViewHelper;

import com.afollestad.materialdialogs.MaterialDialog;
import common.core.base.app.data.support.util.StickerHelper;

import app.promo.PromoHelper;
import ui.callbacks.RateListener;

public class RateDialog extends MaterialDialog {
    /**
     * May be null; both click handlers then skip all preference writes and logging and only
     * dismiss.
     */
    @Nullable
    public RateCallback listener;

    public RateDialog(MaterialDialog.Builder builder, RateCallback listener) {
        super(builder);
        // Binds the @OnClick handlers against the custom view, so the builder must already carry
        // one, as showRateDialog sets up.
        ButterKnife.bind(this, getCustomView());
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window width is a fixed fraction of the screen width: on a 1080-pixel-wide screen,
        // 1080 * 0.76944447 truncates to 831 pixels.
        lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.76944447F);
        dialogWindow.setAttributes(lp);
        // Clearing the window background lets the custom layout's own drawing show without the
        // default dialog background behind it.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        this.listener = listener;
        ViewHelper.setupViews(
                findViewById(R.id.tv_no),
                findViewById(R.id.tv_sure)
        );
    }

    public static void showRateDialog(@NonNull Context context, RateCallback callback) {
        final Builder builder = new Builder(context);
        // Inflated with a null root; false tells the builder not to wrap the view in a scroll
        // view.
        builder.customView(LayoutInflater.from(builder.getContext()).inflate(R.layout.dialog_rate, null), false);
        // A touch outside the dialog does not close it.
        builder.canceledOnTouchOutside(false);
        final RateDialog dialog = new RateDialog(builder, callback);
        dialog.show();
    }

    @OnClick(R.id.tv_no)
    public void negativeClick() {
        if (this.listener != null) {
            // The listener must be a RateListener, or this cast throws.
            RateListener callback = (RateListener) this.listener;
            BaseStickerActivity activity;
            String label;
            // From the ninth prompt on, a refusal stops further prompts
            if (callback.rating >= 9) {
                PrefsUtils.putBoolean(callback.activity, "NEED_SHOW_RATE", false);
                activity = callback.activity;
                label = "2nd_no";
            } else {
                activity = callback.activity;
                label = "no";
            }
            // Logged on both branches with only the label differing: a rating of 9 gives "2nd_no",
            // while a rating of 8 gives "no" and leaves NEED_SHOW_RATE untouched.
            StickerHelper.logEvent(activity, "rate", label);
        }
        // Runs even when the listener is null, so the button always closes the dialog.
        super.dismiss();
    }

    @OnClick(R.id.tv_sure)
    public void positiveClick() {
        if (this.listener != null) {
            RateListener callback = (RateListener) this.listener;
            // Accepting always stops further prompts and marks the app as rated before the store
            // page for this app's own package is opened.
            PrefsUtils.putBoolean(callback.activity, "NEED_SHOW_RATE", false);
            Context context = callback.activity;
            PrefsUtils.putBoolean(context, "rated", true);
            PromoHelper.openStore(context, context.getPackageName());
            int count = callback.rating;
            // Same threshold as the refusal path: a rating of 9 or more logs "2nd_sure", anything
            // lower logs "sure".
            StickerHelper.logEvent(callback.activity, "rate", count >= 9 ? "2nd_sure" : "sure");
        }
        super.dismiss();
    }

    /**
     * Marker interface; the click handlers cast it to RateListener to reach rating and
     * activity.
     */
    public interface RateCallback {
    }
}
