/*
 * Subclasses j so that its option methods hand back this subclass: each override delegates to the
 * superclass method of the same shape and then either casts the result or returns this. The casts
 * are checked only at run time; the declared return types stay j or a_2, so a caller still needs
 * its own cast to see a GlideRequestBuilder.
 */
package glide;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import d.c.a.h;
import d.c.a.j;
import d.c.a.o.f_2;
import d.c.a.o.n.k;
import d.c.a.s.a_2;
import d.c.a.s.e_2;

/**
 * The {@link j} implementation whose option methods return this type.
 *
 * @see j
 */
public class GlideRequestBuilder<TranscodeType> extends j<TranscodeType> implements Cloneable {
	
	public GlideRequestBuilder(@NonNull d.c.a.c_2 glide, @NonNull d.c.a.k requestManager, @NonNull Class<TranscodeType> transcodedClass, @NonNull Context context) {
		super(glide, requestManager, transcodedClass, context);
	}
	
	@NonNull
	@CheckResult
	@Override
	public j<TranscodeType> a(@Nullable e_2<TranscodeType> listener) {
		// The superclass result is dropped, and this builder is returned whatever super.a gives
		// back; a(Object) below works the same way.
		super.a(listener);
		return this;
	}
	
	@CheckResult
	@NonNull
	@Override
	public a_2 b(boolean flag) {
		// The cast succeeds only when the superclass returns an instance of this class; any other
		// object throws ClassCastException here.
		return (GlideRequestBuilder<TranscodeType>) super.b(flag);
	}
	
	@CheckResult
	@NonNull
	@Override
	public j<TranscodeType> a_6(@NonNull a_2<?> options) {
		return (GlideRequestBuilder<TranscodeType>) super.a_6(options);
	}
	
	@CheckResult
	@NonNull
	@Override
	public a_2 a(@NonNull a_2<?> options) {
		// Calls super.a_6 rather than super.a, so this overload and a_6 reach the same superclass
		// code.
		return (GlideRequestBuilder<TranscodeType>) super.a_6(options);
	}
	
	@CheckResult
	@NonNull
	@Override
	public a_2 a(@NonNull Class<?> clazz) {
		return (GlideRequestBuilder<TranscodeType>) super.a(clazz);
	}
	
	@CheckResult
	@NonNull
	@Override
	public a_2 a(@NonNull k strategy) {
		return (GlideRequestBuilder<TranscodeType>) super.a(strategy);
	}
	
	@CheckResult
	@NonNull
	@Override
	public j<TranscodeType> a(@Nullable Object obj) {
		super.a(obj);
		return this;
	}
	
	@CheckResult
	@NonNull
	@Override
	public a_2 a(int width, int height) {
		return (GlideRequestBuilder<TranscodeType>) super.a(width, height);
	}
	
	@CheckResult
	@NonNull
	@Override
	public a_2 a(@NonNull h priority) {
		return (GlideRequestBuilder<TranscodeType>) super.a(priority);
	}
	
	@CheckResult
	@NonNull
	@Override
	public a_2 a(@NonNull f_2 key) {
		return (GlideRequestBuilder<TranscodeType>) super.a(key);
	}
	
	@CheckResult
	@NonNull
	@Override
	public a_2 a(@FloatRange(from = 0.0d, to = 1.0d) float value) {
		return (GlideRequestBuilder<TranscodeType>) super.a(value);
	}
	
	@CheckResult
	@NonNull
	@Override
	public a_2 a(boolean flag) {
		return (GlideRequestBuilder<TranscodeType>) super.a(flag);
	}
	
	@CheckResult
	@Override
	public GlideRequestBuilder<TranscodeType> clone() {
		return (GlideRequestBuilder<TranscodeType>) super.clone();
	}
}
