package uk.co.quarator.rubik.plugin.util

/**
 * An item of a list that DiffUtil can compare with the item that takes its place.
 *
 * By default two items are the same item when they are of the same class, and have the same
 * contents when they are equal; a changed item gives no payload, so it is bound again in full.
 */
interface Diffable {

    fun itemTheSame(diffable: Diffable): Boolean = javaClass == diffable.javaClass

    fun contentsTheSame(diffable: Diffable): Boolean = this == diffable

    /**
     * What changed from this item to [newDiffable], for a partial bind; null for a full bind.
     */
    fun getPayload(newDiffable: Diffable): Any? = null
}
