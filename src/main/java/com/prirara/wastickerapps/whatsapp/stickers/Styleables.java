package com.prirara.wastickerapps.whatsapp.stickers;

/**
 * Attribute arrays for obtainStyledAttributes. The ids must ascend: the attrs are declared in
 * this order in res/values/attrs.xml, and aapt numbers them in that order.
 */
public class Styleables {
    /**
     * An attribute's index in the TypedArray is its position here, e.g. fitMode is 2.
     */
    public static final int[] AutoFitLayout = {
            R.attr.fitMaxScale,
            R.attr.fitMinScale,
            R.attr.fitMode,
            R.attr.fitToHeight,
            R.attr.fitToWidth
    };
}
