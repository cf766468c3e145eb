/*
 * Replaces its text range with the same text drawn over a rounded rectangle whose corner radius
 * and horizontal inset both equal padding.
 */
package text.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public class RoundBackgroundSpan extends ReplacementSpan {
	public int textColor;
	public int backgroundColor;
	public int padding = 0;
	
	public RoundBackgroundSpan(@ColorInt int textColor, @ColorInt int backgroundColor, int padding) {
		super();
		this.backgroundColor = backgroundColor;
		this.textColor = textColor;
		this.padding = padding;
	}
	
	@Override
	public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
		
		// Text drawn at x = 0 gets all of the box's padding on the right and is shifted right by
		// padding; elsewhere the box extends padding left of x and padding right of the text. With
		// width 60 and padding 8: at x 0 the box spans 0..76 and the text starts at 8; at x 40 it
		// spans 32..108.
		boolean isTextStart = x == 0 ? true : false;
		if(backgroundColor != 0) {
			
			float h = paint.getFontSpacing();
			float d = paint.descent();
			
			TextPaint tp = (TextPaint) paint;
			// grad is the density rounded to the nearest int (2.75 gives 3); the box top sits
			// 2*grad below bottom minus font spacing and descent, and its bottom sits grad above
			// bottom.
			int grad = (int) (1.0f * tp.density + 0.5f);
			String s = text.subSequence(start, end).toString();
			float width = paint.measureText(s);
			RectF rect = new RectF((int) (isTextStart ? x : x - padding), grad * 2 + (int) (bottom - h - d), (int) (width + x + (isTextStart ? padding * 2 : padding)), bottom - grad);
			
			paint.setColor(backgroundColor);
			canvas.drawRoundRect(rect, padding, padding, paint);
		}
		
		if(textColor != 0) {
			float textX = isTextStart ? padding + x : x;
			paint.setColor(textColor);
			canvas.drawText(text, start, end, textX, y, paint);
		}
	}
	
	@Override
	public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
		// Reports the measured text width plus the padding that draw adds on both sides.
		String s = text.subSequence(start, end).toString();
		return (int) paint.measureText(s) + padding * 2;
	}
}
