/*
 * Lets callers decide once whether decoders get logging. registerDecoder either wraps a decoder in
 * DecoderLoggerImpl, which logs its calls and listener events at the chosen level, or returns the
 * same decoder untouched.
 */
package uk.co.quarator.smpan

import uk.co.quarator.smpan.annotation.SMPUnpublished
import uk.co.quarator.smpan.logging.Logger

@SMPUnpublished
interface DecoderLoggerAdapter {
    fun registerDecoder(decoder: Decoder): Decoder

    object Factory {
        /**
         * Gives Java callers a one-argument overload that uses VERBOSE.
         */
        @JvmOverloads
        fun adapterWithLogging(logger: Logger,
                               level: Logger.Level = Logger.Level.VERBOSE): DecoderLoggerAdapter =
                object: DecoderLoggerAdapter {
                    override fun registerDecoder(decoder: Decoder): Decoder {
                        // Each call makes a new wrapper, so registering one decoder twice yields
                        // two independent logging layers.
                        return DecoderLoggerImpl(decoder, logger, level)
                    }
                }

        fun adapterWithoutLogging(): DecoderLoggerAdapter = object: DecoderLoggerAdapter {
            override fun registerDecoder(decoder: Decoder): Decoder {
                return decoder
            }
        }
    }

}
