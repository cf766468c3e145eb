/*
 * Connects RateDialog's two buttons to its click handlers. The constructor looks up tv_no and
 * tv_sure in the given view and attaches debounced listeners that call negativeClick and
 * positiveClick; unbind detaches them, drops every reference, and may run only once.
 */
package com.prirara.wastickerapps.whatsapp.stickers.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.wastickerapps.whatsapp.stickers.R;

public class RateDialog_ViewBinding implements Unbinder {
    public RateDialog target;

    public View negativeView;
    public View positiveView;

    @UiThread
    public RateDialog_ViewBinding(RateDialog target, View view) {
        this.target = target;

        // The description string ends up in the exception thrown when the view is absent from the
        // layout.
        negativeView = Utils.findRequiredView(view, R.id.tv_no, "method 'negativeClick'");
        negativeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.negativeClick();
            }
        });

        positiveView = Utils.findRequiredView(view, R.id.tv_sure, "method 'positiveClick'");
        positiveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.positiveClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second unbind fails fast instead of working on fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        negativeView.setOnClickListener(null);
        negativeView = null;
        positiveView.setOnClickListener(null);
        positiveView = null;
    }
}
