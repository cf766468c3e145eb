/*
 * A RateDialog.RateCallback that carries the activity and the rating value it was built with; both
 * fields are fixed at construction.
 */
package ui.callbacks;

import com.prirara.wastickerapps.whatsapp.stickers.activity.BaseStickerActivity;
import com.prirara.wastickerapps.whatsapp.stickers.ui.dialog.RateDialog;

public class RateListener implements RateDialog.RateCallback {
	public final BaseStickerActivity activity;
	public final int rating;
	
	public RateListener(BaseStickerActivity activity, int rating) {
		this.activity = activity;
		this.rating = rating;
	}
}
