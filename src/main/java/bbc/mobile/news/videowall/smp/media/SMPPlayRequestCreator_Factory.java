/*
 * Supplies SMPPlayRequestCreator objects to Dagger from three providers: an image transformer, a
 * media selector configuration provider and an AV statistics provider factory. The providers are
 * stored at construction and resolved only inside get, once each per call. They are then handed to
 * newInstance, which forwards them to the SMPPlayRequestCreator constructor in the same order.
 */
package bbc.mobile.news.videowall.smp.media;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.mediaplayer.AVStatisticsProviderFactory;
import uk.co.quarator.rubik.mediaplayer.RubikMediaSelectorConfigurationProvider;
import uk.co.quarator.rubik.plugin.util.ImageTransformer;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SMPPlayRequestCreator_Factory implements Factory<SMPPlayRequestCreator> {
  private final Provider<ImageTransformer> imageTransformerProvider;

  /**
   * Provider of the media selector configuration; newInstance names its resolved value
   * mediaSelectorConfiguration.
   */
  private final Provider<RubikMediaSelectorConfigurationProvider>
      mediaSelectorConfigurationProvider;

  private final Provider<AVStatisticsProviderFactory> statisticsProviderFactoryProvider;

  public SMPPlayRequestCreator_Factory(
      Provider<ImageTransformer> imageTransformerProvider,
      Provider<RubikMediaSelectorConfigurationProvider> mediaSelectorConfigurationProvider,
      Provider<AVStatisticsProviderFactory> statisticsProviderFactoryProvider) {
    this.imageTransformerProvider = imageTransformerProvider;
    this.mediaSelectorConfigurationProvider = mediaSelectorConfigurationProvider;
    this.statisticsProviderFactoryProvider = statisticsProviderFactoryProvider;
  }

  @Override
  public SMPPlayRequestCreator get() {
    // Each get resolves all three providers again, so whether creators share dependencies depends
    // on how those providers are scoped.
    return newInstance(
        imageTransformerProvider.get(),
        mediaSelectorConfigurationProvider.get(),
        statisticsProviderFactoryProvider.get());
  }

  public static SMPPlayRequestCreator_Factory create(
      Provider<ImageTransformer> imageTransformerProvider,
      Provider<RubikMediaSelectorConfigurationProvider> mediaSelectorConfigurationProvider,
      Provider<AVStatisticsProviderFactory> statisticsProviderFactoryProvider) {
    return new SMPPlayRequestCreator_Factory(
        imageTransformerProvider,
        mediaSelectorConfigurationProvider,
        statisticsProviderFactoryProvider);
  }

  /**
   * Builds a creator directly when the three dependencies are already in hand, without going
   * through a factory instance.
   */
  public static SMPPlayRequestCreator newInstance(
      ImageTransformer imageTransformer,
      RubikMediaSelectorConfigurationProvider mediaSelectorConfiguration,
      AVStatisticsProviderFactory statisticsProviderFactory) {
    return new SMPPlayRequestCreator(
        imageTransformer, mediaSelectorConfiguration, statisticsProviderFactory);
  }
}
