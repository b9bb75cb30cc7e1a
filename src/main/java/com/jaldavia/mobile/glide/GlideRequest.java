/*
 * Subclasses Glide's RequestBuilder so that every chained call on a load request returns
 * GlideRequest with its transcode type intact. It has two package-private constructors. One takes
 * the Glide instance, a RequestManager, the target class and a Context, and GlideRequests.b uses
 * it. The other takes a new transcode class together with another RequestBuilder, and J0 uses it.
 * Every other method forwards to the superclass unchanged and casts the result back with an
 * unchecked generic cast, adding no behavior.
 */
package com.jaldavia.mobile.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

/**
 * The type argument is the result type of the request, for example Bitmap, Drawable, GifDrawable
 * or File, as chosen by the GlideRequests methods.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Package-private, so only code in this package, such as GlideRequests.b, creates requests
     * this way.
     */
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Also package-private; J0 calls it to start a request typed to a different class, passing
     * this builder as other.
     */
    GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    @CheckResult
    @NonNull
    @Override
    protected GlideRequest<File> J0() {
        // Builds a File-typed request from this one, then applies RequestBuilder.O through a.
        // Since a resolves to this class's override, the result is already GlideRequest<File> and
        // needs no cast.
        return new GlideRequest<>(File.class, this).a(RequestBuilder.O);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> R0(@Nullable RequestListener<TranscodeType> listener) {
        // R0 and B0 below both take a RequestListener of the same transcode type, and each
        // forwards to its own superclass method.
        return (GlideRequest<TranscodeType>) super.R0(listener);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> S0(@Nullable Drawable drawable) {
        // S0 through X0 each accept one nullable value of a different type (Drawable, Uri, File,
        // Integer, Object, String) and forward it unchanged.
        return (GlideRequest<TranscodeType>) super.S0(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> T0(@Nullable Uri uri) {
        return (GlideRequest<TranscodeType>) super.T0(uri);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> U0(@Nullable File file) {
        return (GlideRequest<TranscodeType>) super.U0(file);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> V0(@DrawableRes @Nullable @RawRes Integer resourceId) {
        // The resource id is a boxed Integer, so null is accepted where an int would not be; its
        // annotations allow drawable or raw resources.
        return (GlideRequest<TranscodeType>) super.V0(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> W0(@Nullable Object model) {
        return (GlideRequest<TranscodeType>) super.W0(model);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> X0(@Nullable String string) {
        return (GlideRequest<TranscodeType>) super.X0(string);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> A0(boolean sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.A0(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> r0(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // FloatRange restricts the float to 0.0 through 1.0 for lint only; out-of-range values are
        // not checked here.
        return (GlideRequest<TranscodeType>) super.r0(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> s0(boolean isFirst) {
        return (GlideRequest<TranscodeType>) super.s0(isFirst);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> t0(@Nullable Resources.Theme arg0) {
        return (GlideRequest<TranscodeType>) super.t0(arg0);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> u0(@NonNull Transformation<Bitmap> arg0) {
        return (GlideRequest<TranscodeType>) super.u0(arg0);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> y0(@NonNull Transformation<Bitmap>... transformations) {
        // Unlike GlideOptions.y0, this override is neither final nor SafeVarargs, so calls passing
        // generic Transformation arrays may draw unchecked warnings at the call site.
        return (GlideRequest<TranscodeType>) super.y0(transformations);
    }

    @Deprecated
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> z0(@NonNull Transformation<Bitmap>... transformations) {
        // Marked Deprecated, so calls to z0 draw a compiler deprecation warning; it takes the same
        // arguments as y0 and forwards them to the superclass z0.
        return (GlideRequest<TranscodeType>) super.z0(transformations);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> a(@NonNull BaseRequestOptions<?> arg0) {
        // Accepts options of any subtype, so either a plain RequestOptions or a GlideOptions can
        // be passed to the superclass a.
        return (GlideRequest<TranscodeType>) super.a(arg0);
    }

    @Override
    @CheckResult
    public GlideRequest<TranscodeType> clone() {
        // Returns the copy with the same type argument; the cast is unchecked, because the
        // superclass returns its own builder type.
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> B0(@Nullable RequestListener<TranscodeType> arg0) {
        return (GlideRequest<TranscodeType>) super.B0(arg0);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> e() {
        // e and d take no arguments and return the same request type; like most methods here they
        // are marked CheckResult, so the returned builder should be used.
        return (GlideRequest<TranscodeType>) super.e();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> d() {
        return (GlideRequest<TranscodeType>) super.d();
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> b0() {
        return (GlideRequest<TranscodeType>) super.b0();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> c0() {
        return (GlideRequest<TranscodeType>) super.c0();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> d0() {
        return (GlideRequest<TranscodeType>) super.d0();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> e0() {
        return (GlideRequest<TranscodeType>) super.e0();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> h0(int arg0, int arg1) {
        return (GlideRequest<TranscodeType>) super.h0(arg0, arg1);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> i0(@DrawableRes int arg0) {
        return (GlideRequest<TranscodeType>) super.i0(arg0);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> j0(@NonNull Priority arg0) {
        return (GlideRequest<TranscodeType>) super.j0(arg0);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequest<TranscodeType> p0(@NonNull Option<Y> arg0, @NonNull Y arg1) {
        return (GlideRequest<TranscodeType>) super.p0(arg0, arg1);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> q0(@NonNull Key arg0) {
        return (GlideRequest<TranscodeType>) super.q0(arg0);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> k(@NonNull DiskCacheStrategy arg0) {
        return (GlideRequest<TranscodeType>) super.k(arg0);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> l() {
        return (GlideRequest<TranscodeType>) super.l();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> m(@NonNull DownsampleStrategy arg0) {
        return (GlideRequest<TranscodeType>) super.m(arg0);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> n(@DrawableRes int arg0) {
        return (GlideRequest<TranscodeType>) super.n(arg0);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> o() {
        return (GlideRequest<TranscodeType>) super.o();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> h(@NonNull Class<?> arg0) {
        // Takes a Class of any type, not tied to TranscodeType, and still returns the request
        // typed as before.
        return (GlideRequest<TranscodeType>) super.h(arg0);
    }
}
