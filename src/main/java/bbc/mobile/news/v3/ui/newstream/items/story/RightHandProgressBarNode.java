/*
 * A text view that draws a small progress marker to the right of its text. applyAttributes reads
 * dimensions, a color and flags from the styled attributes, reserves right-hand padding for the
 * marker strip and builds two paints. onDraw then draws a dot with a line after it in that strip,
 * centred vertically. All three constructors run the same setup.
 */
package bbc.mobile.news.v3.ui.newstream.items.story;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.util.Utils;

public class RightHandProgressBarNode extends AppCompatTextView {
    private Paint linePaint;
    private Paint circlePaint;
    private float trackLength;
    private float dotRadius;

    public RightHandProgressBarNode(Context context) {
        super(context);
        applyAttributes(null);
    }

    public RightHandProgressBarNode(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public RightHandProgressBarNode(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        // With null attrs, as in the one-argument constructor, every read below falls back to its
        // default.
        TypedArray styledAttributes = getContext().getTheme().obtainStyledAttributes(attrs,
                R.styleable.NewstreamProgressBar, 0, 0);
        float strokeWidth;
        int padding;
        int color;
        float fillThreshold;
        boolean leftSidePadding;
        // Each value is read by its index within the styleable, with a default for when it is
        // absent; the finally block recycles the array even if a read throws.
        try {
            dotRadius = styledAttributes.getDimension(1,
                    Utils.dipToPixels(getContext(), 6));
            trackLength = styledAttributes.getDimension(5,
                    Utils.dipToPixels(getContext(), 50));
            strokeWidth = styledAttributes.getDimension(3,
                    Utils.dipToPixels(getContext(), 2.2f));
            padding = (int) styledAttributes.getDimension(6,
                    Utils.dipToPixels(getContext(), 10));
            leftSidePadding = styledAttributes.getBoolean(0,
                    false);
            color = styledAttributes.getColor(2, Color.WHITE);
            fillThreshold = styledAttributes.getFloat(4, 0);
        } finally {
            styledAttributes.recycle();
        }

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(color);
        linePaint.setStrokeWidth(strokeWidth);

        int paddingTop = getPaddingTop();
        if (leftSidePadding) {
            // Moves the text up by half a line: with a line height of 40px, the top padding drops
            // by 20px and can go below zero.
            paddingTop += -(getLineHeight() / 2);
        }
        // The right padding reserves the track length plus padding. With the defaults that is 50dp
        // plus 10dp, or 60dp, while the left padding is 10dp.
        setPadding(padding, paddingTop, (int) trackLength + padding, getPaddingBottom());
        setGravity(Gravity.CENTER_VERTICAL);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(color);
        circlePaint.setStrokeWidth(strokeWidth);
        // The dot is filled when fillThreshold is at least 0.25 and outlined otherwise, so the
        // default of 0 gives an outline.
        circlePaint.setStyle(fillThreshold >= 0.25 ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The vertical centre of the content area: a height of 100 with top padding 10 and bottom
        // padding 20 gives (100 - 30) / 2 + 10 = 45.
        final int baseline = (getHeight() - getPaddingTop() - getPaddingBottom()) / 2 + getPaddingTop();
        // The strip is the last trackLength pixels of the view, inside the right padding, so the
        // extra padding stays between the text and the dot.
        final float canvasStart = getWidth() - trackLength;
        final float canvasEnd = getWidth();
        final float textStart = 2 * dotRadius;
        // The dot's centre is one radius in from the strip's start, and the line begins at the
        // dot's right edge. With the 6dp default, the line starts 12dp into the 50dp strip and
        // runs 38dp to the view's right edge.
        canvas.drawCircle(canvasStart + dotRadius, baseline, dotRadius, circlePaint);
        canvas.drawLine(canvasStart + textStart, baseline, canvasEnd, baseline, linePaint);
    }

}
