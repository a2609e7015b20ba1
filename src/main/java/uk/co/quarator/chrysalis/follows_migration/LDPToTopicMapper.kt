/*
 * Builds a topic mapper from the raw topic_mapping resource, returning any open, read or parse
 * error as a failed Result.
 */
package uk.co.quarator.chrysalis.follows_migration

import android.content.res.Resources

fun localFileLDPToTopicMapper(resources: Resources): Result<LDPToTopicMapper> =
    runCatching {
        LocalFileLDPToTopicMapper {
            resources
                .openRawResource(R.raw.topic_mapping)
                .bufferedReader()
                .use { it.readText() }
        }
    }
