/*
 * Holds in final fields everything a play call needs: which content, its media and AV type, the
 * stats provider, display text and images, theme, playback mode, stats labels, decoder library
 * details, extra metadata and whether to autoplay. Callers start with create(...), which takes the
 * four required parts and returns a builder. Optional parts are set on that builder, and build()
 * passes the builder itself to the package-private constructor, which copies every field across.
 * matches(...) compares content by identifier text, and getStatsMetadata() packages the decoder
 * name, version and metadata list for the stats.
 */
package uk.co.quarator.smpan.media;

import java.util.Collections;
import java.util.List;

import uk.co.quarator.smpan.annotation.SMPKeep;
import uk.co.quarator.smpan.avmonitoring.DecoderLibraryName;
import uk.co.quarator.smpan.avmonitoring.DecoderLibraryVersion;
import uk.co.quarator.smpan.avmonitoring.PlayRequestMetadatum;
import uk.co.quarator.smpan.media.model.ComponentMetadata;
import uk.co.quarator.smpan.media.model.MediaContentDescription;
import uk.co.quarator.smpan.media.model.MediaContentEpisodePid;
import uk.co.quarator.smpan.media.model.MediaContentEpisodeSubTitle;
import uk.co.quarator.smpan.media.model.MediaContentEpisodeTitle;
import uk.co.quarator.smpan.media.model.MediaContentHoldingImage;
import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.media.model.MediaDuration;
import uk.co.quarator.smpan.media.model.MediaGuidanceMessage;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.stats.av.AVStatisticsProvider;
import uk.co.quarator.smpan.stats.av.AppGeneratedAVStatsLabels;
import uk.co.quarator.smpan.ui.SMPTheme;
import uk.co.quarator.smpan.ui.playoutwindow.PlaybackMode;

/**
 * What the player is asked to play: the content, how it is shown and reported, and where to start.
 * Made by PlayRequestBuilder, from create(...).
 */
@SMPKeep
public final class PlayRequest {

    private final MediaContentIdentifier mediaContentIdentifier;
    private final MediaMetadata.MediaType mediaType;
    private final MediaMetadata.MediaAvType mediaAvType;
    private final AVStatisticsProvider avStatisticsProvider;
    private final MediaContentEpisodeTitle episodeTitle;
    private final MediaContentEpisodeSubTitle mediaContentEpisodeSubTitle;
    private final MediaContentDescription mediaContentDescription;
    private final MediaContentEpisodePid mediaContentEpisodePid;
    private final MediaContentHoldingImage mediaContentHoldingImageURI;
    private final MediaGuidanceMessage mediaGuidanceMessage;
    private final MediaDuration mediaDuration;
    private final MediaPosition playbackPosition;
    private final SMPTheme smpTheme;
    private final PlaybackMode playbackMode;
    private final AppGeneratedAVStatsLabels aVStatsLabels;
    private final DecoderLibraryName decoderName;
    private final DecoderLibraryVersion decoderVersion;
    private final List<PlayRequestMetadatum> playRequestMetadata;
    private final boolean autoplay;

    /**
     * Package-private, so code outside this package gets a request through create(...).build().
     * Values are read straight from the builder's package-private fields, so a part that was never
     * set arrives as the builder's default (for example MediaDuration.UNKNOWN) or as null.
     */
    PlayRequest(PlayRequestBuilder builder) {
        mediaContentIdentifier = builder.mediaContentIdentifier;
        mediaType = builder.mediaType;
        mediaAvType = builder.mediaAvType;
        avStatisticsProvider = builder.avStatisticsProvider;
        episodeTitle = builder.episodeTitle;
        mediaContentEpisodeSubTitle = builder.episodeSubTitle;
        mediaContentDescription = builder.description;
        mediaContentEpisodePid = builder.episodePid;
        mediaContentHoldingImageURI = builder.holdingImage;
        mediaGuidanceMessage = builder.guidanceMessage;
        mediaDuration = builder.mediaDuration;
        playbackPosition = builder.playbackPosition;
        smpTheme = builder.smpTheme;
        playbackMode = builder.playbackMode;
        aVStatsLabels = builder.avStatsLabels;
        decoderName = builder.decoderName;
        decoderVersion = builder.decoderVersion;
        // Wraps the builder's list read-only rather than copying it. This request cannot change
        // the list, but metadata added later through the same builder shows up here too.
        playRequestMetadata = Collections.unmodifiableList(builder.playRequestMetadata);
        autoplay = builder.autoplay;
    }

    /**
     * The four arguments are the parts every request carries, and they are stored as given.
     * Everything else comes from builder calls or from the builder's defaults.
     */
    public static PlayRequestBuilder create(MediaContentIdentifier mediaContentIdentifier,
                                            MediaMetadata.MediaType mediaType,
                                            MediaMetadata.MediaAvType mediaAvType,
                                            AVStatisticsProvider avStatisticsProvider) {
        return new PlayRequestBuilder(mediaContentIdentifier, mediaType, mediaAvType, avStatisticsProvider);
    }

    /**
     * True when the identifier names the same content as this request's.
     */
    public boolean matches(MediaContentIdentifier identifier) {
        // Compares identifiers by their string form. Two different MediaContentIdentifier
        // subclasses holding the same text, say both "p0abc", therefore count as the same content.
        // A null argument gives false.
        return identifier != null && mediaContentIdentifier.toString().equals(identifier.toString());
    }

    public MediaContentIdentifier getMediaContentIdentifier() {
        return mediaContentIdentifier;
    }

    public MediaMetadata.MediaType getMediaType() {
        return mediaType;
    }

    public MediaMetadata.MediaAvType getMediaAvType() {
        return mediaAvType;
    }

    public AVStatisticsProvider getAvStatisticsProvider() {
        return avStatisticsProvider;
    }

    /**
     * True only when a title was given to the builder, because the builder leaves the title null
     * by default.
     */
    public boolean hasTitle() {
        return episodeTitle != null;
    }

    public MediaContentEpisodeTitle getTitle() {
        return episodeTitle;
    }

    /**
     * Returns the same field as getTitle().
     */
    public MediaContentEpisodeTitle getEpisodeTitle() {
        return episodeTitle;
    }

    public MediaContentEpisodeSubTitle getMediaContentEpisodeSubTitle() {
        return mediaContentEpisodeSubTitle;
    }

    public MediaContentDescription getMediaContentDescription() {
        return mediaContentDescription;
    }

    public MediaContentEpisodePid getMediaContentEpisodePid() {
        return mediaContentEpisodePid;
    }

    public MediaContentHoldingImage getMediaContentHoldingImageURI() {
        return mediaContentHoldingImageURI;
    }

    public MediaGuidanceMessage getMediaGuidanceMessage() {
        return mediaGuidanceMessage;
    }

    public MediaDuration getMediaDuration() {
        return mediaDuration;
    }

    /**
     * This is MediaPosition.UNKNOWN unless the builder was given a position.
     */
    public MediaPosition getPlaybackPosition() {
        return playbackPosition;
    }

    public SMPTheme getSmpTheme() {
        return smpTheme;
    }

    public PlaybackMode getPlaybackMode() {
        return playbackMode;
    }

    public AppGeneratedAVStatsLabels getAVStatsLabels() {
        return aVStatsLabels;
    }

    public DecoderLibraryName getDecoderName() {
        return decoderName;
    }

    public DecoderLibraryVersion getDecoderVersion() {
        return decoderVersion;
    }

    /**
     * The list is read-only: adding to it or removing from it throws
     * UnsupportedOperationException.
     */
    public List<PlayRequestMetadatum> getPlayRequestMetadata() {
        return playRequestMetadata;
    }

    /**
     * The player's components for the stats: the decoder library and the request's metadata.
     */
    public ComponentMetadata getStatsMetadata() {
        // Builds a new ComponentMetadata on each call from the decoder name, version and metadata
        // list. This is the type that MediaMetadata carries as its componentMetadata.
        return new ComponentMetadata(decoderName, decoderVersion, playRequestMetadata);
    }

    /**
     * True unless the builder was told otherwise through withAutoplay or setAutoplay.
     */
    public boolean isAutoplay() {
        return autoplay;
    }
}
