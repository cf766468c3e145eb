/*
 * Wires the five clickable views of the More screen to MoreActivity.onViewClicked, each through a
 * debouncing listener. It keeps a reference to each view so unbind can detach them. The
 * constructor must find every id, or it fails.
 */
package com.prirara.wastickerapps.whatsapp.stickers.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.wastickerapps.whatsapp.stickers.R;

public class MoreActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value means the bindings were already
     * cleared.
     */
    public MoreActivity target;

    public View policyView;
    public View shareView;
    public View moreView;
    public View feedbackView;
    public View backView;

    @UiThread
    public MoreActivity_ViewBinding(final MoreActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error naming onViewClicked if the layout lacks the id.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        this.backView = view;
        // DebouncingOnClickListener ignores taps that come in quick succession; the clicked view's
        // id tells onViewClicked which action to run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.v_share, "method 'onViewClicked'");
        this.shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_more, "method 'onViewClicked'");
        this.moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_feedback, "method 'onViewClicked'");
        this.feedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_policy, "method 'onViewClicked'");
        this.policyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MoreActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            // Each listener is removed so the views no longer reach the activity through it, and
            // each field is nulled afterwards.
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.shareView.setOnClickListener(null);
            this.shareView = null;
            this.moreView.setOnClickListener(null);
            this.moreView = null;
            this.feedbackView.setOnClickListener(null);
            this.feedbackView = null;
            this.policyView.setOnClickListener(null);
            this.policyView = null;
        }
    }
}
