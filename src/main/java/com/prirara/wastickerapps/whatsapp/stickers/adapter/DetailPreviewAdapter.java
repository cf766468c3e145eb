/*
 * Shows the stickers of one pack in a RecyclerView as square cells of itemSize with uniform
 * padding, each loading its sticker URI over a placeholder. Tapping a cell opens a centred dialog
 * with that sticker's bitmap, logs the view, and offers send and share buttons that hand a mode
 * number and the cell position to DetailActivity.requestPermissionsAndShare. The position captured
 * at bind time is what travels through the dialog to the activity. getItemCount caps the count at
 * maxItems only when it is positive, and the constructor sets it to 0, so every sticker in the
 * pack is listed.
 */
package com.prirara.wastickerapps.whatsapp.stickers.adapter;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.prirara.wastickerapps.whatsapp.stickers.R;
import com.prirara.wastickerapps.whatsapp.stickers.activity.DetailActivity;
import com.prirara.wastickerapps.whatsapp.stickers.pack.StickerPack;

import common.core.base.app.data.support.util.StickerHelper;

import com.prirara.wastickerapps.whatsapp.stickers.util.ViewHelper;

public class DetailPreviewAdapter extends RecyclerView.Adapter {

    @NonNull
    public final StickerPack pack;
    public final int placeholderRes;
    public final int maxItems;
    public final int itemSize;
    public final int padding;
    public final LayoutInflater inflater;
    public DetailActivity activity;

    @BindView(R.id.detail_send_btn)
    public ConstraintLayout mDetailSendFriendsBtn;

    @BindView(R.id.detail_share_btn)
    public ConstraintLayout mDetailShareBtn;

    /**
     * placeholderResource is a drawable id; itemSize and padding are pixel values applied to every
     * cell.
     */
    public DetailPreviewAdapter(DetailActivity activity, @NonNull LayoutInflater inflater, int placeholderResource, int itemSize, int padding, @NonNull StickerPack pack) {
        this.activity = activity;
        this.itemSize = itemSize;
        this.padding = padding;
        this.maxItems = 0;
        this.inflater = inflater;
        this.placeholderRes = placeholderResource;
        this.pack = pack;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createPreviewHolder(parent);
    }

    @NonNull
    public PreviewHolder createPreviewHolder(@NonNull ViewGroup parent) {
        final View view = inflater.inflate(R.layout.item_detail_preview, parent, false);
        final PreviewHolder holder = new PreviewHolder(view);
        // The inflated params are overwritten with itemSize for both sides, so every cell is
        // square whatever the item layout declares.
        ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
        layoutParams.height = layoutParams.width = itemSize;
        holder.imageView.setLayoutParams(layoutParams);
        holder.imageView.setPadding(padding, padding, padding, padding);
        return holder;
    }

    public final void showShareDialog(final int position) {
        Dialog dialog = new Dialog(activity, R.style.KeyPadDialogTheme);
        View view = View.inflate(activity, R.layout.detail_share_dialog, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Centred and wrap-content, so the dialog sizes itself to its content.
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialog_animStyle);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        ImageView mDetailShareSticker = dialog.findViewById(R.id.detail_share_sticker);
        // The asset path is identifier plus "/" plus sticker name (pack "3" with sticker "a.webp"
        // gives "3/a.webp") and is used both for the bitmap and for the logged event.
        String assetUri = pack.identifier + "/" + pack.stickers.get(position).stickerName;
        mDetailShareSticker.setImageBitmap(StickerHelper.getStickerBitmap(activity, assetUri));
        StickerHelper.logEvent(activity, "sticker", assetUri);

        ConstraintLayout sendButton = dialog.findViewById(R.id.detail_send_btn);
        ConstraintLayout shareButton = dialog.findViewById(R.id.detail_share_btn);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StickerHelper.logEvent(activity, "detail", "dialog_send");
                // The send button passes 1 and the share button passes 2, each with this sticker's
                // position; DetailActivity decides what each mode does.
                activity.requestPermissionsAndShare(1, position);
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StickerHelper.logEvent(activity, "detail", "dialog_share");
                activity.requestPermissionsAndShare(2, position);
            }
        });

        ViewHelper.setupViews(sendButton, shareButton);
    }

    public void onBindViewHolder(@NonNull final PreviewHolder holder, final int position) {
        // The placeholder is set before the new URI, so a reused holder does not keep its earlier
        // image while the new one loads.
        holder.imageView.setImageResource(placeholderRes);
        holder.imageView.setImageURI(StickerHelper.getStickerUri(pack.identifier, pack.stickers.get(position).stickerName));
        holder.imageView.getDrawable();
        // A fresh listener on every bind keeps the tap tied to the position currently shown.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareDialog(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        final int stickerCount = pack.stickers.size();
        // For example, 30 stickers with maxItems 12 gives 12 cells, while maxItems 0 gives all 30.
        if (maxItems > 0) {
            return Math.min(stickerCount, maxItems);
        } else {
            return stickerCount;
        }
    }

    /**
     * The framework calls this overload; the cast holds because onCreateViewHolder only creates
     * PreviewHolder instances.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((PreviewHolder) holder, position);
    }

    public class PreviewHolder extends RecyclerView.ViewHolder {
        public final SimpleDraweeView imageView;

        public PreviewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.sticker_preview);
        }
    }
}
