/*
 * Builds SMP media player instances for the news stream. createSMPForNewstream starts from the
 * shared setup in createBuilder, then adds an artwork fetcher that does nothing and, when one is
 * given, a chrome visibility plugin before building. createBuilder supplies the user agent, the
 * logging statistics provider, the fullscreen-exit and fallback plugins and the news UI options.
 * When the analytics preference is off, it also installs a monitoring client that does nothing.
 */
package bbc.mobile.news.v3.media;

import android.content.Context;

import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.smp.controls.NoopArtworkFetcher;
import bbc.mobile.news.v3.smp.controls.SMPChromeVisibilityPlugin;
import bbc.mobile.news.videowall.smp.upstream.NewsUiConfigOptions;
import bbc.mobile.news.v3.util.UserAgentUtilKt;

import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.SMPBuilder;
import uk.co.quarator.smpan.fallback.BBCMediaPlayerFallbackPluginFactory;
import uk.co.quarator.smpan.monitoring.MonitoringClient;
import uk.co.quarator.smpan.playercontroller.media.TimeStamp;
import uk.co.quarator.smpan.ui.ExitFullscreenWhenEndedPlugin;

public class SMPFactory {

    /**
     * A null plugin factory is allowed, and the player is then built without chrome visibility
     * handling.
     */
    public static SMP createSMPForNewstream(Context context, SMPChromeVisibilityPlugin.Factory smpChromePlugin) {
        SMPBuilder smpBuilder = createBuilder(context);
        smpBuilder.with(new NoopArtworkFetcher());
        if (smpChromePlugin != null) {
            smpBuilder.with(smpChromePlugin);
        }
        return smpBuilder.build();
    }

    private static SMPBuilder createBuilder(Context context) {
        SMPBuilder smpBuilder = SMPBuilder.create(
                context,
                UserAgentUtilKt.genererateUserAgent(),
                new LoggingUserInteractionStatisticsProvider());

        smpBuilder.with(new ExitFullscreenWhenEndedPlugin.Factory());
        smpBuilder.with(BBCMediaPlayerFallbackPluginFactory.createPluginFactory(
                context,
                new LoggingUserInteractionStatisticsProvider()
        ));
        smpBuilder.withEmbeddedUiConfigOptions(new NewsUiConfigOptions());
        // The preference is read on every build, so a change applies to players created
        // afterwards; when analytics is enabled no monitoring client is set here.
        if (!SharedPreferencesManager.getAnalyticsEnabled()) {
            smpBuilder.with(new NullMonitoringClient());
        }
        return smpBuilder;
    }

    /**
     * Every method is empty, so metrics reported to it are discarded.
     */
    private static class NullMonitoringClient implements MonitoringClient {
        @Override
        public void timer(String metricName, TimeStamp metricValue) {

        }

        @Override
        public void gauge(String metricName, String value) {

        }

        @Override
        public void gaugeReset(String metricName) {

        }

        @Override
        public void counter(String metricName, int count, String source) {

        }

        @Override
        public void error(String metricName, int count, String reason) {

        }

        @Override
        public void setParameter(String key, String value) {

        }

    }
}
