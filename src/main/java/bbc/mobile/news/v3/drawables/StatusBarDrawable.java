/*
 * Fills its whole bounds with one solid red paint each time it is drawn, while alpha and colour
 * filter calls are ignored.
 */
package bbc.mobile.news.v3.drawables;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import bbc.mobile.news.v3.R;

public class StatusBarDrawable extends Drawable
{

    /**
     * Opaque red, and the only paint that draw uses.
     */
    private Paint mRedPaint;

    public StatusBarDrawable(Context context)
    {
        mRedPaint = new Paint();
        mRedPaint.setColor(0xffcc0000);

        // style
        Paint mLinePaint;
        mLinePaint = new Paint();

        mLinePaint.setColor(0x10000000);
        mLinePaint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.status_bar_stroke_width));
    }

    @Override
    public void draw(Canvas canvas)
    {
        canvas.drawRect(getBounds(), mRedPaint);
    }

    @Override
    public void setAlpha(int alpha)
    {
        // no-op
    }

    @Override
    public void setColorFilter(ColorFilter cf)
    {
        // no-op
    }

    @Override
    public int getOpacity()
    {
        return 0;
    }
}
