/*
 * Scales its own measured size by factors derived from the screen's size in dp, then measures its
 * children to fit the padded result. The constructor reads fit flags, mode and limits from XML
 * attributes and computes width and height factors once, clamped through clampToLimits. onMeasure
 * applies them only when the incoming specs are EXACTLY; otherwise it falls back to default
 * sizing.
 */
package com.prirara.wastickerapps.whatsapp.stickers.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.prirara.wastickerapps.whatsapp.stickers.Styleables;

public class AutoFitLayout extends FrameLayout {

    /**
     * To fit width
     */
    public boolean autoFitWidth;

    /**
     * To fit height
     */
    public boolean autoFitHeight;

    /**
     * Fit Mode, 1 for bounds in width, 2 for bounds in height
     */
    public int fitMode = 0;

    /**
     * Maximum zoom
     */
    public float maxSize;

    /**
     * Minimum zoom
     */
    public float minSize;

    /**
     * Width scale
     */
    public float widthScale;

    /**
     * Height scale
     */
    public float heightScale;

    public AutoFitLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index into Styleables.AutoFitLayout: 4 and 3 are the width and
        // height flags, 2 the mode, 0 and 1 the max and min limits; every default is off or 0.
        TypedArray array = context.obtainStyledAttributes(attrs, Styleables.AutoFitLayout);
        autoFitWidth = array.getBoolean(4, false);
        autoFitHeight = array.getBoolean(3, false);

        fitMode = array.getInt(2, 0);

        maxSize = array.getFloat(0, 0);
        minSize = array.getFloat(1, 0);

        array.recycle();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // On a 1080 x 1920 screen at density 3, width gives (360 + 0.5) / 360 ≈ 1.0014 and height
        // gives (640 + 0.5) / 640 ≈ 1.0008.
        float scaleWidth = (dm.widthPixels / dm.density + 0.5f) / 360f;
        float scaleHeight = (dm.heightPixels / dm.density + 0.5f) / 640f;

        widthScale = clampToLimits(scaleWidth);
        heightScale = clampToLimits(scaleHeight);
    }

    /**
     * Clamping happens only while maxSize >= minSize, and each bound only when positive. With max
     * 1.2 and min 0.8, 1.5 becomes 1.2; with both 0 the scale passes through; a positive min with
     * max left at 0 fails the check, so neither bound applies.
     */
    public final float clampToLimits(float scale) {
        if (maxSize > 0 && maxSize >= minSize) {
            scale = Math.min(scale, maxSize);
        }
        if (minSize > 0 && maxSize >= minSize) {
            scale = Math.max(scale, minSize);
        }
        return scale;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width, height;

        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Mode 1 scales the width and keeps the incoming aspect ratio: 300 x 150 with widthScale
        // 1.2 gives width 360 and height 360 * 0.5 = 180; mode 2 does the same starting from the
        // height.
        if (modeWidth == MeasureSpec.EXACTLY && modeHeight == MeasureSpec.EXACTLY && fitMode == 1) {
            width = (int) (sizeWidth * widthScale);
            height = (int) (width * (sizeHeight / 1f / sizeWidth));
        } else if (modeWidth == MeasureSpec.EXACTLY && modeHeight == MeasureSpec.EXACTLY && fitMode == 2) {
            height = (int) (sizeHeight * heightScale);
            width = (int) (height * (sizeWidth / 1f / sizeHeight));
        } else {
            // Outside those two modes each axis is scaled on its own, and only when its spec is
            // EXACTLY and its flag is set.
            width = modeWidth == MeasureSpec.EXACTLY && autoFitWidth
                    ? (int) (sizeWidth * widthScale)
                    : getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
            height = modeHeight == MeasureSpec.EXACTLY && autoFitHeight
                    ? (int) (sizeHeight * heightScale)
                    : getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        }
        super.setMeasuredDimension(width, height);
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int contentHeight = height - getPaddingBottom() - getPaddingTop();

        // Children are measured against EXACTLY specs of the final size minus padding, since the
        // caller's specs no longer match the scaled size.
        measureChildren(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
    }
}
