/*
 * Draws a white circular stroke for gallery image loading, which either sweeps endlessly or fills
 * in proportion to a percentage. onBoundsChange builds the circle path and measures its length.
 * draw turns that length into a dash pattern whose phase comes from a shared animator or from the
 * stored progress. Each frame is rendered into a private bitmap, copied into the middle of the
 * target canvas, and followed by a request for another frame.
 */
package bbc.mobile.news.v3.drawables;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
import android.view.animation.Interpolator;

import bbc.mobile.news.v3.common.util.BBCLog;

public class PictureGalleryImageLoadingSpinner extends Drawable
{

    private static final String TAG = PictureGalleryImageLoadingSpinner.class.getSimpleName();
    /**
     * Shared by every instance: the first constructor creates it, and each bounds change resets
     * its range to twice the circle length and starts it if needed.
     */
    private static ValueAnimator mIndeterminateAnimator;
    private int mSize;
    private float mLength;
    private Paint mCanvasPaint;
    /**
     * Minus one means indeterminate; setProgress stores a fraction, so 50 becomes 0.5.
     */
    private float mProgress = -1.0f;
    private Canvas mCanvas;
    private Bitmap mBitmap;
    private Path mPath;
    private Paint mPaint;

    public PictureGalleryImageLoadingSpinner(Context context)
    {
        mCanvasPaint = new Paint();
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager
                ) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getMetrics(metrics);

        // 34 density-independent pixels; at density 2.0 this is 68 px, the circle's diameter.
        mSize = (int) (34 * metrics.density);
        mPaint = new Paint();
        mPaint.setColor(0xffffffff);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(2 * metrics.density);
        mPaint.setStyle(Paint.Style.STROKE);
        Interpolator mInterpolator = new AccelerateDecelerateInterpolator();
        if (mIndeterminateAnimator == null)
        {
            mIndeterminateAnimator = new ValueAnimator()
            {
            };
            mIndeterminateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mIndeterminateAnimator.setInterpolator(mInterpolator);
            mIndeterminateAnimator.setDuration(1000L);
        }
        mPath = new Path();
        // Twice the spinner size, so a 68 px spinner renders into a 136 px square with the circle
        // centred.
        mBitmap = Bitmap.createBitmap(mSize * 2, mSize * 2, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
    }

    /**
     * Dash intervals of one circle length on and one off let the phase pick the visible part of
     * the single lap. In determinate mode the phase is the length plus the drawn fraction of it:
     * at 0.5 the phase is 1.5 lengths, so half a length of gap comes before half a length of
     * stroke, giving half the circle.
     */
    @Override
    public void draw(Canvas canvas)
    {

        // determine the effect
        if (mProgress == -1.0f)
        {
            // indeterminate
            mPaint.setPathEffect(new DashPathEffect(new float[]{ mLength, mLength },
                    (Float) mIndeterminateAnimator.getAnimatedValue()
            ));
        } else
        {
            // determinate
            mPaint.setPathEffect(new DashPathEffect(new float[]{ mLength, mLength },
                    mLength + Math.min(mLength * 2, mLength * mProgress)
            ));
        }

        // The opaque black fill wipes the previous frame before the stroke is redrawn.
        mCanvas.drawColor(0xff000000);
        mCanvas.save();
        mCanvas.rotate(-90f, mBitmap.getWidth() / 2, mBitmap.getHeight() / 2);
        mCanvas.drawPath(mPath, mPaint);
        mCanvas.restore();
        canvas.drawBitmap(mBitmap, canvas.getWidth() / 2 - mCanvas.getWidth() / 2,
                canvas.getHeight() / 2 - mCanvas.getHeight() / 2, mCanvasPaint
        );

        // Requests the next frame, which keeps the indeterminate sweep moving.
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha)
    {
        //no-op
    }

    @Override
    public void setColorFilter(ColorFilter cf)
    {

    }

    @Override
    public int getOpacity()
    {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicHeight()
    {
        return mSize;
    }

    @Override
    public int getIntrinsicWidth()
    {
        return mSize;
    }

    public void setProgress(float progress)
    {
        mProgress = progress / 100.0f;
        setLevel((int) progress);
    }

    @Override
    protected void onBoundsChange(Rect bounds)
    {
        super.onBoundsChange(bounds);

        BBCLog.d(TAG, "onBoundsChange");
        // Rebuild the circle path centred in the offscreen bitmap
        mPath.reset();
        mPath.addCircle(mBitmap.getWidth() / 2, mBitmap.getHeight() / 2, mSize / 2, Path.Direction.CW);
        PathMeasure measure = new PathMeasure(mPath, true);
        mLength = measure.getLength();

        mIndeterminateAnimator.setFloatValues(0.0f, mLength * 2);
        if (!mIndeterminateAnimator.isStarted())
        {
            mIndeterminateAnimator.start();
        }
    }

    @Override
    protected boolean onLevelChange(int level)
    {
        return true;
    }
}
