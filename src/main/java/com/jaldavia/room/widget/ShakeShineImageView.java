/*
 * Shows an image that loops a shake-then-shine animation inside an oval centred on the drawn
 * image. The oval is recomputed from the drawable's on-screen rectangle whenever the size,
 * drawable, scale type or focus ratio changes, and each recompute also rebuilds the diagonal
 * gradient used for the shine. start builds a sequence of a rotation wobble, a shine sweep and a
 * pause, and restarts it on every end while running is set. The sweep's progress drives onDraw,
 * which slides the gradient across the oval and screen-blends it over the image; stop or detaching
 * from the window cancels the loop and resets rotation and shine.
 */
package com.jaldavia.room.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class ShakeShineImageView extends AppCompatImageView {
    /**
     * Loop flag read by the set's end listener; it is cleared before any cancel so that cancelling
     * never restarts the sequence.
     */
    private boolean running = false;
    private final Paint shinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LinearGradient shineGradient;
    /**
     * Shine sweep position from 0 to 1; at zero, onDraw draws no shine.
     */
    private float progress = 0f;
    /**
     * Margin derived from the oval's diagonal, used so the sweep starts and ends outside the oval.
     */
    private int shineWidth;
    private final RectF focusBounds = new RectF();
    private final Path focusPath = new Path();
    /**
     * Fraction of the drawn image's width and height that the oval covers.
     */
    private float focusRatio = 0.8f;
    /**
     * Durations in milliseconds, read only when start builds new animators, so a change takes
     * effect at the next start.
     */
    private int shakeDuration = 600;
    private int shineDuration = 800;
    private int delayDuration = 1000;
    private AnimatorSet animatorSet;

    // 可配置参数
    private int shakeAngle = 12;
    private int shineColor = 0x80FFFFFF;
    private float shineAlpha = 0.7f;

    public ShakeShineImageView(Context context) {
        super(context);
        init();
    }

    public ShakeShineImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShakeShineImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    private Animator createShakeAnimator() {
        // Keyframes at fractions of the duration: with angle 12 the view tilts to -12, back to 0,
        // to 9.6, to -7.2, and stays at 0 from three quarters of the way on.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                this,
                PropertyValuesHolder.ofKeyframe("rotation",
                        Keyframe.ofFloat(0f, 0f),
                        Keyframe.ofFloat(0.15f, -shakeAngle),
                        Keyframe.ofFloat(0.30f, 0f),
                        Keyframe.ofFloat(0.45f, shakeAngle * 0.8f),
                        Keyframe.ofFloat(0.60f, -shakeAngle * 0.6f),
                        Keyframe.ofFloat(0.75f, 0f),
                        Keyframe.ofFloat(1f, 0f)
                )
        );
        animator.setDuration(shakeDuration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        return animator;
    }

    private ValueAnimator createShineAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(shineDuration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(this::onShineUpdate);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Resets the shine when the sweep ends or is cancelled, so onDraw draws nothing
                // during the pause.
                progress = 0f;
                invalidate();
            }
        });
        return animator;
    }

    private void updateShineShader() {
        // Leaves the previous shader in place while the oval has no area.
        if (focusBounds.isEmpty()) return;
        float width = focusBounds.width();
        float height = focusBounds.height();
        if (width <= 0 || height <= 0) return;

        // 根据聚焦框尺寸调整光带倾斜角度
        float diagonal = (float) Math.sqrt(width * width + height * height);
        // For a 200 by 100 oval the diagonal is about 223.6, so shineWidth is 89.
        shineWidth = (int) (diagonal * 0.4f);
        PointF vector = new PointF(width, height);
        float length = (float) Math.sqrt(vector.x * vector.x + vector.y * vector.y);
        vector.x /= length;
        vector.y /= length;

        // Normalizing and then scaling by the diagonal makes the gradient run from the origin to
        // (width, height), transparent at both ends and at the shine alpha in the middle; onDraw
        // moves it with a local matrix instead of rebuilding it.
        shineGradient = new LinearGradient(
                0, 0,
                vector.x * diagonal, vector.y * diagonal,
                new int[]{
                        Color.TRANSPARENT,
                        Color.argb((int)(shineAlpha * 255), 255, 255, 255),
                        Color.TRANSPARENT
                },
                new float[]{0f, 0.5f, 1f},
                Shader.TileMode.CLAMP
        );
        shinePaint.setShader(shineGradient);
    }
    /**
     * Estimates where the drawable sits in view coordinates, padding included, by redoing each
     * scale type's layout; an empty rectangle means there is no drawable or no intrinsic size.
     */
    private RectF getDrawableBounds() {
        Drawable drawable = getDrawable();
        if (drawable == null) return new RectF();

        final int intrinsicWidth = drawable.getIntrinsicWidth();
        final int intrinsicHeight = drawable.getIntrinsicHeight();
        if (intrinsicWidth <= 0 || intrinsicHeight <= 0) return new RectF();

        final int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        final int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        RectF result = new RectF(0, 0, intrinsicWidth, intrinsicHeight);
        Matrix matrix = getImageMatrix();
        // For MATRIX the image matrix positions the rectangle, and the switch below adds only the
        // padding offset.
        if (getScaleType() == ImageView.ScaleType.MATRIX) matrix.mapRect(result);

        float dx = getPaddingLeft();
        float dy = getPaddingTop();

        switch (getScaleType()) {
            case FIT_CENTER:
                // Example: a 100 by 50 drawable in a 200 by 200 content area scales by min(2, 4) =
                // 2 to 200 by 100, and is then shifted down by 50.
                float scaleX = (float) viewWidth / result.width();
                float scaleY = (float) viewHeight / result.height();
                float scale = Math.min(scaleX, scaleY);
                result.set(0, 0, intrinsicWidth * scale, intrinsicHeight * scale);
                dx += (viewWidth - result.width()) / 2f;
                dy += (viewHeight - result.height()) / 2f;
                break;
            case CENTER_CROP:
                scaleX = (float) viewWidth / result.width();
                scaleY = (float) viewHeight / result.height();
                scale = Math.max(scaleX, scaleY);
                result.set(0, 0, intrinsicWidth * scale, intrinsicHeight * scale);
                dx += (viewWidth - result.width()) / 2f;
                dy += (viewHeight - result.height()) / 2f;
                break;
            case FIT_XY:
                result.set(0, 0, viewWidth, viewHeight);
                break;
            case CENTER_INSIDE:
                // Capping each factor at 1 means this mode shrinks the image to fit but never
                // enlarges it.
                scaleX = Math.min(1, (float) viewWidth / result.width());
                scaleY = Math.min(1, (float) viewHeight / result.height());
                scale = Math.min(scaleX, scaleY);
                result.set(0, 0, intrinsicWidth * scale, intrinsicHeight * scale);
                dx += (viewWidth - result.width()) / 2f;
                dy += (viewHeight - result.height()) / 2f;
                break;
            case FIT_START:
                scaleX = (float) viewWidth / result.width();
                scaleY = (float) viewHeight / result.height();
                scale = Math.min(scaleX, scaleY);
                result.set(0, 0, intrinsicWidth * scale, intrinsicHeight * scale);
                break;
            case FIT_END:
                scaleX = (float) viewWidth / result.width();
                scaleY = (float) viewHeight / result.height();
                scale = Math.min(scaleX, scaleY);
                result.set(0, 0, intrinsicWidth * scale, intrinsicHeight * scale);
                // Pins the image to the right and bottom edges of the content area.
                dx += viewWidth - result.width();
                dy += viewHeight - result.height();
                break;
            // Keeps the intrinsic size; a drawable larger than the content area gets a negative
            // offset.
            case CENTER:
                dx += (viewWidth - result.width()) / 2f;
                dy += (viewHeight - result.height()) / 2f;
                break;
        }

        result.offset(dx, dy);
        return result;
    }
    private void onShineUpdate(ValueAnimator animator) {
        progress = (float) animator.getAnimatedValue();
        invalidate();
    }

    private void init() {
        // SCREEN blending only lightens what lies beneath, so the white band brightens the image
        // and its transparent ends leave it unchanged.
        shinePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
    }

    private void updateFocusBounds() {
        // Called from the super constructor before field initializers have run.
        if (focusBounds == null) return;
        // With no drawable the oval is cleared, which makes onDraw and updateShineShader skip the
        // shine.
        if (getDrawable() == null) {
            focusBounds.setEmpty();
            return;
        }

        RectF imageRect = getDrawableBounds();
        // An empty image rectangle leaves the previous oval in place.
        if (imageRect.isEmpty()) return;

        // With ratio 0.8, an image rectangle of 200 by 100 at (0, 0) gives a 160 by 80 oval at
        // (20, 10).
        float width = imageRect.width() * focusRatio;
        float height = imageRect.height() * focusRatio;
        float left = imageRect.left + (imageRect.width() - width) / 2;
        float top = imageRect.top + (imageRect.height() - height) / 2;

        focusBounds.set(left, top, left + width, top + height);
        focusPath.reset();
        focusPath.addOval(focusBounds, Path.Direction.CW);
        updateShineShader();
    }
    public void start() {
        // Calling start again while running does nothing; otherwise stop first clears any earlier
        // set and resets rotation and shine.
        if (running) return;
        stop();

        ValueAnimator shineAnimator = createShineAnimator();
        // A zero-change animator that only spends delayDuration as the pause at the end of each
        // cycle.
        ValueAnimator delayAnimator = ValueAnimator.ofInt(0, 0);
        delayAnimator.setDuration(delayDuration);
        Animator shakeAnimator = createShakeAnimator();
        // 组合动画序列
        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(shakeAnimator, shineAnimator, delayAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Restarts the whole sequence after the pause for as long as running is still set.
                if (running) animatorSet.start();
            }
        });

        animatorSet.start();
        running = true;
    }

    public void stop() {
        // Cleared before cancel because cancelling a set also delivers its end callback, which
        // would otherwise start the set again.
        running = false;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        setRotation(0);
        progress = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing extra is drawn between sweeps, before the oval is laid out, or without a
        // gradient.
        if (progress <= 0 || shineGradient == null || focusBounds.isEmpty()) return;

        int saveCount = canvas.save();
        canvas.clipPath(focusPath);

        // The sweep covers the oval plus shineWidth on each side, so the band enters and leaves
        // fully outside the clip.
        float cycleWidth = focusBounds.width() + 2 * shineWidth;
        float cycleHeight = focusBounds.height() + 2 * shineWidth;
        // Example: an oval 100 wide at left 0 with shineWidth 56 gives cycleWidth 212; at progress
        // 0.5, translateX is -56 + 106 = 50.
        float translateX = focusBounds.left - shineWidth + progress * cycleWidth;
        float translateY = focusBounds.top - shineWidth + progress * cycleHeight;

        Matrix matrix = new Matrix();
        // The shift is relative to the oval's corner and runs from -shineWidth at progress 0 to
        // the oval size plus shineWidth at progress 1.
        matrix.setTranslate(translateX - focusBounds.left, translateY - focusBounds.top);
        shineGradient.setLocalMatrix(matrix);

        // The rectangle is drawn through the oval clip, so only the oval area is lit.
        canvas.drawRect(focusBounds, shinePaint);
        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // getDrawableBounds depends on the view's size, so the oval must be recomputed when the
        // view is resized.
        updateFocusBounds();
    }

    // 公共配置API
    public void setDelayDuration(int delayDuration) {
        // Used only when start next builds the pause animator.
        this.delayDuration = delayDuration;
    }
    public void setFocusRatio(float ratio) {
        // Clamped to 0.5..1, so 0.3 becomes 0.5 and 1.2 becomes 1.
        focusRatio = Math.max(0.5f, Math.min(1f, ratio));
        updateFocusBounds();
    }

    public void setShakeDuration(int duration) {
        shakeDuration = duration;
    }

    public void setShineDuration(int duration) {
        shineDuration = duration;
    }

    public void setShakeAngle(int angle) {
        // Read only by the shake animator that the next start builds.
        shakeAngle = angle;
    }

    public void setShineColor(int color) {
        // Only the color's alpha reaches the gradient, which stays white; an alpha of 128 gives
        // about 0.5.
        shineColor = color;
        shineAlpha = Color.alpha(color) / 255f;
        updateShineShader();
    }

    public void setShineIntensity(float intensity) {
        // Clamped to 0..1 and applied at once by rebuilding the shader.
        shineAlpha = Math.max(0, Math.min(1, intensity));
        updateShineShader();
    }


    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Every call that can move the drawn image recomputes the oval and the gradient.
        updateFocusBounds();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateFocusBounds();
    }

    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
        super.setScaleType(scaleType);
        updateFocusBounds();
    }
}
