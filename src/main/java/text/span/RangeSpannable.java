/*
 * A SpannableString that also carries a Context, four ints, and a list and a map of Range entries;
 * the class itself sets only the context.
 */
package text.span;

import android.content.Context;
import android.text.SpannableString;

import androidx.collection.ArrayMap;

import java.util.ArrayList;

public class RangeSpannable extends SpannableString {
	public Context context;
	public int start;
	public int end;
	public int flags;
	public int color;
	
	public ArrayList<Range> ranges = new ArrayList<>();
	/**
	 * Keys compare by Range.equals, so two Range objects with equal bounds address one entry.
	 */
	public ArrayMap<Range, Object> spanData = new ArrayMap<>();
	
	public RangeSpannable(Context context, CharSequence source) {
		super(source);
		this.context = context;
	}
}
