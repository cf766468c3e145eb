/*
 * Turns off the top fading edge of a RecyclerView and leaves the bottom edge to the default
 * behavior, so only the bottom can fade.
 */
package com.prirara.wastickerapps.whatsapp.stickers.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class BottomFadingRecyclerView extends RecyclerView {

    public BottomFadingRecyclerView(Context context) {
        super(context);
    }

    public BottomFadingRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomFadingRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public float getTopFadingEdgeStrength() {
        // A strength of 0 keeps the top edge from being drawn faded at any scroll position.
        return 0;
    }
}
