package uk.co.quarator.chrysalis.mynews.mytopicscarousel.plugin

/**
 * The picture a carousel item shows beside its title. The view id picks the item layout:
 * 1 an icon, 2 a badge, anything else the title alone.
 */
sealed class ImageType {
    abstract fun getViewId(): Int

    data class Icon(val url: String) : ImageType() {
        override fun getViewId() = 1
    }

    data class Badge(val url: String) : ImageType() {
        override fun getViewId() = 2
    }

    object None : ImageType() {
        override fun getViewId() = 0
    }
}
