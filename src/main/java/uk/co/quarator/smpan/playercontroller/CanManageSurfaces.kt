package uk.co.quarator.smpan.playercontroller

import android.view.Surface
import uk.co.quarator.smpan.ui.subtitle.SubtitlesHolder

/**
 * Takes the surfaces and subtitle holders that playout windows offer and gives the latest to the
 * player's decoder; taking one away falls back to the one offered before it.
 */
interface CanManageSurfaces {
    fun attachSurface(surface: Surface)

    fun detachSurface(surface: Surface)

    fun attachSubtitlesToHolder(subtitlesHolder: SubtitlesHolder)

    fun detachSubtitlesFromHolder(subtitlesHolder: SubtitlesHolder)
}
