package com.jaldavia.gift.shop;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;

/**
 * Parse callback for the shop overlay. It reaches the views through the activity's binding.
 */
class GiftShopActivity$3 implements SVGAParser.ParseCompletion {
   GiftShopActivity activity;

   @Override
   public void onComplete(@NotNull SVGAVideoEntity videoItem) {
      SVGADrawable drawable = new SVGADrawable(videoItem);
      activity.binding.svgaImage.setImageDrawable(drawable);
      activity.binding.svgaImage.startAnimation();
      activity.binding.svgaImage.setVisibility(View.VISIBLE);
      // Fades the overlay in from fully transparent over 800 ms.
      ObjectAnimator animator = ObjectAnimator.ofFloat(activity.binding.svgaImage, "alpha", 0.0f, 2.0f).setDuration(800L);
      animator.setInterpolator(new AccelerateDecelerateInterpolator());
      animator.start();
   }

   @Override
   public void onError() {
      // Parsing failed, so nothing is shown and only the flag is reset.
      activity.animating = false;
   }
}
