/*
 * Assembles a media player from a context, an analytics source and embedded UI options, and can
 * wrap it so that it also serves playout windows. Builder collects optional collaborators through
 * chained setters. build() supplies a default artwork fetcher, creates one executor shared by the
 * player, the plugin registry and the wrapper, and applies only the extras that are non-null. When
 * a transport controls provider is set, the result is a NewsSMPWrapper. That wrapper forwards
 * every playback and listener call to the built player, while SMPUserInterfaceWrapper supplies the
 * window methods; otherwise the plain player is returned.
 */
package bbc.mobile.news.v3.smp.upstream;

import android.content.Context;

import bbc.mobile.news.v3.common.analytics.AnalyticsManager;
import bbc.mobile.news.v3.media.LoggingUserInteractionStatisticsProvider;
import bbc.mobile.news.v3.ui.videowall.SmpSharePlugin;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import uk.co.quarator.httpclient.useragent.UserAgent;
import uk.co.quarator.smpan.DefaultExecutor;
import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.SMPBuilder;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.monitoring.MonitoringClient;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.ui.ExitFullscreenWhenEndedPlugin;
import uk.co.quarator.smpan.ui.PluginRegistry;
import uk.co.quarator.smpan.ui.config.FullScreenUiConfigOptions;
import uk.co.quarator.smpan.ui.config.UiConfigOptions;
import uk.co.quarator.smpan.ui.placeholder.ASyncTaskArtworkFetcher;
import uk.co.quarator.smpan.ui.placeholder.ArtworkFetcher;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;
import uk.co.quarator.smpan.ui.systemui.SystemUIControlPluginFactory;
import uk.co.quarator.smpcontrib.echostats.EchoAVStatisticsProvider;

/**
 * Instances exist only through Builder.build(), and only when a transport controls provider was
 * given.
 */
public class NewsSMPWrapper extends SMPUserInterfaceWrapper implements SMP {

    /**
     * Setters overwrite earlier values and return the same builder for chaining. Nothing is
     * checked until build(), which can run more than once and makes a new executor and player each
     * time.
     */
    public static class Builder {
        private final Context context;
        private final AnalyticsManager analyticsManager;
        /**
         * Appended in call order, with duplicates kept; read by build() only when a transport
         * controls provider is set.
         */
        private List<PlayoutWindow.PluginFactory> pluginFactories = new ArrayList<>();
        /**
         * Null means build() creates a fetcher backed by the context's cache directory.
         */
        private ArtworkFetcher artworkFetcher;
        /**
         * Decides what build() returns: non-null yields a NewsSMPWrapper, null yields the bare
         * player.
         */
        private PlayoutWindowComposer.TransportControlsProvider transportControlsProvider;
        private PlayoutWindow.PluginFactory preRollPluginFactory;
        private MonitoringClient monitoringClient;
        private SmpSharePlugin.Factory smpSharePluginFactory;
        private final UiConfigOptions embeddedUiConfigOptions;

        /**
         * analyticsManager must be non-null by the time build() runs, because its echo client is
         * read there; context feeds both the player builder and the default fetcher.
         */
        public Builder(Context context, AnalyticsManager analyticsManager, UiConfigOptions embeddedUiConfigOptions) {
            this.context = context;
            this.analyticsManager = analyticsManager;
            this.embeddedUiConfigOptions = embeddedUiConfigOptions;
        }

        /**
         * Each added factory is registered after the system UI control factory, in the order
         * added.
         */
        public NewsSMPWrapper.Builder addPluginFactory(PlayoutWindow.PluginFactory pluginFactory) {
            pluginFactories.add(pluginFactory);
            return this;
        }

        public NewsSMPWrapper.Builder setArtworkFetcher(ArtworkFetcher artworkFetcher) {
            this.artworkFetcher = artworkFetcher;
            return this;
        }

        public NewsSMPWrapper.Builder setMonitoringClient(MonitoringClient monitoringClient) {
            this.monitoringClient = monitoringClient;
            return this;
        }

        public NewsSMPWrapper.Builder setSmpSharePlugin(SmpSharePlugin.Factory smpSharePlugin) {
            this.smpSharePluginFactory = smpSharePlugin;
            return this;
        }

        public NewsSMPWrapper.Builder setTransportControlsProvider(PlayoutWindowComposer.TransportControlsProvider transportControlsProvider) {
            this.transportControlsProvider = transportControlsProvider;
            return this;
        }

        public NewsSMPWrapper.Builder setPreRollPluginFactory(PlayoutWindow.PluginFactory preRollPluginFactory) {
            this.preRollPluginFactory = preRollPluginFactory;
            return this;
        }

        public SMP build() {
            ArtworkFetcher artworkFetcher;
            // A caller-supplied fetcher wins; otherwise a cache-directory one is made, and the
            // same choice goes to both the player builder and the wrapper.
            if (this.artworkFetcher == null) {
                artworkFetcher = createArtworkFetcher();
            } else {
                artworkFetcher = this.artworkFetcher;
            }

            // This single executor instance is shared by the player builder, the plugin registry
            // and the wrapper.
            Executor executor = new DefaultExecutor();

            // Fullscreen options are always the library defaults; only the embedded options come
            // from the caller.
            UiConfigOptions fullscreenUiConfigOptions = new FullScreenUiConfigOptions();
            // The static user agent and both statistics providers are fixed here; the echo client
            // comes from the analytics manager.
            SMPBuilder builder = SMPBuilder
                    .a(context,
                            userAgent,
                            new EchoAVStatisticsProvider(analyticsManager.getEchoClient()),
                            new LoggingUserInteractionStatisticsProvider()
                    );
            builder.with(artworkFetcher);
            builder.a(executor);
            // Added unconditionally, unlike the three extras below, each of which is skipped when
            // its setter was never called or was given null.
            builder.with(new ExitFullscreenWhenEndedPlugin.Factory());
            builder.withEmbeddedUiConfigOptions(embeddedUiConfigOptions);
            builder.b(fullscreenUiConfigOptions);
            if (preRollPluginFactory != null) {
                builder.with(preRollPluginFactory);
            }
            if (monitoringClient != null) {
                builder.with(monitoringClient);
            }
            if (smpSharePluginFactory != null) {
                builder.with(smpSharePluginFactory);
            }

            SMP smp = builder.build();

            // Without a provider the plain player is returned, and the registry, the system UI
            // control factory and any added plugin factories are never set up.
            if (transportControlsProvider != null) {
                PluginRegistry pluginRegistry = new PluginRegistry(smp, executor);
                pluginRegistry.register(new SystemUIControlPluginFactory());
                for (PlayoutWindow.PluginFactory pluginFactory : pluginFactories) {
                    pluginRegistry.register(pluginFactory);
                }

                // The built player becomes the wrapper's delegate, and the wrapper receives the
                // same fetcher, executor and both option sets used to build it.
                smp = new NewsSMPWrapper(smp, artworkFetcher, executor, embeddedUiConfigOptions, fullscreenUiConfigOptions, transportControlsProvider, pluginRegistry);
            }

            // The declared type is SMP, so callers must cast the result to reach the
            // SMPUserInterface methods of a wrapped player.
            return smp;
        }

        private ArtworkFetcher createArtworkFetcher() {
            return new ASyncTaskArtworkFetcher(context.getCacheDir());
        }
    }

    private final PluginRegistry pluginRegistry;
    /**
     * Same instance the superclass holds; it is kept here because the superclass field is private.
     */
    private final SMP smp;
    public static final UserAgent userAgent = new UserAgent("Sample Reader Android 5.0.0.15 UK", "108627 uk");

    /**
     * Private, so only Builder creates wrappers; the superclass receives all UI collaborators, and
     * this class keeps its own player reference for forwarding.
     */
    private NewsSMPWrapper(SMP smp, ArtworkFetcher artworkFetcher, Executor executor, UiConfigOptions embeddedUiConfigOptions, UiConfigOptions fullScreenUiConfigOptions, PlayoutWindowComposer.TransportControlsProvider transportControlsProvider, PluginRegistry pluginRegistry) {
        super(smp, artworkFetcher, executor, embeddedUiConfigOptions, fullScreenUiConfigOptions, transportControlsProvider, pluginRegistry);
        this.smp = smp;
        this.pluginRegistry = pluginRegistry;
    }

    /**
     * From here on, each SMP method passes its argument unchanged to the same-named overload on
     * the wrapped player and adds no behaviour of its own.
     */
    @Override
    public void a(PlayRequest playRequest) {
        smp.a(playRequest);
    }

    @Override
    public void b(PlayRequest playRequest) {
        smp.b(playRequest);
    }

    @Override
    public void a() {
        smp.a();
    }

    @Override
    public void b() {
        smp.b();
    }

    @Override
    public void c() {
        smp.c();
    }

    @Override
    public void a(MediaPosition mediaPosition) {
        smp.a(mediaPosition);
    }

    @Override
    public void d() {
        smp.d();
    }

    @Override
    public void e() {
        smp.e();
    }

    @Override
    public void a(SMPObservable.ProgressListener progressListener) {
        smp.a(progressListener);
    }

    @Override
    public void b(SMPObservable.ProgressListener progressListener) {
        smp.b(progressListener);
    }

    @Override
    public void a(SMPObservable.PlayerState.Stopped stopped) {
        smp.a(stopped);
    }

    @Override
    public void b(SMPObservable.PlayerState.Stopped stopped) {
        smp.b(stopped);
    }

    @Override
    public void a(SMPObservable.PlayerState.Playing playing) {
        smp.a(playing);
    }

    @Override
    public void b(SMPObservable.PlayerState.Playing playing) {
        smp.b(playing);
    }

    @Override
    public void a(SMPObservable.PlayerState.Paused paused) {
        smp.a(paused);
    }

    @Override
    public void b(SMPObservable.PlayerState.Paused paused) {
        smp.b(paused);
    }

    @Override
    public void a(SMPObservable.ErrorListener errorListener) {
        smp.a(errorListener);
    }

    @Override
    public void b(SMPObservable.ErrorListener errorListener) {
        smp.b(errorListener);
    }

    @Override
    public void a(SMPObservable.PlayerState.Ended ended) {
        smp.a(ended);
    }

    @Override
    public void b(SMPObservable.PlayerState.Ended ended) {
        smp.b(ended);
    }

    @Override
    public void a(SMPObservable.MetadataListener metadataListener) {
        smp.a(metadataListener);
    }

    @Override
    public void b(SMPObservable.MetadataListener metadataListener) {
        smp.b(metadataListener);
    }

    @Override
    public void a(SMPObservable.PlayerState.Loading loading) {
        smp.a(loading);
    }

    @Override
    public void b(SMPObservable.PlayerState.Loading loading) {
        smp.b(loading);
    }

    @Override
    public void a(SMPObservable.SubtitlesStatusListener subtitlesStatusListener) {
        smp.a(subtitlesStatusListener);
    }

    @Override
    public void b(SMPObservable.SubtitlesStatusListener subtitlesStatusListener) {
        smp.b(subtitlesStatusListener);
    }

    @Override
    public void a(SMPObservable.MediaEncodingListener mediaEncodingListener) {
        smp.a(mediaEncodingListener);
    }

    @Override
    public void b(SMPObservable.MediaEncodingListener mediaEncodingListener) {
        smp.b(mediaEncodingListener);
    }

    @Override
    public void a(SMPObservable.PlayerState.Unprepared unprepared) {
        smp.a(unprepared);
    }

    @Override
    public void b(SMPObservable.PlayerState.Unprepared unprepared) {
        smp.b(unprepared);
    }

    @Override
    public void a(SMPObservable.PlayerState.Error error) {
        smp.a(error);
    }

    @Override
    public void b(SMPObservable.PlayerState.Error error) {
        smp.b(error);
    }
}
