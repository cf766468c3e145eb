/*
 * Adds a fixed view to a fixed LinearLayout when run.
 */
package ui.callbacks;

import android.view.View;
import android.widget.LinearLayout;

import com.prirara.wastickerapps.whatsapp.stickers.activity.MainActivity;

public class AddViewRunnable implements Runnable {
	public final LinearLayout container;
	public final View view;
	
	public AddViewRunnable(MainActivity activity, LinearLayout container, View view) {
		this.container = container;
		this.view = view;
	}
	
	@Override
	public void run() {
		// addView throws IllegalStateException if the view already has a parent, so this should
		// run at most once per view.
		this.container.addView(this.view);
	}
}
