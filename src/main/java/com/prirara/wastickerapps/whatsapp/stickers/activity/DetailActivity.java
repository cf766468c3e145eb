/*
 * Shows one sticker pack passed in the launching intent under the extra "sticker_pack": its name,
 * description, cover, size, sticker count and a grid preview, along with a banner and an add
 * button. initViews wires the views and listeners once. Each onResume starts an AddedCheckTask,
 * whose result reaches setAddedState through applyAddedState to switch the button between its add
 * and added looks, and onPause cancels that task. Sharing goes through requestPermissionsAndShare,
 * which saves the target and index in the pending fields, checks or requests the storage
 * permission group, and calls shareSticker once granted; onActivityResult replays the saved share
 * for request 1000.
 */
package com.prirara.wastickerapps.whatsapp.stickers.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.prirara.wastickerapps.whatsapp.stickers.MyApp;
import com.prirara.wastickerapps.whatsapp.stickers.R;
import com.prirara.wastickerapps.whatsapp.stickers.adapter.DetailPreviewAdapter;
import com.prirara.wastickerapps.whatsapp.stickers.pack.StickerPack;
import com.prirara.wastickerapps.whatsapp.stickers.ui.view.BottomFadingRecyclerView;
import com.prirara.wastickerapps.whatsapp.stickers.ui.view.RecyclerViewItemDecoration;
import com.prirara.wastickerapps.whatsapp.stickers.util.ViewHelper;

import ads.ids.AdUnitIds;
import com.adkit.mobile.ads.loader.AdLoadListener;
import com.adkit.mobile.ads.loader.AdLoader;
import com.adkit.mobile.ads.loader.AdUnit;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import common.core.base.app.data.support.util.StickerHelper;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.yanzhenjie.permission.runtime.Runtime;
import ui.callbacks.PermissionCallback;
import ui.callbacks.PermissionDeniedAction;
import ui.callbacks.PermissionGrantedAction;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Collections;

public class DetailActivity extends BaseStickerActivity {

    @BindView(R.id.sticker_cover)
    public ImageView mStickerCover;

    @BindView(R.id.sticker_name)
    public TextView mStickerName;

    @BindView(R.id.sticker_pack_size)
    public TextView mStickerPackSize;

    @BindView(R.id.rv_sticker_list)
    public BottomFadingRecyclerView mRvStickerList;
    @BindView(R.id.divider)
    public View mDivider;
    @BindView(R.id.detail_add_btn)
    public LinearLayout mAddBtn;
    @BindView(R.id.detail_back)
    public ImageButton mDetailBack;
    @BindView(R.id.detail_sticker_num)
    public TextView mDetailStickerNum;
    @BindView(R.id.detail_sticker_describe)
    public TextView mDetailStickerDescribe;
    @BindView(R.id.detail_add_btn_text)
    public TextView mDetailAddBtnText;
    /**
     * Holds the check started by the latest onResume so that onPause can cancel it before its
     * result arrives.
     */
    public AddedCheckTask checkTask;

    public Context context;
    /**
     * Read from the intent in initViews; the methods below dereference it without null checks, so
     * the activity needs that extra.
     */
    public StickerPack stickerPack;
    public DetailPreviewAdapter previewAdapter;

    /**
     * Last column count given to layoutManager; it starts at 0, so the first layout pass applies
     * any nonzero count it computes.
     */
    public int spanCount;
    /**
     * Built with one column; the global layout listener sets the real count once the list width is
     * known.
     */
    public GridLayoutManager layoutManager;

    @Override
    public void initViews(Bundle savedInstanceState) {
        context = this;
        mDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewHelper.setupViews(mDetailBack);
        stickerPack = getIntent().getParcelableExtra("sticker_pack");
        layoutManager = new GridLayoutManager(this, 1);
        mRvStickerList.setLayoutManager(layoutManager);
        mRvStickerList.addItemDecoration(new RecyclerViewItemDecoration(20, 2));


        // Fit as many columns as the list width allows
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Columns are the whole number of image sizes that fit the width, e.g. a width of
                // 1080 px and an image size of 300 px give 1080 / 300 = 3 columns.
                int width = mRvStickerList.getWidth();
                int imageSize = getResources().getDimensionPixelSize(R.dimen.image_size);
                int spanCount = width / imageSize;
                // The listener fires on every layout pass, and notifyDataSetChanged asks for
                // another layout, so the update runs only when the count really changes.
                if (DetailActivity.this.spanCount != spanCount) {
                    layoutManager.setSpanCount(spanCount);
                    DetailActivity.this.spanCount = spanCount;
                    // The adapter is created further down in initViews; the check keeps this
                    // listener working while none exists.
                    if (previewAdapter != null) {
                        previewAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
        mRvStickerList.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

            private void updateDividerVisibility(RecyclerView recyclerView) {
                // Any offset above 0 means the list has left its top, so the divider shows; at the
                // top it becomes INVISIBLE, which keeps its space in the layout.
                boolean scrolled = recyclerView.computeVerticalScrollOffset() > 0;
                if (mDivider != null) {
                    mDivider.setVisibility(scrolled ? View.VISIBLE : View.INVISIBLE);
                }
            }

            // Both callbacks update the divider, so it follows drags and flings as well as the
            // state after the list settles.
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                updateDividerVisibility(recyclerView);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateDividerVisibility(recyclerView);
            }
        };
        mRvStickerList.addOnScrollListener(scrollListener);
        // Created only when absent, so a repeated initViews keeps the existing adapter and its
        // data.
        if (previewAdapter == null) {
            previewAdapter = new DetailPreviewAdapter(
                    this,
                    getLayoutInflater(),
                    R.mipmap.ic_launcher,
                    getResources().getDimensionPixelSize(R.dimen.image_size),
                    getResources().getDimensionPixelSize(R.dimen.image_padding),
                    stickerPack
            );
            mRvStickerList.setAdapter(previewAdapter);
        }
        mStickerName.setText(stickerPack.name);
        mDetailStickerDescribe.setText(stickerPack.desc);
        Bitmap coverBitmap = StickerHelper.getStickerBitmap(this, stickerPack.identifier+"/"+stickerPack.cover);
        mStickerCover.setImageBitmap(coverBitmap);
        // totalSize is passed as a byte count and shown as a short, locale-formatted size.
        mStickerPackSize.setText(Formatter.formatShortFileSize(this, stickerPack.totalSize));

        mDetailStickerNum.setText(String.valueOf(stickerPack.stickers.size()));

        AdUnit bannerAdUnit = AdUnitIds.detailBanner;
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // The adaptive banner takes its width in dp, so pixels are divided by density, e.g. 1080
        // px at density 2.75 gives 392.7, truncated to 392.
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);
        AdLoader.loadBanner(this, R.id.ad_banner, bannerAdUnit, AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));
        // Each tap logs the event before handing the pack's identifier and name to the inherited
        // addStickerPack.
        mAddBtn.setOnClickListener(v -> {
            StickerHelper.logEvent(context, "detail", "detail_add");
            addStickerPack(stickerPack.identifier, stickerPack.name);
        });
        ViewHelper.setupViews(mAddBtn);
        // The logged value joins the device locale's country and the pack identifier, e.g. "US_"
        // followed by the identifier; the country part can be empty.
        StickerHelper.logEvent(this, "package_country", getResources().getConfiguration().locale.getCountry() + "_" + stickerPack.identifier);
        StickerHelper.logEvent(context, "detail", "enter");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail;
    }

    /**
     * A true result shows the added look and disables the button so the pack cannot be re-added.
     * False restores the add look and enables it. The drawable depends on themeStyle, which must
     * be non-null. The Christmas drawables are used only when StickerHelper.isChristmasSeason() also holds.
     */
    public final void setAddedState(Boolean result) {
        // result is unboxed here, so a null Boolean throws NullPointerException.
        if (result) {
            if (stickerPack.themeStyle.equals("xmas2019") && StickerHelper.isChristmasSeason()) {
                mAddBtn.setBackgroundResource(R.drawable.detail_christmas_added);
            } else if (stickerPack.themeStyle.equals("normal")) {
                mAddBtn.setBackgroundResource(R.drawable.detail_button_added);
            } else {
                mAddBtn.setBackgroundResource(R.drawable.detail_button_added);
            }
            mDetailAddBtnText.setText(R.string.detail_sticker_pack_added);
            mAddBtn.setEnabled(false);
        } else {
            if (stickerPack.themeStyle.equals("xmas2019") && StickerHelper.isChristmasSeason()) {
                mAddBtn.setBackgroundResource(R.drawable.detail_christmas_add);
            } else if (stickerPack.themeStyle.equals("normal")) {
                mAddBtn.setBackgroundResource(R.drawable.detail_button_add);
            } else {
                mAddBtn.setBackgroundResource(R.drawable.detail_button_add);
            }
            // The button label is a template string filled with the detail_add_to_whatsapp_text
            // string.
            mDetailAddBtnText.setText(getString(R.string.detail_add_to_whatsapp_btn, getString(R.string.detail_add_to_whatsapp_text)));
            mAddBtn.setEnabled(true);
        }
    }

    /**
     * The loaded ad goes into the inherited interstitialAd field only on success; the test unit is
     * used while MyApp.adTestEnabled is set.
     */
    @Override
    public void loadInterstitialAd() {
        AdLoadListener adLoadCallback =
                new AdLoadListener() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        DetailActivity.this.interstitialAd = ad;
                    }
                };
        AdLoader.loadInterstitial(this,
                MyApp.adTestEnabled ? AdUnitIds.detailTestInterstitial : AdUnitIds.detailInterstitial,
                true, adLoadCallback);
    }

    /**
     * Saved by requestPermissionsAndShare so that onActivityResult can repeat the same share for
     * request 1000.
     */
    public int pendingShareTarget;
    public int pendingStickerIndex;

    /**
     * Loads the sticker at index, re-encodes it as JPEG at quality 100 in memory, writes it to one
     * fixed file on external storage and opens a chooser with that file and the pack description;
     * index must be a valid position in stickers, or get throws.
     */
    public void shareSticker(int target, int index) {

        Bitmap bm = StickerHelper.getStickerBitmap(this, stickerPack.identifier+"/"+stickerPack.stickers.get(index).stickerName);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);

        // Every share uses the same file name, so each one overwrites the image of the previous
        // share.
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "temp_pic_name.jpg");
        try {
            // createNewFile just returns false if the file exists; the stream below truncates it,
            // so stale bytes never remain.
            file.createNewFile();

            // try-with-resources closes the stream even when the write throws.
            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(bos.toByteArray());
            }

        } catch (IOException e) {
            e.printStackTrace();
            // Without the written image there is nothing to share.
            return;
        }

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_TEXT, stickerPack.desc + "【via WA.sticker】");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));

        // Target 1 limits the intent to a single app package; any other target lets the chooser
        // list every app that accepts images.
        if (target == 1) {
            share.setPackage("com.whatsapp");
        }
        startActivity(Intent.createChooser(share, "Share Image"));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 resumes the share saved in the pending fields, but only when StickerHelper.hasPermissions confirms
        // the permissions on return.
        if (requestCode == 1000 && StickerHelper.hasPermissions(context, Permission.Group.STORAGE)) {
            shareSticker(pendingShareTarget, pendingStickerIndex);
        }
    }

    /**
     * Three paths: permissions already held share at once; permissions not permanently denied are
     * checked against the manifest and then requested at runtime; permanently denied ones open the
     * app settings.
     */
    public void requestPermissionsAndShare(final int shareTarget, final int stickerIndex) {
        this.pendingShareTarget = shareTarget;
        this.pendingStickerIndex = stickerIndex;
        PermissionCallback allPermissionsListener = new PermissionCallback()
        {
            @Override
            public void onDenied()
            {
                // Settings open only when the denial has become permanent; otherwise nothing
                // happens and the user can tap share again.
                if (StickerHelper.hasAlwaysDeniedPermission(context, Permission.Group.STORAGE))
                    StickerHelper.openAppSettings(context);
            }

            @Override
            public void onGranted()
            {
                shareSticker(shareTarget, stickerIndex);
            }
        };

        String[] permissions = Permission.Group.STORAGE;
        if (AndPermission.permissionChecker.hasPermissions(context, permissions)) {
            allPermissionsListener.onGranted();
        } else if (!StickerHelper.hasAlwaysDeniedPermission(context, permissions)) {
            Runtime runtime = AndPermission.with(context).runtime();
            // Read the permissions declared in the manifest once and cache them
            if (Runtime.manifestPermissions == null) {
                Context appContext = runtime.source.getContext();
                try {
                    // GET_PERMISSIONS is needed for requestedPermissions to be filled in.
                    String[] requestedPermissions = appContext.getPackageManager()
                            .getPackageInfo(appContext.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
                    // A manifest declaring no permissions stops the request with
                    // IllegalStateException.
                    if (requestedPermissions == null || requestedPermissions.length == 0) {
                        throw new IllegalStateException("You did not register any permissions in the manifest.xml.");
                    }
                    Runtime.manifestPermissions = Collections.unmodifiableList(Arrays.asList(requestedPermissions));
                } catch (PackageManager.NameNotFoundException e) {
                    throw new AssertionError("Package name cannot be found.");
                }
            }
            if (permissions.length == 0) {
                throw new IllegalArgumentException("Please enter at least one permission.");
            }
            for (String permission : permissions) {
                // Each requested permission must be declared; the voicemail name also passes when
                // the manifest declares "android.permission.ADD_VOICEMAIL" instead, since then
                // both halves of the inner or are false and nothing is thrown.
                if (!Runtime.manifestPermissions.contains(permission) && (!"com.android.voicemail.permission.ADD_VOICEMAIL".equals(permission)
                        || !Runtime.manifestPermissions.contains("android.permission.ADD_VOICEMAIL"))) {
                    throw new IllegalStateException(String.format("The permission %1$s is not registered in manifest.xml",
                            permission));
                }
            }
            // The grant and deny actions wrap the callback above, so the result of the runtime
            // request lands in onGranted or onDenied.
            Runtime.requestFactory.create(runtime.source).permission(permissions)
                    .onGranted(new PermissionGrantedAction(allPermissionsListener))
                    .onDenied(new PermissionDeniedAction(allPermissionsListener)).start();
        } else {
            StickerHelper.openAppSettings(context);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // A cancelled AsyncTask never gets onPostExecute, so a check left over from before the
        // pause cannot change the button.
        if (checkTask != null && !checkTask.isCancelled()) {
            checkTask.cancel(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh task runs on each resume because AsyncTask instances run only once, and it
        // refreshes the button whenever the screen comes back.
        checkTask = new AddedCheckTask(this);
        checkTask.execute(stickerPack);
    }

    public static void applyAddedState(DetailActivity activity, Boolean result) {
        activity.setAddedState(result);
    }

    /**
     * Static, holding the activity only through a WeakReference, so a pending check does not keep
     * a finished activity alive; the work runs in the background and the result is delivered on
     * the main thread.
     */
    public static class AddedCheckTask extends AsyncTask<StickerPack, Void, Boolean> {
        public final WeakReference<DetailActivity> activityRef;

        public AddedCheckTask(DetailActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public Boolean doInBackground(StickerPack... packs) {
            StickerPack stickerPack = packs[0];
            DetailActivity activity = activityRef.get();
            // With the activity gone this returns false, and onPostExecute then finds no activity
            // and does nothing.
            if (activity == null) return false;
            return StickerHelper.isWhitelisted(activity, stickerPack.identifier);
        }

        @Override
        public void onPostExecute(Boolean isAdded) {
            DetailActivity activity = activityRef.get();
            if (activity != null) {
                DetailActivity.applyAddedState(activity, isAdded);
            }
        }
    }
}
