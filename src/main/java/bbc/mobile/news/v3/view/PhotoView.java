package bbc.mobile.news.v3.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import bbc.mobile.news.v3.model.content.ItemImage;
import bbc.mobile.news.v3.ui.view.BBCNewsImageView;

/**
 * A full-screen photo of a picture gallery. It shows its image whole, centred in the view; with
 * image transforms enabled, a pinch or a double tap zooms it (up to three times) and a drag pans
 * the zoomed photo. A single tap counts as a click. After each draw it tells its
 * {@link OnDrawCallback} where the photo lies in the view, and it writes the copyright holder, when
 * given, in the photo's bottom corner.
 */
public class PhotoView extends BBCNewsImageView {

    /**
     * Told after each draw where the photo lies, in view coordinates.
     */
    public interface OnDrawCallback {
        void onDrawn(RectF translateRect);
    }

    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /** Fits the photo in the view. */
    private final Matrix baseMatrix = new Matrix();
    /** The user's zoom and pan on top of the fit. */
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final float[] matrixValues = new float[9];
    private final RectF displayRect = new RectF();
    private final Paint copyrightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private boolean transformsEnabled;
    private OnDrawCallback onDrawCallback;
    private String copyrightText;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
        copyrightPaint.setColor(Color.WHITE);
        copyrightPaint.setTextAlign(Paint.Align.RIGHT);
        copyrightPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        copyrightPaint.setShadowLayer(2f, 0f, 0f, Color.BLACK);

        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Zoomed in, a double tap goes back to the whole photo; else it zooms in on the tap.
                float scale = getScale();
                zoomBy((scale > 1f ? 1f : DOUBLE_TAP_SCALE) / scale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getScale() <= 1f) {
                    return false;
                }
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    /**
     * Loads the photo: a full image URL, or for a thumbnail an image id, which is sized to this
     * view like the app's other images.
     */
    public void setImageBitmapUrl(String url, boolean isThumbnail) {
        if (isThumbnail && url != null) {
            ItemImage image = new ItemImage();
            image.setId(url);
            setItemImage(image);
        } else {
            setImageUrl(url);
        }
    }

    /**
     * Turns zooming and panning on or off; off, the photo goes back to its fitted size.
     */
    public void enableImageTransforms(boolean enabled) {
        transformsEnabled = enabled;
        if (!enabled) {
            zoomMatrix.reset();
            applyMatrix();
        }
    }

    public void setOnDrawCallback(OnDrawCallback callback) {
        onDrawCallback = callback;
    }

    public void setCopyrightText(String text) {
        copyrightText = text;
        invalidate();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The base class shows its placeholder while it is built, before these fields exist.
        if (zoomMatrix != null) {
            zoomMatrix.reset();
            updateBaseMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!transformsEnabled) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed, a drag pans the photo instead of paging the gallery.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1f);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        if (copyrightText != null) {
            float padding = copyrightPaint.getTextSize() / 2;
            float right = Math.min(rect.right, getWidth()) - padding;
            float bottom = Math.min(rect.bottom, getHeight()) - padding;
            canvas.drawText(copyrightText, right, bottom, copyrightPaint);
        }
        if (onDrawCallback != null) {
            onDrawCallback.onDrawn(rect);
        }
    }

    /**
     * Where the photo is drawn, in view coordinates; null without a photo.
     */
    private RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }

    private float getScale() {
        zoomMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        // Kept between the fitted size and MAX_SCALE times it.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        zoomMatrix.postScale(target / scale, target / scale, focusX, focusY);
        applyMatrix();
    }

    private void updateBaseMatrix() {
        baseMatrix.reset();
        Drawable drawable = getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && getWidth() > 0 && getHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /**
     * Sets the image matrix, first moving the zoomed photo back so that it covers the view on each
     * axis where it is larger than the view, and stays centred on an axis where it is smaller.
     */
    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        RectF rect = getDisplayRect();
        if (rect != null) {
            float dx = offsetInto(rect.left, rect.right, getWidth());
            float dy = offsetInto(rect.top, rect.bottom, getHeight());
            if (dx != 0 || dy != 0) {
                zoomMatrix.postTranslate(dx, dy);
                drawMatrix.set(baseMatrix);
                drawMatrix.postConcat(zoomMatrix);
            }
        }
        setImageMatrix(drawMatrix);
    }

    private static float offsetInto(float start, float end, int size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }
}
