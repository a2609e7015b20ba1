/*
 * Declares a single query answering whether the implementer has insets.
 */
package uk.co.quarator.cubit.adapter;

public interface Insetable {
    boolean hasInsets();
}
