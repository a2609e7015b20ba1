/*
 * Builds player instances from an injected context, statistics provider, UI options, artwork
 * fetcher and agent config. A shared private setup adds the fullscreen-exit and fallback plugins,
 * the embedded UI options and artwork, and turns subtitles on by default. create then adds an
 * optional share plugin factory before building.
 */
package bbc.mobile.news.videowall.smp.media

import android.content.Context
import javax.inject.Inject
import uk.co.quarator.rubik.mediaplayer.SmpAgentConfig
import uk.co.quarator.smpan.SMP
import uk.co.quarator.smpan.SMPBuilder
import uk.co.quarator.smpan.fallback.BBCMediaPlayerFallbackPluginFactory
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider
import uk.co.quarator.smpan.ui.ExitFullscreenWhenEndedPlugin
import uk.co.quarator.smpan.ui.config.UiConfigOptions
import uk.co.quarator.smpan.ui.placeholder.ArtworkFetcher

class SMPFactory @Inject constructor(
        private val context: Context,
        private val statisticsProvider: UserInteractionStatisticsProvider,
        private val configOptions: UiConfigOptions,
        private val artworkFetcher: ArtworkFetcher,
        private val smpAgentConfig: SmpAgentConfig
) {

    private fun createBuilder(): SMPBuilder {
        val builder = SMPBuilder.create(context, smpAgentConfig.toUserAgent(), statisticsProvider)
        builder.with(ExitFullscreenWhenEndedPlugin.Factory())
        builder.with(BBCMediaPlayerFallbackPluginFactory.createPluginFactory(context, statisticsProvider))
        builder.withEmbeddedUiConfigOptions(configOptions)
        builder.with(artworkFetcher)
        builder.withSubtitlesDefaultedOn()
        return builder
    }

    /**
     * A null factory gives a player with no share plugin. Because createBuilder runs afresh on
     * each call, plugins never pile up across players.
     */
    fun create(factory: SmpSharePlugin.Factory?): SMP {
        val builder = createBuilder()
        factory?.let {
            builder.with(it)
        }
        return builder.build()
    }
}
