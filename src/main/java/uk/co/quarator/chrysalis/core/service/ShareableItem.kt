package uk.co.quarator.chrysalis.core.service

/**
 * Whether the article page can be shared, and if so its title and url.
 */
sealed class ShareableItem {
    data class CanShare(val title: String, val url: String) : ShareableItem()
    object CanNotShare : ShareableItem()
}
