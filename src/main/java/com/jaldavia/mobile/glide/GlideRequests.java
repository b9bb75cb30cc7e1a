/*
 * Subclasses Glide's RequestManager so that the options it receives are GlideOptions and the
 * request builders it hands out are GlideRequest. D normalizes incoming options and b is where
 * GlideRequest objects are constructed. The remaining overrides forward to the superclass and cast
 * its result to the matching GlideRequest type.
 */
package com.jaldavia.mobile.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class GlideRequests extends RequestManager {
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
        @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void D(@NonNull RequestOptions requestOptions) {
        // Options that are already GlideOptions pass through untouched; any other RequestOptions
        // is wrapped, so super.D always receives a GlideOptions.
        if (requestOptions instanceof GlideOptions) {
            super.D(requestOptions);
        } else {
            // A fresh GlideOptions receives the passed options through its a, and that override
            // returns a GlideOptions, which is then given to super.D.
            super.D(new GlideOptions().a(requestOptions));
        }
    }

    @NonNull
    @CheckResult
    @Override
    public <ResourceType> GlideRequest<ResourceType> b(@NonNull Class<ResourceType> resourceClass) {
        // Uses the inherited fields a and b, which by the constructor's parameter types are the
        // Glide instance and the Context, with this manager as the RequestManager.
        return new GlideRequest<>(a, this, resourceClass, b);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Bitmap> e() {
        // e, f, h and o cast the superclass result; each cast succeeds only when the returned
        // object is a GlideRequest, otherwise ClassCastException is thrown.
        return (GlideRequest<Bitmap>) super.e();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> f() {
        return (GlideRequest<Drawable>) super.f();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<GifDrawable> h() {
        return (GlideRequest<GifDrawable>) super.h();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> o() {
        return (GlideRequest<File>) super.o();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> s(@Nullable Drawable model) {
        // s through x each take one nullable source value and return a Drawable-typed request.
        return (GlideRequest<Drawable>) super.s(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> t(@Nullable Uri model) {
        return (GlideRequest<Drawable>) super.t(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> u(@Nullable File model) {
        return (GlideRequest<Drawable>) super.u(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> v(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequest<Drawable>) super.v(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> w(@Nullable Object model) {
        return (GlideRequest<Drawable>) super.w(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> x(@Nullable String string) {
        return (GlideRequest<Drawable>) super.x(string);
    }
}
