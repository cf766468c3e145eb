/*
 * Fills each view field of DetailActivity by looking up its id in the given source view and
 * casting it to the field's type, then clears those same fields on unbind. The lookups go through
 * Utils, which fails with an exception naming the field when a view is missing or has the wrong
 * type, so the layout must contain every id listed here.
 */
package com.prirara.wastickerapps.whatsapp.stickers.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.wastickerapps.whatsapp.stickers.R;
import com.prirara.wastickerapps.whatsapp.stickers.ui.view.BottomFadingRecyclerView;

public class DetailActivity_ViewBinding implements Unbinder {
  public DetailActivity target;

  /**
   * Runs on the UI thread; the quoted strings only name the field in the error message if a lookup
   * fails.
   */
  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target, View source) {
    this.target = target;

    target.mStickerCover = Utils.findRequiredViewAsType(source, R.id.sticker_cover, "field 'mStickerCover'", ImageView.class);
    target.mStickerName = Utils.findRequiredViewAsType(source, R.id.sticker_name, "field 'mStickerName'", TextView.class);
    target.mStickerPackSize = Utils.findRequiredViewAsType(source, R.id.sticker_pack_size, "field 'mStickerPackSize'", TextView.class);
    target.mRvStickerList = Utils.findRequiredViewAsType(source, R.id.rv_sticker_list, "field 'mRvStickerList'", BottomFadingRecyclerView.class);
    // The divider field is a plain View, so it needs no type check.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mAddBtn = Utils.findRequiredViewAsType(source, R.id.detail_add_btn, "field 'mAddBtn'", LinearLayout.class);
    target.mDetailBack = Utils.findRequiredViewAsType(source, R.id.detail_back, "field 'mDetailBack'", ImageButton.class);
    target.mDetailStickerNum = Utils.findRequiredViewAsType(source, R.id.detail_sticker_num, "field 'mDetailStickerNum'", TextView.class);
    target.mDetailStickerDescribe = Utils.findRequiredViewAsType(source, R.id.detail_sticker_describe, "field 'mDetailStickerDescribe'", TextView.class);
    target.mDetailAddBtnText = Utils.findRequiredViewAsType(source, R.id.detail_add_btn_text, "field 'mDetailAddBtnText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailActivity target = this.target;
    // A second unbind throws; target is cleared first so this binding keeps no reference to the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mStickerCover = null;
    target.mStickerName = null;
    target.mStickerPackSize = null;
    target.mRvStickerList = null;
    target.mDivider = null;
    target.mAddBtn = null;
    target.mDetailBack = null;
    target.mDetailStickerNum = null;
    target.mDetailStickerDescribe = null;
    target.mDetailAddBtnText = null;
  }
}
