/*
 * Adds drag-to-reorder to a RecyclerView that must use a LinearLayoutManager. A touch down at or
 * right of 80% of an in-bounds row's right edge, with its undo button hidden, snapshots the row
 * into a bitmap. Move events then slide that bitmap, start auto-scroll near either edge and
 * redraw. While dragging, drawChild hides the dragged row and eases the others aside a few pixels
 * per frame, and draw paints the bitmap on top. On release the target position under the bitmap's
 * centre and the start position go to the DropListener, which does the reordering.
 */
package bbc.mobile.news.v3.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

/**
 * Responsibilities:
 * drawing as you drag the list item,
 * scrolling when dragged list item is near top/bottom,
 * reordering the list,
 */
public class VerticalOnlyListViewReorderable extends RecyclerView {
    public static final String TAG = VerticalOnlyListViewReorderable.class.getSimpleName();
    private final Handler handler = new Handler();
    private final Paint paint = new Paint();
    /**
     * Height in pixels of the band at the top and at the bottom (160dp) where a held drag scrolls
     * the list.
     */
    private final int autoScrollZone;
    /**
     * Re-anchors the row at the vertical middle (or 64px lower if the middle is a gap) at its top
     * minus autoScrollSpeed, then reposts itself every 50ms; e.g. speed 10 and top 300 sets offset
     * 290, moving content up 10px. It stops once no row is found or the row is out of drag bounds.
     */
    private final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            int itemPosition = findPositionAt(0, getHeight() / 2);
            if (itemPosition == -1) {
                itemPosition = findPositionAt(0, getHeight() / 2 + 64);
            }
            if (itemPosition != -1 && !isOutOfDragBounds(itemPosition)) {
                View child = getChildAt(itemPosition - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition());
                if (child != null) {
                    int top = child.getTop();
                    scrollToWithOffset(itemPosition, (int) (top - autoScrollSpeed));
                }
                handler.postDelayed(this, 50);
            }
        }
    };
    private Bitmap dragBitmap;
    /**
     * Adapter position being dragged, -1 when none; drawChild only shifts rows while this is set.
     */
    private int draggedIndex = -1;
    private int dragHeight;
    /**
     * Current draw offset for each adapter position, sized to the item count when a drag starts so
     * shifts can ease from their last value.
     */
    private int[] itemShifts;
    /**
     * Top of the dragged snapshot in view coordinates, moved by each touch delta.
     */
    private float dragTop;
    private float lastTouchY;
    private float autoScrollSpeed;
    /**
     * Most pixels a row's shift may change per frame; set to 6dp by the constructor.
     */
    private int shiftStep = 1;
    private DropListener dropListener;
    /**
     * A bound of -1 means no limit on that side.
     */
    private int topBound = -1;
    private int bottomBound = -1;
    private boolean isDraggingEnabled = true;

    public VerticalOnlyListViewReorderable(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Alpha 224 of 255 lets rows beneath show faintly through the dragged snapshot.
        paint.setAlpha(224);
        autoScrollZone = (int) dpToPx(160f);
        shiftStep = (int) dpToPx(6);
    }

    private float dpToPx(float dp) {
        Resources r = getContext().getResources();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    public void setDropListener(DropListener dropListener) {
        this.dropListener = dropListener;
    }

    public void setIsDraggingEnabled(boolean isDraggingEnabled) {
        this.isDraggingEnabled = isDraggingEnabled;
    }

    /**
     * @param top    items before this position will not be draggable
     * @param bottom items at or after this position will not be draggable
     */
    public void setDragBounds(int top, int bottom) {
        this.topBound = top;
        this.bottomBound = bottom;
    }

    private int findPositionAt (int x, int y) {
        final View view = findChildViewUnder((float) x, (float) y);
        return view == null ? -1 : getLayoutManager().getPosition(view);
    }

    private boolean isOutOfDragBounds(int position) {
        // Position -1 is always out; e.g. with bounds 1 and 5, positions 0 and 5 are out and 1 to
        // 4 can be dragged.
        return position == -1 || (bottomBound != -1 && bottomBound <= position) || (topBound != -1 && position < topBound);
    }

    private void scrollToWithOffset(int position, int y) {
        ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, y);
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        // Actions other than down and move, including up, cancel and secondary-pointer events,
        // fall to the default branch and end an active drag.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!isDraggingEnabled) {
                    break;
                }

                int x = (int) ev.getX();
                int y = (int) ev.getY();
                draggedIndex = -1;
                int position = findPositionAt(x, y);
                if (!isOutOfDragBounds(position)) {
                    // Converts the adapter position to a child index, which relies on children
                    // being in adapter order from the first visible one.
                    int index = position - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
                    View child = getChildAt(index);
                    View undoButton = child.findViewById(bbc.mobile.news.v3.R.id.button_undo);

                    // A visible undo button leaves the touch with the row.
                    boolean wantsHandling = undoButton.getVisibility() == View.VISIBLE;

                    wantsHandling = wantsHandling || ev.getX() < child.getRight() * .8f;

                    // the child handles the touch itself; only the right-hand edge starts a drag
                    if (wantsHandling) {
                        break;
                    }
                    draggedIndex = position;
                    lastTouchY = ev.getY();
                    dragHeight = child.getHeight();
                    dragTop = child.getTop();
                    // The cache is copied into a new bitmap so the snapshot survives disabling the
                    // drawing cache.
                    child.setDrawingCacheEnabled(true);
                    dragBitmap = Bitmap.createBitmap(child.getDrawingCache());
                    child.setDrawingCacheEnabled(false);
                    itemShifts = new int[getAdapter().getItemCount()];
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragBitmap != null) {
                    float touchY = ev.getY();
                    dragTop += touchY - lastTouchY;
                    lastTouchY = touchY;
                    // Pending auto-scroll is cancelled first so only one runnable is queued, and
                    // it is posted again only while the finger is in a zone.
                    handler.removeCallbacks(autoScrollRunnable);
                    autoScrollSpeed = 0;
                    // How far the finger is inside the bottom zone; e.g. height 1000, zone 400 and
                    // touch at 800 give 200 and speed 25px per tick, while near the top the speed
                    // is negative, down to -50 at y 0.
                    int bottomDelta = (((int) lastTouchY) - (getHeight() - autoScrollZone));
                    if (bottomDelta > 0) {
                        autoScrollSpeed = (int) (50 * bottomDelta / (float) autoScrollZone);
                    } else if (lastTouchY < autoScrollZone) {
                        autoScrollSpeed = -(int) (50 * (autoScrollZone - lastTouchY) / autoScrollZone);
                    }
                    if (autoScrollSpeed != 0) {
                        handler.post(autoScrollRunnable);
                    }

                    invalidate();
                }
                break;
            default:
                if (dragBitmap != null) {
                    dragBitmap = null;

                    // Target is the row under the snapshot's vertical centre; over a gap, a
                    // positive dragTop picks the last item and any other the first.
                    int itemIndex = findPositionAt((int) ev.getX(), ((int) dragTop) + dragHeight / 2);

                    if (itemIndex == -1) {
                        if (dragTop > 0) {
                            itemIndex = itemShifts.length - 1;
                        } else {
                            itemIndex = 0;
                        }
                    }
                    // A DropListener must have been set before a drag ends.
                    dropListener.onDrop(draggedIndex, itemIndex);
                    draggedIndex = -1;
                    handler.removeCallbacks(autoScrollRunnable);
                    autoScrollSpeed = 0;
                    invalidate();
                    return true;
                }
                break;
        }
        // While a snapshot exists, events are consumed and never reach the children or the list's
        // own scrolling.
        return (dragBitmap != null) || super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (draggedIndex == -1) {
            return super.drawChild(canvas, child, drawingTime);
        }
        // Child index plus first visible position gives the adapter position.
        int itemIndex = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition() + this.indexOfChild(child);

        // The dragged row is not drawn, and positions past the array size are skipped.
        if (itemIndex == draggedIndex || itemShifts.length <= itemIndex) {
            return false;
        }
        int d = 0;
        int top = child.getTop() + child.getHeight() / 2;
        // Rows above the drag whose centre is below the snapshot top move down one drag height;
        // rows below whose centre is above the snapshot bottom move up; out-of-bounds rows stay
        // put.
        if (!isOutOfDragBounds(itemIndex)) {
            if (itemIndex < draggedIndex) {
                if (top > (int) dragTop) {
                    d = dragHeight;
                }
            } else if (itemIndex > draggedIndex) {
                if (top < (int) dragTop + dragHeight) {
                    d = -dragHeight;
                }
            }
        }
        // The shift moves toward its target by at most shiftStep per frame, with another redraw in
        // 50ms until reached; e.g. target 120, old 0 and step 18 give 18, 36 and onward.
        int oldShift = itemShifts[itemIndex];
        int diff = d - oldShift;
        if (diff > 0) {
            d = Math.min(d, oldShift + shiftStep);
            postInvalidateDelayed(50);
        } else if (diff < 0) {
            d = Math.max(d, oldShift - shiftStep);
            postInvalidateDelayed(50);
        }
        itemShifts[itemIndex] = d;
        if (d != 0) {
            canvas.translate(0, d);
        }
        boolean ret = super.drawChild(canvas, child, drawingTime);
        if (d != 0) {
            canvas.translate(0, -d);
        }
        return ret;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (dragBitmap != null) {
            // The snapshot is kept from drawing above the view top or below the top of the last
            // visible row.
            float y = Math.max(dragTop, 0);
            int lastPosition = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition() - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();

            if (lastPosition > 0 && lastPosition < getChildCount()) {
                View lastChild = getChildAt(lastPosition);
                y = Math.min(y, lastChild.getTop());
            }
            canvas.drawBitmap(dragBitmap, 0, (int) y, paint);
        }
    }

    @Override
    public void onInitializeAccessibilityEvent(@NonNull AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        handler.removeCallbacks(autoScrollRunnable);
    }

    /**
     * Receives the start and target adapter positions; the view itself never changes adapter data.
     */
    public interface DropListener {
        void onDrop(int fromPosition, int toPosition);
    }
}
