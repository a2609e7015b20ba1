/*
 * Reports tap and view goals either to the connected editor or to the normal event service,
 * depending on whether Optimizely is in edit mode. attachTouchHandler replaces a view's touch
 * listener with a wrapper that keeps the old listener, found by reflection on View's private
 * listener info, and calls it first; on ACTION_DOWN the normal-mode wrapper starts a service
 * intent built by the events manager, while the edit-mode wrapper calls sendGoalEvent.
 * trackViewGoal makes the same split for view goals. The reflected fields are cached in static
 * fields shared by every instance, and sendGoalEvent does nothing unless the editor is connected
 * and an editor module was given.
 */
package com.optimizely.View;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.optimizely.Core.OptimizelyUtils;
import com.optimizely.EditorModule;
import com.optimizely.JSON.OptimizelyGoal;
import com.optimizely.LogAndEvent.OptimizelyEventsManager;
import com.optimizely.Optimizely;
import com.optimizely.OptimizelyViewModule;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * GoalHandlers are the objects that send goals to the normal service
 * or to the editor (edit mode), through daisy-chained touch listeners.
 */
public class GoalHandler {
    /**
     * When null, sendGoalEvent sends nothing, so edit-mode goals are dropped.
     */
    @Nullable
    private final EditorModule editorModule;

    // Injected dependencies
    @NonNull
    private final Optimizely optimizely;
    @NonNull
    private final OptimizelyViewModule optimizelyViewModule;

    /**
     * Each label becomes the "type" entry of the event map built by sendGoalEvent.
     */
    public enum Goal {
        MOBILE_TAP("tap"),
        MOBILE_VIEW("view"),
        CUSTOM_EVENT("custom");

        @NonNull
        private final String label;

        Goal(@NonNull String s) {
            this.label = s;
        }

        @NonNull
        public String getValue() { return label; }
    }

    // Reflection constants
    private static Field listenerInfoField = null;
    /**
     * Cached after the first successful lookup; findOnTouchListener tests only this field, and
     * since it is assigned after listenerInfoField, a non-null value means both are ready.
     */
    private static Field onTouchListenerField = null;

    public GoalHandler(@NonNull Optimizely optimizely,
                       @NonNull OptimizelyViewModule optimizelyViewModule,
                       @Nullable EditorModule editorModule) {
        this.optimizely = optimizely;
        this.optimizelyViewModule = optimizelyViewModule;
        this.editorModule = editorModule;
    }

    public void trackViewGoal(@NonNull String optimizelyViewId) {
        // In edit mode the view goal goes straight to the editor under the id formatted by
        // OptimizelyUtils; otherwise it becomes a service intent from the events manager.
        if (optimizely.isEditMode()) {
            // Editor mode
            sendGoalEvent(Goal.MOBILE_VIEW, OptimizelyUtils.formatGoalId(optimizelyViewId));
        } else {
            // Normal mode
            Intent intent = optimizely.getEventsManager().createViewEventIntent(optimizelyViewId);
            if (intent != null) {
                optimizely.getAppContext().startService(intent);
            }
            // When the events manager produced an intent but the service is reported unavailable,
            // queued events are also flushed directly.
            if (intent != null && !OptimizelyUtils.isServiceAvailable(optimizely.getAppContext())) {
                Optimizely.flushEvents();
            }
        }
    }

    public void attachTouchHandler(@NonNull View view, @NonNull String optimizelyId) {
        if (optimizely.isEditMode()) {
            attachEditModeHandler(view, optimizelyId);
        } else {
            attachNormalModeHandler(view, optimizelyId);
        }
    }

    private void attachNormalModeHandler(@NonNull View view, @NonNull String id) {
        OnTouchListener listener = findOnTouchListener(view, optimizely);
        // Prevents a second normal-mode wrapper on the same view; a view holding an edit-mode
        // wrapper still gets wrapped, so the two handlers then chain.
        if (!(listener instanceof NormalModeTouchHandler)) {
            view.setOnTouchListener(new NormalModeTouchHandler(listener, id));
        }
    }

    private void attachEditModeHandler(@NonNull View view, @NonNull String id) {
        OnTouchListener listener = findOnTouchListener(view, optimizely);
        // Same check as the normal-mode path, for edit-mode wrappers only.
        if (!(listener instanceof EditModeTouchHandler)) {
            view.setOnTouchListener(new EditModeTouchHandler(listener, id));
        }
    }

    @Nullable
    public static OnTouchListener findOnTouchListener(@NonNull View view, @NonNull Optimizely optimizely) {
        // Constants for reflection on the view to find the wrapped listener
        if (onTouchListenerField == null) { // All reflection is cached
            try {
                // Reflect on the view: view.mListenerInfo.mOnTouchListener to get wrapped listener
                listenerInfoField = View.class.getDeclaredField("mListenerInfo");
                listenerInfoField.setAccessible(true);
                // The declared type of mListenerInfo is the holder class whose mOnTouchListener
                // field stores the listener.
                onTouchListenerField = listenerInfoField.getType().getDeclaredField("mOnTouchListener");
                onTouchListenerField.setAccessible(true);
            } catch (Exception e) {
                optimizely.log(true, "OptimizelyGoalHandler", "Failure in finding " +
                        "on touch listener for view {%s} ", view);
                // Leaves onTouchListenerField null, so the reflection is tried again on the next
                // call.
                return null;
            }
        }

        try {
            Object lInfo = listenerInfoField.get(view);
            // A view with no listeners set has no listener info object, which yields null here.
            return lInfo == null ? null : (OnTouchListener) onTouchListenerField.get(lInfo);
        } catch (Exception e) {
            optimizely.log(true, "OptimizelyGoalHandler", "Failure in finding " +
                    "on touch listener for view {%s} ", view);
        }
        // Null is also returned after a failure, so the wrapper installed by the caller wraps no
        // listener.
        return null;
    }

    public void sendGoalEvent(@NonNull Goal goal, String optimizelyId) {
        if (!optimizely.isEditorConnected() || editorModule == null)
            return;

        // Builds {"action": "event", "details": {"type": label, "optimizelyId": id},
        // "additionalInfo": [id]} and sends it through the editor module.
        Map<String, Object> goalEvent = new HashMap<>();
        goalEvent.put("action", "event");

        Map<String, Object> details = new HashMap<>();
        details.put("type", goal.getValue());
        details.put("optimizelyId", optimizelyId);
        goalEvent.put("details", details);

        List<String> additionalInfo = new ArrayList<>();
        additionalInfo.add(optimizelyId);
        goalEvent.put("additionalInfo", additionalInfo);

        editorModule.sendMap(goalEvent);
    }

    public class NormalModeTouchHandler implements View.OnTouchListener {
        private final View.OnTouchListener wrappedListener;
        private final String optimizelyId;

        // Last motion event that was processed through this listener
        private int lastEventHash;

        NormalModeTouchHandler(@Nullable View.OnTouchListener listener, @NonNull String id) {
            this.wrappedListener = listener;
            this.optimizelyId = id;
        }

        @Override
        public boolean onTouch(View view, @NonNull MotionEvent motionEvent) {
            // Do not initialize another call to wrapped listener if we are already in one
            if (motionEvent.hashCode() == lastEventHash)
                return false;
            // Same re-entrancy guard as in the edit-mode handler: a repeated event returns false,
            // and the hash is cleared once the call finishes.
            lastEventHash = motionEvent.hashCode();

            boolean result = false;
            try {
                if (wrappedListener != null) {
                    result = wrappedListener.onTouch(view, motionEvent);
                }
            } finally {
                // In finally so the goal is reported even if the wrapped listener throws; testing
                // for ACTION_DOWN reports one tap per press instead of one per move or up event.
                if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    // send the tap goal
                    OptimizelyEventsManager manager = optimizely.getEventsManager();
                    // Looks up the tap goal registered for this view id; the events manager builds
                    // the intent from it and may return null, in which case nothing is started.
                    OptimizelyGoal goal =
                            manager.findGoal(optimizelyId, OptimizelyEventsManager.OptimizelyEventType.MOBILE_TAP);

                    Intent tapEventIntent = manager.createTouchEventIntent(goal);
                    if (tapEventIntent != null) {
                        optimizely.getAppContext().startService(tapEventIntent);
                    }
                    if (tapEventIntent != null) {
                        // Falls back to flushing events directly when the service is reported
                        // unavailable.
                        if (!OptimizelyUtils.isServiceAvailable(optimizely.getAppContext())) {
                            Optimizely.flushEvents();
                        }
                    }
                }
            }
            lastEventHash = 0;
            return result;
        }
    }

    /**
     * Edit-mode counterpart of NormalModeTouchHandler: it delegates the same way but reports taps
     * to the editor.
     */
    class EditModeTouchHandler implements View.OnTouchListener {
        private final View.OnTouchListener wrappedListener;

        @NonNull
        private final String optimizelyId;

        // Last motion event that was processed through this listener
        private int lastEventHash;

        EditModeTouchHandler(@Nullable View.OnTouchListener listener, @NonNull String id) {
            this.wrappedListener = listener;
            this.optimizelyId = id;
        }

        @Override
        public boolean onTouch(View view, @NonNull MotionEvent motionEvent) {
            // Do not initialize another call to wrapped listener if we are already in one
            if (motionEvent.hashCode() == lastEventHash)
                return false;
            lastEventHash = motionEvent.hashCode();

            boolean result = false;
            try {
                if (wrappedListener != null) {
                    result = wrappedListener.onTouch(view, motionEvent);
                }
            } finally {
                if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    // Goes through sendGoalEvent, so the tap is dropped when the editor is not
                    // connected.
                    sendGoalEvent(Goal.MOBILE_TAP, optimizelyId);
                }
            }
            lastEventHash = 0;
            return result;
        }
    }
}
