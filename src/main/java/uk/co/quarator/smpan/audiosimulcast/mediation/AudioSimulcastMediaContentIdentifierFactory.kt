package uk.co.quarator.smpan.audiosimulcast.mediation

import uk.co.quarator.smpan.FailoverRule
import uk.co.quarator.smpan.media.model.MediaContentIdentifier

/**
 * Makes the identifier for a live audio vpid, asked for as this User-Agent, failing over by the
 * given rule.
 */
fun interface AudioSimulcastMediaContentIdentifierFactory {
    fun create(vpid: String, userAgent: UserAgent, failoverRule: FailoverRule): MediaContentIdentifier
}
