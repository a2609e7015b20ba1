/*
 * Fluent builder that assembles a DecoderFactory; every with-method replaces one field and returns
 * the same builder. build substitutes Configuration.NULL for a missing configuration and returns
 * any injected decoderFactory unchanged. Otherwise it creates and populates a
 * TrackRendererBuilderDirectory when none was given, then constructs an ExoDecoderFactory from the
 * fields. Because build writes these defaults back into the fields, a later build reuses the
 * configuration and directory made by an earlier one.
 */
package uk.co.quarator.smpan

import android.content.Context
import uk.co.quarator.httpclient.useragent.UserAgent
import uk.co.quarator.smpan.annotation.SMPUnpublished
import uk.co.quarator.smpan.monitoring.Clock
import uk.co.quarator.smpan.monitoring.SystemClock
import uk.co.quarator.smpan.playback.exo.BBCExoPlayerFactory
import uk.co.quarator.smpan.playback.exo.ExoDecoderFactory

/**
 * The class that creates decoder factories
 */
@SMPUnpublished
class ExoDecoderFactoryBuilder @JvmOverloads constructor(
        private val context: Context,
        var clock: Clock = SystemClock(),
        var bbcExoPlayerFactory: BBCExoPlayerFactory? = DefaultExoPlayerFactory(),
        var configuration: Configuration? = null,
        var trackRendererBuilderDirectory: TrackRendererBuilderDirectory? = null,
        private var decoderFactory: DecoderFactory? = null
) {
    /**
     * The function that builds the information from the set objects into an object that can be used to make requests
     *
     * @param userAgent the UserAgent that Exoplayer will use for the requests
     */
    fun build(userAgent: UserAgent?): DecoderFactory {
        // Written into the field even when the injected decoderFactory is returned below.
        if (configuration == null) {
            configuration = Configuration.NULL
        }

        // An injected factory takes priority, so userAgent, clock, player factory and directory
        // are all ignored.
        decoderFactory?.let {
            return it
        }

        // A directory supplied by the caller is used as is and not populated; a generated one is
        // kept, so a second build with a different userAgent reuses builders made for the first.
        if (trackRendererBuilderDirectory == null) {
            trackRendererBuilderDirectory = TrackRendererBuilderDirectory()

            // Fills the new directory with track renderer builders that use the given userAgent.
            PlayableContentManager.createTrackRendererBuilders(trackRendererBuilderDirectory, context, userAgent)
        }

        // bbcExoPlayerFactory can be null here if withExoPlayerFactory(null) was called.
        return ExoDecoderFactory(bbcExoPlayerFactory, trackRendererBuilderDirectory, clock, configuration)
    }

    fun withClock(clock: Clock): ExoDecoderFactoryBuilder {
        this.clock = clock
        return this
    }

    fun withConfiguration(configuration: Configuration?): ExoDecoderFactoryBuilder {
        this.configuration = configuration
        return this
    }

    fun withDecoderFactory(decoderFactory: DecoderFactory?): ExoDecoderFactoryBuilder {
        this.decoderFactory = decoderFactory
        return this
    }

    fun withExoPlayerFactory(bbcExoPlayerFactory: BBCExoPlayerFactory?): ExoDecoderFactoryBuilder {
        this.bbcExoPlayerFactory = bbcExoPlayerFactory
        return this
    }

    fun withTrackRendererBuilderDirectory(trackRendererBuilderDirectory: TrackRendererBuilderDirectory?): ExoDecoderFactoryBuilder {
        this.trackRendererBuilderDirectory = trackRendererBuilderDirectory
        return this
    }
}
