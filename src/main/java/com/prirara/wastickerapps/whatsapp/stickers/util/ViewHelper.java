package com.prirara.wastickerapps.whatsapp.stickers.util;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback: a view is dimmed while touched and restored on release or cancel.
 */
public class ViewHelper {
    /**
     * Replaces any touch listener already set on these views.
     */
    public static void setupViews(View... views) {
        for (View view : views) {
            view.setOnTouchListener((v, event) -> {
                int action = event.getActionMasked();
                // A finger sliding off the view leaves it dimmed until UP or CANCEL arrives.
                if (action == MotionEvent.ACTION_DOWN) {
                    v.setAlpha(0.6f);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    v.setAlpha(1f);
                }
                // Not consumed, so the view still handles the touch and its click listener fires.
                return false;
            });
        }
    }
}
