/*
 * Supplies SMPPlayRequestCreator instances to a Dagger graph. get pulls an ImageTransformer, a
 * media selector configuration provider and an AV statistics provider factory from their
 * providers. It then passes them to SMPModule.INSTANCE's provide method. Every get call asks the
 * three providers again and calls the module again, so any reuse comes from how those providers
 * and scopes are wired, not from this class.
 */
package bbc.mobile.news.videowall.di;

import bbc.mobile.news.videowall.smp.media.SMPPlayRequestCreator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.mediaplayer.AVStatisticsProviderFactory;
import uk.co.quarator.rubik.mediaplayer.RubikMediaSelectorConfigurationProvider;
import uk.co.quarator.rubik.plugin.util.ImageTransformer;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SMPModule_ProvideSMPPlayRequestCreatorFactory implements Factory<SMPPlayRequestCreator> {
  /**
   * The providers are held unresolved; nothing is fetched until get runs.
   */
  private final Provider<ImageTransformer> imageTransformerProvider;

  private final Provider<RubikMediaSelectorConfigurationProvider> mediaSelectorConfigurationProvider;

  private final Provider<AVStatisticsProviderFactory> avStatisticsProviderFactory;

  public SMPModule_ProvideSMPPlayRequestCreatorFactory(
      Provider<ImageTransformer> imageTransformerProvider,
      Provider<RubikMediaSelectorConfigurationProvider> mediaSelectorConfigurationProvider,
      Provider<AVStatisticsProviderFactory> avStatisticsProviderFactory) {
    this.imageTransformerProvider = imageTransformerProvider;
    this.mediaSelectorConfigurationProvider = mediaSelectorConfigurationProvider;
    this.avStatisticsProviderFactory = avStatisticsProviderFactory;
  }

  @Override
  public SMPPlayRequestCreator get() {
    // Arguments are resolved left to right, so if an earlier provider throws, the later ones are
    // never asked.
    return provideSMPPlayRequestCreator(imageTransformerProvider.get(), mediaSelectorConfigurationProvider.get(), avStatisticsProviderFactory.get());
  }

  /**
   * create only wraps the three providers and resolves nothing, which keeps graph construction
   * cheap.
   */
  public static SMPModule_ProvideSMPPlayRequestCreatorFactory create(
      Provider<ImageTransformer> imageTransformerProvider,
      Provider<RubikMediaSelectorConfigurationProvider> mediaSelectorConfigurationProvider,
      Provider<AVStatisticsProviderFactory> avStatisticsProviderFactory) {
    return new SMPModule_ProvideSMPPlayRequestCreatorFactory(imageTransformerProvider, mediaSelectorConfigurationProvider, avStatisticsProviderFactory);
  }

  public static SMPPlayRequestCreator provideSMPPlayRequestCreator(
      ImageTransformer imageTransformer, RubikMediaSelectorConfigurationProvider mediaSelectorConfigurationProvider,
      AVStatisticsProviderFactory avStatisticsProviderFactory) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so get
    // never hands out null.
    return Preconditions.checkNotNullFromProvides(SMPModule.INSTANCE.provideSMPPlayRequestCreator(imageTransformer, mediaSelectorConfigurationProvider, avStatisticsProviderFactory));
  }
}
