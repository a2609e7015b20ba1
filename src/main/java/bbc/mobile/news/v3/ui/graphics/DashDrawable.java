/*
 * Computes a line's two endpoints in bounds-relative coordinates from direction and progress, then
 * draws the line shifted to the bounds' top-left corner. DOWN and UP use a vertical centre line,
 * LEFT and RIGHT a horizontal one, and the direction also picks which end the line grows from.
 * Every setter repaints only when its value changes.
 */
package bbc.mobile.news.v3.ui.graphics;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Property;

import androidx.annotation.FloatRange;
import androidx.annotation.IntDef;

import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.util.Utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Drawable that draws a straight line which grows in and then out in one of four directions as progress goes from 0 to 1.
 */
public class DashDrawable extends Drawable {

    /**
     * Lets an ObjectAnimator drive progress through getProgress and setProgress.
     */
    public static final Property<DashDrawable, Float> PROPERTY_PROGRESS =
            new Property<DashDrawable, Float>(Float.class, "progress") {
                @Override
                public Float get(DashDrawable object) {
                    return object.getProgress();
                }

                @Override
                public void set(DashDrawable object, Float value) {
                    object.setProgress(value);
                }
            };

    public static final int DIRECTION_UP = 2;
    public static final int DIRECTION_RIGHT = 3;
    public static final int DIRECTION_DOWN = 0;
    public static final int DIRECTION_LEFT = 1;
    /**
     * The orientation aliases reuse the DOWN and LEFT values, which getOrientation returns for
     * each vertical or horizontal direction.
     */
    public static final int DIRECTION_VERTICAL = DIRECTION_DOWN;
    public static final int DIRECTION_HORIZONTAL = DIRECTION_LEFT;

    private final Paint paint = new Paint();
    /**
     * Starts at 0, which is DIRECTION_DOWN, until setDirection is called.
     */
    private int direction;
    @FloatRange(from = 0, to = 1)
    private float progress;

    public DashDrawable() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        setColor(Color.WHITE);
        // Default width is 3 dp in pixels, converted with the context held by ContextManager.
        setLineWidth(Utils.dipToPixels(ContextManager.getContext(), 3));
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();

        // Doubling progress splits the animation into halves: below 1 the leading end moves across
        // the bounds, and from 1 to 2 the trailing end follows it.
        float p = progress * 2;
        float startX = 0;
        float startY = 0;
        float endX = 0;
        float endY = 0;

        // These defaults give a full-length line through the centre in the chosen orientation; the
        // direction branch below then moves one end.
        if (getOrientation() == DIRECTION_VERTICAL) {
            startX = bounds.width() / 2f;
        }

        if (getOrientation() == DIRECTION_HORIZONTAL) {
            startY = bounds.height() / 2f;
        }

        if (getOrientation() == DIRECTION_VERTICAL) {
            endX = bounds.width() / 2f;
        } else {
            endX = bounds.width();
        }

        if (getOrientation() == DIRECTION_VERTICAL) {
            endY = bounds.height();
        } else {
            endY = bounds.height() / 2f;
        }

        // UP mirrors DOWN: the line grows up from the bottom edge, then its lower end rises to the
        // top.
        if (direction == DIRECTION_UP) {
            if (p < 1) {
                startY = bounds.height() * (1 - p);
            } else {
                endY = bounds.height() * (1 - (p - 1));
            }
        } else if (direction == DIRECTION_DOWN) {
            // Example for DOWN with bounds 100 pixels high: progress 0.25 gives p 0.5 and a line
            // from y 0 to 50; progress 0.75 gives p 1.5 and a line from y 50 to 100.
            if (p < 1) {
                endY = bounds.height() * p;
            } else {
                startY = bounds.height() * (p - 1);
            }
        } else if (direction == DIRECTION_LEFT) {
            // LEFT grows from the right edge and leaves at the left; RIGHT does the reverse.
            if (p < 1) {
                startX = bounds.width() * (1 - p);
            } else {
                endX = bounds.width() * (1 - (p - 1));
            }
        } else if (direction == DIRECTION_RIGHT) {
            if (p < 1) {
                endX = bounds.width() * p;
            } else {
                startX = bounds.width() * (p - 1);
            }
        }

        // At progress 0 and 1 both endpoints coincide, so nothing is drawn instead of a
        // zero-length line.
        if (startX != endX || startY != endY) {
            // Save and restore keep the translation from carrying over onto the caller's canvas.
            canvas.save();
            canvas.translate(bounds.left, bounds.top);
            canvas.drawLine(startX, startY, endX, endY, paint);
            canvas.restore();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (alpha != paint.getAlpha()) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    public void setColor(int color) {
        if (getColor() != color) {
            paint.setColor(color);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    public void setDirection(@Direction int direction) {
        if (this.direction != direction) {
            this.direction = direction;
            invalidateSelf();
        }
    }

    public void setLineWidth(float width) {
        if (paint.getStrokeWidth() != width) {
            paint.setStrokeWidth(width);
            invalidateSelf();
        }
    }

    public void setProgress(@FloatRange(from = 0, to = 1) float progress) {
        if (this.progress != progress) {
            this.progress = progress;
            invalidateSelf();
        }
    }

    private int getOrientation() {
        if (direction == DIRECTION_DOWN || direction == DIRECTION_UP) {
            return DIRECTION_VERTICAL;
        } else {
            return DIRECTION_HORIZONTAL;
        }
    }

    public int getColor() {
        return paint.getColor();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @FloatRange(from = 0, to = 1)
    public float getProgress() {
        return progress;
    }

    @IntDef(flag = true, value = {DIRECTION_DOWN, DIRECTION_UP, DIRECTION_LEFT, DIRECTION_RIGHT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Direction {
    }

    @IntDef({DIRECTION_VERTICAL, DIRECTION_HORIZONTAL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DirectionAngle {
    }
}
