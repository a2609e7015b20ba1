package com.optimizely.Variable;

import android.support.annotation.NonNull;

/**
 * LiveVariable is a wrapper for an OptimizelyVariables property lookup.
 * The value is re-fetched from OptimizelyVariables whenever getValue() is called.
 * @param <T> Type of the OptimizelyVariables value
 */
public class LiveVariable<T> {
    @NonNull
    private final String variableKey;
    @NonNull
    private final T defaultValue;
    @NonNull
    private final OptimizelyVariables optimizelyVariables;
    @NonNull
    private Class<T> valueClass;

    /**
     * Protected LiveVariable constructor. It is bound by strict type to the specified default value.
     * @param key        The key associated with this LiveVariable.
     * @param defaultVal The default value for this LiveVariable when it has no current override.
     * @param optimizely The OptimizelyVariables instance used for lookups.
     * @param valueClass The class whose instance is returned by this LiveVariable
     */
    protected LiveVariable(@NonNull String key,
                           @NonNull T defaultVal,
                           @NonNull OptimizelyVariables optimizely,
                           @NonNull final Class<T> valueClass) {
        this.variableKey = key;
        this.defaultValue = defaultVal;
        this.optimizelyVariables = optimizely;
        this.valueClass = valueClass;
    }

    /**
     * Callback for value changes of a LiveVariable.
     *
     * @param <T> Type of the LiveVariable value
     */
    public interface Callback<T> {
        /**
         * Invoked when the value of the LiveVariable is changed.
         *
         * @param key - the key of the LiveVariable whose value has changed.
         * @param value - the value of the LiveVariable.
         */
        void onValueChanged(String key, @NonNull T value);
    }

    /**
     * Looks up the current value; falls back to the default value on a type mismatch.
     *
     * @return The current value of this LiveVariable. !null
     */
    @NonNull
    public T getValue() {
        T value;
        try {
            // Fetched on every call rather than cached, so a changed value is seen on the next
            // getValue(). A ClassCastException from the lookup, which this class treats as the
            // stored value not fitting T, yields the default instead of propagating to the caller.
            value = optimizelyVariables.getVariableValue(variableKey, defaultValue, valueClass);
        } catch (ClassCastException exception) {
            value = defaultValue;
        }
        return value;
    }
}
