package uk.co.quarator.smpan.playercontroller

import uk.co.quarator.smpan.playercontroller.media.MediaPosition

/**
 * Announced when the content failed to load at first, with what was said and where it was to
 * start.
 */
class InitialLoadError @JvmOverloads constructor(val message: String?, val position: MediaPosition = MediaPosition.UNKNOWN)
