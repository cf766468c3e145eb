/*
 * Fills AdNativeView's public @BindView fields from a source view and clears them again. The
 * constructor looks up each id and assigns it directly into the target, which is why those fields
 * are public; unbind nulls every field and the target reference, and a second call throws.
 */
package com.prirara.wastickerapps.whatsapp.stickers.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.prirara.wastickerapps.whatsapp.stickers.R;

public class AdNativeView_ViewBinding implements Unbinder {
    public AdNativeView target;

    @UiThread
    public AdNativeView_ViewBinding(AdNativeView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, naming the field from the description string; so the source must contain all
        // eleven ids with these types.
        target.mUnifiedNativeAdView = Utils.findRequiredViewAsType(source, R.id.unified_native_ad_view, "field 'mUnifiedNativeAdView'", UnifiedNativeAdView.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mIvAdFlag1 = Utils.findRequiredViewAsType(source, R.id.iv_ad_flag1, "field 'mIvAdFlag1'", ImageView.class);
        target.mTvHeadLine1 = Utils.findRequiredViewAsType(source, R.id.tv_headline1, "field 'mTvHeadLine1'", TextView.class);
        target.mTvBody1 = Utils.findRequiredViewAsType(source, R.id.tv_body1, "field 'mTvBody1'", TextView.class);
        target.mIvAdFlag2 = Utils.findRequiredViewAsType(source, R.id.iv_ad_flag2, "field 'mIvAdFlag2'", ImageView.class);
        target.mTvHeadLine2 = Utils.findRequiredViewAsType(source, R.id.tv_headline2, "field 'mTvHeadLine2'", TextView.class);
        target.mTvBody2 = Utils.findRequiredViewAsType(source, R.id.tv_body2, "field 'mTvBody2'", TextView.class);
        target.mRatingBar2 = Utils.findRequiredViewAsType(source, R.id.rating_bar2, "field 'mRatingBar2'", RatingBar.class);
        target.mTvRating2 = Utils.findRequiredViewAsType(source, R.id.tv_rating2, "field 'mTvRating2'", TextView.class);
        target.mTvVisit = Utils.findRequiredViewAsType(source, R.id.tv_visit, "field 'mTvVisit'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is copied to a local before the member is nulled so the fields below can
        // still be cleared through it.
        AdNativeView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these lets the child views be released while the AdNativeView object itself may
        // still be referenced.
        target.mUnifiedNativeAdView = null;
        target.mIvIcon = null;
        target.mIvAdFlag1 = null;
        target.mTvHeadLine1 = null;
        target.mTvBody1 = null;
        target.mIvAdFlag2 = null;
        target.mTvHeadLine2 = null;
        target.mTvBody2 = null;
        target.mRatingBar2 = null;
        target.mTvRating2 = null;
        target.mTvVisit = null;
    }
}
