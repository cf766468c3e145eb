/*
 * Keeps the dot row in step with the carousel pager, using the banner views and dots the
 * CarouselController holds.
 */
package com.stickers.app.main.common.ui.carousel;

import androidx.viewpager.widget.ViewPager;

import com.prirara.wastickerapps.whatsapp.stickers.R;

/**
 * Whitens the dot of the banner shown and blackens the others.
 */
public class CarouselPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final CarouselController controller;

    public CarouselPageChangeListener(CarouselController controller) {
        this.controller = controller;
    }

    @Override
    public void onPageSelected(int position) {
        // Pager positions can run past the banner count, so they wrap: with 3 banners, position 7
        // lights dot 1.
        int index = position % controller.views.size();
        for (int i = 0; i < controller.dotViews.size(); i++) {
            controller.dotViews.get(i).setBackgroundResource(i == index ? R.drawable.indicator_circle_white : R.drawable.indicator_circle_black);
        }
    }
}
