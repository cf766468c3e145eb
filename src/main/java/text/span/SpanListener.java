package text.span;

/**
 * Told by a ClickSpan when its text is clicked.
 */
public interface SpanListener {
	/**
	 * text is the spanned text; range and data come from the clicked ClickSpan.
	 */
	void onClick(CharSequence text, Range range, Object data);
}
