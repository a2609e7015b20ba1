/*
 * Wraps a resource id and converts it into a followed UASFollow of type "topic".
 */
package uk.co.quarator.chrysalis.follows_migration

import uk.co.quarator.uas.follows.UASFollow

@JvmInline
value class TopicFollow(val resourceId: String) {
    fun toUasFollow() =
        UASFollow(
            resourceId,
            "topic",
            "followed",
            null,
            null
        )
}
