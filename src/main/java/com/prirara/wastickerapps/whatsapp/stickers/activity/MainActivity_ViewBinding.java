/*
 * Connects MainActivity to its layout. The constructor looks up six required views, casts them
 * into the activity's fields, and routes more_btn clicks to onViewClicked; unbind reverses all of
 * it.
 */
package com.prirara.wastickerapps.whatsapp.stickers.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.wastickerapps.whatsapp.stickers.R;
import com.prirara.wastickerapps.whatsapp.stickers.ui.view.AdNativeView;

import magic.mobile.tech.PromoteIconView;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as gone.
     */
    public MainActivity target;

    public View moreBtnView;

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an error naming the field if the id is missing or the
        // view has the wrong type.
        target.mAdNativeViewMain = Utils.findRequiredViewAsType(source, R.id.ad_native_view_main, "field 'mAdNativeViewMain'", AdNativeView.class);
        target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
        target.mPromoteIconView = Utils.findRequiredViewAsType(source, R.id.promoteIconView, "field 'mPromoteIconView'", PromoteIconView.class);
        target.mRvStickerList = Utils.findRequiredViewAsType(source, R.id.rv_sticker_list, "field 'mRvStickerList'", RecyclerView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mLineLayoutDot = Utils.findRequiredViewAsType(source, R.id.lineLayout_dot, "field 'mLineLayoutDot'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.more_btn, "method 'onViewClicked'");
        this.moreBtnView = view;
        // DebouncingOnClickListener drops rapid repeat taps before it calls onViewClicked.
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
        // A second unbind throws, because target is already null.
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.mAdNativeViewMain = null;
            target.mMainTitle = null;
            target.mPromoteIconView = null;
            target.mRvStickerList = null;
            target.mViewPager = null;
            target.mLineLayoutDot = null;

            // Removing the listener drops its reference to the activity.
            this.moreBtnView.setOnClickListener(null);
            this.moreBtnView = null;
        }
    }
}
