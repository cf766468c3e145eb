package text.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Span that hands a click to its listener with the text, range and data it was built with; it
 * draws no link styling of its own.
 */
public class ClickSpan extends ClickableSpan {
	public Range range;
	public Object data;
	public CharSequence text;
	public SpanListener listener;
	
	public ClickSpan(CharSequence text, Object data, Range range, SpanListener listener) {
		this.text = text;
		this.data = data;
		this.range = range;
		this.listener = listener;
	}
	
	@Override
	public void onClick(View view) {
		//disable the view while the listener runs
		if(listener != null) {
			ClickRunnable action = new ClickRunnable(this);
			// The view stays disabled only for the duration of the synchronous listener call, so a
			// repeat tap during it is ignored.
			view.setEnabled(false);
			action.run();
			view.setEnabled(true);
		}
	}
	
	//called when the span has been held down; does nothing by default
	public void onSpanTapped(View widget) {
	}
	
	/**
	 * Left empty so the span adds no underline or link color to the text.
	 */
	@Override
	public void updateDrawState(TextPaint paint) {
	}
	
	//called on the second span when two spans are merged; does nothing by default
	public void release(){
	}
}
