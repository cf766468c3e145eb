/*
 * Renders the main list, one row per sticker pack, with an optional tiny icon, a title coloured by
 * theme, the sticker count, a row of preview images and an add or added button. Tapping a row
 * hands MainActivity.showAdThenRun a callback that opens DetailActivity for that pack. The number
 * and spacing of previews come from updateImageLayout, which the host must call: until it does,
 * imageCount is 0 and no previews are drawn. Add taps reach PackClickListener only for packs that
 * are not whitelisted.
 */
package com.prirara.wastickerapps.whatsapp.stickers.adapter;

import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.prirara.wastickerapps.whatsapp.stickers.R;
import com.prirara.wastickerapps.whatsapp.stickers.activity.DetailActivity;
import com.prirara.wastickerapps.whatsapp.stickers.activity.MainActivity;
import com.prirara.wastickerapps.whatsapp.stickers.pack.StickerPack;

import common.core.base.app.data.support.util.StickerHelper;

import com.prirara.wastickerapps.whatsapp.stickers.util.ViewHelper;

import java.util.List;

public class StickerListAdapter extends RecyclerView.Adapter {

    public MainActivity context;
    @NonNull
    public final PackClickListener listener;
    @NonNull
    public List<StickerPack> packs;

    /**
     * Spacing input for the preview row: it is stored by updateImageLayout and read during
     * binding.
     */
    public int availableWidth;
    /**
     * Upper bound on preview images per row; it starts at 0.
     */
    public int imageCount;

    public StickerListAdapter(MainActivity context, @NonNull List<StickerPack> packs, @NonNull PackClickListener listener) {
        this.context = context;
        this.packs = packs;
        this.listener = listener;
    }

    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final StickerPack pack = packs.get(position);
        String assetUri = pack.identifier + "/" + pack.icon;
        // getResource checks that the icon exists under /assets/ on the classpath; the icon is
        // shown only when it exists and the seasonal check passes, and is hidden otherwise so a
        // reused row drops an earlier icon.
        if(StickerListAdapter.class.getResource("/assets/" + assetUri) != null && StickerHelper.isChristmasSeason()) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageBitmap(StickerHelper.getStickerBitmap(context, pack.identifier + "/" + pack.icon));
        } else {
            holder.icon.setVisibility(View.GONE);
        }

        holder.title.setText(pack.name);

        // themeStyle must be non-null here; a style other than the two checked keeps whatever
        // title colour the row already had.
        if (pack.themeStyle.equals("xmas2019") && StickerHelper.isChristmasSeason()) {
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.xmas_sticker_title_text_color));
        }
        if (pack.themeStyle.equals("normal")) {
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.normal_sticker_title_text_color));
        }

        holder.stickerCount.setText(String.valueOf(pack.stickers.size()));

        // The final pack captured here is the one opened, even after the holder is rebound
        // elsewhere.
        holder.itemView.setOnClickListener(view -> {
            MainActivity.ContinueCallback callback = () -> {
                Intent intent = new Intent(context, DetailActivity.class);
                intent.putExtra("sticker_pack", pack);
                context.startActivity(intent);
            };
            context.showAdThenRun(callback);
        });

        // Holders are reused, so earlier previews are removed before new ones are added.
        holder.imageList.removeAllViews();
        // For example, imageCount 5 with a 3-sticker pack draws 3 previews.
        int loopCount = Math.min(imageCount, pack.stickers.size());
        for (int i = 0; i < loopCount; i++) {
            SimpleDraweeView artView = (SimpleDraweeView) LayoutInflater.from(context).inflate(R.layout.item_main_list_image, holder.imageList, false);
            artView.setImageURI(StickerHelper.getStickerUri(pack.identifier, pack.stickers.get(i).stickerName));

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) artView.getLayoutParams();
            // With availableWidth 40 and margins of 4 and 4, spaceLeft is 32 and the right margin
            // grows to 36; this is added to every image except the last, and only when positive.
            int spaceLeft = availableWidth - layoutParams.leftMargin - layoutParams.rightMargin;
            if (i != loopCount - 1) {
                if (spaceLeft > 0) {
                    layoutParams.setMargins(
                            layoutParams.leftMargin,
                            layoutParams.topMargin,
                            layoutParams.rightMargin + spaceLeft,
                            layoutParams.bottomMargin);
                    artView.setLayoutParams(layoutParams);
                }
            }
            holder.imageList.addView(artView);
        }

        final TextView addButton = holder.addButton;
        // A whitelisted pack gets a disabled "added" button with no listener, any other pack gets
        // an enabled "add" button.
        if (pack.isWhitelisted) {
            int buttonResId;
            if (pack.themeStyle.equals("xmas2019") && StickerHelper.isChristmasSeason()) {
                buttonResId = (R.drawable.christmas_added);
            } else {
                buttonResId = (pack.themeStyle.equals("normal") ? R.drawable.button_added : R.drawable.button_added);
            }
            addButton.setBackgroundResource(buttonResId);
            addButton.setText(R.string.added_button_text);

            // The listener is cleared because a reused holder may still carry an add listener from
            // another pack.
            addButton.setClickable(false);
            addButton.setEnabled(false);
            addButton.setOnClickListener(null);
        } else {
            int buttonResId;
            if (pack.themeStyle.equals("xmas2019") && StickerHelper.isChristmasSeason()) {
                buttonResId = (R.drawable.christmas_add);
            } else {
                buttonResId = (pack.themeStyle.equals("normal") ? R.drawable.button_add : R.drawable.button_add);
            }
            addButton.setBackgroundResource(buttonResId);
            addButton.setText(R.string.add_button_text);

            // Re-enabled because a reused holder may have been disabled by a whitelisted pack.
            addButton.setEnabled(true);
            addButton.setOnClickListener(view -> listener.onAddClick(pack));

            TypedValue outValue = new TypedValue();
            addButton.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        }

        ViewHelper.setupViews(holder.addButton);
    }

    @NonNull
    public ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        final View itemView = LayoutInflater.from(context).inflate(R.layout.item_main_list, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return packs.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    public void updateImageLayout(int imageCount, int availableWidth) {
        this.availableWidth = availableWidth;
        // A change of width alone is only stored and takes effect on the next bind; a change of
        // count rebinds every row.
        if (this.imageCount != imageCount) {
            this.imageCount = imageCount;
            notifyDataSetChanged();
        }
    }

    /**
     * No notification is sent here, so the caller has to notify the adapter for rows to change.
     */
    public void setPacks(List<StickerPack> packs) {
        this.packs = packs;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates this ViewHolder type.
        onBindViewHolder((ViewHolder)holder, position);
    }

    /**
     * Inner class whose name shadows RecyclerView.ViewHolder inside this adapter; its itemView
     * field holds the same view as the inherited one.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public View itemView;
        public ImageView icon;
        public TextView title;
        public TextView addButton;
        public LinearLayout imageList;
        public TextView stickerCount;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            icon = itemView.findViewById(R.id.sticker_tiny_icon);
            title = itemView.findViewById(R.id.sticker_pack_title);
            addButton = itemView.findViewById(R.id.sticker_add_btn_text);
            imageList = itemView.findViewById(R.id.sticker_packs_list_item_image_list);
            stickerCount = itemView.findViewById(R.id.sticker_num);

        }
    }

    /**
     * Receives add-button taps, always with the pack bound to that row.
     */
    public interface PackClickListener {
        void onAddClick(StickerPack pack);
    }
}
