/*
 * Draws a white circular arc on a black square held in an offscreen bitmap, either looping or
 * showing a set amount of progress. One static ValueAnimator is shared by every instance.
 * onBoundsChange measures the circle, sets the animator's range to twice its length and starts it
 * if needed. Each draw sets a dash effect whose phase comes from the animator or from the progress
 * fraction, paints into the bitmap and centres it on the target canvas. It then calls
 * invalidateSelf so drawing repeats every frame.
 */
package bbc.mobile.news.v3.ui.graphics;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;

import bbc.mobile.news.v3.common.util.BBCLog;

public class PictureGalleryImageLoadingSpinner extends Drawable {

    private static final String logTag = PictureGalleryImageLoadingSpinner.class.getSimpleName();
    private final int spinnerSize;
    private final Paint strokePaint;
    private final Paint bitmapPaint = new Paint();
    private final Path path;
    private final Bitmap bitmap;
    /**
     * Static, so every spinner reads the same animated value, and the latest onBoundsChange sets
     * its range for all of them.
     */
    private static ValueAnimator animator;
    private final Canvas canvas;
    /**
     * -1 marks looping mode; setProgress replaces it with a fraction.
     */
    private float progressFraction = -1;
    private float pathLength;

    public PictureGalleryImageLoadingSpinner(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        spinnerSize = (int) (34 * displayMetrics.density);

        strokePaint = new Paint();
        strokePaint.setColor(Color.WHITE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(2 * displayMetrics.density);
        strokePaint.setStyle(Paint.Style.STROKE);

        final AccelerateDecelerateInterpolator animationInterpolator = new AccelerateDecelerateInterpolator();
        if (animator == null) {

            animator = new ValueAnimator() {
            };
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(animationInterpolator);
            animator.setDuration(1000);
        }

        path = new Path();
        // Each side is twice spinnerSize, so the circle, whose diameter is spinnerSize, sits in
        // the centre with room around it.
        bitmap = Bitmap.createBitmap(spinnerSize * 2, spinnerSize * 2, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
    }

    @Override
    protected boolean onLevelChange(int level) {
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        if (progressFraction == -1) {
            // With dash and gap both one circumference L long, a phase sweeping from 0 to 2L
            // shrinks the visible arc to nothing and then grows it back to a full circle.
            strokePaint.setPathEffect(new DashPathEffect(new float[]{pathLength, pathLength}, (float) animator.getAnimatedValue()));
        } else {
            // A phase of L plus L times the fraction shows only the last fraction of the circle.
            // Example: fraction 0.25 gives phase 1.25L, so the first 0.75L falls in the gap and
            // the final quarter is drawn.
            strokePaint.setPathEffect(new DashPathEffect(new float[]{pathLength, pathLength}, pathLength + Math.min(pathLength * 2, pathLength * progressFraction)));
        }
        // Filling with black clears the previous frame's arc before the new one is drawn.
        this.canvas.drawColor(Color.BLACK);
        this.canvas.save();
        this.canvas.rotate(-90, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        this.canvas.drawPath(path, strokePaint);
        this.canvas.restore();
        canvas.drawBitmap(bitmap,
                (canvas.getWidth() / 2) - (this.canvas.getWidth() / 2),
                (canvas.getHeight() / 2) - (this.canvas.getHeight() / 2), bitmapPaint);

        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(@NonNull Rect bounds) {
        super.onBoundsChange(bounds);
        BBCLog.d(logTag, "onBoundsChange");
        path.reset();
        path.addCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, spinnerSize / 2, Path.Direction.CW);
        final PathMeasure pathMeasure = new PathMeasure(path, true);
        pathLength = pathMeasure.getLength();
        animator.setFloatValues(0.0f, pathLength * 2);
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    /**
     * Setting the progress switches the spinner from the looping animation to a progress indicator.
     *
     * @param progress percent complete 0-100
     */
    public void setProgress(float progress) {
        progressFraction = progress / 100.0f;
        setLevel((int) progress);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override public int getIntrinsicWidth() {
        return spinnerSize;
    }

    @Override public int getIntrinsicHeight() {
        return spinnerSize;
    }
}
