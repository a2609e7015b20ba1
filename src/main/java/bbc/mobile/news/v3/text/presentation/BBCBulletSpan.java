package bbc.mobile.news.v3.text.presentation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.style.BulletSpan;

import androidx.core.content.ContextCompat;

import bbc.mobile.news.v3.R;

/**
 * Indents a list item by the bullet's width and gap. The leading span of an item draws the square
 * bullet on its first line; the later span only keeps the rest of the item indented.
 */
public class BBCBulletSpan extends BulletSpan {

    private final boolean mDrawBullet;
    private final int mGapWidth;
    private final int mBulletWidth;
    private final int mColor;

    public BBCBulletSpan(Context context, boolean drawBullet) {
        this(context, drawBullet, ContextCompat.getColor(context, R.color.bbc_rhino));
    }

    public BBCBulletSpan(Context context, boolean drawBullet, int color) {
        super(context.getResources().getDimensionPixelSize(R.dimen.story_gap_width), color);
        mDrawBullet = drawBullet;
        mGapWidth = context.getResources().getDimensionPixelSize(R.dimen.story_gap_width);
        mBulletWidth = context.getResources().getDimensionPixelSize(R.dimen.story_bullet_width);
        mColor = color;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return mBulletWidth + mGapWidth;
    }

    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout layout) {
        if (!mDrawBullet || !first || start == end) {
            return;
        }
        int originalColor = paint.getColor();
        // The square sits centred between the line's top and the middle of baseline and bottom.
        int realBottom = (baseline + bottom) / 2;
        int t = (realBottom - top - mBulletWidth) / 2;
        Path path = new Path();
        path.addRect(x, top + t, x + dir * mBulletWidth, realBottom - t, Path.Direction.CW);
        paint.setColor(mColor);
        canvas.drawPath(path, paint);
        paint.setColor(originalColor);
    }
}
