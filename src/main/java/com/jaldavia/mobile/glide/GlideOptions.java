/*
 * Subclasses Glide's RequestOptions so that chained option calls return GlideOptions instead of
 * the base type. Every override forwards its arguments unchanged to the superclass method of the
 * same name and casts the returned object to GlideOptions, adding no logic of its own.
 * GlideRequests.D depends on this class: it wraps any plain RequestOptions in a new GlideOptions
 * before passing it on.
 */
package com.jaldavia.mobile.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Each cast holds only when the superclass returns a GlideOptions object; any other object makes
 * the cast throw ClassCastException.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
    @CheckResult
    @NonNull
    @Override
    public GlideOptions A0(boolean sizeMultiplier) {
        return (GlideOptions) super.A0(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions r0(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // FloatRange limits the argument to 0.0 through 1.0 inclusive for lint checks only; at
        // runtime the value is forwarded unchecked.
        return (GlideOptions) super.r0(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions s0(boolean isFirst) {
        return (GlideOptions) super.s0(isFirst);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions t0(@Nullable Resources.Theme arg0) {
        return (GlideOptions) super.t0(arg0);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions u0(@NonNull Transformation<Bitmap> arg0) {
        return (GlideOptions) super.u0(arg0);
    }

    @SafeVarargs
    @CheckResult
    @NonNull
    @Override
    public final GlideOptions y0(@NonNull Transformation<Bitmap>... arg0) {
        // Final together with SafeVarargs, because that annotation is only allowed on methods that
        // cannot be overridden; the array is forwarded as it is.
        return (GlideOptions) super.y0(arg0);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions a(@NonNull BaseRequestOptions<?> arg0) {
        // Accepts a BaseRequestOptions of any subtype and still returns GlideOptions through the
        // cast.
        return (GlideOptions) super.a(arg0);
    }

    @NonNull
    @Override
    public GlideOptions c() {
        // Unlike most overrides here, c and b0 carry no CheckResult, so lint will not warn when
        // their return value is ignored.
        return (GlideOptions) super.c();
    }

    @NonNull
    @Override
    public GlideOptions b0() {
        return (GlideOptions) super.b0();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions c0() {
        return (GlideOptions) super.c0();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions d0() {
        return (GlideOptions) super.d0();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions e0() {
        return (GlideOptions) super.e0();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions h0(int arg0, int arg1) {
        return (GlideOptions) super.h0(arg0, arg1);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions i0(@DrawableRes int arg0) {
        // DrawableRes marks the int as a drawable resource id for lint; n below carries the same
        // annotation.
        return (GlideOptions) super.i0(arg0);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions j0(@NonNull Priority arg0) {
        return (GlideOptions) super.j0(arg0);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> GlideOptions p0(@NonNull Option<Y> arg0, @NonNull Y arg1) {
        // Generic over the option's value type Y, so the compiler checks that arg1 matches the
        // Option it is paired with.
        return (GlideOptions) super.p0(arg0, arg1);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions q0(@NonNull Key arg0) {
        return (GlideOptions) super.q0(arg0);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions k(@NonNull DiskCacheStrategy arg0) {
        return (GlideOptions) super.k(arg0);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions l() {
        return (GlideOptions) super.l();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions m(@NonNull DownsampleStrategy arg0) {
        return (GlideOptions) super.m(arg0);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions n(@DrawableRes int arg0) {
        return (GlideOptions) super.n(arg0);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions o() {
        return (GlideOptions) super.o();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions p(@NonNull DecodeFormat arg0) {
        return (GlideOptions) super.p(arg0);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions r(@IntRange(from = 0) long arg0) {
        // IntRange from 0 declares the long non-negative for lint only; nothing here rejects a
        // negative value.
        return (GlideOptions) super.r(arg0);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions i() {
        return (GlideOptions) super.i();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions h(@NonNull Class<?> arg0) {
        return (GlideOptions) super.h(arg0);
    }

    @Override
    @CheckResult
    public GlideOptions clone() {
        // Returns the copy typed as GlideOptions so callers need no cast; unlike most methods
        // here, it is not marked NonNull.
        return (GlideOptions) super.clone();
    }

}
