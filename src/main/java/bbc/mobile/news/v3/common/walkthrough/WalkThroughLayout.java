/*
 * Draws a dimming scrim over its whole area with a transparent oval hole at the exclusion rect,
 * then an optional midground drawable, then its children. The exclusion rect arrives in screen
 * coordinates and is shifted into this view's coordinates, either at once or on the first layout.
 * Layout puts the dialog child just below the midground, on the midground's side on tablets. Every
 * touch is consumed and reported to the listener as a midground or exclusion hit.
 */
package bbc.mobile.news.v3.common.walkthrough;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import bbc.mobile.news.v3.common.R;

public class WalkThroughLayout extends LinearLayout {

    public interface OnSubTouchListener {
        void onExclusionTouched(MotionEvent event);
        void onMidgroundTouched(MotionEvent event);
    }

    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint layerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint exclusionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF exclusionRect = new RectF();
    private Drawable midground;
    private int scrimColor;
    private boolean isTablet;
    private int midgroundMargin;
    /**
     * Records whether onLayout has run, which decides whether setExclusionRect shifts the rect at
     * once.
     */
    private boolean laidOut = false;
    private OnSubTouchListener subTouchListener;

    public WalkThroughLayout(Context context) {
        super(context);
        initLayout();
    }

    public WalkThroughLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public WalkThroughLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }

    private void initLayout() {
        setupDrawing();
        midgroundMargin = getResources()
                .getDimensionPixelOffset(R.dimen.wt_dialog_midground_margin);
        isTablet = getResources().getBoolean(R.bool.is_tablet);
        scrimColor = 0xA6000000;
    }

    /**
     * Subtracts this view's screen position, turning screen coordinates into local ones: with the
     * view at (0, 200), screen point (100, 300) maps to (100, 100).
     */
    private void offsetExclusionRectToScreen() {
        int[] loc = new int[2];
        getLocationOnScreen(loc);
        exclusionRect.offset(-loc[0], -loc[1]);
    }

    private void setupDrawing() {
        setWillNotDraw(false);
        super.setWillNotCacheDrawing(false);
        // The view gets its own layer so the SRC_OUT compositing in draw works on this view's
        // pixels.
        setLayerType(isHardwareAccelerated() ? LAYER_TYPE_HARDWARE : LAYER_TYPE_SOFTWARE,
                layerPaint);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The midground is drawn beneath the children, using the bounds its caller set rather than
        // this view's size.
        if (midground != null) {
            midground.draw(canvas);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public void draw(Canvas canvas) {
        // The oval must be drawn before the scrim layer, since the SRC_OUT compositing below
        // removes scrim exactly where pixels already exist.
        if (!exclusionRect.isEmpty()) {
            canvas.drawOval(exclusionRect, exclusionPaint);
        }
        // SRC_OUT keeps the source only where the destination is transparent, so the scrim covers
        // everything except the oval, which comes out cleared. The background and children are
        // drawn on top afterwards by super.draw.
        final int count = canvas.saveLayer(null, clearPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawColor(scrimColor);
        canvas.restoreToCount(count);
        super.draw(canvas);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (midground != null && midground.isStateful()) {
            midground.setState(getDrawableState());
        }
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (midground != null) {
            midground.jumpToCurrentState();
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // This lets invalidations from the midground, which has this view as its callback, trigger
        // a redraw.
        return super.verifyDrawable(who) || who == midground;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Runs once: a rect set before the first layout is still in screen coordinates and is
        // converted here, while later rects are converted in setExclusionRect.
        if (!laidOut) {
            laidOut = true;
            if (!exclusionRect.isEmpty()) {
                offsetExclusionRectToScreen();
            }
        }
        if (midground != null) {
            View dialog = findViewById(R.id.wt_dialog);
            if (dialog != null) {
                LinearLayout.LayoutParams dlp = (LayoutParams) dialog.getLayoutParams();
                if (exclusionRect != null) {
                    // On tablets, the dialog goes left when the midground's centre lies in the
                    // left half of the width and right otherwise; on phones it is centred.
                    setGravity(isTablet ? midground.getBounds().centerX() < (r - l) / 2
                            ? Gravity.LEFT : Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
                    // With b = 1800, a midground bottom of 1500, a 24px margin and a 400px dialog,
                    // topMargin 1524 gives 1924 > 1800, so it drops by 124 to 1400.
                    dlp.topMargin = midground.getBounds().bottom + midgroundMargin;
                    // Shift the dialog up if it would extend past the bottom edge.
                    if (dlp.topMargin + dialog.getMeasuredHeight() + dlp.bottomMargin > b) {
                        dlp.topMargin -= dlp.topMargin + dialog.getMeasuredHeight() +
                                dlp.bottomMargin - b;
                    }
                }
            }
        }
        // Gravity and margins are set before the superclass positions the children, so this same
        // pass uses them.
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (subTouchListener != null) {
            // Coordinates are truncated to whole pixels. The midground is checked first, so a
            // point inside both areas counts only as a midground touch.
            final int x = (int) event.getX();
            final int y = (int) event.getY();
            if (midground != null && midground.getBounds().contains(x, y)) {
                subTouchListener.onMidgroundTouched(event);
            } else if (exclusionRect != null && exclusionRect.contains(x, y)) {
                subTouchListener.onExclusionTouched(event);
            }
        }
        // Every event is consumed, including touches outside both areas, so none pass to views
        // beneath.
        return true;
    }

    public RectF getExclusionRect() {
        return exclusionRect;
    }

    public Drawable getMidground() {
        return midground;
    }

    public void setExclusionRect(Rect rect) {
        // Expects screen coordinates; before the first layout, the shift is left to onLayout.
        exclusionRect.set(rect);
        if (laidOut) {
            offsetExclusionRectToScreen();
        }
        invalidate();
    }

    public void setMidground(Drawable midground) {
        if (this.midground != midground) {
            if (this.midground != null) {
                // Detaching the old drawable stops it from invalidating or scheduling work on this
                // view.
                this.midground.setCallback(null);
                unscheduleDrawable(this.midground);
            }
            this.midground = midground;
            if (midground != null) {
                setWillNotDraw(false);
                midground.setCallback(this);
                if (midground.isStateful()) {
                    midground.setState(getDrawableState());
                }
            } else {
                // The scrim and hole are still drawn without a midground.
                setWillNotDraw(false);
            }
            // A new midground moves the dialog, so layout is redone as well as drawing.
            requestLayout();
            invalidate();
        }
    }

    public void setOnSubTouchListener(OnSubTouchListener listener) {
        subTouchListener = listener;
    }

    public void setScrimColor(int scrimColor) {
        // The new colour takes effect on the next draw, since no invalidate is requested here.
        this.scrimColor = scrimColor;
    }
}
