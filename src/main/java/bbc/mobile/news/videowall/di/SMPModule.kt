/*
 * Supplies the creator that turns a poster, vpid and media-selector configuration into player
 * requests. It is built from three injected dependencies: an image transformer, a media-selector
 * configuration provider and a statistics factory.
 */
package bbc.mobile.news.videowall.di

import bbc.mobile.news.videowall.smp.media.SMPPlayRequestCreator
import dagger.Module
import dagger.Provides
import uk.co.quarator.rubik.mediaplayer.AVStatisticsProviderFactory
import uk.co.quarator.rubik.mediaplayer.RubikMediaSelectorConfigurationProvider
import uk.co.quarator.rubik.plugin.util.ImageTransformer

@Module
object SMPModule {

    @Provides
    fun provideSMPPlayRequestCreator(imageTransformer: ImageTransformer, configProvider: RubikMediaSelectorConfigurationProvider, statsProvider: AVStatisticsProviderFactory): SMPPlayRequestCreator =
            SMPPlayRequestCreator(imageTransformer, configProvider, statsProvider)
}
