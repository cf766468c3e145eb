/*
 * Keeps string preferences, saves promotion images to the promote directory, shows a privacy page
 * in a non-cancelable WebView dialog, and chooses which promotion images to fetch. Both handle
 * methods read each promotion type's comma-separated index string from a PromoConfig. They match
 * the indexes against promote-list items whose package is not installed and pass the matching
 * image URL and file name to downloadImage. downloadImage skips names already present as a
 * drawable or on disk, and writes only when isInsideDir confirms the file lands inside the promote
 * directory.
 */
package promote.ads;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import app.promo.PromoConfig;
import app.promo.PromoFiles;
import app.promo.PromoPrefs;
import app.promo.PromoUtils;
import app.promo.StringRes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PromoteUtils {
    /**
     * Writes into the private preferences file sdk_preference_, which getPref reads; commit()
     * writes to disk before returning, unlike apply().
     */
    public static void savePref(Context context, String key, String value) {
        SharedPreferences.Editor edit = context.getSharedPreferences("sdk_preference_", Context.MODE_PRIVATE).edit();
        edit.putString(key, value);
        edit.commit();
    }

    /**
     * Example: getPref(ctx, "k", "d") returns "d" until savePref(ctx, "k", "v") runs, then returns
     * "v".
     */
    public static String getPref(Context context, String key, String defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences("sdk_preference_", Context.MODE_PRIVATE);
        if (prefs.contains(key)) {
            return prefs.getString(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * Checks in order for a drawable named fileName and then for an existing file promoteDir +
     * fileName; either one ends the call without downloading.
     */
    public static void downloadImage(Context context, String imageUrl, String fileName) {
        String promoteDir = PromoFiles.getPromoteDir(context);
        if (PromoFiles.hasDrawableResource(context, fileName)) {
            StringBuilder sb = new StringBuilder();
            sb.append("file is exist res: ");
            sb.append(fileName);
        } else if (PromoFiles.fileExists(promoteDir, fileName)) {
            StringBuilder sb = new StringBuilder();
            sb.append("file is exist loc: ");
            sb.append(imageUrl);
            sb.append(", ");
            sb.append(promoteDir);
            sb.append(fileName);
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("download file: ");
            sb.append(imageUrl);
            sb.append(", ");
            sb.append(promoteDir);
            sb.append(fileName);
            // A null, empty or escaping fileName returns before any network access.
            if (!isInsideDir(promoteDir, fileName)) {
                return;
            }
            byte[] bytes = PromoFiles.downloadBytes(imageUrl);
            // Null or zero-length bytes end the call without creating the directory or the file.
            if (bytes != null && bytes.length != 0) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                // Creates the directory and its parents on first use; if mkdirs fails, the stream
                // open below throws and the catch handles it.
                File file = new File(promoteDir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // Quality 100 is passed, which PNG ignores because it is lossless;
                // try-with-resources closes the stream even when compress throws.
                try (FileOutputStream fileOutputStream = new FileOutputStream(promoteDir + fileName)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Bytes that do not decode leave no file, so a later call downloads again.
                    new File(promoteDir + fileName).delete();
                }
            }
        }
    }

    /**
     * Resolves both paths canonically, following .. segments and symbolic links, and accepts
     * fileName only if the result sits strictly below dir. Example: dir /d/p/ with a.png gives
     * /d/p/a.png, which starts with /d/p/, so the result is true; ../x.png gives /d/x.png, so it
     * is false. Null, empty or unresolvable names give false.
     */
    private static boolean isInsideDir(String dir, String fileName) {
        if (fileName == null || fileName.isEmpty()) {
            return false;
        }
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(dir + fileName).getCanonicalPath();
            // A separator is appended before comparing, so a sibling such as /d/pq/a.png is not
            // taken as inside /d/p.
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Shows a white dialog containing a WebView, which loads the privacy page when the dialog
     * appears and is destroyed when it is dismissed. Back presses and outside touches do not
     * cancel it, leaving the close button to dismiss it.
     */
    public static void showPrivacyDialog(Context context) {
        final WebView webView = new WebView(context);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        // Passing false keeps the dialog from wrapping the WebView in its own scroll view.
        builder.customView(webView, false);
        builder.positiveText(StringRes.magic_string_close);
        builder.showListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                WebSettings settings = webView.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setUseWideViewPort(true);
                settings.setLoadWithOverviewMode(true);
                settings.setSupportZoom(true);
                // The page is always fetched from the network.
                settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                // A plain WebViewClient keeps link navigation inside this WebView instead of
                // handing it to another app.
                webView.setWebViewClient(new WebViewClient());
                webView.loadUrl("https://promo-privacy.example/policy");
            }
        });
        builder.dismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // The WebView is unusable after destroy, so each call of showPrivacyDialog creates
                // a fresh one.
                webView.destroy();
            }
        });
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.canceledOnTouchOutside(false);
        MaterialDialog dialog = builder.build();
        // These calls need the built dialog, so they come after build() and before show().
        dialog.getActionButton(DialogAction.POSITIVE).setTextColor(Color.BLACK);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // outside an activity the dialog needs an overlay window type
        if (!(context instanceof Activity)) {
            // TYPE_APPLICATION_OVERLAY exists only from Android O (API 26); earlier versions use
            // TYPE_SYSTEM_ALERT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
        }
        dialog.show();
    }

    /**
     * Walks PromoPrefs.adProTypes in order and resolves each type code to its config entry's index
     * string, or an empty string when that entry is null. Example: with the string "3,5", item 3
     * installed and item 5 not, item 5's image is downloaded; the string "x,5" downloads nothing
     * for that type.
     */
    public static void handleQuickPromotePics(Context context, PromoConfig promoConfig) {
        List<PromoConfig.PromoItem> promoteList = promoConfig.getPromoteList();
        // A config without a promote list returns at once, which also skips clearPackageCache at
        // the end.
        if (promoteList == null) {
            return;
        }
        int i = 0;
        while (true) {
            // Other type codes fall back to enter.
            int[] proTypes = PromoPrefs.adProTypes;
            if (i >= proTypes.length) {
                break;
            }
            String promoteInd;
            switch (proTypes[i]) {
                case PromoPrefs.ENTER:
                    if (promoConfig.getPromoteEnter() != null) {
                        promoteInd = promoConfig.getPromoteEnter().getPromoteInd();
                        break;
                    } else {
                        promoteInd = "";
                        break;
                    }
                case PromoPrefs.INSERT:
                    if (promoConfig.getPromoteInsert() != null) {
                        promoteInd = promoConfig.getPromoteInsert().getPromoteInd();
                        break;
                    } else {
                        promoteInd = "";
                        break;
                    }
                case PromoPrefs.BANNER:
                    if (promoConfig.getPromoteBanner() != null) {
                        promoteInd = promoConfig.getPromoteBanner().getPromoteInd();
                        break;
                    } else {
                        promoteInd = "";
                        break;
                    }
                case PromoPrefs.ICON:
                    if (promoConfig.getPromoteIcon1() != null) {
                        promoteInd = promoConfig.getPromoteIcon1().getPromoteInd();
                        break;
                    } else {
                        promoteInd = "";
                        break;
                    }
                case PromoPrefs.EXIT:
                    if (promoConfig.getPromoteExit() != null) {
                        promoteInd = promoConfig.getPromoteExit().getPromoteInd();
                        break;
                    } else {
                        promoteInd = "";
                        break;
                    }
                case PromoPrefs.CUSTOM:
                    if (promoConfig.getPromoteCustom() != null) {
                        promoteInd = promoConfig.getPromoteCustom().getPromoteInd();
                        break;
                    } else {
                        promoteInd = "";
                        break;
                    }
                default:
                    if (promoConfig.getPromoteEnter() != null) {
                        promoteInd = promoConfig.getPromoteEnter().getPromoteInd();
                        break;
                    } else {
                        promoteInd = "";
                        break;
                    }
            }
            // Null and empty index strings skip the search and move on to the next type.
            if (promoteInd != null && !promoteInd.isEmpty()) {
                // only the first matching, not installed promotion per type is downloaded
                for (String ind : promoteInd.split(",")) {
                    // Empty pieces, as in "1,,2", are passed over and the next piece is tried.
                    if (ind != null && !"".equals(ind)) {
                        int targetIndex;
                        try {
                            targetIndex = Integer.parseInt(ind);
                        } catch (Exception e) {
                            // A piece that is not an integer ends the whole index string for this
                            // type, so later pieces are never tried.
                            break;
                        }
                        boolean found = false;
                        PromoConfig.PromoItem promoItem = null;
                        int index = 0;
                        while (true) {
                            // Searches promoteList in order; isPackageInstalled runs only for
                            // items whose index matches, so when several items share an index, the
                            // first uninstalled one wins.
                            if (index < promoteList.size()) {
                                promoItem = promoteList.get(index);
                                if (promoItem.getIndex() == targetIndex && !PromoUtils.isPackageInstalled(context, promoItem.getPkg())) {
                                    found = true;
                                    break;
                                }
                                index++;
                            } else {
                                break;
                            }
                        }
                        if (found) {
                            downloadImage(context, promoItem.getImage(), promoItem.getFileName());
                            break;
                        }
                    }
                }
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append("warning: handleQuickPromotePics promoteIndStr == null, ProType: ");
                sb.append(PromoPrefs.adProTypes[i]);
                sb.toString();
            }
            i++;
        }
        PromoUtils.clearPackageCache();
    }

    /**
     * Gathers the indexes of every type in PromoPrefs.proTypes into one list without duplicates,
     * then searches once for each distinct index. Example: the type strings "1,2" and "2,3" give
     * the list 1, 2, 3 in that order and up to three downloads.
     */
    public static void handleAllPromotePics(Context context, PromoConfig promoConfig) {
        boolean contained;
        List<PromoConfig.PromoItem> promoteList = promoConfig.getPromoteList();
        // A missing promote list returns before clearPackageCache is reached.
        if (promoteList == null) {
            return;
        }
        ArrayList<String> indList = new ArrayList<>();
        // One slot per entry of proTypes, in the same order; a type whose config entry is null
        // gets an empty string, and unlisted type codes read the enter entry.
        String[] promoteInds = new String[PromoPrefs.proTypes.length];
        int i = 0;
        while (true) {
            int[] proTypes = PromoPrefs.proTypes;
            if (i >= proTypes.length) {
                break;
            }
            switch (proTypes[i]) {
                case PromoPrefs.ENTER:
                    if (promoConfig.getPromoteEnter() != null) {
                        promoteInds[i] = promoConfig.getPromoteEnter().getPromoteInd();
                        break;
                    } else {
                        promoteInds[i] = "";
                        break;
                    }
                case PromoPrefs.INSERT:
                    if (promoConfig.getPromoteInsert() != null) {
                        promoteInds[i] = promoConfig.getPromoteInsert().getPromoteInd();
                        break;
                    } else {
                        promoteInds[i] = "";
                        break;
                    }
                case PromoPrefs.BANNER:
                    if (promoConfig.getPromoteBanner() != null) {
                        promoteInds[i] = promoConfig.getPromoteBanner().getPromoteInd();
                        break;
                    } else {
                        promoteInds[i] = "";
                        break;
                    }
                case PromoPrefs.ICON:
                    if (promoConfig.getPromoteIcon1() != null) {
                        promoteInds[i] = promoConfig.getPromoteIcon1().getPromoteInd();
                        break;
                    } else {
                        promoteInds[i] = "";
                        break;
                    }
                case PromoPrefs.EXIT:
                    if (promoConfig.getPromoteExit() != null) {
                        promoteInds[i] = promoConfig.getPromoteExit().getPromoteInd();
                        break;
                    } else {
                        promoteInds[i] = "";
                        break;
                    }
                case PromoPrefs.CUSTOM:
                    if (promoConfig.getPromoteCustom() != null) {
                        promoteInds[i] = promoConfig.getPromoteCustom().getPromoteInd();
                        break;
                    } else {
                        promoteInds[i] = "";
                        break;
                    }
                default:
                    if (promoConfig.getPromoteEnter() != null) {
                        promoteInds[i] = promoConfig.getPromoteEnter().getPromoteInd();
                        break;
                    } else {
                        promoteInds[i] = "";
                        break;
                    }
            }
            i++;
        }
        // Skips null and empty strings, splits the rest on commas, and appends each piece unless
        // an equal piece is already there, keeping first-seen order.
        for (String promoteInd : promoteInds) {
            if (promoteInd != null && !"".equals(promoteInd)) {
                for (String ind : promoteInd.split(",")) {
                    // Each piece is compared with every piece collected so far, one pass over
                    // indList per piece.
                    Iterator<String> it = indList.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            contained = false;
                            break;
                        }
                        if (it.next().equals(ind)) {
                            contained = true;
                            break;
                        }
                    }
                    if (!contained) {
                        indList.add(ind);
                    }
                }
            }
        }
        // There is no break after a download, so every distinct index gets its own search.
        Iterator<String> it = indList.iterator();
        while (it.hasNext()) {
            String ind = it.next();
            // Skips an empty piece kept from input such as "1,,2".
            if (ind != null && !"".equals(ind)) {
                int targetIndex;
                try {
                    targetIndex = Integer.parseInt(ind);
                } catch (Exception e) {
                    // A piece that is not an integer stops the loop, so indexes collected after it
                    // are never handled; for example, the list 1, x, 3 handles only 1.
                    break;
                }
                boolean found = false;
                PromoConfig.PromoItem promoItem = null;
                int index = 0;
                while (true) {
                    if (index < promoteList.size()) {
                        promoItem = promoteList.get(index);
                        if (promoItem.getIndex() == targetIndex && !PromoUtils.isPackageInstalled(context, promoItem.getPkg())) {
                            found = true;
                            break;
                        }
                        index++;
                    } else {
                        break;
                    }
                }
                if (found) {
                    downloadImage(context, promoItem.getImage(), promoItem.getFileName());
                }
            }
        }
        PromoUtils.clearPackageCache();
    }
}
