package uk.co.quarator.smpan.media.resolution

import uk.co.quarator.smpan.media.errors.SMPError

/**
 * Announced when every connection of the content has failed, with the error to show.
 */
class AvailableCDNsExhaustedEvent(val smpError: SMPError)
