/*
 * Holds final references to the views of one layout whose root is a LinearLayout: a
 * ScaleImageView, an SVGAImageView and a MarqueeTextView. The private constructor stores each of
 * them once, so only code inside this class can create an instance.
 */
package com.jaldavia.home.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.common.widget.ScaleImageView;
import com.jaldavia.mobile.ui.widget.MarqueeTextView;
import com.opensource.svgaplayer.SVGAImageView;

public final class HomeItemInterestedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ScaleImageView scaleImage;

    @NonNull
    public final SVGAImageView svgaImage;

    @NonNull
    public final MarqueeTextView titleText;

    private HomeItemInterestedBinding(@NonNull LinearLayout rootView,
                                      @NonNull ScaleImageView scaleImage, @NonNull SVGAImageView svgaImage,
                                      @NonNull MarqueeTextView titleText) {
        this.rootView = rootView;
        this.scaleImage = scaleImage;
        this.svgaImage = svgaImage;
        this.titleText = titleText;
    }

    /**
     * Returns the LinearLayout root as its own type, so callers need no cast to add or measure it.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

}
