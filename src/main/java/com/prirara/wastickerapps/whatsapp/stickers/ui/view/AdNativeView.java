/*
 * Displays a Google Mobile Ads unified native ad in one of two view sets inside one inflated
 * layout. The two-argument constructors inflate the layout and onFinishInflate binds the child
 * views. setNativeAd reads icon, headline, body and call-to-action from the ad's internal
 * implementation, picks the second set when the ad has a positive star rating and the first
 * otherwise, hides the other set, and registers the shown views with the ad view. releaseAd
 * destroys the ad's assets.
 */
package com.prirara.wastickerapps.whatsapp.stickers.ui.view;

import android.content.Context;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.prirara.wastickerapps.whatsapp.stickers.R;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.internal.ads.UnifiedNativeAdImpl;
import com.google.android.gms.internal.ads.NativeAdImage;

public class AdNativeView extends FrameLayout {
    @BindView(R.id.unified_native_ad_view)
    public UnifiedNativeAdView mUnifiedNativeAdView;

    @BindView(R.id.iv_icon)
    public ImageView mIvIcon;
    @BindView(R.id.iv_ad_flag1)
    public ImageView mIvAdFlag1;
    @BindView(R.id.tv_headline1)
    public TextView mTvHeadLine1;
    @BindView(R.id.tv_body1)
    public TextView mTvBody1;

    @BindView(R.id.iv_ad_flag2)
    public ImageView mIvAdFlag2;
    @BindView(R.id.tv_headline2)
    public TextView mTvHeadLine2;
    @BindView(R.id.tv_body2)
    public TextView mTvBody2;
    @BindView(R.id.rating_bar2)
    public RatingBar mRatingBar2;
    @BindView(R.id.tv_rating2)
    public TextView mTvRating2;

    @BindView(R.id.tv_visit)
    public TextView mTvVisit;

    /**
     * Kept so releaseAd can reach the ad; set to null by setNativeAd(null).
     */
    public UnifiedNativeAd nativeAd;

    public AdNativeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_native_ad, this);
    }

    public AdNativeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_native_ad, this);
    }

    /**
     * Unlike the other two constructors, this one does not inflate layout_native_ad.
     */
    public AdNativeView(Context context) {
        super(context);
    }

    public UnifiedNativeAdView getUnifiedNativeAdView() {
        return mUnifiedNativeAdView;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Runs once the view's children, including the layout the constructors inflated, exist, so
        // the @BindView fields are filled here rather than in the constructors.
        ButterKnife.bind(this);
    }

    /**
     * Passing null only clears the stored ad and leaves the views as they were. The ad view's own
     * setNativeAd call comes last, after every asset view has been registered on it.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
        if (nativeAd == null) {
            return;
        }
        // Assumes every ad passed in is a UnifiedNativeAdImpl; any other type throws ClassCastException.
        UnifiedNativeAdImpl nativeAdImpl = (UnifiedNativeAdImpl) nativeAd;
        NativeAdImage logoImage = nativeAdImpl.icon;
        if (logoImage != null) {
            mUnifiedNativeAdView.setIconView(mIvIcon);
            mIvIcon.setImageDrawable(logoImage.drawable);
        } else {
            mIvIcon.setVisibility(View.GONE);
        }

        // Each asset read may throw RemoteException; a failed read leaves the value null, so a
        // missing headline sets empty text and a missing body hides its view.
        String headline = null;
        try {
            headline = nativeAdImpl.assets.getHeadline();
        } catch (RemoteException unused) {

        }

        String body = null;
        try {
            body = nativeAdImpl.assets.getBody();
        } catch (RemoteException unused) {

        }

        Double starRating = nativeAd.getStarRating();
        // A rating of 4.5, for example, selects the second set and shows 4.5 stars plus the text
        // "4.5"; a null or zero rating selects the first set, which has no rating views.
        if (starRating != null && starRating > 0) {
            mIvAdFlag1.setVisibility(View.GONE);
            mTvHeadLine1.setVisibility(View.GONE);
            mTvBody1.setVisibility(View.GONE);

            mUnifiedNativeAdView.setHeadlineView(mTvHeadLine2);
            mTvHeadLine2.setText(headline);
            if (body != null) {
                mUnifiedNativeAdView.setBodyView(mTvBody2);
                mTvBody2.setText(body);
            } else {
                mTvBody2.setVisibility(View.GONE);
            }

            mUnifiedNativeAdView.setStarRatingView(mRatingBar2);
            mRatingBar2.setRating((float) starRating.doubleValue());
            mTvRating2.setText(String.valueOf(starRating));
        } else {
            // Everything belonging to the rated set is hidden so only the first headline and body
            // remain.
            mIvAdFlag2.setVisibility(View.GONE);
            mTvHeadLine2.setVisibility(View.GONE);
            mTvBody2.setVisibility(View.GONE);
            mRatingBar2.setVisibility(View.GONE);
            mTvRating2.setVisibility(View.GONE);

            mUnifiedNativeAdView.setHeadlineView(mTvHeadLine1);
            mTvHeadLine1.setText(headline);
            if (body != null) {
                mUnifiedNativeAdView.setBodyView(mTvBody1);
                mTvBody1.setText(body);
            } else {
                mTvBody1.setVisibility(View.GONE);
            }
        }

        String call = null;
        try {
            call = nativeAdImpl.assets.getCallToAction();
        } catch (RemoteException unused) {

        }
        // Without call-to-action text the visit view keeps its layout text and is not registered
        // as the action view.
        if (call != null) {
            mUnifiedNativeAdView.setCallToActionView(mTvVisit);
            mTvVisit.setText(call);
        }

        // Assign native ad object to the native view.
        mUnifiedNativeAdView.setNativeAd(nativeAd);
    }

    public void releaseAd() {
        // Destroys through the same internal assets object; a RemoteException is ignored and the
        // nativeAd field is not cleared.
        if (nativeAd != null) {
            UnifiedNativeAdImpl nativeAdImpl = (UnifiedNativeAdImpl) nativeAd;
            try {
                nativeAdImpl.assets.destroy();
            } catch (RemoteException unused) {

            }
        }
    }
}
