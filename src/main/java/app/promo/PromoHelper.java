/*
 * Chooses which promoted app to show for a placement and returns its icon, title and package. Both
 * lookups read the cached PromoConfig and walk the placement's promoteInd list in order. They skip
 * items already in the per-placement shown history, indexes with no matching PromoItem, apps
 * already installed and items whose icon cannot be decoded; the first item that remains is
 * appended to the history. When none remains, needLoop clears the history so items can repeat, and
 * the ad variant may hand off to a PromoListener instead. openStore then sends the user to the
 * chosen package's store page.
 */
package app.promo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.util.List;

import app.promo.PromoConfig.PromoElement;
import app.promo.PromoConfig.PromoItem;

public class PromoHelper {

    static {
        new LruMap<>(10);
    }

    /**
     * Returns null when offline, when the config is missing or unparseable, when toPkg is set,
     * when the placement is absent or closed, or when there is no item list. Example: promoteInd
     * "3,1,5", history "3", item 1 installed and item 5 with an icon file gives item 5 and history
     * "3,5".
     */
    public static PromoResult getPromoWithAd(Activity activity, int proType, PromoListener listener, String resideName, boolean isFirst) {
        boolean connected = PromoUtils.isNetworkAvailable(activity);
        Bitmap bitmap = null;
        if (!connected) {
            return null;
        }
        PromoConfig config = PromoUtils.getConfig(activity);
        if (config == null) {
            return null;
        }
        String appName = config.getAppName();
        String toPkg = config.getToPkg();
        // Any non-empty toPkg turns off every placement.
        if (toPkg != null && !"".equals(toPkg)) {
            return null;
        }
        PromoElement enter = config.getPromoteElement(proType);
        if (enter == null) {
            return null;
        }
        if (!enter.isOpen()) {
            return null;
        }
        List<PromoItem> items = config.getPromoteList();
        if (items == null) {
            return null;
        }
        int promoDataFound = -1;
        String pkg = null;
        String titleStr = null;
        String desStr = null;
        // false once an unshown item had no usable icon
        boolean existIconFile = true;
        String promoteIndStr = enter.getPromoteInd();
        if (promoteIndStr == null || "".equals(promoteIndStr)) {
            String error = "warning: getProBeanAndFlagShowedWithAd promoteIndStr == null, ProType: " + proType;
            // With no indicator list, the placement goes straight to the ad fallback when ads are
            // enabled.
            if (enter.isEnableAd() && listener != null) {
                listener.showProInter();
            }
            return null;
        }
        String[] indicatorArr = promoteIndStr.split(",");
        String promoteHistoryStr = PromoPrefs.getShowedIndicator(activity, proType);
        // An empty history splits to a single empty string, which the inner loop skips.
        String[] showedArr = promoteHistoryStr.split(",");
        label:for (int i = 0; i < indicatorArr.length; i++) { // first unshown indicator with an icon
            if ("".equals(indicatorArr[i])) {
                continue;
            }
            int ind = 0;
            // One non-numeric indicator ends the whole lookup with null instead of skipping that
            // entry.
            try {
                ind = Integer.parseInt(indicatorArr[i]);
            } catch (Exception ex) {
                return null;
            }
            for (int j = 0; j < showedArr.length; j++) {
                if ("".equals(showedArr[j])) {
                    continue;
                }
                if (ind == Integer.parseInt(showedArr[j])) { // exist in history
                    continue label;
                }
            }
            PromoItem showedItem = null;
            // The first item with a matching index is used; an indicator with no item is skipped.
            for (int k = 0; k < items.size(); k++) {
                if (ind == items.get(k).getIndex()) {
                    showedItem = items.get(k);
                    break;
                }
            }
            if (showedItem == null) {
                continue;
            }
            pkg = showedItem.getPkg();
            // The installed-package list is cached across loop turns and cleared after the loop,
            // so each call sees current installs.
            if (PromoUtils.isPackageInstalled(activity, pkg)) {
                continue;
            }
            String iconName = showedItem.getFileName();
            String promoteDirPath = PromoFiles.getPromoteDir(activity);
            // Icon sources in order: a drawable named after fileName before its first dot
            // ("promo.png" becomes "promo"), then a file in the promote directory, then the
            // caller's resideName drawable.
            if (PromoFiles.hasDrawableResource(activity, iconName)) {
                String iconRes = iconName.split("\\.")[0];
                int resId = activity.getResources().getIdentifier(iconRes, "drawable", activity.getPackageName());
                if (resId > 0) {
                    bitmap = BitmapFactory.decodeResource(activity.getResources(), resId);
                }
            } else if (PromoFiles.fileExists(promoteDirPath, iconName)) {
                bitmap = BitmapFactory.decodeFile(promoteDirPath + iconName); // image path
            } else if (resideName != null && !"".equals(resideName)) {
                int resId = activity.getResources().getIdentifier(resideName, "drawable", activity.getPackageName());
                if (resId > 0) {
                    bitmap = BitmapFactory.decodeResource(activity.getResources(), resId);
                }
            }
            // Any earlier non-null bitmap would have ended the loop, so a null here means this
            // item had no usable icon.
            if (bitmap != null) {
                promoDataFound = ind;
                titleStr = showedItem.getTitle();
                desStr = showedItem.getDes();
                break label;
            }
            // Recorded so the first call can retry once when items were skipped only for lack of
            // an icon.
            existIconFile = false;
        }
        PromoUtils.clearPackageCache();
        if (promoDataFound != -1) {
            // No duplicate check is needed because the loop never picks a shown index; for
            // example, history "" becomes "5" and "3" becomes "3,5".
            StringBuilder builder = new StringBuilder(promoteHistoryStr);
            if ("".equals(promoteHistoryStr)) {
                builder.append(promoDataFound);
            } else {
                builder.append(",").append(promoDataFound);
            }
            PromoPrefs.setShowedIndicator(activity, proType, builder.toString());
            return new PromoResult(bitmap, titleStr, desStr, pkg);

        } else { // no unshown item with an icon left
            // With ads enabled, the listener is asked for an ad; when needLoop is also set, the
            // history is cleared below but this call still returns null, so the next call starts
            // over.
            if (enter.isEnableAd()) {
                if (listener == null) {
                    return null;
                }
                listener.showProInter();
                if (!enter.isNeedLoop()) {
                    return null;
                }
            } else if (isFirst) {
                if (!existIconFile) {
                    return getPromoWithAd(activity, proType, listener, resideName, false);
                }
                if (enter.isNeedLoop()) {
                    PromoPrefs.setShowedIndicator(activity, proType, ""); // history reset
                    return getPromoWithAd(activity, proType, listener, resideName, false); // recursive
                }
                return null;
            } else if (!enter.isNeedLoop()){
                return null;
            }
            PromoPrefs.setShowedIndicator(activity, proType, ""); // history reset
        }
        return null;
    }

    /**
     * Uses the same selection as getPromoWithAd without the ad fallback. When nothing is found,
     * needLoop clears the history, and on the first call it also retries once with isFirst false.
     */
    public static PromoResult getPromoNoAd(Activity activity, int proType, String resideName, boolean isFirst) {
        boolean connected = PromoUtils.isNetworkAvailable(activity);
        String pkg = null;
        if (!connected) {
            return null;
        }
        PromoConfig config = PromoUtils.getConfig(activity);
        if (config == null) {
            return null;
        }
        String appName = config.getAppName();
        String toPkg = config.getToPkg();
        if (toPkg != null && !"".equals(toPkg)) {
            return null;
        }
        PromoElement enter = config.getPromoteElement(proType);
        if (enter == null) {
            return null;
        }
        if (!enter.isOpen()) {
            return null;
        }
        List<PromoItem> items = config.getPromoteList();
        if (items == null) {
            return null;
        }
        int promoDataFound = -1;
        Bitmap bitmap = null;
        String desStr = null;
        String titleStr = null;
        String promoteIndStr = enter.getPromoteInd();
        if (promoteIndStr == null || "".equals(promoteIndStr)) {
            String error = "warning: getProBeanAndFlagShowedNoAd promoteIndStr == null, ProType: " + proType;
            return null;
        }
        String[] indicatorArr = promoteIndStr.split(",");
        String promoteHistoryStr = PromoPrefs.getShowedIndicator(activity, proType);
        String[] showedArr = promoteHistoryStr.split(",");
        label:for (int i = 0; i < indicatorArr.length; i++) { // first unshown indicator with an icon
            if ("".equals(indicatorArr[i])) {
                continue;
            }
            int ind = 0;
            try {
                ind = Integer.parseInt(indicatorArr[i]);
            } catch (Exception ex) {
                return null;
            }
            for (int j = 0; j < showedArr.length; j++) {
                if ("".equals(showedArr[j])) {
                    continue;
                }
                if (ind == Integer.parseInt(showedArr[j])) { // exist in history
                    continue label;
                }
            }
            PromoItem showedItem = null;
            for (int k = 0; k < items.size(); k++) {
                if (ind == items.get(k).getIndex()) {
                    showedItem = items.get(k);
                    break;
                }
            }
            if (showedItem == null) {
                continue;
            }
            pkg = showedItem.getPkg();
            if (PromoUtils.isPackageInstalled(activity, pkg)) {
                continue;
            }
            String iconName = showedItem.getFileName();
            String promoteDirPath = PromoFiles.getPromoteDir(activity);
            if (PromoFiles.hasDrawableResource(activity, iconName)) {
                String iconRes = iconName.split("\\.")[0];
                int resId = activity.getResources().getIdentifier(iconRes, "drawable", activity.getPackageName());
                if (resId > 0) {
                    bitmap = BitmapFactory.decodeResource(activity.getResources(), resId);
                }
            } else if (PromoFiles.fileExists(promoteDirPath, iconName)) {
                bitmap = BitmapFactory.decodeFile(promoteDirPath + iconName); // image path
            } else if (resideName != null && !"".equals(resideName)) {
                int resId = activity.getResources().getIdentifier(resideName, "drawable", activity.getPackageName());
                if (resId > 0) {
                    bitmap = BitmapFactory.decodeResource(activity.getResources(), resId);
                }
            }
            if (bitmap != null) {
                promoDataFound = ind;
                titleStr = showedItem.getTitle();
                desStr = showedItem.getDes();
                break label;
            }
        }
        PromoUtils.clearPackageCache();
        if (promoDataFound != -1) {
            StringBuilder builder = new StringBuilder(promoteHistoryStr);
            if ("".equals(promoteHistoryStr)) {
                builder.append(promoDataFound);
            } else {
                builder.append(",").append(promoDataFound);
            }
            PromoPrefs.setShowedIndicator(activity, proType, builder.toString());
            return new PromoResult(bitmap, titleStr, desStr, pkg);

        } else { // no unshown item with an icon left
            // Example: promoteInd "3,5", history "3,5" and needLoop set: the history becomes
            // empty, and the retry returns item 3 if it is not installed and has an icon.
            if (enter.isNeedLoop() && isFirst) {
                PromoPrefs.setShowedIndicator(activity, proType, ""); // history reset
                return getPromoNoAd(activity, proType, resideName, false); // recursive
            }
            if (enter.isNeedLoop()) {
                PromoPrefs.setShowedIndicator(activity, proType, ""); // history reset
            }
        }
        return null;
    }

    /**
     * Opens the Play Store app page for pkg; if no activity handles that intent, it opens the web
     * store page instead, and any error from that second attempt is ignored.
     */
    public static void openStore(Context context, String pkg) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + pkg));
            intent.setPackage("com.android.vending");
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("https://play.google.com/store/apps/details?id=" + pkg)));
            } catch (Exception e) {
            }
        }
    }
}
