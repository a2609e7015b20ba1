package uk.co.quarator.smpan.videosimulcast.mediation

import uk.co.quarator.smpan.FailoverRule
import uk.co.quarator.smpan.media.model.MediaContentIdentifier

/**
 * Makes the identifier of a simulcast stream from its vpid, failing over by the given rule.
 */
fun interface MediaContentIdentifierFactory {
    fun build(vpid: String, failoverRule: FailoverRule): MediaContentIdentifier
}
