/*
 * Lazily creates one EventBus under a lock and returns whatever instance is stored.
 */
package uk.co.quarator.eventbus

object SingletonEventBus {
    var instance: EventBus? = null

    @JvmStatic
    val sharedInstance: EventBus
        get() = synchronized(this) {
            instance = instance ?: EventBus()
            instance!!
        }
}
