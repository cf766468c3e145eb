/*
 * Subclasses k so that the requests it builds are GlideRequestBuilder instances and the default
 * options it stores are GlideRequestOptions.
 */
package glide;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import d.c.a.j;
import d.c.a.k;
import d.c.a.p.h;
import d.c.a.p.m;
import d.c.a.s.f_2;

/**
 * The {@link k} implementation that creates {@link GlideRequestBuilder} requests
 * and {@link GlideRequestOptions} options.
 *
 * @see k
 */
public class GlideRequests extends k {
	public GlideRequests(@NonNull d.c.a.c_2 glide, @NonNull h lifecycle, @NonNull m requestTracker, @NonNull Context context) {
		super(glide, lifecycle, requestTracker, context);
	}
	
	@Override
	public void a(@NonNull f_2 defaultRequestOptions) {
		// An f_2 that is not already a GlideRequestOptions is passed to a(a_2) on a new
		// GlideRequestOptions, and that result goes to super instead.
		super.a((defaultRequestOptions instanceof GlideRequestOptions) ? defaultRequestOptions : new GlideRequestOptions().a(defaultRequestOptions));
	}
	
	@NonNull
	@CheckResult
	@Override
	public j a(@NonNull Class transcodeClass) {
		// Reuses the inherited fields a and b in the glide and context argument positions.
		return new GlideRequestBuilder<>(a, this, transcodeClass, b);
	}
	
	@NonNull
	@CheckResult
	@Override
	public j a() {
		return (GlideRequestBuilder) super.a();
	}
}
