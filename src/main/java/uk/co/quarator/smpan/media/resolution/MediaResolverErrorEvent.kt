package uk.co.quarator.smpan.media.resolution

import uk.co.quarator.smpan.media.errors.SMPError

/**
 * Announced when the content could not be resolved into connections, with the error to show.
 */
class MediaResolverErrorEvent(val smpError: SMPError)
