/*
 * Adapts a serializer that is set after construction so that it accepts and returns nullable
 * values, logging each null outcome through Timber.
 */
package uk.co.quarator.chrysalis.ablinteractor.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import timber.log.Timber

// Wraps another serializer: a failed decode yields null and a null value is not encoded.
internal class NullFallbackSerializer : KSerializer<Any?> {
    /**
     * Must be assigned before any use, since descriptor, deserialize and serialize all read it.
     */
    lateinit var delegate: KSerializer<Any>

    @Suppress("TooGenericExceptionCaught")
    override fun deserialize(decoder: Decoder): Any? {
        // Any Exception from the delegate, whatever its cause, is logged and returned as null.
        return try {
            delegate.deserialize(decoder)
        } catch (e: Exception) {
            Timber.e(e, "Missing fields, returning null")
            null
        }
    }

    override val descriptor: SerialDescriptor
        get() = delegate.descriptor

    override fun serialize(encoder: Encoder, value: Any?) {
        if (value != null) {
            delegate.serialize(encoder, value)
        } else {
            // Nothing is written to the encoder in this case.
            Timber.e("value null, serialize does nothing")
        }
    }
}
