/*
 * Shows a splash screen while sticker packs load on a background thread, then either opens the
 * main screen with the loaded list or writes an error into the on-screen text view. initViews
 * picks the seasonal or normal artwork and starts LoadPacksTask, which reaches the activity only
 * through a WeakReference so that loading cannot keep a destroyed activity alive. The task yields
 * a Pair whose first element is an error message and whose second is the pack list, and exactly
 * one of the two is non-null. onPostExecute delays dispatch to showError or showPacks until at
 * least three seconds have passed since the task was created, and onDestroy cancels the task and
 * drops any pending dispatch.
 */
package com.prirara.wastickerapps.whatsapp.stickers.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.prirara.wastickerapps.whatsapp.stickers.R;
import com.prirara.wastickerapps.whatsapp.stickers.pack.StickerPack;

import common.core.base.app.data.support.util.StickerHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.iv_bg)
    public ImageView mIvBg;

    @BindView(R.id.iv_logo)
    public ImageView mIvLogo;

    @BindView(R.id.tv_error_msg)
    public TextView mTvErrorMsg;

    /**
     * Kept so that onDestroy can cancel the task and clear its handler.
     */
    public LoadPacksTask loadTask;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Passing zero for both animations shows the splash without a transition.
        overridePendingTransition(0, 0);

        if(StickerHelper.isChristmasSeason()) {
            mIvBg.setImageResource(R.drawable.bg_splash_xmas2019);
            mIvLogo.setImageResource(R.drawable.logo_xmas2019);
        } else {
            mIvBg.setImageResource(R.drawable.bg_splash_normal);
            mIvLogo.setImageResource(R.drawable.logo_normal);
        }
        loadTask = new LoadPacksTask(this);
        loadTask.execute();
    }

    /**
     * Static nested class, so it holds no implicit reference to the activity; every access goes
     * through activityRef and is null-checked.
     */
    public static class LoadPacksTask extends AsyncTask<Void, Void, Pair<String, ArrayList<StickerPack>>> {

        public final WeakReference<SplashActivity> activityRef;
        /**
         * Set when initViews constructs the task; it is the start of the minimum three-second
         * display time.
         */
        public long startTime;
        /**
         * The no-argument Handler binds to the constructing thread's Looper, which is the main
         * thread here, so the delayed runnable touches views on that thread.
         */
        public final Handler handler = new Handler();

        public LoadPacksTask(SplashActivity activity) {
            this.activityRef = new WeakReference<>(activity);
            this.startTime = System.currentTimeMillis();
        }

        @Override
        public Pair<String, ArrayList<StickerPack>> doInBackground(Void... voids) {
            try {
                // A null referent means the activity has already been collected, which is reported
                // as an error instead of loading.
                Context context = activityRef.get();
                if (context != null) {
                    ArrayList<StickerPack> stickerPackList = StickerHelper.loadStickerPacks(context);
                    // An empty result is turned into an error message, so showPacks is only
                    // reached with at least one pack.
                    if (stickerPackList.size() == 0) {
                        return new Pair<>("could not find any packs", null);
                    }
                    for (StickerPack stickerPack : stickerPackList) {
                        // An exception from any single pack fails the whole load through the catch
                        // below.
                        StickerHelper.preparePack(context, stickerPack);
                    }
                    return new Pair<>(null, stickerPackList);
                } else {
                    return new Pair<>("could not fetch sticker packs", null);
                }
            } catch (Exception e) {
                // getMessage() can be null, so toString() is the fallback; the first element is
                // therefore never null on failure, which onPostExecute relies on to choose the
                // error path.
                return new Pair<>(e.getMessage() != null ? e.getMessage() : e.toString(), null);
            }
        }

        @Override
        public void onPostExecute(Pair<String, ArrayList<StickerPack>> stringListPair) {
            // keep the splash screen visible for at least three seconds
            long delay = Math.max(3000 - (System.currentTimeMillis() - startTime), 0);
            handler.postDelayed(() -> {
                // Fetched again inside the runnable because the activity may be destroyed during
                // the delay.
                SplashActivity activity = activityRef.get();
                if (activity != null) {
                    if (stringListPair.first != null) {
                        showError(activity, stringListPair.first);
                    } else {
                        showPacks(activity, stringListPair.second);
                    }
                }
            }, delay);
        }
    }

    /**
     * Left empty, so the back key is ignored while the splash is showing.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Static bridges let the static task call instance methods on the activity it recovered from
     * the weak reference.
     */
    public static void showError(SplashActivity activity, String error) {
        activity.showErrorMessage(error);
    }

    public static void showPacks(SplashActivity activity, ArrayList<StickerPack> stickerPackList) {
        activity.openMainScreen(stickerPackList);
    }

    public final void showErrorMessage(String error) {
        String message = "error fetching sticker packs, " + error;

        // The error text is inserted as the format argument of the error_msg string resource.
        mTvErrorMsg.setText(getString(R.string.error_msg, error));
    }

    public final void openMainScreen(ArrayList<StickerPack> stickerPackList) {
        // An empty list is shown as an error instead of opening the main screen.
        if (stickerPackList.size() < 1) {
            showErrorMessage("stickerPackList.size() < 1");
            return;
        }

        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        // The receiving screen has to read the list under this exact key.
        intent.putParcelableArrayListExtra("EXTRA_STICKER_PACK_LIST", stickerPackList);
        startActivity(intent);
        // finish() removes the splash from the back stack, and the following override suppresses
        // its exit animation.
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling a task that has not finished makes AsyncTask skip onPostExecute; a finished
        // one may still have its delayed switch to the main screen posted, which is removed.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
            loadTask.handler.removeCallbacksAndMessages(null);
        }
    }
}
