/*
 * Handles touches on text that holds ClickSpan. ACTION_DOWN picks the span under the finger,
 * highlights and selects its range, and posts a one-second long-press callback. ACTION_UP cancels
 * that callback, runs the span's listener if the span is still pressed, and clears the highlight.
 * pressedSpan is the state shared by the down handler, the delayed callback and the up handler.
 */
package text.span;

import android.os.Handler;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class SelectionMovement extends LinkMovementMethod {
	public Handler handler;
	public RoundBackgroundSpan highlight;
	public ClickSpan pressedSpan;
	public boolean clickHandled;
	
	public SelectionMovement(int textColor, int backgroundColor, int padding) {
		highlight = new RoundBackgroundSpan(textColor, backgroundColor, padding);
		// The no-argument Handler binds to the current thread's Looper, so this must be
		// constructed on a thread that has one, such as the UI thread.
		handler = new Handler();
	}
	
	@Override
	public boolean onTouchEvent(final TextView widget, final Spannable buffer, MotionEvent event) {
		int action = event.getAction();
		int actionCancel = MotionEvent.ACTION_CANCEL;
		
		if(action == actionCancel) {
			if(handler != null) {
				// Drops every pending callback of this handler, including any long-press callback
				// left over from an earlier ACTION_DOWN.
				handler.removeCallbacksAndMessages(null);
			}
		}
		
		if(action == MotionEvent.ACTION_DOWN) {
			int x = (int) event.getX();
            int y = (int) event.getY();
 
            // Converts view coordinates to layout coordinates by removing padding and adding
            // scroll.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
 
            x += widget.getScrollX();
            y += widget.getScrollY();
			
			//there may be two spans at the touch point; merge the listener into the first one and use only that span.
			Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
			ClickSpan[] spans = buffer.getSpans(off, off, ClickSpan.class);
			// Three or more spans at the offset leave pressedSpan null, so that touch highlights
			// and clicks nothing.
			if (spans.length == 2) {
				ClickSpan link = spans[0];
				ClickSpan clickableSpan = spans[1];
				link.listener = link.listener == null ? clickableSpan.listener : link.listener;
				clickableSpan.release();
				pressedSpan = link;
			} else if (spans.length == 1) {
				pressedSpan = spans[0];
			} else {
				pressedSpan = null;
			}
			
			//after a long press, notify the span and remove the highlight
			final Runnable restoreNormalState = new Runnable() {
				@Override
				public void run() {
					if (pressedSpan != null) {
						pressedSpan.onSpanTapped(widget);
						clickHandled = true;
						buffer.removeSpan(highlight);
						Selection.removeSelection(buffer);
						pressedSpan = null;
					}
				}
			};
 
            // When this callback runs it sets pressedSpan to null, which keeps the following
            // ACTION_UP from also running the click.
            handler.postDelayed(restoreNormalState, 1000L);
			
			if (pressedSpan != null) {
                // highlight is one shared span, and setting it again moves it, so only the latest
                // pressed span is highlighted.
                buffer.setSpan(highlight, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan));
            }
			
		} else if(action == MotionEvent.ACTION_UP || event.getAction() == actionCancel) {
			clickHandled = false;
			 
			if(handler != null){
				handler.removeCallbacksAndMessages(null);
			}
			
			if (!clickHandled) {
				if (pressedSpan != null && action == MotionEvent.ACTION_UP && pressedSpan.listener != null) {
					//disable the view while the listener runs
					ClickRunnable action1 = new ClickRunnable(pressedSpan);
					widget.setEnabled(false);
					action1.run();
					widget.setEnabled(true);
				}
			}
			if (pressedSpan != null) {
                buffer.removeSpan(highlight);
                Selection.removeSelection(buffer);
                pressedSpan = null;
            }
		}
		
		//event always must be consumed.
		return true;
	}
}
