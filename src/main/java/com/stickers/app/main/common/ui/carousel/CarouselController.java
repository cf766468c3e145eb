package com.stickers.app.main.common.ui.carousel;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.prirara.wastickerapps.whatsapp.stickers.adapter.ImagesPagerAdapter;
import com.prirara.wastickerapps.whatsapp.stickers.pack.StickerPack;

import java.util.ArrayList;
import java.util.List;

/**
 * Home banner carousel: holds the banner views, their dots and the pager, and moves the pager on
 * by one banner every three seconds.
 */
public class CarouselController {
    public ArrayList<View> views;
    public ArrayList<StickerPack> packs;
    public ImagesPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public List<View> dotViews;
    public Context context;

    public CarouselController(Context context, ViewPager viewPager, List<View> dotViews) {
        this.context = context;
        this.viewPager = viewPager;
        this.dotViews = dotViews;
    }

    /**
     * Each call starts its own cycle; calling twice moves two pages every three seconds.
     */
    public void init() {
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The index only grows and never wraps; CarouselPageChangeListener maps it back to
                // a banner with modulo.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                // A detached pager keeps posted runnables unrun, so the cycle ends with the screen.
                viewPager.postDelayed(this, 3000);
            }
        }, 3000);
    }
}
