/*
 * An int pair compared by value, used as the key type of RangeSpannable.spanData.
 */
package text.span;

import java.io.Serializable;

public class Range implements Serializable {
	public int from;
	public int to;
	
	public Range(int from, int to) {
		this.from = from;
		this.to = to;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Requires the exact class, so an instance of a subclass never equals a Range.
		if (o == null || Range.class != o.getClass()) return false;
		
		Range range = (Range) o;
		
		if (from != range.from) return false;
		return to == range.to;
	}
	
	@Override
	public int hashCode() {
		// The hash is 31*from+to, so Range(2,5) gives 67. Changing from or to while the object is
		// a map key strands the entry.
		int result = from;
		result = 31 * result + to;
		return result;
	}
	
	@Override
	public String toString() {
		return "Range{" +
				"from=" + from +
				", to=" + to +
				'}';
	}
}
