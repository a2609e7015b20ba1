package uk.co.quarator.smpan.playercontroller

import uk.co.quarator.smpan.media.errors.SMPError

/**
 * Announced when the decoder met an error while loading.
 */
class LoadingErrorEvent(val smpError: SMPError)
