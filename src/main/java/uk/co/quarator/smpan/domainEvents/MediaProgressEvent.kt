/*
 * Module-internal domain event carrying a playback progress update.
 */
package uk.co.quarator.smpan.domainEvents

import uk.co.quarator.smpan.playercontroller.media.MediaProgress

internal class MediaProgressEvent(
        val mediaProgress: MediaProgress
) : Events()
