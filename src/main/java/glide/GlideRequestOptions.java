/*
 * Subclasses f_2 so that its option methods yield GlideRequestOptions: each override calls the
 * superclass method and casts the result, except e, which works on this directly. Only clone and
 * a(a_2) declare GlideRequestOptions as their return type; the rest still declare a_2, so callers
 * must cast to reach this type.
 */
package glide;

import androidx.annotation.CheckResult;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import d.c.a.h;
import d.c.a.o.l;
import d.c.a.o.n.k;
import d.c.a.s.a_2;
import d.c.a.s.f_2;

/**
 * The {@link d.c.a.s.a_2} implementation whose option methods return this type.
 */
public final class GlideRequestOptions extends f_2 implements Cloneable {
	@Override
	@CheckResult
	@NonNull
	public a_2 a(
			@NonNull Class<?> clazz) {
		// Throws ClassCastException unless the superclass returns an instance of this class; the
		// same check applies to each casting override below.
		return (GlideRequestOptions) super.a(clazz);
	}
	
	@Override
	@CheckResult
	@NonNull
	public a_2 b(boolean flag) {
		return (GlideRequestOptions) super.b(flag);
	}
	
	@Override
	@NonNull
	public a_2 c() {
		return (GlideRequestOptions) super.c();
	}
	
	@Override
	@CheckResult
	public GlideRequestOptions clone() {
		return (GlideRequestOptions) super.clone();
	}
	
	@Override
	@NonNull
	public a_2 e() {
		// Sets the inherited field t and returns this without calling super.e, so whatever super.e
		// does is skipped.
		t = true;
		return this;
	}
	
	@Override
	@CheckResult
	@NonNull
	public a_2 a(@NonNull k strategy) {
		return (GlideRequestOptions) super.a(strategy);
	}
	
	@Override
	@CheckResult
	@NonNull
	public a_2 a(int width, int height) {
		return (GlideRequestOptions) super.a(width, height);
	}
	
	@Override
	@CheckResult
	@NonNull
	public a_2 a(@NonNull h priority) {
		return (GlideRequestOptions) super.a(priority);
	}
	
	@Override
	@CheckResult
	@NonNull
	public a_2 a(@NonNull d.c.a.o.f_2 key) {
		return (GlideRequestOptions) super.a(key);
	}
	
	@Override
	@CheckResult
	@NonNull
	public a_2 a(@FloatRange(from = 0.0d, to = 1.0d) float value) {
		return (GlideRequestOptions) super.a(value);
	}
	
	@Override
	@CheckResult
	@NonNull
	public a_2 a(boolean flag) {
		return (GlideRequestOptions) super.a(flag);
	}
	
	@Override
	@CheckResult
	@NonNull
	public a_2 a(@NonNull l transformation) {
		return (GlideRequestOptions) super.a(transformation);
	}
	
	@Override
	@CheckResult
	@NonNull
	public GlideRequestOptions a(@NonNull a_2<?> options) {
		return (GlideRequestOptions) super.a(options);
	}
}
