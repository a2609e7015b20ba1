/*
 * Makes AODMediaDecoder instances that all share the context and player factory given at
 * construction.
 */
package uk.co.quarator.smpan

import android.content.Context
import uk.co.quarator.smpan.annotation.SMPUnpublished
import uk.co.quarator.smpan.playeradapter.ExoPlayerV2PlayerFactory
import uk.co.quarator.smpan.useragent.UserAgentStringBuilder

/**
 * Each decoder gets its own player from the factory.
 */
@SMPUnpublished
class DefaultAODMediaDecoderFactory(private val context: Context, private val playerFactory: ExoPlayerV2PlayerFactory) : AODMediaDecoderFactory {
    /**
     * The User-Agent builder is passed on as given, so each decoder fetches with whatever tokens
     * the caller put in it.
     */
    override fun createDecoder(userAgentStringBuilder: UserAgentStringBuilder): Decoder =
        AODMediaDecoder(context, playerFactory, userAgentStringBuilder)
}
