package com.optimizely.View;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.optimizely.OptimizelyViewModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * ActiveChangesStack keeps track of the Optimizely values that are changing per view and
 * property, remembering the base state of each so it can be reverted to.
 */
public class ActiveChangesStack {
    /**
     * Newest change sits at the head (push/peek) and the oldest at the tail (removeLast). The base
     * state is held apart from the list, so clearing the list keeps it.
     */
    public static class HistoryDequeue extends LinkedList<OptimizelyVisualChange> {
        private final OptimizelyVisualChange baseState;

        public HistoryDequeue(OptimizelyVisualChange baseState) {
            super();
            this.baseState = baseState;
        }
    }

    /**
     * sequence comes from a counter shared by every stack, so it orders changes by creation across
     * all instances; base states take a number too.
     */
    public static class OptimizelyVisualChange {
        public final String optimizelyId;
        public final String propertyKey;
        public Object value;
        public final int sequence;
        private long timestamp;

        public OptimizelyVisualChange(String optimizelyId, String propertyKey, @Nullable Object value) {
            this.optimizelyId = optimizelyId;
            this.propertyKey = propertyKey;
            this.value = value;
            this.sequence = nextChangeId++;
            this.timestamp = System.currentTimeMillis();
        }
    }

    private final int historyCapacity;
    private final long debounceIntervalMs;

    @NonNull
    private final OptimizelyViewModule viewModule;

    private static int nextChangeId = 0;

    /**
     * First level key is optimizelyId, then propertyKey
     */
    @NonNull
    private final Map<String, Map<String, HistoryDequeue>> historyByIdAndKey = new HashMap<>();


    /**
     * Creates an ActiveChangesStack instance.
     * @param maxHistorySize Maximum size of Deque of changes in memory.
     * @param millis Sets a debounce interval, where any recorded change reported
     *               to the manager is considered by user as part of the same "recorded change".
     *               useful when user is changing a value in real time.
     */
    public ActiveChangesStack(int maxHistorySize, long millis, @NonNull OptimizelyViewModule optimizelyViewModule) {
        // Example: the default maxHistorySize of 1 gives capacity 2, the current value plus one
        // earlier one. A maxHistorySize of -1 gives 0, and then no change is ever pushed.
        this.historyCapacity = maxHistorySize + 1; // plus one to include current
        this.debounceIntervalMs = millis;
        this.viewModule = optimizelyViewModule;
    }

    /**
     * Returns a default ActiveChangesStack instance with default history size: 1 and
     * debounce interval of 200ms
     */
    public ActiveChangesStack(@NonNull OptimizelyViewModule optimizely) {
        this(1, 200L, optimizely);
    }

    /**
     * Records a key value change. If the ActiveChangesStack has never seen the specified key
     * before, then it saves that initial value as the "Base State" so it can revert back to it
     * if asked to.
     * @param viewPath Optimizely id of the changed view
     * @param payload Property key of the change
     * @param value New value
     */
    public void recordChange(@NonNull String viewPath,
                                     @NonNull String payload,
                                     @Nullable Object value) {
        if (historyByIdAndKey.get(viewPath) == null) {
            historyByIdAndKey.put(viewPath, new HashMap<String, HistoryDequeue>());
        }
        Map<String, HistoryDequeue> historyByKey = historyByIdAndKey.get(viewPath);
        assert historyByKey != null;

        // The base state is read from the view before the first change for this id and key is
        // stored, so it holds the value prior to any recorded change.
        if (!historyByKey.containsKey(payload)) {
            OptimizelyVisualChange baseChange =
                    new OptimizelyVisualChange(viewPath, payload, viewModule.getViews().getPropertyValue(viewPath, payload));
            historyByKey.put(payload, new HistoryDequeue(baseChange));
        }

        HistoryDequeue dequeue = historyByKey.get(payload);
        assert dequeue != null;

        // A change within debounceIntervalMs of the newest entry overwrites it instead of adding
        // one. Refreshing the timestamp means a steady stream of edits, e.g. every 50 ms against
        // the 200 ms default, keeps merging into one entry.
        if (!dequeue.isEmpty() &&
                System.currentTimeMillis() - dequeue.peek().timestamp < debounceIntervalMs) {
            OptimizelyVisualChange recentChange = dequeue.peek();
            assert recentChange != null;
            recentChange.value = value;
            recentChange.timestamp = System.currentTimeMillis();
        } else if (historyCapacity > 0) {
            // Drop the oldest entries until there is room for the new one.
            while (dequeue.size() >= historyCapacity)
                dequeue.removeLast();
            dequeue.push(new OptimizelyVisualChange(viewPath, payload, value));
        }
    }

    /**
     * Clears the history of that specified Optimizely Variable change
     * @param viewPath Optimizely id of the view
     * @param payload Property key
     * @return Returns the base state it was reverted back to
     */
    @Nullable
    public OptimizelyVisualChange clearHistory(String viewPath, String payload) {
        Map<String, HistoryDequeue> historyByKey = historyByIdAndKey.get(viewPath);
        if (historyByKey != null) {
            HistoryDequeue history = historyByKey.get(payload);
            if (history != null) {
                // Only the entries are cleared; the key stays tracked, so getPropertyValues then
                // reports the base value. An id or key never recorded returns null.
                history.clear();
                return history.baseState;
            }
        }
        return null;
    }

    @NonNull
    public List<Pair<String, String>> getTrackedKeys() {
        // Every tracked (id, key) pair, including those whose history was cleared.
        List<Pair<String, String>> currentKeys = new ArrayList<>();
        for (String mId : historyByIdAndKey.keySet()) {
            for (String payload : historyByIdAndKey.get(mId).keySet()) {
                currentKeys.add(new Pair<>(mId, payload));
            }
        }
        return currentKeys;
    }

    @NonNull
    public Map<String, Object> getPropertyValues(String viewPath) {
        // Per key: the newest recorded value, or the base value when the history is empty. An
        // unknown id gives an empty map.
        Map<String, Object> payloadToValue = new HashMap<>();
        Map<String, HistoryDequeue> historyByKey = historyByIdAndKey.get(viewPath);
        if (historyByKey != null) {
            for (String payload : historyByKey.keySet()) {
                HistoryDequeue history = historyByKey.get(payload);
                if (history != null) {
                    assert history.baseState != null;
                    payloadToValue.put(payload, history.isEmpty() ?
                            history.baseState.value : history.peek().value);
                }
            }
        }
        return payloadToValue;
    }
}
