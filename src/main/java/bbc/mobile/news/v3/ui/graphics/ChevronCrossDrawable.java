/*
 * Draws two strokes that morph between a cross and a downward chevron as a progress value goes
 * from 0 to 1, and animators can set that value through PROPERTY_PROGRESS. The constructor reads
 * color, stroke thickness, the animation flag, intrinsic size and bar length from the theme. Each
 * setter invalidates the drawable only when its value actually changes. draw rebuilds one shared
 * Path on every call from the bounds, bar length, stroke width and progress.
 */
package bbc.mobile.news.v3.ui.graphics;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Property;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;

import bbc.mobile.news.v3.R;

public class ChevronCrossDrawable extends Drawable {

    /**
     * Wraps getProgress and setProgress so an ObjectAnimator can animate the morph; each set
     * repaints only if the value differs.
     */
    public static final Property<ChevronCrossDrawable, Float> PROPERTY_PROGRESS =
            new Property<ChevronCrossDrawable, Float>(Float.class, "progress") {
                @Override
                public Float get(ChevronCrossDrawable object) {
                    return object.getProgress();
                }

                @Override
                public void set(ChevronCrossDrawable object, Float value) {
                    object.setProgress(value);
                }
            };

    /**
     * Exposes the paint's alpha for animation in the same way, through getAlpha and setAlpha.
     */
    public static final Property<ChevronCrossDrawable, Integer> PROPERTY_ALPHA =
            new Property<ChevronCrossDrawable, Integer>(Integer.class, "alpha") {
                @Override
                public Integer get(ChevronCrossDrawable object) {
                    return object.getAlpha();
                }

                @Override
                public void set(ChevronCrossDrawable object, Integer value) {
                    object.setAlpha(value);
                }
            };

    private final int intrinsicSize;
    private final Paint paint = new Paint();
    private final Path path = new Path();
    private float barLength;
    private boolean animationEnabled;
    private float progress;

    public ChevronCrossDrawable(Context context) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.MITER);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setAntiAlias(true);

        // Values come from the theme's chevronCrossStyle attribute, or from
        // Base_Widget_ChevronCrossToggle when the theme sets none; the numeric indices below are
        // positions within the ChevronCrossToggle styleable array.
        TypedArray array = context.getTheme().obtainStyledAttributes(null, R.styleable.ChevronCrossToggle,
                R.attr.chevronCrossStyle, R.style.Base_Widget_ChevronCrossToggle);

        setColor(array.getColor(2, 0));
        setBarThickness(array.getDimension(4, 0f));
        setAnimationEnabled(array.getBoolean(0, true));

        intrinsicSize = array.getDimensionPixelSize(3, 0);
        // Bar length is rounded to whole pixels here, while setBarLength stores any float
        // unchanged.
        barLength = Math.round(array.getDimension(1, 0f));

        // Recycling must come after the last read, because the TypedArray goes back to a shared
        // pool.
        array.recycle();
    }

    private static float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();

        path.rewind();

        final float strokeWidth = paint.getStrokeWidth();
        // Both strokes start at the top corners of a square of side barLength centred in the
        // bounds.
        final float midpoint = barLength / 2;
        Math.sqrt(2 * midpoint);
        final float pivot = strokeWidth / 3;
        // arrowTip is where each stroke ends, offset from the centre. Progress 0 gives midpoint,
        // so the strokes reach the opposite corners and form a cross. Progress 1 gives a third of
        // the stroke width, so they end close together just below the centre as a chevron.
        // Example: bar length 24 and stroke 3 give midpoint 12 and pivot 1, and at progress 0.5 an
        // end offset of 6.5.
        final float arrowTip = lerp(pivot, midpoint, 1 - progress);

        path.moveTo(bounds.exactCenterX() - midpoint, bounds.exactCenterY() - midpoint);
        path.lineTo(bounds.exactCenterX() + arrowTip, bounds.exactCenterY() + arrowTip);
        path.moveTo(bounds.exactCenterX() + midpoint, bounds.exactCenterY() - midpoint);
        path.lineTo(bounds.exactCenterX() - arrowTip, bounds.exactCenterY() + arrowTip);

        path.close();

        canvas.drawPath(path, paint);
    }

    @Override
    public int getAlpha() {
        return paint.getAlpha();
    }

    @Override
    public void setAlpha(int alpha) {
        if (alpha != paint.getAlpha()) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    public void setAnimationEnabled(boolean enabled) {
        if (animationEnabled != enabled) {
            animationEnabled = enabled;
            invalidateSelf();
        }
    }

    public float getBarLength() {
        return barLength;
    }

    public void setBarLength(float barLength) {
        if (this.barLength != barLength) {
            this.barLength = barLength;
            invalidateSelf();
        }
    }

    public float getBarThickness() {
        return paint.getStrokeWidth();
    }

    public void setBarThickness(float thickness) {
        if (paint.getStrokeWidth() != thickness) {
            paint.setStrokeWidth(thickness);
            invalidateSelf();
        }
    }

    @Override
    public int getIntrinsicHeight() {
        return intrinsicSize;
    }

    @Override
    public int getIntrinsicWidth() {
        return intrinsicSize;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * This is the live Paint used by draw; changing it directly skips invalidateSelf, so callers
     * must invalidate the drawable themselves.
     */
    public final Paint getPaint() {
        return paint;
    }

    @FloatRange(from = 0, to = 1)
    public float getProgress() {
        return progress;
    }

    public boolean isAnimationEnabled() {
        return animationEnabled;
    }

    public void setColor(@ColorInt int color) {
        if (color != paint.getColor()) {
            paint.setColor(color);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    public void setProgress(@FloatRange(from = 0, to = 1) float progress) {
        if (this.progress != progress) {
            this.progress = progress;
            invalidateSelf();
        }
    }
}
