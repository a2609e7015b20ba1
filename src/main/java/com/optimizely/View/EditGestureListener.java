/*
 * Wraps a view's existing touch listener so each touch goes first to that listener and then to a
 * gesture recognizer, which shows the editor module's preview when one press traces a roughly
 * circular path while the app runs in normal mode. attach installs the wrapper, onTouch delegates
 * and then calls trackTouch, and trackTouch gathers points from ACTION_DOWN to ACTION_UP before
 * isCircularGesture tests them. The collected points and gesture state are fields of each wrapper,
 * so every wrapped view tracks its own gesture.
 */
package com.optimizely.View;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.optimizely.Optimizely;
import com.optimizely.OptimizelyEditorModule;
import com.optimizely.ViewModule;

import java.util.ArrayList;
import java.util.List;

public class EditGestureListener implements OnTouchListener {
    /**
     * May be null, in which case onTouch only tracks the gesture and returns false.
     */
    private final OnTouchListener wrappedListener;
    private OptimizelyEditorModule editorModule;
    @NonNull
    private final Optimizely optimizely;
    @NonNull
    private final ViewModule viewModule;

    // Last motion event that was processed through this listener
    private int lastEventHash;

    /**
     * 0 before any press, 1 while collecting points after ACTION_DOWN, 2 after ACTION_UP; only
     * state 1 collects points or runs recognition, so an UP with no DOWN before it is ignored.
     */
    private int gestureState = 0;
    @NonNull
    private final List<Pair<Float, Float>> touchPoints = new ArrayList<>();

    EditGestureListener(@Nullable OnTouchListener listener,
                        @NonNull Optimizely optimizely,
                        @NonNull OptimizelyEditorModule editorModule,
                        @NonNull ViewModule viewModule) {
        this.wrappedListener = listener;
        this.editorModule = editorModule;
        this.optimizely = optimizely;
        this.viewModule = viewModule;
    }

    /**
     * Attach a TouchListener to the target view. This gesture handler is used for editing,
     * including a special edit action gesture.
     * The view may already carry this listener, so we shouldn't double-attach.
     * @param targetView Target view to attach gesture listener
     */
    public static void attach(@NonNull View targetView,
                              @NonNull Optimizely optimizely,
                              @NonNull OptimizelyEditorModule editorModule,
                              @NonNull ViewModule viewModule) {
        OnTouchListener listener = viewModule.getOnTouchListener(targetView, optimizely);
        // Skips views already wrapped by this class, which would otherwise feed every touch
        // through two recognizers, and listeners the view module reports as normal-mode touch
        // handlers.
        if (!(listener instanceof EditGestureListener)
                && !viewModule.isNormalModeTouchHandler(listener)) {
            EditGestureListener listenerWrapper = new EditGestureListener(listener, optimizely, editorModule, viewModule);
            targetView.setOnTouchListener(listenerWrapper);
        }
    }

    @Override
    public boolean onTouch(View view, @NonNull MotionEvent motionEvent) {
        // Do not initialize another call to wrapped listener if we are already in one
        if (motionEvent.hashCode() == lastEventHash)
            return false;
        // Stored before delegating so that a re-entrant call with the same event returns false
        // instead of recursing; it is reset to 0 afterwards so the next event is not mistaken for
        // a repeat.
        lastEventHash = motionEvent.hashCode();

        boolean result = false;
        try {
            if (wrappedListener != null) {
                result = wrappedListener.onTouch(view, motionEvent);
            }
        } finally {
            // Runs in finally so the gesture is still tracked when the wrapped listener throws.
            trackTouch(motionEvent);
        }
        lastEventHash = 0;
        return result;
    }

    /**
     * Tracks the touch gesture and opens the preview when the edit gesture is recognized.
     * @param motionEvent Event to track
     */
    private void trackTouch(@NonNull MotionEvent motionEvent) {
        if (!optimizely.isEditGestureEnabled()) {
            return;
        }
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new press discards the points of the previous gesture.
                touchPoints.clear();
                gestureState = 1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (gestureState == 1) {
                    // A move event batches samples taken since the last one; adding the historical
                    // samples oldest first and then the current position keeps the path in drawing
                    // order.
                    int historySize = motionEvent.getHistorySize();
                    for (int i = 0; i < historySize; i++) {
                        Pair<Float,Float> historical =
                                new Pair<>(motionEvent.getHistoricalX(i), motionEvent.getHistoricalY(i));
                        touchPoints.add(historical);
                    }
                    Pair<Float,Float> current = new Pair<>(motionEvent.getX(), motionEvent.getY());
                    touchPoints.add(current);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (gestureState == 1) {
                    // Moving to state 2 means a further UP without a new DOWN cannot test the same
                    // points again.
                    gestureState = 2;

                    if (isCircularGesture() &&
                            Optimizely.getRunningMode() == Optimizely.OptimizelyRunningMode.NORMAL) {
                        editorModule.getPreviewManager().showPreview();
                    }
                }
                break;
        }
    }

    /**
     * This is the edit action recognizer
     * @return true if edit action was detected
     */
    private boolean isCircularGesture() {
        final float MINIMUM_GESTURE_RADIUS_PX = 100f;
        final double MAX_AVERAGE_DEVIATION_RATIO = 0.2;
        final int MINIMUM_TOUCHPOINT_COUNT = 10;
        // Short paths are rejected; this also keeps the divisions below away from a zero count.
        if (touchPoints.size() < MINIMUM_TOUCHPOINT_COUNT)
            return false;

        float sumX = 0;
        float sumY = 0;
        for (Pair<Float,Float> touchPoint : touchPoints) {
            sumX += touchPoint.first;
            sumY += touchPoint.second;
        }

        // The centroid is taken as the mean of all points, which for an evenly traced circle lies
        // at its center.
        float centerX = sumX / touchPoints.size();
        float centerY = sumY / touchPoints.size();

        float avg_r = 0;
        for (Pair<Float, Float> touchPoint : touchPoints) {
            double dx = Math.pow(touchPoint.first - centerX, 2);
            double dy = Math.pow(touchPoint.second - centerY, 2);
            avg_r += Math.sqrt(dx + dy);
        }

        avg_r /= touchPoints.size();

        // Rejects small gestures whose mean distance from the centroid is under 100 px.
        if (avg_r < MINIMUM_GESTURE_RADIUS_PX)
            return false;

        // Mean of each point's absolute difference from the average radius, relative to that
        // radius. Points at radii 90 and 110 around an average of 100 give 0.1, below 0.2, so they
        // count as a circle; points spread evenly along a straight stroke of length L have
        // distances from 0 to L/2, average L/4 and mean deviation L/8, giving 0.5, so they are
        // rejected.
        float avgDeviationRatio = 0;
        for (Pair<Float, Float> touchPoint : touchPoints) {
            double dx = Math.pow(touchPoint.first - centerX, 2);
            double dy = Math.pow(touchPoint.second - centerY, 2);
            double deviation = avg_r - Math.sqrt(dx + dy);
            avgDeviationRatio += (( Math.abs(deviation) ) / avg_r);
        }
        avgDeviationRatio /= touchPoints.size();

        return avgDeviationRatio < MAX_AVERAGE_DEVIATION_RATIO;
    }
}
