/*
 * Adds spacing around RecyclerView items according to a mode fixed at construction.
 */
package com.prirara.wastickerapps.whatsapp.stickers.ui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;
    public int mode; // 1: extra top offset on the first item plus bottom spacing, 2: top spacing

    public RecyclerViewItemDecoration(int itemSpacing, int mode) {
        this.spacing = itemSpacing;
        this.mode = mode;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The base call resets outRect to zero, so any mode other than 1 or 2 adds no offset.
        super.getItemOffsets(outRect, view, parent, state);
        if (mode == 1) {
            // Only the view at adapter position 0 gets a 22-pixel top; every item, including the
            // first, gets the spacing below it.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = 22;
            }
            outRect.bottom = spacing;
        }

        if (mode == 2) {
            // Mode 2 puts the spacing above every item, including the first.
            outRect.top = spacing;
        }
    }
}
