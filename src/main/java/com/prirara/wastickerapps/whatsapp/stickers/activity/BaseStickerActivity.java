/*
 * Base for screens that hand a sticker pack to the messaging app and react to its answer.
 * addStickerPack chooses a target from install and whitelist checks, then starts the enable intent
 * with request code 200. onActivityResult matches that code, logs the add, counts successes in
 * preferences, and shows either a rating dialog or an interstitial. Interstitials come on every
 * other add, counted in MyApp.addStickerCount or in a stored preference depending on
 * MyApp.adTestEnabled.
 */
package com.prirara.wastickerapps.whatsapp.stickers.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.common.base.utils.prefs.PrefsUtils;
import com.prirara.wastickerapps.whatsapp.stickers.MyApp;
import com.prirara.wastickerapps.whatsapp.stickers.R;
import com.prirara.wastickerapps.whatsapp.stickers.ui.dialog.RateDialog;
import com.prirara.wastickerapps.whatsapp.stickers.ui.dialog.StickerNotAddedFragment;

import com.google.android.gms.ads.InterstitialAd;
import common.core.base.app.data.support.util.StickerHelper;
import ui.callbacks.RateListener;

public abstract class BaseStickerActivity extends BaseActivity {

    /**
     * Set as a side effect of createEnableStickerIntent so onActivityResult can log which pack was
     * added.
     */
    public String stickerPackName;
    public InterstitialAd interstitialAd;

    /**
     * Any exception during the checks ends in the same update-prompt toast as a missing app.
     */
    public void addStickerPack(String stickerPackId, String stickerPackName) {
        try {
            String whatsAppPackageName = "com.whatsapp";
            if (!StickerHelper.isPackageInstalled(whatsAppPackageName, getPackageManager()) && !StickerHelper.isPackageInstalled("com.whatsapp.w4b", getPackageManager())) {
                Toast.makeText(BaseStickerActivity.this, R.string.add_pack_fail_prompt_update_whatsapp, Toast.LENGTH_LONG).show();
                return;
            }
            // Whitelist state decides the route: neither package whitelisted opens a chooser,
            // exactly one sends the intent straight to the other package, and both ends with a
            // toast.
            boolean existInWn = StickerHelper.isWhitelistedInApp(this, stickerPackId, whatsAppPackageName);
            boolean existInBs = StickerHelper.isWhitelistedInApp(this, stickerPackId, "com.whatsapp.w4b");
            if (!existInWn && !existInBs) {
                Intent intent = createEnableStickerIntent(stickerPackId, stickerPackName);
                try {
                    startActivityForResult(Intent.createChooser(intent, getString(R.string.add_to_whatsapp)), 200);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(BaseStickerActivity.this, R.string.add_pack_fail_prompt_update_whatsapp, Toast.LENGTH_LONG).show();
                }
            } else {
                String pn;
                // Example: a pack whitelisted only in "com.whatsapp" makes pn "com.whatsapp.w4b".
                if (existInWn) {
                    if (existInBs) {
                        Toast.makeText(BaseStickerActivity.this, R.string.add_pack_fail_prompt_update_whatsapp, Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        pn = "com.whatsapp.w4b";
                    }
                } else {
                    pn = "com.whatsapp";
                }
                addStickerPackToPackage(stickerPackId, stickerPackName, pn);
            }
        } catch (Exception ex) {
            Toast.makeText(BaseStickerActivity.this, R.string.add_pack_fail_prompt_update_whatsapp, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * setPackage limits the intent to one app, so if that package has no matching activity the
     * toast is shown instead.
     */
    public final void addStickerPackToPackage(String stickerPackId, String stickerPackName, String packageName) {
        Intent intent = createEnableStickerIntent(stickerPackId, stickerPackName);
        intent.setPackage(packageName);
        try {
            startActivityForResult(intent, 200);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(BaseStickerActivity.this, R.string.add_pack_fail_prompt_update_whatsapp, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Besides filling the intent, this overwrites stickerPackName and logs a "package_add" event,
     * even if the intent is never started.
     */
    @NonNull
    public final Intent createEnableStickerIntent(String stickerPackId, String stickerPackName) {
        Intent intent = new Intent();
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", stickerPackId);
        intent.putExtra("sticker_pack_authority", "com.prirara.wastickerapps.whatsapp.stickers.stickercontentprovider");
        this.stickerPackName = stickerPackName;
        StickerHelper.logEvent(this, "package_add", this.stickerPackName);
        intent.putExtra("sticker_pack_name", stickerPackName);
        return intent;
    }

    public abstract void loadInterstitialAd();

    // Advances the add counter only when the next count would not trigger an ad
    public final void incrementAdCounter() {
        if (MyApp.adTestEnabled) {
            // Example: a count of 1 gives (1+1)%2 = 0 and advances to 2, while a count of 2 gives
            // 3%2 = 1 and stays. Either way the count ends even, so the next showAdAfterAdd with a
            // loaded ad shows it.
            if (((MyApp.addStickerCount + 1) % 2) != 1) {
                MyApp.addStickerCount = MyApp.addStickerCount + 1;
            }
        } else {
            // The stored counter keeps the same rule with opposite parity: 0 is saved as 1 and 1
            // stays 1, so the next showAdAfterAdd reaches an even value and shows.
            int successAddTimes = PrefsUtils
                    .getInt(BaseStickerActivity.this, "SUCCESS_ADD_TIMES_FOR_CP_TEST_B", 0);
            ++successAddTimes;
            if (successAddTimes % 2 != 0) {
                PrefsUtils
                        .putInt(BaseStickerActivity.this, "SUCCESS_ADD_TIMES_FOR_CP_TEST_B", successAddTimes);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            // A cancel without data shows the not-added dialog, while a cancel that carries data
            // shows nothing.
            if (resultCode == RESULT_CANCELED) {
                if (data != null) {
                    final String validationError = data.getStringExtra("validation_error");
                    if (validationError != null) {
                        String msg = "Validation failed:" + validationError;
                    }
                } else {
                    StickerNotAddedFragment stickerNotAddedFragment = new StickerNotAddedFragment();
                    stickerNotAddedFragment.show(getSupportFragmentManager(), "sticker_pack_not_added");
                }
            } else {
                if (resultCode == RESULT_OK) {
                    StickerHelper.logEvent(BaseStickerActivity.this, "package_added", stickerPackName);
                    if (this instanceof MainActivity) {
                        StickerHelper.logEvent(BaseStickerActivity.this, "package_all", "home_added");
                    } else if (this instanceof DetailActivity) {
                        StickerHelper.logEvent(BaseStickerActivity.this, "detail", "detail_added");
                    }
                    // Persisted, so the count keeps growing across launches, one per RESULT_OK.
                    int successAddTimes = PrefsUtils
                            .getInt(BaseStickerActivity.this, "SUCCESS_ADD_TIMES_FOR_RATE", 0);
                    PrefsUtils
                            .putInt(BaseStickerActivity.this, "SUCCESS_ADD_TIMES_FOR_RATE", ++successAddTimes);
                    boolean needShowRate = PrefsUtils
                            .getBoolean(BaseStickerActivity.this, "NEED_SHOW_RATE", true);
                    // Example: the 3rd and 9th successful adds show the rating dialog while
                    // NEED_SHOW_RATE is true, which is also its value when never stored; no ad is
                    // shown on those adds.
                    if (needShowRate && (successAddTimes == 3 || successAddTimes == 9)) {
                        RateDialog
                                .showRateDialog(BaseStickerActivity.this, new RateListener(BaseStickerActivity.this, successAddTimes));
                        // Instead of an ad, the counter is moved so the next add with a loaded ad
                        // shows one.
                        incrementAdCounter();
                    } else {
                        showAdAfterAdd();
                    }
                }
            }
        }
    }

    public void showAdAfterAdd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            if (MyApp.adTestEnabled) {
                // Example: count 0 gives 1, so the ad shows and the count becomes 1; the next add
                // gives 2, shows no ad and leaves the count at 2.
                if (((MyApp.addStickerCount + 1) % 2) == 1) {
                    interstitialAd
                            .show();
                }
                MyApp.addStickerCount = MyApp.addStickerCount + 1;
            } else {
                int successAddTimes = PrefsUtils
                        .getInt(BaseStickerActivity.this, "SUCCESS_ADD_TIMES_FOR_CP_TEST_B", 0);
                ++successAddTimes;
                // Stored 0 becomes 1 and shows nothing, while stored 1 becomes 2 and shows; unlike
                // the static count, this one survives restarts.
                if (successAddTimes % 2 == 0) {
                    interstitialAd
                            .show();
                }
                PrefsUtils
                        .putInt(BaseStickerActivity.this, "SUCCESS_ADD_TIMES_FOR_CP_TEST_B", successAddTimes);
            }
        } else {
            // With no ad ready, a load starts and the counter is set so the next add with a loaded
            // ad shows it.
            loadInterstitialAd();
            incrementAdCounter();
        }
    }

}
