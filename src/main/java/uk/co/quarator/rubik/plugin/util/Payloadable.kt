package uk.co.quarator.rubik.plugin.util

/**
 * An item that hands DiffUtil its own payload for a partial bind.
 */
interface Payloadable<T> {
    val payload: T
}
