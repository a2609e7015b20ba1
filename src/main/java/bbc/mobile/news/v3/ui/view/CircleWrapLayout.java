/*
 * Frame layout that, whenever progress is anything other than 1, clips everything it draws to a
 * centred circle and outlines that circle with a stroke. readAttributes takes the stroke width,
 * colour and starting progress from XML attributes. setProgress, setLineColor and setLineThickness
 * change them later and redraw only when the value actually changes. PROPERTY_PROGRESS exposes
 * progress as a Float property, so an animator can shrink or grow the circle.
 */
package bbc.mobile.news.v3.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Property;
import android.widget.FrameLayout;

import androidx.annotation.FloatRange;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.util.Utils;

public class CircleWrapLayout extends FrameLayout {
    public static final int DEFAULT_LINE_COLOR = -1;
    public static final float DEFAULT_PROGRESS = 1.0f;
    /**
     * Boxes and unboxes through getProgress and setProgress, so animated values get the same
     * change check and redraw as direct calls.
     */
    public static final Property<CircleWrapLayout, Float> PROPERTY_PROGRESS = new Property<CircleWrapLayout, Float>(Float.class, "progress") {
        @Override
        public Float get(CircleWrapLayout circleWrapLayout) {
            return Float.valueOf(circleWrapLayout.getProgress());
        }

        @Override
        public void set(CircleWrapLayout circleWrapLayout, Float value) {
            circleWrapLayout.setProgress(value.floatValue());
        }
    };
    private Path clipPath;
    private float progress;
    private Paint strokePaint;

    public CircleWrapLayout(Context context) {
        super(context);
        readAttributes(null);
    }

    private void readAttributes(AttributeSet attributeSet) {
        // A FrameLayout skips onDraw by default; turning that off is what lets the circle clip and
        // stroke run.
        setWillNotDraw(false);
        TypedArray attributes = getContext().getTheme().obtainStyledAttributes(attributeSet, R.styleable.CircleWrapLayout, 0, 0);
        try {
            // The defaults are a 3dp stroke converted to pixels, DEFAULT_LINE_COLOR, and a
            // progress of 1, which means no clip at all. The TypedArray is recycled in finally
            // even if a lookup throws.
            float strokeWidth = attributes.getDimension(R.styleable.CircleWrapLayout_circleStrokeWidth, Utils.dipToPixels(getContext(), 3.0f));
            int color = attributes.getColor(R.styleable.CircleWrapLayout_circleColor, DEFAULT_LINE_COLOR);
            this.progress = attributes.getFloat(R.styleable.CircleWrapLayout_circleWrapProgress, DEFAULT_PROGRESS);
            this.clipPath = new Path();
            this.strokePaint = new Paint();
            this.strokePaint.setStyle(Paint.Style.STROKE);
            this.strokePaint.setStrokeWidth(strokeWidth);
            this.strokePaint.setColor(color);
            this.strokePaint.setAntiAlias(true);
        } finally {
            attributes.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // At exactly 1 nothing is clipped or stroked, and the layout draws like a plain
        // FrameLayout.
        if (this.progress != 1.0f) {
            int width = getWidth();
            int height = getHeight();
            int centerX = width / 2;
            int centerY = height / 2;
            // Radius is the smaller half-dimension scaled by the progress
            float radius = ((float) (width > height ? centerY : centerX)) * this.progress;
            // For a 200 by 100 view at progress 0.5, the centre is (100, 50) and the radius is 50
            // * 0.5 = 25; at progress 0 the radius is 0 and the clip is empty.
            this.clipPath.reset();
            this.clipPath.addCircle((float) centerX, (float) centerY, radius, Path.Direction.CW);
            // The clip is not undone here, so drawing that follows on this canvas, including the
            // children, stays inside the circle. The stroke is centred on the clip edge, so
            // roughly its inner half remains visible.
            canvas.clipPath(this.clipPath);
            canvas.drawCircle((float) centerX, (float) centerY, radius, this.strokePaint);
        }
    }

    public void setLineColor(int lineColor) {
        if (getLineColor() != lineColor) {
            this.strokePaint.setColor(lineColor);
            invalidate();
        }
    }

    public void setLineThickness(float lineThickness) {
        if (getLineThickness() != lineThickness) {
            this.strokePaint.setStrokeWidth(lineThickness);
            invalidate();
        }
    }

    public void setProgress(@FloatRange(from = 0.0d, to = 1.0d) float progress) {
        if (this.progress != progress) {
            this.progress = progress;
            invalidate();
        }
    }

    public CircleWrapLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        readAttributes(attributeSet);
    }

    public CircleWrapLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        readAttributes(attributeSet);
    }

    @TargetApi(21)
    public CircleWrapLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        readAttributes(attributeSet);
    }

    public int getLineColor() {
        return this.strokePaint.getColor();
    }

    public float getLineThickness() {
        return this.strokePaint.getStrokeWidth();
    }

    @FloatRange(from = 0.0d, to = 1.0d)
    public float getProgress() {
        return this.progress;
    }
}
