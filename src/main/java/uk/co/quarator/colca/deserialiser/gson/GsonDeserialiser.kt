/*
 * Parses JSON from a reader into an instance of the given class with Gson, then checks it with the
 * validator, which by default accepts everything. A result the validator rejects is thrown as
 * JsonParseException. The reader is closed whether parsing succeeds or throws.
 */
package uk.co.quarator.colca.deserialiser.gson

import com.google.gson.Gson
import com.google.gson.JsonParseException

import java.io.Reader

import uk.co.quarator.colca.Repository

/**
 * A deserialiser wrapping Gson's deserialisation features.
 */
class GsonDeserialiser<out T> @JvmOverloads constructor(
        private val gson: Gson,
        private val clazz: Class<T>,
        private val validator: Repository.Deserialiser.Validator<T> = AcceptAllValidator())
    : Repository.Deserialiser<T> {

    private fun validate(deserialised: T): T =
        if (validator.isValid(deserialised)) {
            deserialised
        } else {
            throw JsonParseException("Error parsing JSON")
        }

    override fun extract(reader: Reader) = reader.use {
        validate(gson.fromJson(it, clazz))
    }

    private class AcceptAllValidator<T> : Repository.Deserialiser.Validator<T> {
        override fun isValid(o: T) = true
    }
}
