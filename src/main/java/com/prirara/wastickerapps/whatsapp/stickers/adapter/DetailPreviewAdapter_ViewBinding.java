/*
 * Connects DetailPreviewAdapter's two button fields to the send and share views found in a given
 * root, and clears them on unbind. findRequiredViewAsType throws if either id is missing or is not
 * a ConstraintLayout, so the source view has to contain both.
 */
package com.prirara.wastickerapps.whatsapp.stickers.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.wastickerapps.whatsapp.stickers.R;

public class DetailPreviewAdapter_ViewBinding implements Unbinder {
  public DetailPreviewAdapter target;

  @UiThread
  public DetailPreviewAdapter_ViewBinding(DetailPreviewAdapter target, View source) {
    this.target = target;

    target.mDetailSendFriendsBtn = Utils.findRequiredViewAsType(source, R.id.detail_send_btn, "field 'mDetailSendFriendsBtn'", ConstraintLayout.class);
    target.mDetailShareBtn = Utils.findRequiredViewAsType(source, R.id.detail_share_btn, "field 'mDetailShareBtn'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailPreviewAdapter target = this.target;
    // target is nulled just after this check, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDetailSendFriendsBtn = null;
    target.mDetailShareBtn = null;
  }
}
