package uk.co.quarator.cubit.adapter;

import androidx.annotation.NonNull;

/**
 * An item of a list that DiffUtil can compare with the item that takes its place. Items of the same
 * type are the same item; items with the same fingerprint have the same contents.
 */
public interface Diffable {

    /**
     * Names the item: equal for an item and the one that replaces it. Unless overridden, items of
     * one class are the same item.
     */
    @NonNull
    default String getType() {
        return getClass().getName();
    }

    /**
     * Sums up what is shown of the item: changes when anything shown changes. Unless overridden,
     * the item's text form (a value class's fields).
     */
    @NonNull
    default String getFingerprint() {
        return toString();
    }

    default boolean itemTheSame(@NonNull Diffable diffable) {
        return getType().equals(diffable.getType());
    }

    default boolean contentsTheSame(@NonNull Diffable diffable) {
        return getFingerprint().equals(diffable.getFingerprint());
    }
}
