/*
 * Gson adapter that writes a TokenRefreshTimestamp as a plain JSON number, not an object with a
 * value field, and reads it back. JSON null maps to Kotlin null both ways.
 */
package uk.co.quarator.iDAuth.v5

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Stores a TokenRefreshTimestamp as a bare number.
 */
class TokenRefreshTimestampTypeAdapter : TypeAdapter<TokenRefreshTimestamp>() {
    override fun write(out: JsonWriter, value: TokenRefreshTimestamp?) {
        if (value == null) out.nullValue() else out.value(value.value)
    }

    override fun read(reader: JsonReader): TokenRefreshTimestamp? {
        // The null token must be consumed, or the reader stays on it.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        // nextLong also takes a numeric string and throws on a fraction such as 1.5.
        return TokenRefreshTimestamp(reader.nextLong())
    }
}
