/*
 * Feeds a ViewPager with a short list of banner views repeated almost endlessly: getCount reports
 * Integer.MAX_VALUE and instantiateItem maps each page position onto the list by modulo, so one
 * View object serves many positions. Because a view can have only one parent, it is detached from
 * any earlier parent before being added. A click acts on the banner's index: the first two open
 * DetailActivity for packs at fixed list positions, the next two log the tap and open a store
 * link. destroyItem does nothing, so pages stay attached until their view is reused.
 */
package com.prirara.wastickerapps.whatsapp.stickers.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.PagerAdapter;

import com.prirara.wastickerapps.whatsapp.stickers.activity.DetailActivity;
import com.prirara.wastickerapps.whatsapp.stickers.pack.StickerPack;

import common.core.base.app.data.support.util.StickerHelper;

import java.util.ArrayList;

public class ImagesPagerAdapter extends PagerAdapter {

    public ArrayList<View> views;
    public ArrayList<StickerPack> packs;
    public Context context;
    /**
     * Countdown of getItemPosition calls that still have to answer POSITION_NONE after a refresh.
     */
    public int pendingRefreshCount = 0;

    public ImagesPagerAdapter(ArrayList<View> views, ArrayList<StickerPack> packs, Context context) {
        this.views = views;
        this.packs = packs;
        this.context = context;
    }

    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public void notifyDataSetChanged() {
        // The countdown becomes getCount(), which is Integer.MAX_VALUE, and each following
        // getItemPosition call uses up one step.
        pendingRefreshCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        if (pendingRefreshCount > 0) {
            pendingRefreshCount--;
            return POSITION_NONE; // forces the page view to be instantiated again
        }
        return super.getItemPosition(object);
    }

    public Object instantiateItem(ViewGroup container, int position) {
        // For example, page position 10 with 4 banner views gives index 2.
        final int index = position % views.size();
        View view = views.get(index);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                StickerPack stickerPack;
                switch(index) {
                    case 0:
                        // Index 0 needs at least 5 packs and index 1 needs at least 22
                        // (packs.get(21)); a shorter list throws IndexOutOfBoundsException when
                        // that banner is tapped.
                        stickerPack = packs.get(4);
                        StickerHelper.logEvent(context, "banner", stickerPack.identifier);

                        intent = new Intent(context, DetailActivity.class);
                        intent.putExtra("sticker_pack", stickerPack);
                        context.startActivity(intent);
                        break;
                    case 1:
                        stickerPack = packs.get(21);
                        StickerHelper.logEvent(context, "banner", stickerPack.identifier);

                        intent = new Intent(context, DetailActivity.class);
                        intent.putExtra("sticker_pack", stickerPack);
                        context.startActivity(intent);
                        break;
                    case 2:
                        // Banner indexes above 3 have no case, so a click on them does nothing.
                        StickerHelper.logEvent(context, "banner", "ads_maker");
                        StickerHelper.openStoreLink(context, "com.prirara.sticker.maker.pro.whatsapp.stickers", "banner");
                        break;
                    case 3:
                        StickerHelper.logEvent(context, "banner", "ads_saver");
                        StickerHelper.openStoreLink(context, "com.prirara.whatsapp.status.saver.download", "banner");
                        break;
                }
            }
        });

        // The same view may still sit in the container from another position, and addView would
        // throw if it still had a parent.
        ViewParent parent = view.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(view);
        }

        container.addView(view);

        return view;
    }
}
