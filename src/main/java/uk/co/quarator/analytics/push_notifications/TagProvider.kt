package uk.co.quarator.analytics.push_notifications

/**
 * Supplies the tags sent to the push provider each time push is enabled.
 */
interface TagProvider {
    fun getBaseTags(): List<String>
}
