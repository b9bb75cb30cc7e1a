/*
 * Bitmap drawable drawn through a LightingColorFilter that multiplies each pixel's RGB by the tint
 * colour, with the tint's alpha used as the paint alpha.
 */
package com.jaldavia.mobile.ui.widget.bubble;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

public final class TintedBitmapDrawable extends BitmapDrawable {
   private int mTintAlpha;
   private int mTintColor;

   public TintedBitmapDrawable(Resources resources, int resId, int tintColor) {
      super(resources, BitmapFactory.decodeResource(resources, resId));
      this.mTintColor = tintColor;
      this.mTintAlpha = Color.alpha(tintColor);
   }

   public TintedBitmapDrawable(Resources resources, Bitmap bitmap, int tintColor) {
      super(resources, bitmap);
      this.mTintColor = tintColor;
      this.mTintAlpha = Color.alpha(tintColor);
   }

   @Override
   public void draw(Canvas canvas) {
      Paint paint = getPaint();
      // The tint is read only while the paint has no colour filter, so the filter is created once,
      // on the first draw.
      if (paint.getColorFilter() == null) {
         // The add colour is 0, so only multiplication applies: a tint of 0xFF808080 turns white
         // pixels mid-grey.
         paint.setColorFilter(new LightingColorFilter(this.mTintColor, 0));
         paint.setAlpha(this.mTintAlpha);
      }
      super.draw(canvas);
   }

   @Override
   public void setTint(int tintColor) {
      this.mTintColor = tintColor;
      // Stores the new values only; the paint is updated only where draw finds no colour filter.
      this.mTintAlpha = Color.alpha(tintColor);
   }
}
