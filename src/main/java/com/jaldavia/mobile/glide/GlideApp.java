/*
 * Static entry point that passes a Context to Glide.B and returns the result typed as
 * GlideRequests.
 */
package com.jaldavia.mobile.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

public final class GlideApp {
    private GlideApp() { }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // The cast throws ClassCastException if the object returned is not a GlideRequests.
        return (GlideRequests) Glide.B(context);
    }

}
