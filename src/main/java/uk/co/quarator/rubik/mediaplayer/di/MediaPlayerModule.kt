/*
 * Supplies the media player to the dependency graph as one shared SMP instance, built from the
 * agent config, the statistics provider and every plugin factory bound into the set. It also
 * supplies two named selector URL strings read from the default shared preferences, each with a
 * fixed fallback used when the preference is absent.
 */
package uk.co.quarator.rubik.mediaplayer.di

import android.content.Context
import android.preference.PreferenceManager
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import uk.co.quarator.rubik.mediaplayer.R
import uk.co.quarator.rubik.medianotification.di.MediaNotificationModule
import uk.co.quarator.rubik.mediaplayer.SMPPluginModule
import uk.co.quarator.rubik.mediaplayer.SmpAgentConfig
import uk.co.quarator.rubik.videowall.smp.workaround.GlideArtworkFetcher
import uk.co.quarator.smpan.SMP
import uk.co.quarator.smpan.SMPBuilder
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider
import uk.co.quarator.smpan.ui.config.UiConfigOptions
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow

/**
 * Including these modules makes the notification bindings and the plugin factory set available to
 * the providers below.
 */
@Module(includes = [MediaNotificationModule::class, SMPPluginModule::class])
object MediaPlayerModule {

    @Provides
    @Singleton
    @JvmStatic
    fun providesSMP(context: Context, smpAgentConfig: SmpAgentConfig, userInteractionStatisticsProvider: UserInteractionStatisticsProvider, plugins: Set<@JvmSuppressWildcards PlayoutWindow.PluginFactory>): SMP {
        // The builder gets artwork loading through Glide, subtitles on by default, and embedded UI
        // options that show the volume icon and hide titles.
        val builder = SMPBuilder.create(context, smpAgentConfig.agentName, smpAgentConfig.versionNumber, userInteractionStatisticsProvider)
                .with(GlideArtworkFetcher(context))
                .withSubtitlesDefaultedOn()
                .withEmbeddedUiConfigOptions(object : UiConfigOptions {
                    override fun displayVolumeIcon(): Boolean = true
                    override fun getLiveIndicatorEdgeTolerance(): Void? = null
                    override fun hideTitles(): Boolean = true
                })
                .build()
        // Plugins are registered on the already built player; an empty set registers none.
        plugins.forEach { builder.registerPlugin(it) }
        return builder
    }

    /**
     * Not a singleton, so each injection rereads the preference and picks up a changed URL.
     */
    @Provides
    @Named("secureSelector")
    @JvmStatic
    fun providesSecureMediaSelector(context: Context): String = PreferenceManager.getDefaultSharedPreferences(context)
            .getString(context.getString(R.string.pref_key_secure_media_selector_url), "https://secure-media.example/saml/mediaselector/6/select")!!

    @Provides
    @Named("insecureSelector")
    @JvmStatic
    fun providesInsecureMediaSelector(context: Context): String = PreferenceManager.getDefaultSharedPreferences(context)
            .getString(context.getString(R.string.pref_key_media_selector_url), "https://open-media.example/mediaselector/6/select")!!

}
