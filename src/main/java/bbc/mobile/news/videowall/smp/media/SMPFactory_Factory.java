/*
 * Builds SMPFactory objects for Dagger from five providers: context, user-interaction statistics,
 * UI config options, artwork fetcher and agent config. create only wraps the providers without
 * resolving them. Each get call resolves every provider at that moment and passes the results in a
 * fixed order to newInstance, which calls the SMPFactory constructor. Whether two SMPFactory
 * objects share a dependency depends on what each provider returns, not on this class.
 */
package bbc.mobile.news.videowall.smp.media;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.mediaplayer.SmpAgentConfig;
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider;
import uk.co.quarator.smpan.ui.config.UiConfigOptions;
import uk.co.quarator.smpan.ui.placeholder.ArtworkFetcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SMPFactory_Factory implements Factory<SMPFactory> {
  /**
   * The providers are kept unresolved so their dependencies are fetched only when get runs, not
   * when the factory is built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<UserInteractionStatisticsProvider> statisticsProviderProvider;

  private final Provider<UiConfigOptions> uiConfigOptionsProvider;

  private final Provider<ArtworkFetcher> artworkFetcherProvider;

  private final Provider<SmpAgentConfig> agentConfigProvider;

  public SMPFactory_Factory(
      Provider<Context> contextProvider,
      Provider<UserInteractionStatisticsProvider> statisticsProviderProvider,
      Provider<UiConfigOptions> uiConfigOptionsProvider,
      Provider<ArtworkFetcher> artworkFetcherProvider,
      Provider<SmpAgentConfig> agentConfigProvider) {
    this.contextProvider = contextProvider;
    this.statisticsProviderProvider = statisticsProviderProvider;
    this.uiConfigOptionsProvider = uiConfigOptionsProvider;
    this.artworkFetcherProvider = artworkFetcherProvider;
    this.agentConfigProvider = agentConfigProvider;
  }

  @Override
  public SMPFactory get() {
    // The argument order must match the SMPFactory constructor: context, statistics provider, UI
    // options, artwork fetcher, then agent config.
    return newInstance(
        contextProvider.get(),
        statisticsProviderProvider.get(),
        uiConfigOptionsProvider.get(),
        artworkFetcherProvider.get(),
        agentConfigProvider.get());
  }

  public static SMPFactory_Factory create(
      Provider<Context> contextProvider,
      Provider<UserInteractionStatisticsProvider> statisticsProviderProvider,
      Provider<UiConfigOptions> uiConfigOptionsProvider,
      Provider<ArtworkFetcher> artworkFetcherProvider,
      Provider<SmpAgentConfig> agentConfigProvider) {
    return new SMPFactory_Factory(
        contextProvider,
        statisticsProviderProvider,
        uiConfigOptionsProvider,
        artworkFetcherProvider,
        agentConfigProvider);
  }

  /**
   * Static entry point that skips the providers, so a caller that already holds all five
   * dependencies can build an SMPFactory directly.
   */
  public static SMPFactory newInstance(
      Context context,
      UserInteractionStatisticsProvider statisticsProvider,
      UiConfigOptions uiConfigOptions,
      ArtworkFetcher artworkFetcher,
      SmpAgentConfig agentConfig) {
    return new SMPFactory(
        context, statisticsProvider, uiConfigOptions, artworkFetcher, agentConfig);
  }
}
