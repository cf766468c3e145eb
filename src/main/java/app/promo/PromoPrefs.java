/*
 * Maps each placement type constant to a preference key. Through PromoteUtils it stores the
 * shown-index history for each placement and the whole online config JSON. The history is a
 * comma-separated index list such as "3,5", read back as "" when unset.
 */
package app.promo;

import android.content.Context;

import promote.ads.PromoteUtils;

public class PromoPrefs {

    public static final int ENTER = 0;
    public static final int INSERT = 1;
    public static final int BANNER = 2;
    public static final int ICON = 3;
    public static final int EXIT = 4;
    public static final int CUSTOM = 5;

    /**
     * proTypes lists all six placements; adProTypes leaves out ICON and EXIT.
     */
    public static final int[] proTypes = {ENTER, INSERT, BANNER, ICON, EXIT, CUSTOM};
    public static final int[] adProTypes = {ENTER, INSERT, BANNER, CUSTOM};

    /**
     * Returns null when no online config has been saved, which makes PromoUtils.getConfig use the
     * asset.
     */
    public static String getOnlineConfig(Context context) {
        return PromoteUtils.getPref(context, "WHOLE_ONLINE", null);
    }

    public static String getShowedIndicator(Context context, int proType) {
        // Starts on the enter key, so a type outside the constants, for example 9, reads the enter
        // history.
        String indicatorKey = "ENTER_SHOWED_IND";
        switch(proType) {
            case ENTER:
                indicatorKey = "ENTER_SHOWED_IND";
                break;
            case INSERT:
                indicatorKey = "INSERT_SHOWED_IND";
                break;
            case BANNER:
                indicatorKey = "BANNER_SHOWED_IND";
                break;
            case ICON:
                indicatorKey = "ICON1_SHOWED_IND";
                break;
            case EXIT:
                indicatorKey = "EXIT_SHOWED_IND";
                break;
            case CUSTOM:
                indicatorKey = "CUSTOM_SHOWED_IND";
                break;
        }
        return PromoteUtils.getPref(context, indicatorKey, "");
    }

    public static void setShowedIndicator(Context context, int proType, String path) {
        // Uses the same fallback as the getter, so reads and writes for an unknown type both hit
        // the enter key.
        String indicatorKey = "ENTER_SHOWED_IND";
        switch(proType) {
            case ENTER:
                indicatorKey = "ENTER_SHOWED_IND";
                break;
            case INSERT:
                indicatorKey = "INSERT_SHOWED_IND";
                break;
            case BANNER:
                indicatorKey = "BANNER_SHOWED_IND";
                break;
            case ICON:
                indicatorKey = "ICON1_SHOWED_IND";
                break;
            case EXIT:
                indicatorKey = "EXIT_SHOWED_IND";
                break;
            case CUSTOM:
                indicatorKey = "CUSTOM_SHOWED_IND";
                break;
        }
        PromoteUtils.savePref(context, indicatorKey, path);
    }

    public static void setOnlineConfig(Context context, String path) {
        PromoteUtils.savePref(context, "WHOLE_ONLINE", path);
    }
}
