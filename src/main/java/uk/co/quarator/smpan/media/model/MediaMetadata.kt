/*
 * Carries the descriptive side of loaded content to listeners: display text, identifier, pid,
 * holding image, media and AV type, theme, playback mode, stats labels and optional component
 * metadata. Most of the text parts are nullable, while the identifier, media type, AV type and
 * labels are required.
 */
package uk.co.quarator.smpan.media.model

import uk.co.quarator.smpan.annotation.SMPKeep
import uk.co.quarator.smpan.stats.av.AppGeneratedAVStatsLabels
import uk.co.quarator.smpan.ui.SMPTheme
import uk.co.quarator.smpan.ui.playoutwindow.PlaybackMode

/**
 * What the player tells its listeners about the content it has loaded, taken from the play
 * request.
 */
@SMPKeep
class MediaMetadata(
        val title: MediaContentEpisodeTitle?,
        val subtitle: MediaContentEpisodeSubTitle?,
        val description: MediaContentDescription?,
        val mediaContentIdentified: MediaContentIdentifier,
        val episodePid: MediaContentEpisodePid?,
        val holdingImage: MediaContentHoldingImage?,
        val mediaType: MediaType,
        val smpTheme: SMPTheme?,
        val playbackMode: PlaybackMode?,
        val mediaAvType: MediaAvType,
        val appGeneratedAVStatsLabels: AppGeneratedAVStatsLabels,
        val componentMetadata: ComponentMetadata?) {

    /**
     * Metadata of on-demand content that no play request's components describe.
     */
    constructor(title: MediaContentEpisodeTitle?,
                subtitle: MediaContentEpisodeSubTitle?,
                description: MediaContentDescription?,
                mediaContentIdentified: MediaContentIdentifier,
                episodePid: MediaContentEpisodePid?,
                holdingImage: MediaContentHoldingImage?,
                smpTheme: SMPTheme?,
                playbackMode: PlaybackMode?,
                mediaAvType: MediaAvType,
                appGeneratedAVStatsLabels: AppGeneratedAVStatsLabels)
            : this(title, subtitle, description, mediaContentIdentified, episodePid, holdingImage, MediaType.ONDEMAND,
            smpTheme, playbackMode, mediaAvType, appGeneratedAVStatsLabels, null)

    /**
     * Another name for mediaContentIdentified, read on each access.
     */
    val contentId: MediaContentIdentifier
        get() = mediaContentIdentified

    /**
     * Title and subtitle are the only parts with has-checks, so callers must null-check the other
     * nullable parts themselves.
     */
    fun hasTitle() = title != null

    fun hasSubtitle() = subtitle != null

    /**
     * ONDEMAND is what the shorter constructor fills in. SIMULCAST has to be passed to the primary
     * constructor.
     */
    enum class MediaType {
        ONDEMAND,
        SIMULCAST
    }

    enum class MediaAvType {
        AUDIO,
        VIDEO
    }
}
