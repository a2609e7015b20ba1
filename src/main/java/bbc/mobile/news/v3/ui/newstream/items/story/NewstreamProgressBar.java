/*
 * Text view that also draws a progress track: a line from the left edge to a dot ending at
 * trackInset. After the dot it draws either a mirrored dot and line at the right edge when the
 * label is hidden, or a line from the end of the label to the right edge. readAttributes sets
 * sizes, colour and starting progress from XML once per constructor. setProgress and
 * setColorResource later update the paints. setText records the label's measured width for drawing
 * and for getLabelWidth.
 */
package bbc.mobile.news.v3.ui.newstream.items.story;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.util.Utils;

public class NewstreamProgressBar extends AppCompatTextView {

    private float dotRadius;
    private float trackInset;
    private float strokeWidth;
    private int labelPadding;
    /**
     * Pixel width of the current text, refreshed on every setText.
     */
    private int labelTextWidth;
    private boolean labelHidden;
    private int color;
    private Paint linePaint;
    private Paint circlePaint;
    /**
     * At or above 0.25 the dot is filled; below that it is drawn as an outline only.
     */
    private float progress;

    public NewstreamProgressBar(Context context) {
        super(context);
        readAttributes(null);
    }

    private void readAttributes(AttributeSet attrs) {
        // Raw styleable indices below: 0 centred, 1 dot radius, 2 colour, 3 stroke width, 4
        // progress, 5 track inset, 6 label padding; the dp defaults are converted to pixels.
        TypedArray a =
                getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.NewstreamProgressBar,
                        0, 0);
        boolean centred;
        try {
            dotRadius = a.getDimension(1,
                    Utils.dipToPixels(getContext(),
                            6f));
            trackInset = a.getDimension(5,
                    Utils.dipToPixels(getContext(),
                            50f));
            strokeWidth = a.getDimension(3,
                    Utils.dipToPixels(getContext(),
                            2.2f));
            labelPadding = (int) a.getDimension(6,
                    Utils.dipToPixels(getContext(),
                            10f));
            centred = a.getBoolean(0, false);
            color = a.getColor(2, Color.WHITE);
            progress = a.getFloat(4, 0f);
        } finally {
            // Recycled in finally so the array is released even if a read throws.
            a.recycle();
        }
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(color);
        linePaint.setStrokeWidth(strokeWidth);

        int topPadding = getPaddingTop();
        if (centred) {
            // Lifts the text by half a line, and the top padding can go negative: padding 0 with
            // line height 40 gives -20.
            topPadding -= (getLineHeight() / 2);
        }

        // Left padding puts the text past the dot: a 50dp inset plus 10dp padding starts the text
        // at 60dp.
        setPadding((int) trackInset + labelPadding,
                topPadding,
                labelPadding,
                getPaddingBottom());
        setGravity(Gravity.CENTER_VERTICAL);
        initCirclePaint();
    }

    private void initCirclePaint() {
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(color);
        circlePaint.setStrokeWidth(strokeWidth);
        if(progress >= 0.25d) {
            circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        } else {
            circlePaint.setStyle(Paint.Style.STROKE);
        }
        // Redraws so a changed fill style shows at once.
        invalidate();
    }

    public void hideLabel() {
        labelHidden = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Vertical middle of the content area: height 100 with top padding 10 and bottom padding
        // 20 leaves 70, so the centre is at 35 + 10 = 45.
        int yCenter = (height / 2) + getPaddingTop();

        float dot = dotRadius * 2;
        // The line stops one diameter before trackInset and the dot is centred one radius before
        // it: an inset of 150 with radius 18 gives a line to 114 and a dot spanning 114 to 150.
        canvas.drawLine(0, yCenter, trackInset - dot, yCenter, linePaint);
        canvas.drawCircle(trackInset - dotRadius, yCenter, dotRadius, circlePaint);
        if (labelHidden) {
            canvas.drawCircle(getWidth() - trackInset + dotRadius, yCenter, dotRadius, circlePaint);
            canvas.drawLine(getWidth() - trackInset + dot, yCenter, getWidth(), yCenter, linePaint);
        } else if (length() != 0) {
            canvas.drawLine(labelTextWidth + getPaddingLeft() + getPaddingRight(),
                    yCenter,
                    getWidth(),
                    yCenter, linePaint);
        }
    }

    /**
     * Nothing is invalidated here, so the new colour appears on the next redraw, such as the one
     * setProgress triggers.
     */
    public void setColorResource(@ColorRes int resId) {
        this.color = ContextCompat.getColor(getContext(), resId);
        linePaint.setColor(color);
        circlePaint.setColor(color);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // The circle paint is rebuilt so its fill or outline style follows the new progress.
        initCirclePaint();
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        Rect textBounds = new Rect();
        // Null text is measured as empty, giving a width of 0.
        String label = text == null ? "" : text.toString();
        getPaint().getTextBounds(label, 0, label.length(), textBounds);
        labelTextWidth = textBounds.width();
    }

    public NewstreamProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public NewstreamProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    public int getLabelWidth() {
        // Text width plus inset and padding on both sides: text 80, inset 150 and padding 30 give
        // 80 + 300 + 60 = 440.
        return (int) (labelTextWidth + (trackInset * 2) + (labelPadding * 2));
    }

    public float getProgress(){
        return progress;
    }
}
