package uk.co.quarator.android.editmytopics.utils

/**
 * Listeners that each receive the value fired. Adding a listener that is already in the collection
 * (equal function reference) does nothing, and removing takes it out by equality, so a bound
 * function reference can be removed with a new reference to the same function.
 */
class ArgumentListenerCollection<T> {
    private val listeners = mutableListOf<(T) -> Unit>()

    fun addListener(listener: (T) -> Unit) {
        if (listener !in listeners) listeners.add(listener)
    }

    fun removeListener(listener: (T) -> Unit) {
        listeners.remove(listener)
    }

    fun fireListeners(value: T) {
        // A listener may add or remove listeners while it runs; the ones present at firing get it.
        listeners.toList().forEach { it(value) }
    }
}
