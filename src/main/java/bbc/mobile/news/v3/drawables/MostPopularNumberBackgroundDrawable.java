/*
 * Fills one red path covering its bounds: onBoundsChange() rebuilds the path each time the bounds
 * change, and draw() paints it. Alpha and color filters have no effect, and the opacity reported
 * is opaque.
 */
package bbc.mobile.news.v3.drawables;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class MostPopularNumberBackgroundDrawable extends Drawable
{
    private Path mPath;
    private Paint mTrianglePaint;

    public MostPopularNumberBackgroundDrawable()
    {
        mTrianglePaint = new Paint();
        // Opaque red with full alpha.
        mTrianglePaint.setColor(0xffc10000);
        mTrianglePaint.setStyle(Paint.Style.FILL);
        mPath = new Path();
    }

    @Override
    public void draw(Canvas canvas)
    {
        canvas.drawPath(mPath, mTrianglePaint);
    }

    @Override
    public void setAlpha(int alpha)
    {

    }

    @Override
    public void setColorFilter(ColorFilter cf)
    {

    }

    @Override
    public int getOpacity()
    {
        return PixelFormat.OPAQUE;
    }

    @Override
    protected void onBoundsChange(Rect bounds)
    {
        super.onBoundsChange(bounds);
        mPath.reset();
        // Starts at (0,0) rather than the bounds' top-left corner, then runs through the
        // top-right, bottom-right, bottom-left and top-left corners; the fill closes the path
        // implicitly.
        mPath.moveTo(0, 0);
        mPath.lineTo(bounds.right, bounds.top);
        mPath.lineTo(bounds.right, bounds.bottom);
        mPath.lineTo(bounds.left, bounds.bottom);
        mPath.lineTo(bounds.left, bounds.top);
    }
}
