package uk.co.quarator.smpan;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.httpclient.useragent.UserAgent;
import uk.co.quarator.smpan.annotation.SMPKeep;
import uk.co.quarator.smpan.monitoring.MonitoringClient;
import uk.co.quarator.smpan.playeradapter.AvTransferFormat;
import uk.co.quarator.smpan.playeradapter.ExoPlayerV2PlayerFactory;
import uk.co.quarator.smpan.stats.ui.AvailableCDNsExhaustedStat;
import uk.co.quarator.smpan.stats.ui.InitialLoadErrorStat;
import uk.co.quarator.smpan.stats.ui.PausePressedStat;
import uk.co.quarator.smpan.stats.ui.PlayPressedStat;
import uk.co.quarator.smpan.stats.ui.SeekStat;
import uk.co.quarator.smpan.stats.ui.SubtitleOffStatSender;
import uk.co.quarator.smpan.stats.ui.SubtitleOnStatSender;
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider;
import uk.co.quarator.smpan.stats.ui.VolumeInvokeStatSender;
import uk.co.quarator.smpan.timing.HandlerPeriodicExecutor;
import uk.co.quarator.smpan.timing.Interval;
import uk.co.quarator.smpan.ui.config.CommonUiConfigOptions;
import uk.co.quarator.smpan.ui.config.UiConfigOptions;
import uk.co.quarator.smpan.ui.placeholder.ArtworkFetcher;
import uk.co.quarator.smpan.ui.placeholder.ASyncTaskArtworkFetcher;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;
import uk.co.quarator.smpan.useragent.ProductUserAgentToken;
import uk.co.quarator.smpan.useragent.UserAgentStringBuilder;

/**
 * Builds a player. Unless told otherwise: artwork downloaded on a background task, the common embedded UI
 * options, subtitles off, progress every second, no plugins, no monitoring. Content whose connection brings no
 * decoder of its own is played by a DASH decoder that fetches with the app's User-Agent product.
 * The user interaction statistics provider hears what the user does with the player.
 */
@SMPKeep
public final class SMPBuilder {

    static final Interval DEFAULT_PROGRESS_UPDATE_INTERVAL = Interval.fromMillis(1000);
    /**
     * A paused player lets its decoder go after twice this.
     */
    static final Interval PAUSE_TIMEOUT = Interval.fromMillis(5 * 60 * 1000);

    private final Context context;
    private final ProductUserAgentToken appProduct;
    private final UserInteractionStatisticsProvider userInteractionStatisticsProvider;
    private final List<PlayoutWindow.PluginFactory> pluginFactories = new ArrayList<>();
    private ArtworkFetcher artworkFetcher;
    private MonitoringClient monitoringClient;
    private UiConfigOptions embeddedUiConfigOptions = new CommonUiConfigOptions();
    private boolean subtitlesOn;
    private Interval progressUpdateInterval = DEFAULT_PROGRESS_UPDATE_INTERVAL;

    private SMPBuilder(Context context, ProductUserAgentToken appProduct, UserInteractionStatisticsProvider userInteractionStatisticsProvider) {
        this.context = context;
        this.appProduct = appProduct;
        this.userInteractionStatisticsProvider = userInteractionStatisticsProvider;
    }

    public static SMPBuilder create(Context context, String productName, String productVersion,
                                    UserInteractionStatisticsProvider userInteractionStatisticsProvider) {
        return new SMPBuilder(context, new ProductUserAgentToken(productName, productVersion), userInteractionStatisticsProvider);
    }

    /**
     * The app's product is the leading name/version token of the user agent.
     */
    public static SMPBuilder create(Context context, UserAgent userAgent,
                                    UserInteractionStatisticsProvider userInteractionStatisticsProvider) {
        String[] product = userAgent.toString().split(" ", 2)[0].split("/", 2);
        return create(context, product[0], product.length > 1 ? product[1] : "", userInteractionStatisticsProvider);
    }

    /**
     * Every playout window of the player gets a plugin from the factory, in the order added.
     */
    public SMPBuilder with(PlayoutWindow.PluginFactory pluginFactory) {
        pluginFactories.add(pluginFactory);
        return this;
    }

    public SMPBuilder with(ArtworkFetcher artworkFetcher) {
        this.artworkFetcher = artworkFetcher;
        return this;
    }

    /**
     * The client that hears how long content takes to start playing and which loads fail.
     */
    public SMPBuilder with(MonitoringClient monitoringClient) {
        this.monitoringClient = monitoringClient;
        return this;
    }

    public SMPBuilder withEmbeddedUiConfigOptions(UiConfigOptions uiConfigOptions) {
        this.embeddedUiConfigOptions = uiConfigOptions;
        return this;
    }

    public SMPBuilder withSubtitlesDefaultedOn() {
        this.subtitlesOn = true;
        return this;
    }

    /**
     * How often the progress listeners hear of the position while playing.
     */
    public SMPBuilder withProgressUpdateInterval(Interval progressUpdateInterval) {
        this.progressUpdateInterval = progressUpdateInterval;
        return this;
    }

    public SMP build() {
        EventBus eventBus = new EventBus();
        PlayerSurfaceManager surfaceManager = new PlayerSurfaceManager();
        PlayerController playerController = new PlayerController(eventBus, new DecoderFactory() {
            @Override
            public Decoder createDecoder() {
                UserAgentStringBuilder userAgentStringBuilder = new UserAgentStringBuilder();
                userAgentStringBuilder.addUserAgentProvider(appProduct);
                return new VODMediaDecoder(context, new ExoPlayerV2PlayerFactory(AvTransferFormat.Dash), userAgentStringBuilder);
            }
        }, surfaceManager, new HandlerPeriodicExecutor(), progressUpdateInterval, PAUSE_TIMEOUT, Configuration.NULL);

        List<Object> statSenders = Arrays.<Object>asList(
                new PlayPressedStat(userInteractionStatisticsProvider, eventBus),
                new PausePressedStat(userInteractionStatisticsProvider, eventBus),
                new SeekStat(userInteractionStatisticsProvider, eventBus),
                new SubtitleOnStatSender(userInteractionStatisticsProvider, eventBus),
                new SubtitleOffStatSender(userInteractionStatisticsProvider, eventBus),
                new VolumeInvokeStatSender(userInteractionStatisticsProvider, eventBus),
                new InitialLoadErrorStat(userInteractionStatisticsProvider, eventBus),
                new AvailableCDNsExhaustedStat(userInteractionStatisticsProvider, eventBus));

        SMPFacade smp = new SMPFacade(eventBus, playerController, surfaceManager,
                artworkFetcher != null ? artworkFetcher : new ASyncTaskArtworkFetcher(),
                new DefaultExecutor(), embeddedUiConfigOptions, subtitlesOn, monitoringClient, statSenders);
        for (PlayoutWindow.PluginFactory pluginFactory : pluginFactories) {
            smp.registerPlugin(pluginFactory);
        }
        return smp;
    }
}
