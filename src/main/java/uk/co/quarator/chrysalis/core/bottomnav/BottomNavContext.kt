package uk.co.quarator.chrysalis.core.bottomnav

/**
 * Where a screen was opened from and whether its host shows the persistent bottom navigation.
 * The navigation mappers read it to keep a destination inside the bottom navigation's graph or
 * to open it as a separate activity.
 */
class BottomNavContext(
    val origin: Origin,
    private val persistentBottomNavSupported: Boolean
) {
    fun isPersistentBottomNavSupportedInContext(): Boolean = persistentBottomNavSupported

    enum class Origin {
        /** Opened from within the app's own screens. */
        APP_BASED,
        /** Opened from outside the app: a deep link or a notification. */
        LINK_BASED
    }
}
