/*
 * Binds a dialog layout rooted in a FrameLayout whose one required child is a WebView. inflate
 * passes no parent to inflateAttached, which loads the layout detached, optionally adds it to a
 * parent and calls bind. bind finds the WebView by ID and throws NullPointerException with the
 * resource name if it is absent.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.user.R;

public final class UserDialogCaptchaBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final WebView captchaWebView;

    private UserDialogCaptchaBinding(@NonNull FrameLayout rootLayout,
                                          @NonNull WebView captchaWebView)
    {
        this.rootLayout = rootLayout;
        this.captchaWebView = captchaWebView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static UserDialogCaptchaBinding bind(@NonNull View view) {
        // A view under this ID that is not a WebView throws ClassCastException here, before the
        // null check runs.
        WebView captchaWebView =
                (WebView) ViewBindings.findChildViewById(view, R.id.Cb);

        if (captchaWebView == null)
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(R.id.Cb));

        // The root cast comes after the child check, so a root that is not a FrameLayout fails
        // only once the WebView was found.
        return new UserDialogCaptchaBinding((FrameLayout) view,
                captchaWebView);
    }

    @NonNull
    public static UserDialogCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static UserDialogCaptchaBinding inflateAttached(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent)
    {

        // attachToRoot is false so that the layout root, not parent, is returned and bound; parent
        // only lends layout params.
        View view = inflater.inflate(R.layout.O, parent, false);

        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent)
            parent.addView(view);

        return bind(view);
    }
}
