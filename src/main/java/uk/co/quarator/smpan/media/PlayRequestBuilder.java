/*
 * Gathers the parts of a play request through chained calls, and build() then turns them into a
 * PlayRequest. The four parts given to the constructor are final. Every other part is a
 * package-private field with a default, and each with(...) or withAutoplay call replaces that
 * default, except for the metadata list, which is appended to. PlayRequest's constructor reads
 * these fields directly, so renaming or retyping one means changing both classes.
 */
package uk.co.quarator.smpan.media;

import java.util.ArrayList;
import java.util.List;

import uk.co.quarator.smpan.annotation.SMPKeep;
import uk.co.quarator.smpan.avmonitoring.DecoderLibraryName;
import uk.co.quarator.smpan.avmonitoring.DecoderLibraryVersion;
import uk.co.quarator.smpan.avmonitoring.PlayRequestMetadatum;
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
 * Collects the parts of a PlayRequest. Unset parts: no title, duration unknown, start at the
 * beginning (MediaPosition.UNKNOWN), centre-fit, no labels, autoplay on.
 */
@SMPKeep
public final class PlayRequestBuilder {

    final MediaContentIdentifier mediaContentIdentifier;
    final MediaMetadata.MediaType mediaType;
    final MediaMetadata.MediaAvType mediaAvType;
    final AVStatisticsProvider avStatisticsProvider;
    /**
     * The title, subtitle, description, holding image, guidance message and theme stay null unless
     * set, so readers of the request must allow for null.
     */
    MediaContentEpisodeTitle episodeTitle;
    MediaContentEpisodeSubTitle episodeSubTitle;
    MediaContentDescription description;
    /**
     * Defaults to an instance rather than null, so PlayRequest.getMediaContentEpisodePid returns
     * an object even when no pid was given.
     */
    MediaContentEpisodePid episodePid = new MediaContentEpisodePid("");
    MediaContentHoldingImage holdingImage;
    MediaGuidanceMessage guidanceMessage;
    /**
     * UNKNOWN here is the shared instance, so isKnown() on a duration that was never set returns
     * false.
     */
    MediaDuration mediaDuration = MediaDuration.UNKNOWN;
    MediaPosition playbackPosition = MediaPosition.UNKNOWN;
    SMPTheme smpTheme;
    PlaybackMode playbackMode = PlaybackMode.PLAYBACK_MODE_CENTER_FIT;
    /**
     * Created for each builder through the factory rather than left null.
     */
    AppGeneratedAVStatsLabels avStatsLabels = AppGeneratedAVStatsLabels.createEmptyAppGeneratedAVStatsLabels();
    /**
     * Like the pid, the decoder name and version default to instances rather than null.
     * getStatsMetadata passes these defaults on when no decoder details are given.
     */
    DecoderLibraryName decoderName = new DecoderLibraryName("");
    DecoderLibraryVersion decoderVersion = new DecoderLibraryVersion("");
    /**
     * This list is shared with every request this builder builds, and each request wraps it
     * read-only. with(List) only ever adds to it.
     */
    final List<PlayRequestMetadatum> playRequestMetadata = new ArrayList<>();
    boolean autoplay = true;

    /**
     * Package-private: outside code reaches it through PlayRequest.create(...).
     */
    PlayRequestBuilder(MediaContentIdentifier mediaContentIdentifier, MediaMetadata.MediaType mediaType,
                       MediaMetadata.MediaAvType mediaAvType, AVStatisticsProvider avStatisticsProvider) {
        this.mediaContentIdentifier = mediaContentIdentifier;
        this.mediaType = mediaType;
        this.mediaAvType = mediaAvType;
        this.avStatisticsProvider = avStatisticsProvider;
    }

    /**
     * Each with overload is picked by the argument's static type, so a bare null literal does not
     * compile without a cast. A second call of the same overload replaces the first value.
     */
    public PlayRequestBuilder with(MediaContentEpisodeTitle title) {
        this.episodeTitle = title;
        return this;
    }

    public PlayRequestBuilder with(MediaContentEpisodeSubTitle subTitle) {
        this.episodeSubTitle = subTitle;
        return this;
    }

    public PlayRequestBuilder with(MediaContentDescription description) {
        this.description = description;
        return this;
    }

    public PlayRequestBuilder with(MediaContentEpisodePid episodePid) {
        this.episodePid = episodePid;
        return this;
    }

    public PlayRequestBuilder with(MediaContentHoldingImage holdingImage) {
        this.holdingImage = holdingImage;
        return this;
    }

    public PlayRequestBuilder with(MediaGuidanceMessage guidanceMessage) {
        this.guidanceMessage = guidanceMessage;
        return this;
    }

    public PlayRequestBuilder with(MediaDuration mediaDuration) {
        this.mediaDuration = mediaDuration;
        return this;
    }

    public PlayRequestBuilder with(MediaPosition playbackPosition) {
        this.playbackPosition = playbackPosition;
        return this;
    }

    public PlayRequestBuilder with(SMPTheme smpTheme) {
        this.smpTheme = smpTheme;
        return this;
    }

    public PlayRequestBuilder with(PlaybackMode playbackMode) {
        this.playbackMode = playbackMode;
        return this;
    }

    public PlayRequestBuilder with(AppGeneratedAVStatsLabels avStatsLabels) {
        this.avStatsLabels = avStatsLabels;
        return this;
    }

    public PlayRequestBuilder with(DecoderLibraryName decoderName) {
        this.decoderName = decoderName;
        return this;
    }

    public PlayRequestBuilder with(DecoderLibraryVersion decoderVersion) {
        this.decoderVersion = decoderVersion;
        return this;
    }

    /**
     * Appends rather than replaces: calling it with [a] and then with [b] leaves [a, b]. A null
     * list throws NullPointerException from addAll.
     */
    public PlayRequestBuilder with(List<PlayRequestMetadatum> metadata) {
        this.playRequestMetadata.addAll(metadata);
        return this;
    }

    public PlayRequestBuilder withAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
        return this;
    }

    /**
     * Does the same as withAutoplay, under a second name.
     */
    public PlayRequestBuilder setAutoplay(boolean autoplay) {
        return withAutoplay(autoplay);
    }

    /**
     * Each call makes a new PlayRequest from the builder's current values, and the builder stays
     * usable afterwards.
     */
    public PlayRequest build() {
        return new PlayRequest(this);
    }
}
