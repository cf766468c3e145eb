/*
 * Runs the home screen, which lists sticker packs, shows a banner carousel with indicator dots,
 * and drives several ads. initViews builds everything once. The pack list comes from the launching
 * intent and feeds the list adapter and the carousel. PackLoadTask re-checks the list on every
 * resume, marks each pack as added or not, and pushes it back into the adapter. The three
 * interstitials share one pattern: each load stores the ad in a field, and a close callback either
 * opens MoreActivity or runs the action saved by showAdThenRun. Back press shows the exit dialog
 * built at the end of initViews.
 */
package com.prirara.wastickerapps.whatsapp.stickers.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.adkit.mobile.ads.loader.AdLoadListener;
import com.adkit.mobile.ads.loader.AdLoader;
import com.adkit.mobile.ads.loader.AdUnit;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.prirara.wastickerapps.whatsapp.stickers.MyApp;
import com.prirara.wastickerapps.whatsapp.stickers.R;
import com.prirara.wastickerapps.whatsapp.stickers.adapter.ImagesPagerAdapter;
import com.prirara.wastickerapps.whatsapp.stickers.adapter.StickerListAdapter;
import com.prirara.wastickerapps.whatsapp.stickers.bean.ImageInfo;
import com.prirara.wastickerapps.whatsapp.stickers.pack.StickerPack;
import com.prirara.wastickerapps.whatsapp.stickers.ui.view.AdNativeView;
import com.prirara.wastickerapps.whatsapp.stickers.ui.view.RecyclerViewItemDecoration;
import ads.ids.AdUnitIds;
import ui.callbacks.AddViewRunnable;
import ui.callbacks.MainAdListener;
import com.prirara.wastickerapps.whatsapp.stickers.util.ViewHelper;
import com.stickers.app.main.common.ui.carousel.CarouselController;
import com.stickers.app.main.common.ui.carousel.CarouselPageChangeListener;

import app.promo.PromoHelper;
import app.promo.PromoPrefs;
import promote.ads.InterstitialChecker;
import promote.ads.PromoteAds;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import common.core.base.app.data.support.util.StickerHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import magic.mobile.tech.PromoteExitDialog;
import magic.mobile.tech.PromoteIconView;

public class MainActivity extends BaseStickerActivity {
    @BindView(R.id.ad_native_view_main)
    public AdNativeView mAdNativeViewMain;
    @BindView(R.id.main_title)
    public TextView mMainTitle;
    @BindView(R.id.promoteIconView)
    public PromoteIconView mPromoteIconView;
    @BindView(R.id.rv_sticker_list)
    public RecyclerView mRvStickerList;
    @BindView(R.id.viewPager)
    public ViewPager mViewPager;
    @BindView(R.id.lineLayout_dot)
    public LinearLayout mLineLayoutDot;
    /**
     * Interstitial shown by showAdThenRun; it is replaced whenever loadInterstitialAd2 gets a new
     * ad, and it stays null until the first load succeeds.
     */
    public InterstitialAd interstitialAd2;
    public LinearLayoutManager layoutManager;
    /**
     * Pack list read from the launching intent; the adapter, the carousel and each PackLoadTask
     * all work on these same StickerPack objects.
     */
    public ArrayList<StickerPack> stickerPacks;
    public StickerListAdapter stickerAdapter;
    /**
     * A new task is started on each resume and the current one is cancelled on pause.
     */
    public PackLoadTask packLoadTask;
    /**
     * Ad shown when the More button is tapped; its close callback opens MoreActivity.
     */
    public InterstitialAd exitAd;
    public PromoteExitDialog exitDialog;
    public CarouselController carouselController;
    public List<ImageInfo> bannerInfos;
    public ArrayList<View> carouselViews;
    public List<View> dotViews;
    /**
     * Counts add-pack requests for showAdThenRun; reset to 0 in initViews.
     */
    public int adCounter;
    /**
     * Action saved by showAdThenRun; it runs either at once or when interstitialAd2 closes.
     */
    public MainActivity.ContinueCallback pendingCallback;

    @Override
    public void initViews(Bundle savedInstanceState) {
        ViewHelper.setupViews(new View[]{
                this.findViewById(R.id.more_btn)
        });

        if (StickerHelper.isChristmasSeason()) {
            this.mMainTitle.setTextColor(ContextCompat.getColor(this, R.color.xmas_main_title_text_color));
        } else {
            this.mMainTitle.setTextColor(ContextCompat.getColor(this, R.color.normal_main_title_text_color));
        }

        // Must be non-null: onResume turns it into an array, and the adapter and carousel read it.
        this.stickerPacks = this.getIntent().getParcelableArrayListExtra("EXTRA_STICKER_PACK_LIST");
        // The click callback logs a general add event and a country-plus-pack-id event, then hands
        // the pack to the base class's addStickerPack.
        this.stickerAdapter = new StickerListAdapter(this, this.stickerPacks, (pack) -> {
            StickerHelper.logEvent(this, "package_all", "home_add");

            StickerHelper.logEvent(MainActivity.this, "package_country", this.getResources().getConfiguration().locale.getCountry() + "_" + pack.identifier);
            this.addStickerPack(pack.identifier, pack.name);
        });

        this.mRvStickerList.addItemDecoration(new RecyclerViewItemDecoration(12, 1));
        this.mRvStickerList.setAdapter(this.stickerAdapter);
        this.layoutManager = new LinearLayoutManager(this);
        this.layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.mRvStickerList.setLayoutManager(this.layoutManager);
        // Runs after every layout pass, so the column count follows the width the first visible
        // row actually measured.
        this.mRvStickerList.getViewTreeObserver().addOnGlobalLayoutListener(this::updateSpanCount);


        // Four entries. The carousel loop below reads indices 0 to 3, so this list needs at least
        // four. The drawee loop takes one id per entry from an eight-id table, so the list may
        // hold at most eight.
        bannerInfos = new ArrayList<>();
        bannerInfos.add(new ImageInfo(1, R.drawable.banner_valentine, null));
        bannerInfos.add(new ImageInfo(2, R.drawable.banner_unicorn, null));
        bannerInfos.add(new ImageInfo(3, R.drawable.banner_sticker_macker, null));
        bannerInfos.add(new ImageInfo(4, R.drawable.banner_whatsapp_status, null));

        //  轮播图数组
        carouselViews = new ArrayList<>();

        // 循环创建View
        for (int i = 0; i < 4; i++) {
            // 使用View的首页多个的layout文件
            ViewGroup view = (ViewGroup) View.inflate(this, R.layout.item_carousel, null);
            // 给imageView添加图片
            ImageView imageView = view.findViewById(R.id.iv_carousel);
            imageView.setImageResource(bannerInfos.get(i).getImageId());
            // 将View添加进数组
            carouselViews.add(view);
        }

        int[] carouselViewIds = {
                R.id.pager_image1,
                R.id.pager_image2,
                R.id.pager_image3,
                R.id.pager_image4,
                R.id.pager_image5,
                R.id.pager_image6,
                R.id.pager_image7,
                R.id.pager_image8
        };

        //  imageViews集合
        List<SimpleDraweeView> imageViews = new ArrayList<>();
        // 循环创建ImageView
        for (int i = 0; i < bannerInfos.size(); i++) {
            // One drawee per banner entry; the size of this list sets how many indicator dots are
            // made.
            SimpleDraweeView imageView = new SimpleDraweeView(this);
            imageView.setAspectRatio(1f);

            GenericDraweeHierarchyBuilder mBuilder = new GenericDraweeHierarchyBuilder(getResources());
            // placeholder image and its scale type
            mBuilder.setPlaceholderImage(ContextCompat.getDrawable(MainActivity.this, R.drawable.banner_default_bg));
            mBuilder.setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            imageView.setHierarchy(mBuilder.build());

            imageView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));

            // Loads the banner drawable through Fresco's res scheme, with the resource id as the
            // path and a 1280 by 720 resize hint.
            ImageRequestBuilder imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse("res://com.prirara.wastickerapps.whatsapp.stickers/" + bannerInfos.get(i).getImageId()));

            imageRequest.setResizeOptions(new ResizeOptions(1280, 720));

            ImageRequest request = imageRequest.build();
            PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
            controllerBuilder.setImageRequest(request);
            controllerBuilder.setOldController(imageView.getController());
            PipelineDraweeController mDraweeController = (PipelineDraweeController) controllerBuilder.build();
            imageView.setController(mDraweeController);

            imageView.setId(carouselViewIds[i]);
            // Tagging the view with its ImageInfo lets code holding the view read its banner entry
            // through getTag.
            imageView.setTag(bannerInfos.get(i));
            // 将ImageView添加进数组
            imageViews.add(imageView);
        }

        //创建轮播点的图片
        Drawable dotDrawable = ContextCompat.getDrawable(this, R.drawable.indicator_circle_black);
        int dotCount = imageViews.size();
        List<View> dots = new ArrayList<>();
        // Clears dots left from an earlier call, so the dot count matches the banners.
        if (mLineLayoutDot != null) {
            mLineLayoutDot.removeAllViews();
        }
        for (int i = 0; i < dotCount; i++) {
            View dot = new View(this);
            // The match and wrap values are replaced by the 10 dp size just below; the margins are
            // 10 raw pixels, not dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            params.width = StickerHelper.dpToPx(this, 10.0F);
            params.height = StickerHelper.dpToPx(this, 10.0F);
            params.setMargins(10, 0, 10, 0);
            dot.setLayoutParams(params);
            dot.setBackground(dotDrawable);
            // A fresh id lets findViewById locate this dot after it is attached.
            dot.setId(View.generateViewId());
            // The lookup on the next line finds the dot only once this runnable has attached it;
            // runOnUiThread runs it at once when called from the UI thread.
            runOnUiThread(new AddViewRunnable(this, mLineLayoutDot, dot));
            dots.add(findViewById(dot.getId()));
        }
        dotViews = dots;

        // 初始化轮播图逻辑
        carouselController = new CarouselController(this, mViewPager, dotViews);

        carouselController.views = carouselViews;
        carouselController.packs = stickerPacks;
        carouselController.init();

        // 创建ViewPagerAdapter
        if (carouselController.pagerAdapter != null) {
            carouselController.pagerAdapter = null;
        }
        // Replaces whatever adapter the controller holds with one built from its views, packs and
        // context.
        carouselController.pagerAdapter = new ImagesPagerAdapter(carouselController.views, carouselController.packs, carouselController.context);
        carouselController.viewPager.setAdapter(carouselController.pagerAdapter);
        carouselController.viewPager.addOnPageChangeListener(new CarouselPageChangeListener(carouselController));
        // The first dot starts white to mark the selected page; the others keep the black circle
        // set above.
        carouselController.dotViews.get(0).setBackgroundResource(R.drawable.indicator_circle_white);
        carouselController.viewPager.setCurrentItem(1200);


        PromoHelper.getPromoWithAd(this, PromoPrefs.ENTER, new InterstitialChecker(), "", true);

        this.mPromoteIconView.hideTitleAndAd();
        PromoteAds.showPromoteIcon(this, this.mPromoteIconView, "WA_STICKER");

        AdUnit adInfo = AdUnitIds.mainNative;
        MainAdListener listener = new MainAdListener(this);
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        // Native video ads start muted.
        videoOptionsBuilder.startMuted = true;
        VideoOptions videoOptions = new VideoOptions(videoOptionsBuilder, null);
        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);
        adOptionsBuilder.setAdChoicesPlacement(1);
        NativeAdOptions adOptions = adOptionsBuilder.build();
        // The key combines the primary, secondary and tertiary ids of the main native unit; load
        // results go to MainAdListener.
        AdLoader.loadNative(this,
                AdLoader.buildNativeKey(adInfo.primaryId, adInfo.secondaryId, adInfo.tertiaryId),
                adInfo.primaryId,
                adInfo.secondaryId,
                adInfo.tertiaryId,
                adOptions,
                1,
                listener
        );

        // Starting at 0 means the first showAdThenRun call skips the ad.
        this.adCounter = 0;
        this.loadInterstitialAd2();

        // The main and exit interstitials load here as well. The exit dialog is created last, so
        // onBackPressed falls back to the default behaviour until it exists.
        this.loadInterstitialAd();
        this.loadExitAd();
        this.exitDialog = new PromoteExitDialog(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void loadInterstitialAd() {
        // Stores the ad in the base class's interstitialAd field; nothing in this method shows it.
        AdLoadListener listener = new AdLoadListener() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                MainActivity.this.interstitialAd = ad;
            }
        };

        // MyApp.DEBUG switches to the debug unit id.
        AdLoader.loadInterstitial(this, MyApp.DEBUG ? AdUnitIds.debugInterstitial : AdUnitIds.mainInterstitial, true, listener);
    }

    @OnClick({R.id.more_btn})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.more_btn) {
            StickerHelper.logEvent(this, "topbar", "more");
            this.onMoreClicked();
        }
    }

    /**
     * Both paths end in MoreActivity. A loaded exit ad opens it from its close callback; otherwise
     * the ad is reloaded for next time and the screen opens at once.
     */
    public void onMoreClicked() {
        if (this.exitAd != null && this.exitAd.isLoaded()) {
            this.exitAd.show();
        } else {
            this.loadExitAd();
            this.openMoreActivity();
        }
    }

    public final void openMoreActivity() {
        Intent intent = new Intent(this, MoreActivity.class);
        this.startActivity(intent);
    }

    /**
     * Each call registers a new listener; the last ad to load becomes exitAd, and closing it opens
     * MoreActivity.
     */
    public void loadExitAd() {
        AdLoadListener listener = new AdLoadListener() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                MainActivity.this.exitAd = ad;
            }

            @Override
            public void onAdClosed() {
                MainActivity.openMoreFromActivity(MainActivity.this);
            }
        };
        AdLoader.loadInterstitial(this, AdUnitIds.moreInterstitial, true, listener);
    }

    /**
     * Closing this ad resumes the action saved by showAdThenRun. The field is read at close time,
     * so the most recently saved action runs.
     */
    public void loadInterstitialAd2() {
        AdLoadListener listener = new AdLoadListener() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                MainActivity.this.interstitialAd2 = ad;
            }

            @Override
            public void onAdClosed() {
                if (MainActivity.this.pendingCallback != null) {
                    MainActivity.this.pendingCallback.onContinue();
                }

            }
        };
        AdLoader.loadInterstitial(this, AdUnitIds.addPackInterstitial, true, listener);
    }

    /**
     * Sizes the preview columns from the first visible row: its width divided by the preview size,
     * at least 1, then capped at 5 below 7 and at 7 from 7 up. For example, a 900 px row with 100
     * px previews gives 9, capped to 7, so the spacing is (900 - 700) / 6 = 33.
     */
    public final void updateSpanCount() {
        int spacingForMediumImage = this.getResources().getDimensionPixelSize(R.dimen.preview_image_size);
        int firstVisiblePosition = this.layoutManager.findFirstVisibleItemPosition();
        StickerListAdapter.ViewHolder viewHolder = (StickerListAdapter.ViewHolder) this.mRvStickerList.findViewHolderForAdapterPosition(firstVisiblePosition);
        // No holder exists when the list is empty or the first row is not laid out yet; the next
        // layout pass tries again.
        if (viewHolder != null) {
            int imageListWidth = viewHolder.imageList.getMeasuredWidth();
            int numColumns = Math.max(imageListWidth / spacingForMediumImage, 1);
            numColumns = Math.min((numColumns < 7) ? 5 : 7, numColumns);
            // Example with a 100 px preview size: width 650 gives 6, capped to 5, so spacing is
            // (650 - 500) / 4 = 37. Width 760 gives 7, so spacing is (760 - 700) / 6 = 10. A single
            // column has no gap, so its spacing is 0.
            int spacing = numColumns > 1 ? (imageListWidth - (spacingForMediumImage * numColumns)) / (numColumns - 1) : 0;
            this.stickerAdapter.updateImageLayout(numColumns, spacing);
        }
    }

    @Override
    public void onBackPressed() {
        // exitDialog is set at the end of initViews; before that the default back behaviour
        // applies.
        if (this.exitDialog != null) {
            this.exitDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the native ad view and the exit dialog's ad; the null checks cover a view or
        // dialog that was never set.
        if (this.mAdNativeViewMain != null) {
            this.mAdNativeViewMain.releaseAd();
        }

        if (this.exitDialog != null) {
            this.exitDialog.destroyAd();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // A cancelled AsyncTask does not call onPostExecute, so an old refresh cannot write into
        // the adapter after the activity leaves the foreground.
        if (this.packLoadTask != null && !this.packLoadTask.isCancelled()) {
            this.packLoadTask.cancel(true);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // A new task is built on each resume because an AsyncTask instance can run only once; it
        // re-checks which packs are already added.
        this.packLoadTask = new PackLoadTask(this);
        this.packLoadTask.execute(this.stickerPacks.toArray(new StickerPack[0]));
    }

    /**
     * Static accessor used by PackLoadTask, which holds the activity only weakly.
     */
    public static StickerListAdapter getStickerAdapter(MainActivity activity) {
        return activity.stickerAdapter;
    }

    /**
     * Static entry point used by the exit ad's close callback.
     */
    public static void openMoreFromActivity(MainActivity activity) {
        activity.openMoreActivity();
    }

    /**
     * Holds the activity through a WeakReference, so a pending task does not keep a finished
     * activity alive.
     */
    public static class PackLoadTask extends AsyncTask<StickerPack, Object, List<StickerPack>> {
        public final WeakReference<MainActivity> activityRef;

        public PackLoadTask(MainActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public List<StickerPack> doInBackground(StickerPack... packs) {
            // If the activity is gone, the packs are returned unchanged.
            MainActivity activity = this.activityRef.get();
            if (activity != null) {
                StickerPack[] arr = packs;
                int len = packs.length;

                for (int i = 0; i < len; ++i) {
                    StickerPack pack = arr[i];
                    // Updates each StickerPack in place; these are the same objects held by
                    // stickerPacks.
                    pack.setIsAdded(StickerHelper.isWhitelisted(activity, pack.identifier));
                }
            }

            // Arrays.asList wraps the array without copying it.
            return Arrays.asList(packs);
        }

        @Override
        public void onPostExecute(List<StickerPack> result) {
            // Runs on the UI thread; the adapter gets the refreshed list and redraws all rows.
            MainActivity activity = this.activityRef.get();
            if (activity != null) {
                MainActivity.getStickerAdapter(activity).setPacks(result);
                MainActivity.getStickerAdapter(activity).notifyDataSetChanged();
            }
        }
    }

    /**
     * Shows interstitialAd2 on every third request, starting with the second, if the ad is loaded.
     * A counter of 0 skips and becomes 1; 1 shows and becomes 2; 2 skips to 3; 3 skips to 4; 4
     * shows. Ads therefore fall on calls 2, 5 and 8. If an ad is due but not loaded, the counter
     * stays put so the next call tries again, and the action runs at once.
     */
    public void showAdThenRun(MainActivity.ContinueCallback callback) {
        this.pendingCallback = callback;
        boolean showAd = this.adCounter % 3 == 1;
        if (showAd && this.interstitialAd2 != null && this.interstitialAd2.isLoaded()) {
            ++this.adCounter;
            // The saved action runs later, from onAdClosed in loadInterstitialAd2's listener.
            this.interstitialAd2.show();
        } else {
            if (!showAd) {
                ++this.adCounter;
            }

            // Reloading here keeps an ad ready for the next due call.
            this.loadInterstitialAd2();
            this.pendingCallback.onContinue();
        }

    }

    /**
     * Action to run after the optional add-pack ad.
     */
    public interface ContinueCallback {
        void onContinue();
    }
}
