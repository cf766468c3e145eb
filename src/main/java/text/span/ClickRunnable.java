/*
 * When run, hands the span's text, range and data to its listener; the callers in ClickSpan and
 * SelectionMovement check the listener for null first.
 */
package text.span;

public class ClickRunnable implements Runnable {
	public final ClickSpan span;
	
	public ClickRunnable(ClickSpan span){
		this.span = span;
	}
	
	@Override
	public void run () {
		span.listener.onClick(span.text, span.range, span.data);
	}
}
