/*
 * Creates ExoPlayer-backed decoders from the dependencies given at construction. Each decoder
 * combines a player from the player factory, the shared track renderer builder directory, the
 * clock and the configuration, plus its own subtitles view factory.
 */
package uk.co.quarator.smpan.playback.exo;

import org.jetbrains.annotations.NotNull;

import uk.co.quarator.smpan.Configuration;
import uk.co.quarator.smpan.Decoder;
import uk.co.quarator.smpan.DecoderFactory;
import uk.co.quarator.smpan.ExoDecoder;
import uk.co.quarator.smpan.TrackRendererBuilderDirectory;
import uk.co.quarator.smpan.annotation.SMPUnpublished;
import uk.co.quarator.smpan.monitoring.Clock;
import uk.co.quarator.smpan.ui.subtitle.exo.ExoSubtitlesViewFactoryImpl;

@SMPUnpublished
public class ExoDecoderFactory implements DecoderFactory {
    private final BBCExoPlayerFactory bbcExoPlayerFactory;
    private final TrackRendererBuilderDirectory trackRendererBuilderDirectory;
    private final Clock clock;
    private final Configuration configuration;

    public ExoDecoderFactory(BBCExoPlayerFactory bbcExoPlayerFactory,
                             TrackRendererBuilderDirectory trackRendererBuilderDirectory,
                             Clock clock,
                             Configuration configuration) {

        this.bbcExoPlayerFactory = bbcExoPlayerFactory;
        this.trackRendererBuilderDirectory = trackRendererBuilderDirectory;
        this.clock = clock;
        this.configuration = configuration;
    }

    @Override
    @NotNull
    public Decoder createDecoder() {
        // A player is requested from the factory and a new subtitles view factory is made on every
        // call. The directory, clock and configuration are the same instances for every decoder.
        return new ExoDecoder(bbcExoPlayerFactory.createExoPlayer(),
                trackRendererBuilderDirectory,
                clock, configuration,
                new ExoSubtitlesViewFactoryImpl());
    }
}
