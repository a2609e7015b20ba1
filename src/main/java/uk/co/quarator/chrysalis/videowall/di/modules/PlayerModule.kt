/*
 * Supplies the video wall's player pieces. Two delegates answer "has started" and "is loaded" per
 * position by asking the VideoWallAdapter, so the adapter is the state they share. The module also
 * builds one activity-scoped SMP player and exposes VideoWallPlayerBinder and VideoWallMediaPlayer
 * through their VideoWallPlayer types.
 */
package uk.co.quarator.chrysalis.videowall.di.modules

import android.content.Context
import dagger.Module
import dagger.Provides
import uk.co.quarator.chrysalis.core.di.ActivityScope
import uk.co.quarator.chrysalis.videowall.plugin.view.VideoLoadedDelegate
import uk.co.quarator.chrysalis.videowall.plugin.view.VideoProgressDelegate
import uk.co.quarator.chrysalis.videowall.plugin.view.VideoWallPlayer
import uk.co.quarator.chrysalis.videowall.smp.VideoWallMediaPlayer
import uk.co.quarator.chrysalis.videowall.smp.VideoWallPlayerBinder
import uk.co.quarator.chrysalis.videowall.ui.adapter.VideoWallAdapter
import uk.co.quarator.rubik.mediaplayer.SmpAgentConfig
import uk.co.quarator.rubik.videowall.smp.workaround.GlideArtworkFetcher
import uk.co.quarator.smpan.SMP
import uk.co.quarator.smpan.SMPBuilder
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider
import uk.co.quarator.smpan.ui.config.UiConfigOptions

@Module
object PlayerModule {
    @Provides
    fun providesProgressDelegate(
        adapter: VideoWallAdapter
    ): VideoProgressDelegate = object : VideoProgressDelegate {
        // The adapter is read on each call, so the answer tracks its current state rather than a
        // snapshot.
        override fun hasStarted(position: Int) = adapter.hasStarted(position)
    }

    @Provides
    @ActivityScope
    fun providesSmp(
        context: Context,
        userAgent: SmpAgentConfig,
        userInteractionStatisticsProvider: UserInteractionStatisticsProvider
    ): SMP {
        // The player is built once per activity scope with the agent name and version, a Glide
        // artwork fetcher, subtitles on by default and an embedded UI configuration.
        val smp = SMPBuilder.create(
            context,
            userAgent.agentName,
            userAgent.versionNumber,
            userInteractionStatisticsProvider
        )
            .with(GlideArtworkFetcher(context))
            .withSubtitlesDefaultedOn()
            .withEmbeddedUiConfigOptions(object : UiConfigOptions {
                // Nothing? allows only null, so no live indicator edge tolerance is given. The
                // volume icon is shown and titles are hidden.
                override fun getLiveIndicatorEdgeTolerance(): Nothing? = null
                override fun displayVolumeIcon(): Boolean = true
                override fun hideTitles(): Boolean = true
            })
            .build()
        return smp
    }

    @Provides
    fun providesVideoLoadedDelegate(adapter: VideoWallAdapter): VideoLoadedDelegate = object : VideoLoadedDelegate {
        override fun isLoaded(position: Int) = adapter.isLoaded(position)
    }

    /**
     * A plain provider that returns its argument, so consumers of the interface get the injected
     * binder instance.
     */
    @Provides
    fun bindVideoWallBinder(binder: VideoWallPlayerBinder): VideoWallPlayer.Binder = binder

    @Provides
    fun bindVideoWallPlayer(player: VideoWallMediaPlayer): VideoWallPlayer = player
}
