/*
 * Builds SMPPlayRequestCreator, which has the most dependencies here: agent config, statistics
 * provider factory, player option, Android Context, selector configuration provider and image
 * transformer. create or the constructor stores six providers. get() queries them in exactly that
 * order and passes the results to newInstance, which calls the constructor positionally. No
 * instance is retained, so each get() produces a new creator.
 */
package uk.co.quarator.rubik.mediaplayer;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.plugin.util.ImageTransformer;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SMPPlayRequestCreator_Factory implements Factory<SMPPlayRequestCreator> {
  private final Provider<SmpAgentConfig> configProvider;

  private final Provider<AVStatisticsProviderFactory> statisticsProviderFactoryProvider;

  private final Provider<MediaPlayerOption> optionProvider;

  private final Provider<Context> contextProvider;

  /**
   * The selector configuration object this returns is itself built from an SmpAgentConfig, so the
   * creator may receive config both directly through configProvider and inside this object.
   */
  private final Provider<RubikMediaSelectorConfigurationProvider> selectorConfigurationProvider;

  private final Provider<ImageTransformer> transformerProvider;

  public SMPPlayRequestCreator_Factory(Provider<SmpAgentConfig> configProvider,
      Provider<AVStatisticsProviderFactory> statisticsProviderFactoryProvider,
      Provider<MediaPlayerOption> optionProvider, Provider<Context> contextProvider,
      Provider<RubikMediaSelectorConfigurationProvider> selectorConfigurationProvider,
      Provider<ImageTransformer> transformerProvider) {
    this.configProvider = configProvider;
    this.statisticsProviderFactoryProvider = statisticsProviderFactoryProvider;
    this.optionProvider = optionProvider;
    this.contextProvider = contextProvider;
    this.selectorConfigurationProvider = selectorConfigurationProvider;
    this.transformerProvider = transformerProvider;
  }

  @Override
  public SMPPlayRequestCreator get() {
    // Provider calls run left to right; if one throws, later providers are not queried and no
    // creator is built.
    return newInstance(configProvider.get(), statisticsProviderFactoryProvider.get(), optionProvider.get(), contextProvider.get(), selectorConfigurationProvider.get(), transformerProvider.get());
  }

  public static SMPPlayRequestCreator_Factory create(Provider<SmpAgentConfig> configProvider,
      Provider<AVStatisticsProviderFactory> statisticsProviderFactoryProvider,
      Provider<MediaPlayerOption> optionProvider, Provider<Context> contextProvider,
      Provider<RubikMediaSelectorConfigurationProvider> selectorConfigurationProvider,
      Provider<ImageTransformer> transformerProvider) {
    return new SMPPlayRequestCreator_Factory(configProvider, statisticsProviderFactoryProvider, optionProvider, contextProvider, selectorConfigurationProvider, transformerProvider);
  }

  /**
   * Builds a creator from already-obtained values without touching any provider, for manual wiring
   * or tests.
   */
  public static SMPPlayRequestCreator newInstance(SmpAgentConfig config,
      AVStatisticsProviderFactory statisticsProviderFactory, MediaPlayerOption option,
      Context context, RubikMediaSelectorConfigurationProvider selectorConfigurationProvider,
      ImageTransformer transformer) {
    return new SMPPlayRequestCreator(config, statisticsProviderFactory, option, context, selectorConfigurationProvider, transformer);
  }
}
