/*
 * Formats nullable timestamps as absolute or as relative time text.
 */
package bbc.mobile.news

interface TimestampProvider {
    fun formatTimestamp(timestamp: Long?): String
    fun formatRelativeTime(timestamp: Long?): String
}
