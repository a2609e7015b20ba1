/*
 * Decodes JSON text into T with the serializer it was given, and turns any exception thrown while
 * decoding into a failed Result; create builds an instance from a reified type.
 */
package uk.co.quarator.android.editmytopics.dataservices

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * Parses with kotlinx.serialization; fields the model lacks are skipped.
 */
class JsonServiceImpl<T>(private val serializer: KSerializer<T>) : JsonService<T> {

    override fun fromJson(data: String): Result<T> = runCatching { json.decodeFromString(serializer, data) }

    companion object {
        private val json = Json { ignoreUnknownKeys = true }

        inline fun <reified T> create(): JsonServiceImpl<T> = JsonServiceImpl(serializer())
    }
}
