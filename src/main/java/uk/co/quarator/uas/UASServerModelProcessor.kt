/*
 * Converts between JSON text and model objects with kotlinx.serialization through one configured
 * Json instance. It turns any SerializationException while decoding into the single
 * MalformedResponse type that callers catch.
 */
package uk.co.quarator.uas

import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class UASServerModelProcessor{

    /**
     * PublishedApi lets the public inline functions below reach this internal field after they are
     * inlined into callers.
     */
    @PublishedApi
    internal val json = Json {
        // Unknown server fields are skipped instead of failing the decode.
        ignoreUnknownKeys = true
        // Nulls or unknown enum values for non-nullable properties with defaults fall back to
        // those defaults.
        coerceInputValues = true
        // Null properties are left out when encoding, and missing keys decode as null.
        explicitNulls = false
    }

    @Throws(MalformedResponse::class)
    inline fun <reified T> processBytesToObject(response: ByteArray): T {
        try {
            // The bytes are read as UTF-8, and only SerializationException is mapped to
            // MalformedResponse.
            return json.decodeFromString(String(response, Charsets.UTF_8))
        } catch (serializationException: SerializationException) {
            throw MalformedResponse()
        }
    }

    inline fun <reified T> processObjectToString(batchOfActivityEvents: T): String {
        return json.encodeToString(batchOfActivityEvents)
    }

    class MalformedResponse: Exception()
}
