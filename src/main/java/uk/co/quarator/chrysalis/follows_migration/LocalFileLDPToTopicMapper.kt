/*
 * Parses a JSON object of string pairs once; map turns a known key into a TopicFollow, e.g.
 * {"a":"b"} maps "a" to TopicFollow("b"), else null.
 */
package uk.co.quarator.chrysalis.follows_migration

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal class LocalFileLDPToTopicMapper(source: () -> String) : LDPToTopicMapper {
    /**
     * source() runs here, during construction, so reading and parsing errors surface inside the
     * factory's runCatching.
     */
    private val topicMap = Json.decodeFromString<Map<String, String>>(source())
    override fun map(follow: String): TopicFollow? =
        topicMap[follow]?.let { TopicFollow(it) }
}
