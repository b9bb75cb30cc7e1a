/*
 * Inline image span for mixed text and images that shows a drawable resource until a network
 * bitmap arrives. While nothing has loaded and a url is set, getDrawable submits a background task
 * that starts a Glide bitmap load. On the main thread the bitmap is wrapped, rounded if a radius
 * is set, and sized. It is then swapped into ImageSpan's private fields by reflection, and the
 * TextView's text is reset so the spans measure and draw again. getSize and draw use the drawable
 * bounds to size the image and centre it vertically in the line.
 */
package com.jaldavia.mobile.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.base.core.BaseApp;
import com.jaldavia.app.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.thread.ExecutorCenter;
import com.dalvenix.core.thread.WorkRunnable;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 *
 *  图文混排中的图片
 *  网络图使用单独线程加载，不能阻塞ui线程。
 */

public class UrlImageSpan extends ImageSpan {
    /**
     * Becomes true only after a downloaded drawable has been installed; until then each
     * getDrawable call with a url submits a load task.
     */
    private boolean loaded;
    /**
     * -1 in either fixed dimension means the drawable's intrinsic size is used.
     */
    private int fixedWidth = -1;
    private int fixedHeight = -1;
    private int baseOffset = 0;
    private String url;
    /**
     * A weak reference does not keep the TextView reachable; if it has been collected, the loaded
     * bitmap is dropped.
     */
    private WeakReference<TextView> textViewRef;
    private int cornerRadius = 0;

    public UrlImageSpan(Context context, @DrawableRes int resId) {
        super(context, resId);
    }

    public UrlImageSpan(Context context, String url, TextView textView) {
        // R1 is the image shown until the network bitmap is installed.
        super(context, R.drawable.R1);
        this.url = url;
        textViewRef = new WeakReference<>(textView);
    }

    public UrlImageSpan(Context context, String url, TextView textView, @DrawableRes int resId) {
        super(context, resId);
        this.url = url;
        textViewRef = new WeakReference<>(textView);
    }

    private void loadNetworkImage() {
        // Using the application context ties the request to the application lifecycle rather than
        // to a screen.
        Glide.with(BaseApp.getContext()).asBitmap().load(ImageLoadUtils.resolveUrl(url)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                // The span fields and the TextView are touched only on the main thread.
                CoreUtils.runInMainThread(() -> applyBitmap(resource));
            }

            private void applyBitmap(Bitmap resource) {
                if (resource == null) {
                    L.error("UrlImageSpan", "loadNetworkImg resource null: " + url);
                    return;
                }

                try {
                    if (textViewRef.get() != null) {
                        Resources res = BaseApp.getContext().getResources();
                        Drawable drawable = null;

                        // Rounded corners apply only for a positive radius; otherwise the bitmap
                        // is wrapped in a plain BitmapDrawable.
                        if (cornerRadius > 0) {
                            RoundedBitmapDrawable rd = RoundedBitmapDrawableFactory.create(res, resource);

                            if (cornerRadius > 0) {
                                rd.setCornerRadius(cornerRadius);
                            }

                            drawable = rd;
                        }

                        if (null == drawable) {
                            drawable = new BitmapDrawable(res, resource);
                        }

                        // For example, with fixedWidth 48 and fixedHeight -1 the bounds are 48
                        // wide and as tall as the drawable's intrinsic height.
                        drawable.setBounds(0, 0,
                                fixedWidth == -1 ? drawable.getIntrinsicWidth() : getFixedWidth(),
                                fixedHeight == -1 ? drawable.getIntrinsicHeight() : getFixedHeight());
                        // Swap the span's drawable and clear its cached reference so the new image is drawn
                        Field field = ImageSpan.class.getDeclaredField("mDrawable");
                        field.setAccessible(true);
                        field.set(UrlImageSpan.this, drawable);

                        field = DynamicDrawableSpan.class.getDeclaredField("mDrawableRef");
                        field.setAccessible(true);
                        field.set(UrlImageSpan.this, null);

                        // Set before setText so the getDrawable calls made during the re-layout do
                        // not submit another load.
                        loaded = true;
                        // Setting the same text again makes the TextView measure and draw its
                        // spans again, picking up the new drawable and size.
                        textViewRef.get().setText(textViewRef.get().getText());
                    }
                } catch (Exception e) {
                    // Reflection failures end here; the earlier drawable stays and loaded remains
                    // false.
                    L.error("UrlImageSpan", "create drawable exception: " + e.getMessage() + " , url: " + url);
                }
            }
        });
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        if (b != null) {
            canvas.save();
            // Centres the image between line top and bottom, with bounds.bottom as its height: top
            // 0, bottom 60 and height 40 give transY 10.
            int transY = top + (bottom - top - b.getBounds().bottom) / 2;
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public Drawable getDrawable() {
        // The load starts lazily, because the TextView calls getDrawable while it measures and
        // draws the span.
        if (!loaded && !TextUtils.isEmpty(url)) {
            ExecutorCenter.getInstance().execute(new WorkRunnable() {
                @Override
                @NonNull
                public String getTag() {
                    return "loadNetworkImg";
                }

                @Override
                public void run() {
                    loadNetworkImage();
                }
            });
        }

        // Returns the installed network drawable after the reflection swap, and otherwise the
        // resource drawable.
        Drawable d = super.getDrawable();
        if (d != null) {
            // Bounds are applied again on every call, so new fixed sizes take effect at the next
            // measure.
            d.setBounds(0, 0, fixedWidth == -1 ? d.getIntrinsicWidth() : getFixedWidth(),
                    fixedHeight == -1 ? d.getIntrinsicHeight() : getFixedHeight());
        }

        return d;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            // A missing drawable takes no horizontal space.
            return 0;
        }
        Rect bounds = drawable.getBounds();
        int size = bounds.right;
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            final int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = bounds.bottom - bounds.top;
            int centerY = drHeight / 2;
            // With a font height of 40 and a drawable height of 60: centerY 30, a quarter of the
            // font is 10, ascent and top become -40, and descent and bottom become 20.
            int halfFontHeight = fontHeight / 4;
            fm.top = fm.ascent = -(centerY + halfFontHeight);
            fm.bottom = centerY - halfFontHeight;
            fm.descent = centerY - halfFontHeight;
        }
        return size;
    }

    public int getFixedHeight() {
        return fixedHeight;
    }

    public int getFixedWidth() {
        return fixedWidth;
    }

    /**
     * Used only when the network bitmap is applied, never for the initial drawable.
     */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    /**
     * Passing -1 restores the intrinsic height at the next getDrawable.
     */
    public void setFixedHeight(int fixedHeight) {
        this.fixedHeight = fixedHeight;
    }

    public void setFixedWidth(int fixedWidth) {
        this.fixedWidth = fixedWidth;
    }
}
